/*
 * Lets the user type a four-character invite code, shows whose code it is, and binds it to the
 * logged-in user on request. onCreate binds the views and installs a text watcher. Each time the
 * text becomes exactly four characters the watcher calls checkCode; any other length hides the
 * owner's avatar and name and removes the bind button's listener. A successful check shows the
 * owner and arms the bind button with that code. bindCode then posts the code with the user id
 * and, on success, broadcasts "bindCode" and opens ActivityInviteFriendsList.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanBindCode;
import com.garmeza.bean.http.personal.BeanCheckCode;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.shoppingview.CircleImageView;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 绑定邀请码
 */

public class ActivityBindInviteCode extends BaseActivity {
    @Bind(R.id.bindcode_back)
    ImageView bindcodeBack;
    @Bind(R.id.bind_code)
    EditText bindCode;
    @Bind(R.id.get_pinbi)
    TextView getPinbi;
    @Bind(R.id.bind_avatar)
    CircleImageView bindAvatar;
    @Bind(R.id.bind_title)
    TextView bindTitle;
    @Bind(R.id.bind)
    TextView bind;
    /**
     * Holds this activity, set in onCreate, and is used as the context for Glide, requests and
     * toasts.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_invite_code);
        // Must run before getCode, because the watcher and both request callbacks read the bound
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        getCode();
    }

    /**
     * 用户输入邀请码
     */
    public void getCode() {

        bindCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                final String code = s.toString();

                // Only a length of exactly 4 triggers a lookup. For example, typing "AB12" sends a
                // check, and deleting back to "AB1" hides the result and disarms the button.
                // Pasting five characters triggers nothing.
                if (s.length() == 4) {
                    checkCode(code);

                } else {
                    bindAvatar.setVisibility(View.INVISIBLE);
                    bindTitle.setVisibility(View.INVISIBLE);
                    bind.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * 检测邀请码是否存在
     */
    private void checkCode(final String code) {

        VolleyResponseListener<BeanCheckCode> mResponseListener = new VolleyResponseListener<BeanCheckCode>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("invitation_code", code);    //邀请码
            }

            @Override
            public void onSuccessResponse(Context context, BeanCheckCode response) {

                // Without data the avatar and title keep their current visibility, but the bind
                // button below is still armed.
                if (response.getData() != null) {
                    Glide.with(mContext).load(response.getData().getUser_avatar()).into(bindAvatar);
                    bindTitle.setText(response.getData().getUser_name());
                    bindAvatar.setVisibility(View.VISIBLE);
                    bindTitle.setVisibility(View.VISIBLE);
                }

                // The listener captures the code this lookup checked, so a tap binds that code
                // rather than whatever is in the field later.
                bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindCode(code);
                    }
                });

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed lookup is only logged, so the button keeps whatever listener it had.
                Log.i("log", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "----------eeee-----------------" + error);
            }

        };
        // The listener's configParams supplies the invitation_code parameter for this request.
        VolleyRequestManager.add(mContext, BeanCheckCode.class, mResponseListener);
    }

    /**
     * 绑定邀请码，成功后发送广播并跳转到邀请好友列表页
     */
    public void bindCode(final String code) {

        VolleyResponseListener<BeanBindCode> mResponseListener = new VolleyResponseListener<BeanBindCode>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("invitation_code", code);//邀请码
                // Reads Constant.mUserData, which must already hold the logged-in user when the
                // parameters are built.
                params.put("login_user_id", Constant.mUserData.id);//登录用户id
            }

            @Override
            public void onSuccessResponse(Context context, BeanBindCode response) {
                // The broadcast carries only the action "bindCode" and no extras. This activity is
                // not finished, so pressing back from the list returns here.
                Intent intent = new Intent("bindCode");
                sendBroadcast(intent);

                Log.e("tag", "----?------绑定-----------------");

                Intent intent1 = new Intent(mContext, ActivityInviteFriendsList.class);
                mContext.startActivity(intent1);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Unlike the lookup, bind failures are shown to the user as a toast as well as
                // logged.
                UtilsToast.showToast(mContext, failMsg);
                Log.e("tag", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, String.valueOf(error));
                Log.e("tag", "----------eeee-----------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanBindCode.class, mResponseListener);
    }


    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.bindcode_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bindcode_back:
                finish();
                break;
        }
    }
}
