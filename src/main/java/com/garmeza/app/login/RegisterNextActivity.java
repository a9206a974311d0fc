/*
 * Completes sign-up as a chain of server calls, each started only from the previous one's success
 * callback. It sends an SMS code to the phone number received through the intent and verifies the
 * code the user enters. It then registers the account with phone, password, code and invite code,
 * and logs in with the same phone and password. Every callback in the chain hides the shared
 * progress overlay. The TimeCount inner class runs a 60-second resend countdown on the send-code
 * button, starting after each successful SMS request, and onDestroy cancels it. After login the
 * user data is kept in Constant.mUserData, written to a file on a background thread, and the
 * profile setup screen opens.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.BeanPhoneSendSMS;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.BeanVerificationPhoneCode;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.Map;

public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backView;
    private TextView titleView;
    private TextView headTitleView;
    private EditText validationCodeView;
    private EditText inviteCodeView;
    private TextView submitView;
    /**
     * Phone and password are assigned only from the launching intent in getBundle and are never
     * edited on this screen. The empty checks in onClick therefore fail only if the activity was
     * started without these extras.
     */
    private String phoneNumber;
    private String passWord;
    private RelativeLayout progress;
    private TextView tv_show;
    private TextView sendCodeView;//获取验证码VIEW
    /**
     * Built in initView with a 60000 ms span and a tick every 1000 ms. It locks the send-code
     * button while it runs.
     */
    private TimeCount timeCount;//倒计时器
    private RelativeLayout rl_root;

    /**
     * The extra keys "phone_number" and "pass_word" must match the ones read in getBundle.
     */
    public static void startRegisterNextActivity(Context context, String phoneNumber, String passWord) {
        Intent intent = new Intent(context, RegisterNextActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("pass_word", passWord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);

        // getBundle must run before initView, because initView writes the phone number into the
        // header text and would otherwise see null.
        getBundle();
        initView();

        // The first code is sent automatically when the screen opens. Without a phone number no
        // request is made.
        if (!TextUtils.isEmpty(phoneNumber)) {
            progress.setVisibility(View.VISIBLE);
            requestSMS(RegisterNextActivity.this, phoneNumber);
        }


    }

    @Override
    protected void onDestroy() {
        // timeCount is created in initView, which onCreate always calls, so it exists here.
        // Cancelling it stops onTick from updating the button after the screen is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone_number");
            passWord = intent.getStringExtra("pass_word");
        }
    }

    private void initView() {
        backView = (ImageView) findViewById(R.id.comment_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.comment_title);
        titleView.setText("完善登录密码");

        headTitleView = (TextView) findViewById(R.id.register_next_head_title_view);
        if (!TextUtils.isEmpty(phoneNumber)) {
            headTitleView.setText("验证码已经发送到“" + phoneNumber + "”了，注意：该验证码在1分钟内有效，为了您的账户安全禁止外漏！");
        }

        validationCodeView = (EditText) findViewById(R.id.register_next_validation_code);

        sendCodeView = (TextView) findViewById(R.id.register_next_send_code_text_view);
        sendCodeView.setOnClickListener(this);
        timeCount = new TimeCount(60000, 1000);//构造CountDown对象

        inviteCodeView = (EditText) findViewById(R.id.register_next_invite_code_edit_view);
        submitView = (TextView) findViewById(R.id.register_next_submit_text_view);
        submitView.setOnClickListener(this);
        progress = (RelativeLayout) findViewById(R.id.register_next_progress_layout);
        tv_show = (TextView) findViewById(R.id.tv_show);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                finish();
                break;
            case R.id.register_next_send_code_text_view:
                // Manual resend. While a countdown runs, onTick keeps the button unclickable, so
                // this fires only before a successful send, after a failed one, or once the
                // countdown has finished.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    requestSMS(RegisterNextActivity.this, phoneNumber);
                }

                break;
            case R.id.register_next_submit_text_view:
                CommonUtils.hideKeyInput(this);
                String validationCode = validationCodeView.getText().toString().trim();
                String inviteCode = inviteCodeView.getText().toString().trim();
                // The invite code is required here along with the verification code, so
                // registration never starts without one.
                if (TextUtils.isEmpty(phoneNumber)) {
                    SnackBarUtils.showNormalSnackBar(rl_root,"请输入手机号");
                } else if (TextUtils.isEmpty(passWord)) {
                    SnackBarUtils.showNormalSnackBar(rl_root,"请输入密码");
                } else if (TextUtils.isEmpty(validationCode)) {
                    SnackBarUtils.showNormalSnackBar(rl_root,"请输入验证码");
                } else if (TextUtils.isEmpty(inviteCode)) {
                    SnackBarUtils.showNormalSnackBar(rl_root,"请输入邀请码");
                }  else {
                    progress.setVisibility(View.VISIBLE);
                    // Starts the chain: verify the code, then register, then log in. No progress
                    // indicator is shown for a manual resend; only this path and the automatic
                    // first send show it.
                    verificationPhoneCode(RegisterNextActivity.this, phoneNumber, validationCode, passWord, inviteCode);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestSMS(Context context, final String phoneNumber) {

        VolleyResponseListener<BeanPhoneSendSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendSMS>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPhoneSendSMS bean) {
                progress.setVisibility(View.GONE);
                // All three callbacks restore the button's color and enable it, so a failed send
                // leaves resend available. After a success, the countdown started just below locks
                // it again on each tick.
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                SnackBarUtils.showNormalColorSnackBar(rl_root, "短信请求成功", "#ffffff", "#00a69a");
                timeCount.start();
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress.setVisibility(View.GONE);
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress.setVisibility(View.GONE);
                sendCodeView.setTextColor(Color.parseColor("#37465c"));
                sendCodeView.setFocusable(true);
                sendCodeView.setEnabled(true);
                // The same error message is shown twice, as a toast and as a snackbar.
                MyToast.show(RegisterNextActivity.this, error.getMessage());
                SnackBarUtils.showNormalSnackBar(rl_root, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, BeanPhoneSendSMS.class, mResponseListener);
    }

    /**
     * 验证验证码
     */
    public void verificationPhoneCode(Context context, final String phoneNumber, final String validationCode, final String passWord, final String inviteCode) {

        VolleyResponseListener<BeanVerificationPhoneCode> mResponseListener = new VolleyResponseListener<BeanVerificationPhoneCode>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
                params.put("verification_code", validationCode);
            }

            @Override
            public void onSuccessResponse(Context context, BeanVerificationPhoneCode bean) {
                progress.setVisibility(View.GONE);
                // A null bean ends the chain with no message. Otherwise registration is sent with
                // the code that was just verified.
                if (bean != null) {
                    requestRegiste(RegisterNextActivity.this, phoneNumber, passWord, validationCode, inviteCode);


                }
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }


            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, error.getMessage());
            }

        };
        VolleyRequestManager.add(context, BeanVerificationPhoneCode.class, mResponseListener);
    }


    /**
     * 注册请求
     */
    private void requestRegiste(Context context, final String phoneNumber, final String passWord, final String validationCode, final String inviteCode) {

        VolleyResponseListener<BeanUserRegiste> mResponseListener = new VolleyResponseListener<BeanUserRegiste>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
                params.put("verification_code", validationCode);
                params.put("password", passWord);
                // invitation_code is added only when non-empty. The check in onClick has already
                // rejected an empty invite code.
                if (!TextUtils.isEmpty(inviteCode)) {
                    params.put("invitation_code", inviteCode);
                }
            }


            @Override
            public void onSuccessResponse(Context context, BeanUserRegiste bean) {
                progress.setVisibility(View.GONE);
                if (bean != null) {
                    SnackBarUtils.showNormalColorSnackBar(rl_root, "注册成功", "#ffffff", "#00a69a");
                    // Logs in straight away with the same credentials, so the user does not have
                    // to sign in after registering.
                    requestData(phoneNumber, passWord);
                }
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }


            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
            }


        };
        VolleyRequestManager.add(context, BeanUserRegiste.class, mResponseListener);
    }

    //登录
    private void requestData(final String phoneNumber, final String pwd) {
        // The overlay is shown again here because the register callback has just hidden it.
        progress.setVisibility(View.VISIBLE);

        BeanUserLogin beanUserLogin = new BeanUserLogin();
        // The login URL is set through a static setter on BeanUserLogin before the request is
        // queued with that bean's class.
        BeanUserLogin.setUrl(URLConstant.USER_LOGIN);
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", phoneNumber);
                params.put("password", pwd);
            }


            @Override
            public void onSuccessResponse(final Context context, final BeanUserLogin bean) {
                progress.setVisibility(View.GONE);
                if (context != null) {
                    // The login bean becomes the current user in Constant.mUserData. Its id and
                    // avatar are read from there in the next steps.
                    Constant.mUserData = bean;
                    String id = Constant.mUserData.id;

                    //异步序列化serialize
                    new Thread() {
                        @Override
                        public void run() {
                            String userDataPath = context.getFilesDir().getAbsolutePath() + File.separator + "user";
                            SerializeUtil.serialize(userDataPath, bean);
                        }
                    }.start();
                    //根据用户id获取用户个人信息
                    GetUserInformation.getUserInfo(context, Constant.mUserData.id);

                    // gotoUserInfo already calls finish, so this is a second finish call on the
                    // same activity.
                    gotoUserInfo(Constant.mUserData.user_avatar);
                    finish();
                }
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
                Log.d(TAG, "onFailResponse----" + failMsg);
            }


            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
                Log.d(TAG, "onErrorResponse----" + error);
            }
        };

        VolleyRequestManager.add(this, beanUserLogin.getClass(), mResponseListener);
    }

    /**
     * Passes the phone number from the intent and the avatar returned by login to
     * GarmeZaUserInfoSetActivity, then closes this screen.
     */
    private void gotoUserInfo(String avatar) {
        Intent intent = new Intent();
        intent.putExtra("number", phoneNumber);
        intent.putExtra("avatar", avatar);
        GarmeZaUserInfoSetActivity.JumpTo(RegisterNextActivity.this, intent);
        finish();
    }

    /**
     * Picks the next screen from the "sp_guide" preference. When it reads false, ActivityGuide
     * opens with enter_type 1 and the flag is saved as true, so later calls go to ActivityMain.
     * The login bean travels as the "user_data" extra.
     */
    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");
        if (!isUserGuideShow) {
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(this, "sp_guide", true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }
        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * A non-static inner class, so its callbacks can update sendCodeView directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            // Integer division drops the remainder. For example, with 42300 ms left the label
            // reads "42秒后重新发送".
            sendCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            sendCodeView.setTextColor(Color.parseColor("#b2afaf"));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again and shows the retry
            // label in the same normal color the SMS callbacks use.
            sendCodeView.setText("重新获取");
            sendCodeView.setClickable(true);
            sendCodeView.setTextColor(Color.parseColor("#37465c"));
        }
    }

}
