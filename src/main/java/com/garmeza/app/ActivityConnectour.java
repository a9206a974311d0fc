/*
 * Contact screen for the user's operator. It shows the operator's avatar from Constant.mUserData
 * and opens a conversation with that operator when the avatar or its row is tapped.
 * Constant.mUserData must be set before startConnectour is called, because initView and onClick
 * read it without a check.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

public class ActivityConnectour extends BaseActivity implements View.OnClickListener{

    private ImageView im_back;
    private LinearLayout secretary;
    private ImageView secretary_avatar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectour);
        initView();
    }

    private void initView() {
        im_back = (ImageView) findViewById(R.id.im_back);
        im_back.setOnClickListener(this);
        secretary_avatar = (ImageView) findViewById(R.id.secretary_avatar);
        secretary_avatar.setOnClickListener(this);
        secretary = (LinearLayout) findViewById(R.id.secretary);
        secretary.setOnClickListener(this);
        // The avatar is requested at 40 dp square, converted to pixels for the screen's density.
        GlideUtils.loadImage(this, Constant.mUserData.getOperateaAvatar(),secretary_avatar,"", UtilDpOrPx.dip2px(this,40),
                    UtilDpOrPx.dip2px(this,40));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.secretary_avatar:
            case R.id.secretary:
                // The avatar and the row share one action: the conversation opens with the
                // operator's id, a 0 argument and the operator's name.
                GarmeZaConversationActivity.startConverstaion(this,Constant.mUserData.getOperateaId(), 0,Constant.mUserData.getOperateaName());
                break;
        }
    }

    public static void startConnectour(Context context){
        Intent intent = new Intent(context,ActivityConnectour.class);
        context.startActivity(intent);
    }
}
