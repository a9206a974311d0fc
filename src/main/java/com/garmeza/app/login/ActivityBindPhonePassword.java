/*
 * Final step of third-party phone binding: it sends an SMS code to the number chosen on the
 * previous screen, runs a 60-second resend countdown, and posts the code to bind the account. A
 * password and invitation code are also posted for new registrations. A successful bind requests
 * user info, keeps the returned BeanUserLogin in Constant.mUserData and a serialized file, and
 * opens the guide or main screen in a fresh task. The whether_register extra controls both which
 * input rows are visible and which parameters are sent. The static getSocialData and gotoMain take
 * their context as an argument instead of using the activity's fields.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.BeanPhoneSendSMS;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.Map;

/**
 * 设置密码界面
 * ClassName: ActivityBindPhonePassword <br/>
 */
@SuppressWarnings("all")
public class ActivityBindPhonePassword extends BaseActivity implements View.OnClickListener {

    private TextView next;                          //下一步
    private ImageView back;                         //返回
    private TextView phoneNumber;                   //发送到的手机号码
    private TextView code;                          //输入的验证码
    private EditText password;                      //输入的密码
    private EditText inviteCode;                    //邀请码
    private ImageView displayPsw;                   //显示密码
    private TextView timing;

    private String mPhoneNumber;                    //发送到的手机号码
    /**
     * A value of 0, also the default when the extra is missing, means the number is not yet
     * registered, so a password and invitation code are asked for. Any other value hides those
     * rows and leaves them out of the request.
     */
    private int mWhetherRegister;                   //是否已经注册过
    private String mUsid;
    private String mUserName;                       //第三方昵称
    private int mLogtype;
    private String access_token;
    private RelativeLayout rl_root;
    private String iconurl;
    private RelativeLayout pwdTotal;                //设置密码一栏
    private RelativeLayout inviteCodeTotal;         //邀请码一栏

    private Context mContext;
    /**
     * Created and started in onCreate, restarted by the resend label, and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    private ProgressBar pro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_password);
        mContext = this;

        // initIntent must precede initView, which writes mPhoneNumber into the hint text and reads
        // mWhetherRegister to hide rows.
        initIntent();
        initView();
        // 60000 ms total with a 1000 ms tick. The countdown starts before the first SMS request,
        // so the resend label is locked as soon as a code is on its way.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        getSMScode();
        initPassWordLisenter();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mPhoneNumber = intent.getStringExtra("phoneNumber");
        mUsid = intent.getStringExtra("usid");
        mWhetherRegister = intent.getIntExtra("whether_register", 0);
        mUserName = intent.getStringExtra("name");
        access_token = intent.getStringExtra("access_token");
        iconurl = intent.getStringExtra("iconurl");
        mLogtype = intent.getIntExtra("logtype", 0);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.bind_phone_password_back);
        phoneNumber = (TextView) findViewById(R.id.bind_phone_password_sendto);
        code = (EditText) findViewById(R.id.bind_phone_password_code);
        password = (EditText) findViewById(R.id.bind_phone_password_pwd);
        next = (TextView) findViewById(R.id.bind_phone_password_next);
        inviteCode = (EditText) findViewById(R.id.bind_phone_password_invite_code);
        timing = (TextView) findViewById(R.id.bind_phone_password_timing);
        displayPsw = (ImageView) findViewById(R.id.bind_phone_password_display_psw);
        pwdTotal = (RelativeLayout) findViewById(R.id.bind_phone_password_pwd_total);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        inviteCodeTotal = (RelativeLayout) findViewById(R.id.bind_phone_password_invite_code_total);
        pro = (ProgressBar) findViewById(R.id.bind_phone_pro);

        phoneNumber.setText("验证码已经发送到“" + mPhoneNumber + "”了，注意：该验证码在1分钟内有效，为了您的账户安全禁止外漏！");
        if (mWhetherRegister != 0) {
            pwdTotal.setVisibility(View.GONE);
            inviteCodeTotal.setVisibility(View.GONE);
        }

        back.setOnClickListener(this);
        timing.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_password_back:
                finish();
                break;
            // The label becomes clickable only in onFinish, so this restarts the 60-second
            // countdown and asks for a new code.
            case R.id.bind_phone_password_timing:
                timeCount.start();
                getSMScode();
                break;
            case R.id.bind_phone_password_next:
                bindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Shared between the eye icon's toggle and the empty-field reset so both agree on whether the
     * password is currently visible.
     */
    private boolean displayPassword = false;

    /**
     * 设置密码的输入框的监听
     *
     */
    private void initPassWordLisenter() {
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sInputPassWord = s.toString();

                // Each change that leaves text in the field installs a fresh toggle listener on
                // the eye icon, replacing the previous one. The empty listener set below is what
                // the icon has until the first character is typed.
                if (sInputPassWord.length() > 0) {
                    displayPsw.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!displayPassword) {
                                displayPsw.setImageResource(R.drawable.login_look_pwd);
                                // HideReturnsTransformationMethod shows the characters as typed.
                                // The cursor is then placed at the end so typing continues after
                                // the last character.
                                password.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                displayPassword = true;
                                password.setSelection(password.getText().length());
                            } else {
                                displayPsw.setImageResource(R.drawable.login_unlook_pwd);
                                password.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());//设置隐藏密码
                                displayPassword = false;
                                password.setSelection(password.getText().length());
                            }
                        }
                    });
                } else {
                    // Clearing the field prompts for a password and forces it back to hidden, so
                    // the next characters typed are masked.
                    SnackBarUtils.showNormalSnackBar(rl_root, "请输入密码");
                    displayPsw.setImageResource(R.drawable.login_unlook_pwd);
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());//设置隐藏密码
                    displayPassword = false;
                }
            }
        });
        displayPsw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * 绑定 手机号
     */
    private void bindPhone() {
        // The progress bar is hidden again only in the failure callbacks; on success the screen is
        // replaced through gotoMain.
        pro.setVisibility(View.VISIBLE);
        BeanUserLogin mBeanSample = new BeanUserLogin();
        // setUrl is called on the class, not on the instance, and selects the bind endpoint before
        // the BeanUserLogin request is queued. getSocialData selects a different endpoint the same
        // way.
        BeanUserLogin.setUrl(URLConstant.THIRD_LOGIN_BIND_PHONE);
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("mobile", mPhoneNumber);
                params.put("usid", mUsid);
                // The code is sent as entered, with no length or format check here.
                params.put("verification_code", code.getText().toString());
                // An already-registered number keeps its existing password, so only a new
                // registration sends password and invitation_code. Both may be empty strings.
                if (mWhetherRegister == 0) {
                    params.put("password", password.getText().toString());
                    params.put("invitation_code", inviteCode.getText().toString());
                }
                params.put("iconUrl", iconurl);
                params.put("user_name", mUserName);
                params.put("type", String.valueOf(mLogtype));
                // only the parameter names are logged, the values hold the password and code
                Log.e("dev", "sssssss: " + params.keySet());
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserLogin response) {
                // Fetches user info for the returned id, keeps the login bean in memory, and
                // writes it to a file named user in the app's files directory before leaving for
                // the next screen.
                GetUserInformation.getUserInfo(context, response.id);
                Constant.mUserData = response;
                String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                SerializeUtil.serialize(userDataFilePath, response);
                gotoMain(response, mContext);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("dev", "onFailResponse: " + failMsg);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);

                pro.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("dev", "onErrorResponse: " + error);
                SnackBarUtils.showNormalSnackBar(rl_root, error.toString());
                pro.setVisibility(View.INVISIBLE);
            }
        };
        VolleyRequestManager.add(mContext, BeanUserLogin.class, mResponseListener);
    }

    /**
     * 获取验证码
     */
    private void getSMScode() {
        // Only the mobile number is sent. A successful send changes nothing on screen because the
        // countdown was already started before this call.
        VolleyResponseListener<BeanPhoneSendSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendSMS>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", mPhoneNumber);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPhoneSendSMS bean) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                SnackBarUtils.showNormalSnackBar(rl_root, error.getMessage());
            }
        };
        VolleyRequestManager.add(mContext, BeanPhoneSendSMS.class, mResponseListener);
    }

    /**
     * 第三方登陆请求数据
     *
     * @param mContext
     * @param token
     */
    private static void getSocialData(final Context mContext, final String name, final String id, final String url, final String token, final String logtype, final ProgressBar pro) {
        // Signs in with the third-party account without binding a phone, posting name, usid,
        // token, icon URL and type to OTHER_LOGIN. On success it takes the same store-and-navigate
        // path as bindPhone. On failure it only hides the progress bar and logs, showing nothing
        // to the user.
        BeanUserLogin mBeanSample = new BeanUserLogin();
        BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_name", name);
                params.put("usid", id);
                params.put("third_token", token);
                params.put("iconUrl", url);
                params.put("type", logtype);

                // only the parameter names are logged, the values hold the third-party token
                Log.e("tag", "-----bind---para------" + params.keySet());
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserLogin response) {
                pro.setVisibility(View.INVISIBLE);
                Log.e("dev", "回到 - getSocialData - onSuccessResponse - ：" + response);
                GetUserInformation.getUserInfo(context, response.id);
                Constant.mUserData = response;
                String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                SerializeUtil.serialize(userDataFilePath, response);
                gotoMain(response, mContext);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                pro.setVisibility(View.INVISIBLE);
                Log.e("dev", "回到 - getSocialData - onFailResponse - ：" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                pro.setVisibility(View.INVISIBLE);
                Log.e("dev", "回到 - getSocialData - onErrorResponse - ：" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanUserLogin.class, mResponseListener);
    }

    /**
     * 跳转到主界面
     *
     * @param bean
     * @param context
     */
    private static void gotoMain(BeanUserLogin bean, Context context) {
        Intent intent = new Intent();
        // sp_guide records whether the guide has been shown. When it reads false, the guide opens
        // with enter_type 1 and the flag is saved as true, so later logins go straight to
        // ActivityMain.
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(context, "sp_guide");
        if (isUserGuideShow == false) {
            intent.setClass(context, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(context, "sp_guide", true);
        } else {
            intent.setClass(context, ActivityMain.class);
        }
        // The login bean travels in the intent as well as in Constant.mUserData and the serialized
        // file.
        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK starts the target as the root of a cleared task, so back does
        // not return to the login screens. It also lets startActivity work from a context that is
        // not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Inner, non-static class so its callbacks can update the enclosing activity's timing
         * label.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the label so onClick can restart the countdown and request a new code.
            timing.setText("重新获取");
            timing.setClickable(true);
            timing.setTextColor(Color.parseColor("#161616"));
        }


        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, keeping the label unclickable while counting. Integer division
            // shows whole seconds, e.g. 42700 ms left gives 42.
            timing.setClickable(false);
            timing.setText(millisUntilFinished / 1000 + "秒后重新发送");
            timing.setTextColor(Color.parseColor("#c8c8c8"));
        }
    }

}
