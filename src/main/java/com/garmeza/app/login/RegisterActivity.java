/*
 * Collects a phone number and password for sign-up, checks them on the device, then asks the
 * server whether the number already has an account before passing both values to
 * RegisterActivity's next step, RegisterNextActivity. onClick dispatches taps by view id: the back
 * button closes the screen, the eye icon toggles password visibility, and the submit button runs
 * the checks and, if they pass, calls checkPhone. The submit button is made unclickable when a
 * check starts, and each of the three response callbacks makes it clickable again.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * @description 注册
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backView;
    private TextView titleView;
    private EditText phoneView;
    private EditText passWordView;
    private TextView submitView;
    private ImageView lookPassWordView;
    /**
     * True while the password is shown as plain text. It starts false, so the field opens masked,
     * and each tap on the eye icon flips it.
     */
    private boolean passWordIsFlag = false;
    private LinearLayout ll_root;

    /**
     * Starts the screen with no extras, because nothing has been entered yet.
     */
    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initView();
    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.comment_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.comment_title);
        titleView.setText("注册");
        phoneView = (EditText) findViewById(R.id.register_phone_edit_text);
        phoneView.clearFocus();
        passWordView = (EditText) findViewById(R.id.register_pass_word_edit_text);
        passWordView.clearFocus();
        lookPassWordView = (ImageView) findViewById(R.id.register_look_pass_word);
        lookPassWordView.setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.register_submit_text_view);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        submitView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                finish();
                break;
            case R.id.register_submit_text_view:
                // The checks run in a fixed order and stop at the first failure, so only one
                // message appears: empty phone, empty password, password under 6 characters, then
                // the format check in CommonUtils.isMobileNO. Both values are trimmed first, so "
                // 12345 " counts as 5 characters and is rejected for length.
                CommonUtils.hideKeyInput(this);
                String phoneNumber = phoneView.getText().toString().trim();
                String passWord = passWordView.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    SnackBarUtils.showNormalSnackBar(ll_root,"请输入手机号");
                } else if (TextUtils.isEmpty(passWord)) {
                    SnackBarUtils.showNormalSnackBar(ll_root,"请输入密码");
                } else if (passWord.length() < 6) {
                    SnackBarUtils.showNormalSnackBar(ll_root,"密码长度不够6位");
                } else if (CommonUtils.isMobileNO(phoneNumber)) {
                    // Each checkPhone callback makes the button clickable again. Without this, a
                    // double tap would queue two checks, and two successes would open
                    // RegisterNextActivity twice.
                    submitView.setClickable(false);//防止快速点击
                    checkPhone(phoneNumber,passWord);
                } else {
                    SnackBarUtils.showNormalSnackBar(ll_root,"请输入正确的手机号");
                }
                break;
            case R.id.register_look_pass_word:
                // The flag is false, so the password is currently masked: show it as plain text
                // and switch the icon.
                if (!passWordIsFlag) {//看密码
                    passWordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookPassWordView.setImageResource(R.drawable.login_look_pwd);
                    // Puts the cursor back at the end of the text after the transformation is
                    // swapped, so typing continues where it left off.
                    passWordView.setSelection(passWordView.getText().length());
                    passWordIsFlag = true;
                } else {
                    passWordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookPassWordView.setImageResource(R.drawable.login_unlook_pwd);
                    passWordView.setSelection(passWordView.getText().length());
                    passWordIsFlag = false;
                }
                break;
        }
    }


    //检测手机号是否已经注册
    private void checkPhone(final String phoneNumber, final String passWord) {

        // Only the mobile number is sent. The result arrives in one of three callbacks, and all of
        // them restore the submit button.
        VolleyResponseListener<BeanCheckPhone> mResponseListener = new VolleyResponseListener<BeanCheckPhone>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCheckPhone response) {
                submitView.setClickable(true);
                // A non-empty id in the response data means an account exists for this number. An
                // empty id means the number is free, so phone and password move on to the SMS
                // step. A null response changes nothing on screen beyond re-enabling the button.
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getData().getId())) {
                        SnackBarUtils.showNormalSnackBar(ll_root,"该手机号已被注册");
                    } else {
                        RegisterNextActivity.startRegisterNextActivity(RegisterActivity.this, phoneNumber, passWord);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                submitView.setClickable(true);
                // A fail response carries a server message, shown as a toast. onErrorResponse
                // below shows a fixed message instead of the error details.
                UtilsToast.showToast(context, failMsg);
            }


            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                submitView.setClickable(true);
                SnackBarUtils.showNormalSnackBar(ll_root,"操作失败");
            }

        };
        VolleyRequestManager.add(RegisterActivity.this, BeanCheckPhone.class, mResponseListener);
    }


}
