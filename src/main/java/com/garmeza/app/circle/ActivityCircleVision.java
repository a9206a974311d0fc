/*
 * Shows a circle's vision or its rules, chosen by the frome extra, and lets users of types 1, 4
 * and 5 edit and save that text. start packs four extras. onCreate inflates the layout, looks up
 * the views in initView, then reads the extras in initIntent, which picks the title, the hint and
 * which of two panels is visible. Tapping finish sends the text through setEdite; on success it
 * posts a BeanEditeVision event and closes the screen, and onDestroy cancels any pending request
 * by tag.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanEditeVision;
import com.garmeza.bean.http.BeanCircleVision;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityCircleVision extends BaseActivity {


    private Context mContext;
    private String frome;
    private String circleId;
    private String vision;
    private ImageView back;
    private EditText content;
    private TextView des;
    private TextView finish,title;
    private TextView memberVision;//圈子愿景
    private LinearLayout visionCreater;//设置圈子愿景
    private ProgressBar pro;
    private int type;//type 为1、4、5时可编辑

    /**
     * The extra keys written here must match those read in initIntent; a fromeParams equal to
     * "vision" opens the vision screen, and any other value opens the rules screen.
     */
    public static void start(Context context, String fromeParams, String circleId, String vision,int type) {

        Intent intent = new Intent(context, ActivityCircleVision.class);
        intent.putExtra("frome", fromeParams);
        intent.putExtra("circleId", circleId);
        intent.putExtra("vision", vision);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_vision);
        mContext=this;
        initView();
        // initView must run first, because initIntent sets text and visibility on the views that
        // initView looks up.
        initIntent();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.circle_vision_back);
        finish = (TextView)findViewById(R.id.circle_vision_finish);
        title = (TextView)findViewById(R.id.circle_vision_title);
        des = (TextView)findViewById(R.id.circle_vision_des);
        content =(EditText)findViewById(R.id.circle_vision_content);
        memberVision =(TextView)findViewById(R.id.circle_vision);
        visionCreater=(LinearLayout)findViewById(R.id.circle_vision_creater);
        pro=(ProgressBar)findViewById(R.id.circle_vision_pro);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCircleVision.this.finish();
            }
        });


    }

    private void initIntent() {
        Intent intent = getIntent();
        frome=intent.getStringExtra("frome");
        circleId=intent.getStringExtra("circleId");
        vision = intent.getStringExtra("vision");
        // Defaults to 0 when the extra is missing, which falls into the read-only case below.
        type=intent.getIntExtra("type",0);

                // Only types 1, 4 and 5 keep the finish button visible. INVISIBLE still reserves
                // its layout space; for example, type 2 hides it, so the click listeners set below
                // cannot be reached.
                if(type==1||type==4||type==5){
                }else {
                    finish.setVisibility(View.INVISIBLE);
                }
        //如果是圈子愿景
        if(frome.equals("vision")){
            if(type==1||type==4||type==5){
                memberVision.setVisibility(View.INVISIBLE);
                visionCreater.setVisibility(View.VISIBLE);
                title.setText("设置圈子愿景");
                des.setText("请简单描述您创建圈子的目的，让成员知道你们的共同目标");
                // An empty or null vision leaves the editor blank with a hint instead of prefilled
                // text.
                if(TextUtils.isEmpty(vision)){
                    content.setHint("请输入圈子愿景");
                }else {
                    content.setText(vision);
                }

            }else {
                title.setText("圈子愿景");
                memberVision.setVisibility(View.VISIBLE);
                visionCreater.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(vision)){
                    memberVision.setText("圈主还没有设置圈子愿景呢~");
                }else {
                    memberVision.setText(vision);
                }
            }

            // The check is on the raw text, so input of only spaces passes TextUtils.isEmpty and
            // is sent. The progress bar is shown and focusability is cleared until one of
            // setEdite's callbacks restores both.
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(content.getText().toString())){
                        UtilsToast.showToast(mContext,"请输入圈子愿景");
                    }else {
                        pro.setVisibility(View.VISIBLE);
                        finish.setFocusable(false);
                        setEdite(content.getText().toString());
                    }
                }
            });

        }//如果是圈子规则
        else {
            // Mirrors the vision branch; the same vision extra carries the current rules text
            // here.
            if(type==1||type==4||type==5){
                title.setText("设置圈子规则");
                memberVision.setVisibility(View.INVISIBLE);
                visionCreater.setVisibility(View.VISIBLE);
                des.setText("设定圈规则，以便更好的管理圈子");
                if(TextUtils.isEmpty(vision)){
                    content.setHint("请输入圈规则");
                }else {
                    content.setText(vision);
                }

            }else {
                title.setText("圈子规则");
                memberVision.setVisibility(View.VISIBLE);
                visionCreater.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(vision)){
                    memberVision.setText("圈主还没有设置圈子规则呢~");
                }else {
                    memberVision.setText(vision);
                }
            }

            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(content.getText().toString())){
                        UtilsToast.showToast(mContext,"请输入圈规则");
                    }else {
                        finish.setFocusable(false);
                        pro.setVisibility(View.VISIBLE);
                        setEdite(content.getText().toString());
                    }
                }
            });
        }

    }

    /**
     * Posts the edited text for circleId. The parameter content shadows the EditText field, so
     * inside the listener content is the string. The request key depends on frome:
     * encircle_opinion_vision for the vision screen, encircle_rules otherwise. All three callbacks
     * hide the progress bar and make finish focusable again; only success also shows a toast,
     * posts the event and closes the activity.
     */
    private void setEdite(final String content) {

        VolleyResponseListener<BeanCircleVision> mResponseListener = new VolleyResponseListener<BeanCircleVision>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                if(frome.equals("vision")){
                    params.put("encircle_opinion_vision",content);
                }else {
                    params.put("encircle_rules",content);
                }
                Log.i("log","-=======vision======="+"-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleVision response) {
                UtilsToast.showToast(mContext,"设置成功");
                EventBus.getDefault().post(new BeanEditeVision("1"));
                // The qualified name reaches the finish TextView field; the activity's finish()
                // method is called two lines below.
                ActivityCircleVision.this.finish.setFocusable(true);
                pro.setVisibility(View.INVISIBLE);
                ActivityCircleVision.this.finish();
                Log.i("log","-=======vision===sss===="+"-" + response);
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                ActivityCircleVision.this.finish.setFocusable(true);
                pro.setVisibility(View.INVISIBLE);
                Log.i("log","-=======vision===fff===="+"-" + failMsg);

            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                ActivityCircleVision.this.finish.setFocusable(true);
                pro.setVisibility(View.INVISIBLE);
                Log.i("log","-=======vision====eee===" +"-" + error);
            }
        };
        // Tagging with TAG lets onDestroy cancel this request if the screen closes before a
        // response arrives.
        VolleyRequestManager.add(mContext, BeanCircleVision.class, mResponseListener).setTag(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
