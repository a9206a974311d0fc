/*
 * Second step of a password reset. It reads the phone number from the launching intent and
 * requests an SMS code as soon as the screen is created. Each successful SMS request starts a
 * 60-second countdown on the resend label. On submit it checks the phone, password and code, then
 * posts all three. Success opens the login screen and closes this one. The fields phoneNumber,
 * sendCodeView and timeCount are shared between the click handler, the network callbacks and the
 * countdown.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanForgetPasswordSMS;
import com.garmeza.bean.http.BeanResetPassword;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ResetPasswordNextActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;

    private TextView headTitleView;
    private TextView sendCodeView;
    /**
     * Built in initView and cancelled in onDestroy, so onCreate must run initView before the
     * activity can be destroyed.
     */
    private TimeCount timeCount;
    private EditText validationCodeView;
    private EditText passWordView;
    private ImageView lookPassWordView;
    private TextView submitView;
    private String phoneNumber;
    private RelativeLayout progress;
    /**
     * True while the password is shown as plain text; each tap on the eye icon flips it and swaps
     * the icon.
     */
    private boolean passWordIsFlag = false;

    private RelativeLayout rl_root;

    /**
     * The extra key "phone_number" must match the one getBundle reads.
     */
    public static void startResetPasswordNextActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ResetPasswordNextActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        context.startActivity(intent);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, phoneNumber stays null, the header keeps its layout text,
            // and submit is refused with a snackbar.
            phoneNumber = intent.getStringExtra("phone_number");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_next);

        // Order matters: initView reads phoneNumber for the header, and the SMS callbacks touch
        // sendCodeView and timeCount, which only exist after initView.
        getBundle();
        initView();
        requestSMS(this, phoneNumber);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update the label after the activity
        // is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.comment_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.comment_title);
        titleView.setText("重置密码");

        headTitleView = (TextView) findViewById(R.id.reset_password_next_head_title_view);
        if (!TextUtils.isEmpty(phoneNumber)) {
            headTitleView.setText("验证码已经发送到“" + phoneNumber + "”了，注意：该验证码在1分钟内有效，为了您的账户安全禁止外漏！");
        }

        sendCodeView = (TextView) findViewById(R.id.reset_password_next_send_code_text_view);
        sendCodeView.setOnClickListener(this);
        // 倒计时总时间 60秒, 间隔1000毫秒
        timeCount = new TimeCount(60000, 1000);

        validationCodeView = (EditText) findViewById(R.id.reset_password_next_validation_code);
        passWordView = (EditText) findViewById(R.id.reset_password_next_password);
        lookPassWordView = (ImageView) findViewById(R.id.reset_password_next_look_password);
        lookPassWordView.setOnClickListener(this);
        validationCodeView.clearFocus();
        passWordView.clearFocus();

        submitView = (TextView) findViewById(R.id.reset_password_next_submit);
        submitView.setOnClickListener(this);

        progress = (RelativeLayout) findViewById(R.id.register_next_progress_layout);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_password_next_send_code_text_view: // 重新获取
                // onTick keeps the label unclickable while the countdown runs, so resending is
                // possible only before the first successful request or after onFinish.
                requestSMS(this, phoneNumber);
                break;
            case R.id.reset_password_next_look_password:
                if (!passWordIsFlag) {
                    passWordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookPassWordView.setImageResource(R.drawable.login_look_pwd);
                    // Puts the cursor back at the end of the text after switching the
                    // transformation method.
                    passWordView.setSelection(passWordView.getText().length());
                    passWordIsFlag = true;
                } else {
                    passWordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookPassWordView.setImageResource(R.drawable.login_unlook_pwd);
                    passWordView.setSelection(passWordView.getText().length());
                    passWordIsFlag = false;
                }
                break;
            case R.id.reset_password_next_submit: // 提交
                CommonUtils.hideKeyInput(ResetPasswordNextActivity.this);
                // Input is trimmed first, so a spaces-only entry counts as empty and the length
                // check measures the trimmed text.
                String passWord = passWordView.getText().toString().trim();
                String validationCode = validationCodeView.getText().toString().trim();
                // Checks run in order: phone, password, code, length. The first failure shows its
                // message, and break skips the request.
                if (TextUtils.isEmpty(phoneNumber)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "手机号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(passWord)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "请输入密码");
                    break;
                }
                if (TextUtils.isEmpty(validationCode)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "请输入验证码");
                    break;
                }
                // The range is inclusive: "abcde" (5) is refused, while "abcdef" (6) and a
                // 20-character password pass.
                if (!(passWord.length() >= 6 && passWord.length() <= 20)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "请输入6-20位密码");
                    break;
                }
                requestHttpForResetPassword(phoneNumber, passWord, validationCode);
                break;
            case R.id.comment_back: //返回
                finish();
                break;
        }
    }

    /**
     * 请求短信验证码
     *
     * @param context
     */
    private void requestSMS(Context context, final String phoneNumber) {
        // VolleyRequestManager.add takes the response bean class and the listener; configParams
        // fills the request form, here with just "mobile".
        Class<BeanForgetPasswordSMS> c = BeanForgetPasswordSMS.class;
        VolleyResponseListener<BeanForgetPasswordSMS> mResponseListener = new VolleyResponseListener<BeanForgetPasswordSMS>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
            }

            @Override
            public void onSuccessResponse(Context context, BeanForgetPasswordSMS response) {
                // All three callbacks restore the label colour and enabled state, but only success
                // starts the countdown, so after a failure the user can tap again at once.
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                SnackBarUtils.showNormalColorSnackBar(rl_root, "短信请求成功", "#ffffff", "#00a69a");
                timeCount.start();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                MyToast.show(ResetPasswordNextActivity.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                MyToast.show(ResetPasswordNextActivity.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * 重置密码
     */
    private void requestHttpForResetPassword(final String phoneNumber, final String password, final String verificationCode) {
        // The overlay shown here is hidden again in each of the three callbacks, whatever the
        // outcome.
        progress.setVisibility(View.VISIBLE);
        Class<BeanResetPassword> c = BeanResetPassword.class;
        VolleyResponseListener<BeanResetPassword> mResponseListener = new VolleyResponseListener<BeanResetPassword>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
                params.put("verification_code", verificationCode);
                params.put("password", password);
            }

            @Override
            public void onSuccessResponse(Context context, BeanResetPassword response) {
                progress.setVisibility(View.GONE);
                // A null success response hides the overlay but leaves the user on this screen
                // with no message.
                if (response != null) {
                    SnackBarUtils.showNormalColorSnackBar(rl_root, "密码重置成功", "#ffffff", "#00a69a");
                    // Login is opened first, then this activity is finished, so Back does not
                    // return to the reset form.
                    LoginActivity.startLoginActivity(ResetPasswordNextActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress.setVisibility(View.GONE);
                MyToast.show(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress.setVisibility(View.GONE);
                MyToast.show(context, error.getMessage());
            }
        };
        VolleyRequestManager.add(ResetPasswordNextActivity.this, c, mResponseListener);

    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division truncates the remaining time: 59500 ms shows "59秒后重新发送" and 900 ms
         * shows "0秒后重新发送".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            sendCodeView.setText((millisUntilFinished / 1000) + "秒后重新发送");
            sendCodeView.setTextColor(Color.parseColor("#b2afaf"));
        }

        @Override
        public void onFinish() {
            // Restores the resend text, its clickability and its normal colour once the 60 seconds
            // are up.
            sendCodeView.setText("重新获取");
            sendCodeView.setClickable(true);
            sendCodeView.setTextColor(Color.parseColor("#37465c"));
        }
    }

}
