/*
 * Handles the first step of a password reset. The user enters a phone number, it is checked on the
 * device, and the server is asked whether an account exists for it before
 * ResetPasswordNextActivity opens with that number. The submit tap hides the keyboard and calls
 * submit, which validates and then calls checkPhone. The submit button stays unclickable from the
 * start of the check until one of its three callbacks runs. The phone check sends the same request
 * as sign-up, but the outcome is read the other way: here an empty id is the error case.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * @description 重置密码
 */

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backView;
    private TextView titleView;
    private EditText phoneView;
    private TextView submitView;
    private LinearLayout ll_root;

    public static void startResetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        initView();
    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.comment_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.comment_title);
        titleView.setText("重置密码");

        phoneView = (EditText) findViewById(R.id.reset_password_phone_edit_text);
        submitView = (TextView) findViewById(R.id.reset_password_submit_text_view);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        submitView.setOnClickListener(this);
        phoneView.clearFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                finish();
                break;
            case R.id.reset_password_submit_text_view:
                CommonUtils.hideKeyInput(this);
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    public void submit() {
        // validate
        String phoneNumber = phoneView.getText().toString().trim();
        // Empty input is reported and ends submit before the format check runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            SnackBarUtils.showNormalSnackBar(ll_root,"手机号不能为空");
            return;
        } else {
            if (CommonUtils.isMobileNO(phoneNumber)) {
                // Keeps a second check from being queued while the first is still pending. Each
                // checkPhone callback restores the button.
                submitView.setClickable(false);//防止快速点击
                checkPhone(phoneNumber);
            } else {
                SnackBarUtils.showNormalSnackBar(ll_root,"请确定手机号格式");
            }


        }
    }


    //检测手机号是否已经注册
    private void checkPhone(final String phoneNumber) {

        VolleyResponseListener<BeanCheckPhone> mResponseListener = new VolleyResponseListener<BeanCheckPhone>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCheckPhone response) {
                submitView.setClickable(true);
                if (response != null) {
                    // An empty id means no account exists, so the reset is refused. A non-empty id
                    // opens the next step, and this screen finishes so that pressing back from
                    // there does not return to it.
                    if (TextUtils.isEmpty(response.getData().getId())) {
                        SnackBarUtils.showNormalSnackBar(ll_root,"该手机号没有被注册过");
                    } else {
                        ResetPasswordNextActivity.startResetPasswordNextActivity(ResetPasswordActivity.this, phoneNumber);
                        finish();
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error, the button is re-enabled and a message is shown to the user.
                submitView.setClickable(true);
                SnackBarUtils.showNormalSnackBar(ll_root, failMsg);
            }


            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                submitView.setClickable(true);
                // Transport errors get a fixed network message, while server fail messages above
                // are shown as they arrive.
                SnackBarUtils.showNormalSnackBar(ll_root, "网络异常，请稍后重试");
            }

        };
        VolleyRequestManager.add(ResetPasswordActivity.this, BeanCheckPhone.class, mResponseListener);
    }


}
