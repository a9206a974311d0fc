/*
 * Lets the user fill in a circle notice title and body and publish it; the fields can be prefilled
 * from the launching intent. Views are bound first, then intent data fills them, and a text
 * watcher keeps the title counter current. Pressing finish validates the text and sends one Volley
 * request while a loading dialog shows, and each response callback dismisses that dialog. On error
 * code 0 the activity posts an event, sets result 110 and closes. Requests tagged with the
 * activity are cancelled when it is destroyed.
 */
package com.garmeza.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanCirclePublishNotice;
import com.garmeza.app.circle.Bean.BeanNoticePublish;
import com.garmeza.common.Constant;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityCircleNoticeContent extends BaseActivity {
    private final String CIRCLE_MES = "NOTICE_CONTENT";
    /**
     * The generated ViewBinder writes these bound fields directly, so they cannot be private.
     */
    @Bind(R.id.circle_notice_back)
    ImageView back;
    @Bind(R.id.circle_notice_finish)
    TextView finish;
    @Bind(R.id.circlenotice_noticeTitle)
    EditText title;
    @Bind(R.id.circlenotice_noticeTitleNum)
    TextView TitleNum;
    @Bind(R.id.circlenotice_noticeContent)
    EditText Content;
    private Context mContext;
    private String circleId;
    private String bulltenTitle;
    private String bulletin;
    private String id;
    /**
     * commit stores the raw text here, and configParams later reads it into the request
     * parameters.
     */
    private String trimTitle;
    private String trimContent;
    Dialog dialog;

    /**
     * Must run after ButterKnife.bind, because it writes into the bound views. Prefill happens
     * only when both the title and body extras are non-empty. For example, a title of "Notice"
     * shows "6/15". The circle id and bulletin id are kept for the request in every case.
     */
    private void getIntentCon() {
        Intent it = getIntent();
        circleId = it.getStringExtra("circleId");
        bulltenTitle=it.getStringExtra("bulletinTitle");
        bulletin=it.getStringExtra("bulletin");
        id=it.getStringExtra("encircle_bulletin_id");
        if(!TextUtils.isEmpty(bulltenTitle)&&!TextUtils.isEmpty(bulletin)){
            title.setText(bulltenTitle);
            TitleNum.setText(bulltenTitle.length()+"/15");
            Content.setText(bulletin);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publishnotice);
        ButterKnife.bind(this);
        mContext = this;
        getIntentCon();
        initView();
    }
    @Override
    protected void onDestroy() {
        // Dismissing here, before destruction, avoids the leaked-window error Android reports for
        // a dialog still showing after its activity is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // Drops pending requests tagged with this activity, which covers the publish request.
        VolleyManager.INSTANCE.cancleRequestByTag(this);

    }
    /**
     * Runs after getIntentCon, so the prefill's setText never reaches this watcher. That is why
     * getIntentCon sets the counter itself.
     */
    private void initView() {
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Once the title is 15 or more characters, each further edit
                // shows the toast again.
                TitleNum.setText(s.length()+"/15");
                if(s.length()>=15){
                    UtilsToast.showToast(ActivityCircleNoticeContent.this,"已达到最大长度");
                }
            }
        });
    }
    @OnClick({R.id.circle_notice_finish, R.id.circle_notice_back})
    public void onViewClicked(View view) {
        // Closes the keyboard for both buttons, before publishing or leaving.
        SoftKeyboardUtils.closeSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.circle_notice_finish:
                commit();
                break;
            case R.id.circle_notice_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in this order: empty title, empty body, then title length 2 to 15 and body length
     * 1 to 500. A one-character title shows the 2-15 message. A 5-character title with a
     * 600-character body shows the 1-500 message. The request is sent only when both lengths are
     * in range.
     */
    private void commit() {
        trimTitle = title.getText().toString();
        trimContent = Content.getText().toString();
        if (TextUtils.isEmpty(trimTitle)){
            UtilsToast.showToast(this,"请填写您的公告标题");
        }else if(TextUtils.isEmpty(trimContent)){
            UtilsToast.showToast(this,"请填写您的公告内容");
        }else {
            if(trimTitle.length()<2||trimTitle.length()>15||trimContent.length()<1||trimContent.length()>500){
                if(trimTitle.length()<2){
                    MyToast.show(mContext,"公告标题必须在2-15字之间哦");
                }else if(trimContent.length()>500){
                    MyToast.show(mContext,"公告内容必须在1-500字之间哦");
                }
            }else {
                getPublishNotice();
            }
        }
    }
    /**
     * 发布圈子公告
     * */
    private void getPublishNotice() {
        showDialog();
        VolleyResponseListener<BeanCirclePublishNotice> mResponseListener = new VolleyResponseListener<BeanCirclePublishNotice>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already hold the signed-in user, since its id is read
                // here.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id",circleId);
                params.put("bulletin_title",trimTitle);
                params.put("bulletin",trimContent);
                // The bulletin id is sent only when the launching intent carried a non-empty one.
                if(!TextUtils.isEmpty(id)){
                    params.put("encircle_bulletin_id",id);
                }
                Log.e(TAG,"请求的结果 :configParams- "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCirclePublishNotice response) {
                // The dialog closes first, whatever the error code. Only code 0 shows the success
                // toast, posts BeanNoticePublish("1") to EventBus subscribers and returns result
                // 110 before finishing.
                dialog.dismiss();
                if (response.getErrorCode()==0){
                    UtilsToast.showToast(mContext,"发布成功");
                    EventBus.getDefault().post(new BeanNoticePublish("1"));
                    setResult(110 );
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG,"请求的结果 :onFailResponse- "+failMsg);
                dialog.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG,"请求的结果 :onErrorResponse- "+error);
                // Timeouts and lost connections close the loading dialog without re-issuing the
                // request, so the user can submit again.
                if (error instanceof TimeoutError){
                    Log.e(TAG,"请求的结果 :onErrorResponse-我好像超时 -- ");
                    dialog.dismiss();
                }else if (error instanceof  NoConnectionError){
                    Log.e(TAG,"请求的结果 :onErrorResponse-我好像被打断 -- ");
                    dialog.dismiss();
                }else {
                    // Any other error, parse errors included, only closes the dialog.
                    if (error instanceof ParseError){
                    }
                    dialog.dismiss();
                }
            }
        };
        // The activity is the tag, and the cancel in onDestroy matches on that tag.
        VolleyRequestManager.add(mContext, BeanCirclePublishNotice.class, mResponseListener).setTag(this);
    }
    /**
     * Creates the dialog once and reuses it on later submits. Touches outside it do not close it,
     * and the dismiss listener has an empty body.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        dialog.show();
    }
}
