/*
 * Runs a phone-first login and registration screen built as a flippable card. Typing a phone
 * number reformats it into spaced groups. An eight-digit entry is compared with a robot list,
 * while a valid eleven-digit number is checked on the server: registered numbers get a password
 * row, new ones get an SMS code row. A verified four-character code flips the card to
 * registration, which on success logs in with the same credentials. Social login gets profile data
 * from UMShareAPI and posts it to the server, and each successful login stores the user in
 * Constant.mUserData, serializes it to a file and leaves through gotoMain.
 */
package com.garmeza.app.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.CommonUtil;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.view.ViewHelper;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.circle.Bean.BeanRobot;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.BeanPhoneSendSMS;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.BeanVerificationPhoneCode;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.Rotatable;
import com.garmeza.util.UtilsPhoneAuthority;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

/**
 * The view fields are filled by ButterKnife.bind in onCreate. The plain fields carry state between
 * text watchers, click handlers and the network response callbacks.
 */
public class ActivityNewLoginOrRegiste extends BaseActivity {

    @Bind(R.id.login_logo)
    ImageView loginLogo;
    @Bind(R.id.login_avatar)
    ImageView loginAvatar;
    @Bind(R.id.input_phone_number)
    SoftEditText inputPhoneNumber;
    @Bind(R.id.phone_state)
    ImageView phoneState;
    @Bind(R.id.phone_rv)
    RelativeLayout phoneRv;
    @Bind(R.id.fenge)
    LinearLayout fenge;
    @Bind(R.id.input_phone_total)
    RelativeLayout inputPhoneTotal;
    @Bind(R.id.input_phone_code)
    EditText inputPhoneCode;
    @Bind(R.id.timing)
    TextView timing;
    @Bind(R.id.input_code_fenge)
    LinearLayout inputCodeFenge;
    @Bind(R.id.input_coad)
    RelativeLayout inputCoad;
    @Bind(R.id.input_phone_password)
    EditText inputPhonePassword;
    @Bind(R.id.password_display)
    ImageView passwordDisplay;
    @Bind(R.id.password_state)
    ImageView passwordState;
    @Bind(R.id.lly)
    RelativeLayout lly;
    @Bind(R.id.input_password_total)
    LinearLayout inputPasswordTotal;
    @Bind(R.id.forget_password_code)
    EditText forgetPasswordCode;
    @Bind(R.id.send_forgot_password)
    TextView sendForgotPassword;
    @Bind(R.id.forget_password_total)
    LinearLayout forgetPasswordTotal;
    @Bind(R.id.forget_password_and_inputpassword)
    RelativeLayout forgetPasswordAndInputpassword;
    @Bind(R.id.forgot_password)
    TextView forgotPassword;
    @Bind(R.id.browse)
    TextView browse;
    @Bind(R.id.total_rv)
    RelativeLayout totalRv;
    @Bind(R.id.login_total)
    RelativeLayout loginTotal;
    @Bind(R.id.other_login)
    TextView otherLogin;
    @Bind(R.id.login_qq)
    ImageView loginQq;
    @Bind(R.id.login_wechat)
    ImageView loginWechat;
    @Bind(R.id.login_sina)
    ImageView loginSina;
    @Bind(R.id.rv_back)
    RelativeLayout rvBack;
    @Bind(R.id.login_logo_back)
    ImageView loginLogoBack;
    @Bind(R.id.login_avatar_back)
    ImageView loginAvatarBack;
    @Bind(R.id.input_invitate_back)
    SoftEditText inputInvitateBack;
    @Bind(R.id.input_phone_total_back)
    RelativeLayout inputPhoneTotalBack;
    @Bind(R.id.input_password_back)
    SoftEditText inputPasswordBack;
    @Bind(R.id.password_display_back)
    ImageView passwordDisplayBack;
    @Bind(R.id.password_wrong)
    ImageView passwordWrong;
    @Bind(R.id.password_strength)
    TextView passwordStrength;
    @Bind(R.id.ll_back)
    RelativeLayout llBack;
    @Bind(R.id.forgot_password_back)
    TextView forgotPasswordBack;
    @Bind(R.id.browse_back)
    TextView browseBack;
    @Bind(R.id.total_rv_back)
    RelativeLayout totalRvBack;
    @Bind(R.id.bt_login_back)
    TextView btLoginBack;
    @Bind(R.id.login_total_back)
    RelativeLayout loginTotalBack;
    @Bind(R.id.text_biaoshi_back)
    TextView textBiaoshiBack;
    @Bind(R.id.other_login_back)
    TextView otherLoginBack;
    @Bind(R.id.login_qq_back)
    ImageView loginQqBack;
    @Bind(R.id.login_wechat_back)
    ImageView loginWechatBack;
    @Bind(R.id.login_sina_back)
    ImageView loginSinaBack;
    @Bind(R.id.rv_front)
    RelativeLayout rvFront;
    @Bind(R.id.rl_card_root)
    RelativeLayout rlCardRoot;
    @Bind(R.id.new_user_gonext)
    Button newUserGonext;
    @Bind(R.id.bt_login)
    Button btLogin;

    /**
     * 屏幕宽度
     */
    private float mWith;
    /**
     * 屏幕高度
     */
    private float mHeight;
    /**
     * 注册成功的标识
     */
    private boolean mRegisiter;
    /**
     * 验证码是否输入完整的标识
     */
    private boolean mCodeRight;
    /**
     * 验证码正确的标识
     */
    private boolean mCodeCheckRight;
    /**
     * 验证手机号不存在
     */
    private boolean mNoRegisiter;
    /**
     * 保存请求下得到的头像地址
     */
    private String mAvatar;
    /**
     * Created in onCreate with a 60 s total and 1 s ticks. It is started by a successful SMS
     * request and cancelled in onDestroy.
     */
    private TimeCount timeCount;// 倒计时
    /**
     * progressDialog is the spinner from showProgress, used by password login, registration and
     * the start of social login. mSfprogress is shown only while the social profile is posted to
     * the server.
     */
    private ProgressDialog mSfprogress, progressDialog;
    /**
     * user_name, usid, iconUrl, TOKEN and logtype are filled from the platform's profile map in
     * umAuthListener and read as request parameters in getSocialData.
     */
    private String user_name;
    private String usid;
    private String iconUrl;
    private String TOKEN;
    /**
     * Holds the space-free eight-digit phone entry that requestHttpRobot compares with each entry
     * of the robot list.
     */
    private String robot;
    private String logtype;
    @Bind(R.id.checkphone_pro)
    ProgressBar checkphonePro;
    private boolean isPhoneSuccess;

    /*********友盟分享**********/
    private final int WECHAT = 1;
    /**
     * WECHAT, SINA and QQ are the type codes passed to sanFang and kept in type1. onComplete turns
     * the same numbers into the logtype strings "1", "2" and "3".
     */
    private final int SINA = 2;
    private final int QQ = 3;
    private int type1;// 第几种登录方式的标识
    private UMShareAPI shareAPI;
    /**
     * flag tracks whether the login password is shown in plain text, and flagBack does the same
     * for the registration password. Both start false, meaning masked.
     */
    private boolean flag = false;
    private boolean flagBack = false;

    /**
     * Order matters here. Views must be bound before initReverse and the listeners touch them.
     * shareAPI must exist before a social button can be tapped, and timeCount must exist before an
     * SMS success calls start on it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wqq", "回到 onCreate - platform");
        setContentView(R.layout.activity_new_login_or_registe);
        ButterKnife.bind(this);
        //授权
        shareAPI = UMShareAPI.get(this);
        initReverse();
        timeCount = new TimeCount(60000, 1000);
        // The phone field reports keyboard height changes to softKeyboardListener, which moves the
        // form.
        inputPhoneNumber.setOnSoftKeyboardListener(softKeyboardListener);
        inputPhoneNumber.setCursorVisible(false);
        // The phone, code and registration-side listeners are attached once here. The front
        // password watcher is attached later, by goToPutPostWord.
        inputPhone();
        inputcode();
        reverse();
    }

    /**
     * Called after every phone or code change and after checkPhone, so the button reflects the
     * latest value of both flags. INVISIBLE rather than GONE keeps the button's space in the
     * layout.
     */
    private void initGoNext() {
        if (mNoRegisiter && mCodeRight) {//没注册的手机号，而且验证码已输入4位
            newUserGonext.setVisibility(View.VISIBLE);
        } else {
            newUserGonext.setVisibility(View.INVISIBLE);
        }
    }

    private void inputPhone() {
        inputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: typing 1381 gives length 4 with no trailing space, so the text
                // becomes "138 1". Backspacing from "138 1" gives "138 ", which ends in a space,
                // so it becomes "138". The rule at length 9 works the same way, so eleven digits
                // end up as "138 1234 5678".
                String content = s.toString();
                // 判断的条件为，当长度为4的时候才进行操作
                if (4 == content.length()) {
                    // 当以空格结束的话，将空格去除，没有则增加空格
                    if (content.endsWith(" ")) {
                        // setText runs this watcher again with the new text. The new lengths (3,
                        // 5, 8 or 10) match neither rule, so the reformatting does not repeat.
                        inputPhoneNumber.setText(content.subSequence(0, 3));
                    } else {
                        inputPhoneNumber.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // 第二次处理空格
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        inputPhoneNumber.setText(content.subSequence(0, 8));
                    } else {
                        inputPhoneNumber.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // setText moves the cursor to the start of the text, so the cursor is put back at
                // the end after any reformatting.
                inputPhoneNumber.setSelection(inputPhoneNumber.getText().toString().length());
                // Strips the spaces, so "138 1234 5678" becomes "13812345678" (11 digits). The
                // length checks below use this digit count.
                String phone = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(phone)) {
                    phoneState.setVisibility(View.VISIBLE);
                    // Exactly eight digits is checked against the robot list. Every other length
                    // goes to the else branch, which calls cancleAllRequest before anything else,
                    // including just before checkPhone is queued for eleven digits.
                    if (phone.length() == 8) {
                        robot = inputPhoneNumber.getText().toString().trim().replace(" ", "");
                        // The progress bar is shown while the robot list is fetched, and a match
                        // in requestHttpRobot hides it.
                        checkphonePro.setVisibility(View.VISIBLE);
                        requestHttpRobot();
                    } else {
                        VolleyManager.INSTANCE.cancleAllRequest();
                        checkphonePro.setVisibility(View.GONE);
                        // Eleven digits is the only length sent to the server, and only if
                        // CommonUtil.isMobileNO accepts it. Otherwise the wrong icon is shown.
                        if (phone.length() == 11) {
                            boolean isAvailable = CommonUtil.isMobileNO(phone);
                            if (isAvailable) {
                                // The right icon and the progress bar appear together. Every
                                // checkPhone callback hides the bar, whatever the outcome.
                                phoneState.setImageResource(R.drawable.ic_phone_right);
                                checkphonePro.setVisibility(View.VISIBLE);
                                checkPhone(inputPhoneNumber.getContext());
                            } else {
                                phoneState.setImageResource(R.drawable.ic_phone_wrong);
                            }
                        } else {
                            // Any other non-empty length (1–7, 9, 10, or more than 11) resets the
                            // form: default avatar, no password or code row, the unregistered flag
                            // cleared, and the phone row pushed down to a 110 px top margin.
                            phoneState.setImageResource(R.drawable.ic_phone_wrong);
                            loginAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                            inputPasswordTotal.setVisibility(View.INVISIBLE);
                            inputCoad.setVisibility(View.INVISIBLE);
                            mNoRegisiter = false;
                            mAvatar = null;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputPhoneTotal.getLayoutParams();
                            params.setMargins(0, 110, 0, 0);
                            inputPhoneTotal.setLayoutParams(params);
                        }
                    }
                } else {
                    phoneState.setVisibility(View.INVISIBLE);
                }
                initGoNext();
            }
        });
    }

    /**
     * The ids come in pairs, one per face of the card, and both ids of a pair lead to the same
     * action. The binder attaches a debounced listener to each of them.
     */
    @OnClick({R.id.login_qq_back,
            R.id.login_wechat_back,
            R.id.login_sina_back,
            R.id.forgot_password_back,
            R.id.browse_back,
            R.id.new_user_gonext,
            R.id.login_qq,
            R.id.forgot_password,
            R.id.browse,
            R.id.login_wechat,
            R.id.login_sina})
    public void onClick(View view) {
        // Runs before every action in the switch below, whichever button was tapped.
        UtilsPhoneAuthority.isGrantExternalRW(this);//检查外部存储读写权限
        switch (view.getId()) {
            case R.id.forgot_password_back:
            case R.id.forgot_password://跳到忘记密码——未登录
                // Starts the screen with no extras. goToPutPostWord later replaces
                // forgotPassword's listener with one that also passes the phone number and avatar.
                Intent intent = new Intent(this, ActivityForgetPassword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out);
                break;
            case R.id.browse_back:
            case R.id.browse://游客浏览
                // A null bean means guest entry. gotoMain calls finish, so getScreen afterwards
                // only refreshes the size fields.
                gotoMain(null);
                getScreen();
                break;
            case R.id.new_user_gonext:
                // Sends the code as typed. The button is only visible once the code has exactly
                // four characters and the number is unregistered.
                verificationPhoneCode(this, inputPhoneCode.getText().toString());
                break;
            case R.id.login_qq_back:
            case R.id.login_qq:
                // The spinner opens after the authorization request starts. onResume cancels it
                // when control comes back to this activity, and getSocialData cancels it on
                // success.
                sanFang(QQ);
                showProgress();
                break;
            case R.id.login_wechat_back:
            case R.id.login_wechat:
                sanFang(WECHAT);
                showProgress();
                break;
            case R.id.login_sina_back:
            case R.id.login_sina:
                sanFang(SINA);
                showProgress();
                break;
        }
    }

    /**
     * The one dialog field shared by login, registration and social login. Response callbacks and
     * onResume cancel it through progressDialog.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(ActivityNewLoginOrRegiste.this);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Stores the type in type1 for umAuthListener to read, points the static URL on BeanUserLogin
     * at the social-login endpoint, and asks UMShareAPI for the platform profile. That URL is
     * shared static state: requestHttp sets it to the password endpoint, so each flow sets it just
     * before queuing its own request. A type outside 1–3 only updates type1.
     */
    private void sanFang(int type) {
        type1 = type;
        if (type == 1) {
            new BeanUserLogin();
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);
            SHARE_MEDIA platform_wechat = SHARE_MEDIA.WEIXIN;
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);

        } else if (type == 2) {
            new BeanUserLogin();
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
        } else if (type == 3) {
            new BeanUserLogin();
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
        }
    }

    /**
     * 授权回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        // data maps the platform's profile. access_token, name, uid and iconurl are read for every
        // platform, and type1 decides logtype. A null map ends the callback with nothing sent.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("wqq", "回到onComplete - platform :" + platform + "," + "action:" + action);
            if (data != null) {
                TOKEN = data.get("access_token");
                if (type1 == 1) {//微信
                    user_name = data.get("name");
                    usid = data.get("uid");
                    iconUrl = data.get("iconurl");
                    logtype = "1";
                } else if (type1 == 2) {//新浪微博
                    logtype = "2";
                    user_name = data.get("name");
                    usid = data.get("uid");
                    iconUrl = data.get("iconurl");
                } else if (type1 == 3) {//QQ
                    user_name = data.get("name");
                    usid = data.get("uid");
                    iconUrl = data.get("iconurl");
                    logtype = "3";
                }
                // A second spinner, kept in mSfprogress, covers the server request. On success,
                // getSocialData cancels both this one and progressDialog.
                mSfprogress = new ProgressDialog(ActivityNewLoginOrRegiste.this);
                mSfprogress.setMessage("Loading");
                mSfprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mSfprogress.show();
                getSocialData();
            }
        }

        // Failure and cancellation only show a toast. The spinner from showProgress is left for
        // onResume to cancel.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            Log.e("wqq", "走到啦失败的方法 - action " + action + " , t - " + t.getMessage() + ", platform :" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 获取第三方登录的数据
     */
    private void getSocialData() {
        // Posts the stored profile fields to the social-login URL that sanFang set on
        // BeanUserLogin.
        Class c = BeanUserLogin.class;
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_name", user_name);//第三方用户昵称
                params.put("usid", usid.trim().replace(" ", " ").toString());//第三方平台的用户id
                params.put("third_token", TOKEN);//第三方登录的token（相当于秘钥）
                params.put("iconUrl", iconUrl);//第三方头像
                // logtype has any spaces removed and is one of "1", "2" or "3" as set in
                // onComplete.
                params.put("type", logtype.trim().replace(" ", ""));//第三方类型（1-微信。2-微博。3-QQ）
            }

            @Override
            public void onSuccessResponse(Context context, final BeanUserLogin response) {
                Log.e("wqq", "回到 - getSocialData - onSuccessResponse - ：" + response);
                progressDialog.cancel();
                mSfprogress.cancel();
                // Set first because getUserInfo below is given Constant.mUserData.id.
                Constant.mUserData = response;//保存用户id
                // Serializes the response on a plain background thread into the file "user" under
                // internal storage, so the UI is not blocked. gotoMain runs without waiting for
                // the write to finish.
                new Thread() {
                    @Override
                    public void run() {
                        String userDataFilePath = getFilesDir().getAbsolutePath() + File.separator + "user";
                        SerializeUtil.serialize(userDataFilePath, response);
                    }
                }.start();
                GetUserInformation.getUserInfo(context, Constant.mUserData.id);
                // gotoMain finishes this activity after starting the next screen.
                gotoMain(response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "回到 - getSocialData - onFailResponse - ：" + failMsg);
                if (mSfprogress != null) {
                    mSfprogress.cancel();
                }
                Log.i("log", "------fa-----------" + failMsg);
                MyToast.show(ActivityNewLoginOrRegiste.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "回到 - getSocialData - onErrorResponse - ：" + error);
                if (mSfprogress != null) {
                    mSfprogress.cancel();
                }
                Log.i("log", "------eee-----------" + error);
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * 验证手机号是否存在
     */
    private void checkPhone(final Context context) {
        // Asks the server whether the space-free phone number belongs to an account. The success
        // callback reads response.getData().getId(), where null means no account.
        Class c = BeanCheckPhone.class;
        VolleyResponseListener<BeanCheckPhone> mResponseListener = new VolleyResponseListener<BeanCheckPhone>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
            }

            @Override
            public void onSuccessResponse(Context context, BeanCheckPhone response) {
                //返回用户参数，可以判断手机号是否存在
                checkphonePro.setVisibility(View.INVISIBLE);
                // Moves the phone row up to a 32 px top margin, the same value the robot path
                // uses, while the password or code row is shown below it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputPhoneTotal.getLayoutParams();
                params.setMargins(0, 32, 0, 0);
                inputPhoneTotal.setLayoutParams(params);
                // No account: show the code row, hide the password row and login button, and clear
                // mAvatar so the keyboard listener shows the default avatar. It also sets
                // mNoRegisiter for initGoNext and arms the SMS button through register.
                if (response.getData().getId() == null) {//没注册
                    inputCoad.setVisibility(View.VISIBLE);
                    loginAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                    inputPasswordTotal.setVisibility(View.INVISIBLE);
                    btLogin.setVisibility(View.INVISIBLE);
                    mAvatar = null;
                    mNoRegisiter = true;
                    register();
                } else {//已注册
                    // Account exists: switch to the password step using the returned avatar.
                    goToPutPostWord(context, response);
                }
                // Re-evaluated here because mNoRegisiter may have just changed while a
                // four-character code was already typed.
                initGoNext();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Both failure paths stop the progress bar and show the message.
                checkphonePro.setVisibility(View.INVISIBLE);
                MyToast.show(ActivityNewLoginOrRegiste.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                checkphonePro.setVisibility(View.INVISIBLE);
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * 输入密码
     */
    private void goToPutPostWord(final Context context, final BeanCheckPhone response) {
        // Shared by two paths. The registered-phone path passes a response. The robot path passes
        // null, so no avatar is loaded and mAvatar keeps its current value.
        mNoRegisiter = false;
        if (response != null) {
            mAvatar = response.getData().getUser_avatar();
            // Glide loads the avatar as a circle through GlideCircleTransform, with
            // DiskCacheStrategy.ALL caching it on disk.
            Glide.with(ActivityNewLoginOrRegiste.this).load(response.getData().getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityNewLoginOrRegiste.this)).into(loginAvatar);
        }

        inputCoad.setVisibility(View.INVISIBLE);
        newUserGonext.setVisibility(View.INVISIBLE);

        inputPasswordAnd();
        // Replaces the debounced listener the binder put on forgotPassword. From here on, the
        // forgot-password screen receives the phone number with its spaces and, when a response
        // exists, the avatar URL.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityForgetPassword.class);
                intent.putExtra("phoneNumber", inputPhoneNumber.getText().toString());
                if (response != null) {
                    intent.putExtra("avatar", response.getData().getUser_avatar());
                }
                context.startActivity(intent);
                overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out);
            }
        });
    }

    /**
     * Shows the password row and login button, then watches the password. The eye icon toggles
     * plain or masked text. At six or more trimmed characters the login button gets a listener
     * that shows the spinner and calls requestHttp. Below six, only the button background and the
     * check icon change.
     */
    private void inputPasswordAnd() {
        inputPasswordTotal.setVisibility(View.VISIBLE);
        btLogin.setVisibility(View.VISIBLE);
        inputPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "  abc12 " trims to "abc12" (5 characters) and shows the wrong icon,
                // while "abc123" (6) shows the right icon and sets the login listener.
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    passwordState.setVisibility(View.VISIBLE);
                    passwordDisplay.setVisibility(View.VISIBLE);
                    passwordDisplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each switch of the transformation method is followed by putting the
                            // cursor back at the end of the text.
                            if (flag) {
                                inputPhonePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                flag = false;
                                passwordDisplay.setImageResource(R.drawable.ic_hint_password);
                                Editable ea = inputPhonePassword.getText();
                                inputPhonePassword.setSelection(ea.length());
                            } else {
                                inputPhonePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                flag = true;
                                passwordDisplay.setImageResource(R.drawable.ic_password_display);
                                Editable ea = inputPhonePassword.getText();
                                inputPhonePassword.setSelection(ea.length());
                            }
                        }
                    });
                    if (password.length() < 6) {
                        btLogin.setBackgroundResource(R.drawable.ic_login_next);
                        passwordState.setImageResource(R.drawable.ic_phone_wrong);
                    } else {
                        passwordState.setImageResource(R.drawable.ic_phone_right);
                        btLogin.setBackgroundResource(R.drawable.bt_select_login);
                        //点击跳到主页面
                        btLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress();
                                // Spaces are stripped from both values, including any inside the
                                // password.
                                requestHttp(ActivityNewLoginOrRegiste.this, inputPhoneNumber.getText().toString().trim().replace(" ", ""), inputPhonePassword.getText().toString().trim().replace(" ", ""));
                            }
                        });
                    }
                } else {
                    passwordDisplay.setVisibility(View.INVISIBLE);
                    passwordState.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 注册——获取验证码
     */
    public void register() {
        // Only arms the SMS button; nothing is sent until timing is tapped. The button is disabled
        // during the request and re-enabled by every outcome of requestHttpForRegisteSMS.
        timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPhoneCode.setFocusable(true);
                timing.setTextColor(Color.parseColor("#f1f1f1"));
                timing.setFocusable(false);
                timing.setEnabled(false);
                requestHttpForRegisteSMS(v.getContext());
            }
        });
    }

    /**
     * 请求登录
     */
    private void requestHttp(final Context context, final String inputPhoneNumber, final String inputPhonePassword) {
        // Points the static login URL back at the password endpoint, since sanFang may have left
        // the social one there. Called both by the login button and right after registration.
        new BeanUserLogin();
        BeanUserLogin.setUrl(URLConstant.USER_LOGIN);
        Class c = BeanUserLogin.class;
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber);
                params.put("password", inputPhonePassword);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanUserLogin bean) {
                // A null context skips the whole success path, including cancelling the spinner
                // and leaving the screen.
                if (context != null) {
                    Constant.mUserData = bean;
                    final String id = Constant.mUserData.id;
                    // Same background write of the file "user" as the social path, using the
                    // context handed to the callback.
                    new Thread() {
                        @Override
                        public void run() {
                            String userDataFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "user";
                            SerializeUtil.serialize(userDataFilePath, bean);
                        }
                    }.start();
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                    GetUserInformation.getUserInfo(context, Constant.mUserData.id);
                    gotoMain(bean);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Toast.makeText(ActivityNewLoginOrRegiste.this, failMsg.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * 注册短信
     */
    private void requestHttpForRegisteSMS(Context context) {
        // Every outcome restores timing's color, focus and enabled state. Only success starts
        // timeCount.
        Class c = BeanPhoneSendSMS.class;
        VolleyResponseListener<BeanPhoneSendSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendSMS>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
            }

            @Override
            public void onSuccessResponse(Context context, BeanPhoneSendSMS bean) {
                timing.setTextColor(Color.parseColor("#37465c"));
                timing.setFocusable(true);
                timing.setEnabled(true);
                MyToast.show(ActivityNewLoginOrRegiste.this, "短信请求成功");
                // Starts the 60 s countdown. Each TimeCount.onTick makes timing unclickable, so no
                // resend is possible until onFinish, even though timing was just re-enabled.
                timeCount.start();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                timing.setTextColor(Color.parseColor("#37465c"));
                timing.setFocusable(true);
                timing.setEnabled(true);
                MyToast.show(ActivityNewLoginOrRegiste.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                timing.setTextColor(Color.parseColor("#37465c"));
                timing.setFocusable(true);
                timing.setEnabled(true);
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * 监听验证码输入
     */
    public void inputcode() {
        // Exactly four characters counts as complete; three or five clears the flag. initGoNext
        // then shows the next button only if the number is also unregistered.
        inputPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                if (code.length() == 4) {
                    mCodeRight = true;
                } else {
                    mCodeRight = false;
                }
                initGoNext();
            }
        });
    }

    /**
     * 验证验证码
     */
    public void verificationPhoneCode(final Context context, final String code) {
        // Sends the space-free phone number and the code. Only a success response flips the card;
        // failures just show the message.
        Class c = BeanVerificationPhoneCode.class;
        VolleyResponseListener<BeanVerificationPhoneCode> mResponseListener = new VolleyResponseListener<BeanVerificationPhoneCode>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
                params.put("verification_code", code);
            }

            @Override
            public void onSuccessResponse(Context context, BeanVerificationPhoneCode bean) {
                cardTurnover();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                MyToast.show(ActivityNewLoginOrRegiste.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * 反面的点击事件
     */
    public void reverse() {
        // Both registration fields share the phone field's keyboard listener, so the form moves
        // the same way whichever field has focus.
        inputInvitateBack.setOnSoftKeyboardListener(softKeyboardListener);
        inputPasswordBack.setOnSoftKeyboardListener(softKeyboardListener);

        inputPasswordBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputPassword = s.toString();
                if (!TextUtils.isEmpty(inputPassword)) {
                    passwordDisplayBack.setVisibility(View.VISIBLE);
                    // The listener is set again on every change. It toggles flagBack between
                    // masked and plain text, independently of the front field's flag.
                    passwordDisplayBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flagBack) {
                                passwordDisplayBack.setImageResource(R.drawable.ic_hint_password);
                                inputPasswordBack.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                flagBack = false;
                                Editable ea = inputPasswordBack.getText();
                                inputPasswordBack.setSelection(ea.length());
                            } else {
                                passwordDisplayBack.setImageResource(R.drawable.ic_password_display);
                                inputPasswordBack.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                flagBack = true;
                                Editable ea = inputPasswordBack.getText();
                                inputPasswordBack.setSelection(ea.length());
                            }
                        }
                    });


                    // Six or more characters attaches the register listener. Fewer characters, or
                    // an empty field, calls setOnClickListener(null), so tapping btLoginBack does
                    // nothing.
                    if (inputPassword.length() < 6) {
                        passwordWrong.setVisibility(View.VISIBLE);
                        passwordWrong.setImageResource(R.drawable.ic_phone_wrong);
                        btLoginBack.setBackgroundResource(R.drawable.ic_login_next);
                        btLoginBack.setOnClickListener(null);
                    } else {
                        passwordWrong.setVisibility(View.VISIBLE);
                        passwordWrong.setImageResource(R.drawable.ic_phone_right);
                        btLoginBack.setFocusable(true);
                        btLoginBack.setBackgroundResource(R.drawable.bt_select_login);
                        btLoginBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress();
                                requestHttpForRegiste(ActivityNewLoginOrRegiste.this);
                            }
                        });

                    }
                } else {
                    passwordWrong.setVisibility(View.INVISIBLE);
                    passwordDisplayBack.setVisibility(View.INVISIBLE);
                    btLoginBack.setBackgroundResource(R.drawable.ic_login_next);
                    btLoginBack.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * 注册
     */
    private void requestHttpForRegiste(final Context context) {
        // Registers the space-free phone number with the trimmed registration password and
        // invitation code; the code may be empty.
        Class c = BeanUserRegiste.class;
        VolleyResponseListener<BeanUserRegiste> mResponseListener = new VolleyResponseListener<BeanUserRegiste>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
                params.put("password", inputPasswordBack.getText().toString().trim());
                params.put("invitation_code", inputInvitateBack.getText().toString().trim());
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserRegiste bean) {
                Toast.makeText(ActivityNewLoginOrRegiste.this, "注册成功", Toast.LENGTH_SHORT).show();
                // Records the successful registration in SharedPreferences under
                // is_register_success before the automatic login.
                SharedPreferencesUtil.put(context, "is_register_success", true);
                // Logs in with the same phone number and password. The spinner from showProgress
                // stays up until requestHttp's callbacks cancel it.
                requestHttp(context, inputPhoneNumber.getText().toString().trim().replace(" ", ""), inputPasswordBack.getText().toString().trim());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                MyToast.show(ActivityNewLoginOrRegiste.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                MyToast.show(ActivityNewLoginOrRegiste.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * 进入首页，如果首次激活App则展示引导页
     */
    private void gotoMain(BeanUserLogin bean) {
        // Example: on the first call, getBooleanValue returns false for sp_guide, so the guide
        // opens with enter_type 1 and sp_guide is written as true. Every later call goes straight
        // to ActivityMain. bean is passed in both cases and is null for guest browsing.
        Intent intent = new Intent();
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");
        if (!isUserGuideShow) {//引导页只显示一次
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(this, "sp_guide", true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }
        intent.putExtra("user_data", bean);
        //设置FLAG，以防止多重页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // finish removes this screen, so pressing back does not return to the login form.
        startActivity(intent);
        finish();
    }

    /**
     * 获取宽高
     */
    public void getScreen() {
        // Reads the display's width and height in pixels. The keyboard listener calls this every
        // time because it reads mHeight.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();

    }

    /**
     * 监听软键盘的隐藏跟显示
     */
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {
        // A currHeight above 200 counts as the keyboard being shown. When shown, the form moves up
        // to 13% of screen height and the logos hide. When hidden, it moves down to 32.8% and the
        // logos return. Example for a 1920 px tall screen: 0.130 × 1920 = 249.6 and 0.328 × 1920 =
        // 629.76, which the int casts turn into 249 px and 629 px.
        @Override
        public void keyboardStatus(int currHeight) {
            getScreen();
            if (currHeight > 200) {//键盘显示
                // One new params object goes to both containers, so the two faces always get the
                // same margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) (mHeight * 0.130), 0, 0);
                loginTotal.setLayoutParams(params);
                loginTotalBack.setLayoutParams(params);
                loginLogo.setVisibility(View.INVISIBLE);
                loginLogoBack.setVisibility(View.INVISIBLE);
                //判断头像路径是否为空,为空加载默认头像
                if (mAvatar != null) {
                    Glide.with(ActivityNewLoginOrRegiste.this).load(mAvatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityNewLoginOrRegiste.this)).into(loginAvatar);
                } else {
                    // With no avatar URL, the default drawable differs between the keyboard-shown
                    // and keyboard-hidden states.
                    loginAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                }

            } else {//键盘隐藏
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) (mHeight * 0.328), 0, 0);
                loginLogo.setVisibility(View.VISIBLE);
                loginLogoBack.setVisibility(View.VISIBLE);
                loginTotal.setLayoutParams(params);
                loginTotalBack.setLayoutParams(params);
                //判断头像路径是否为空,为空加载默认头像
                if (mAvatar != null) {
                    Glide.with(ActivityNewLoginOrRegiste.this).load(mAvatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityNewLoginOrRegiste.this)).into(loginAvatar);
                } else {
                    loginAvatar.setImageResource(R.drawable.ic_login_avatar);
                }
            }
        }
    };


    /**
     * Starts with rvBack visible and rvFront invisible. cardTurnover reads these two visibilities
     * to choose which way to flip.
     */
    private void initReverse() {//初始化反面的状态
        rvBack.setVisibility(View.VISIBLE);
        rvFront.setVisibility(View.INVISIBLE);
        setCameraDistance();
    }

    /**
     * 给翻转的卡片设置镜头距离
     */
    private void setCameraDistance() {
        // Scaled by screen density so the perspective is similar on all screens; e.g. density 3.0
        // gives 30000. A large distance limits how much the card distorts while it rotates about
        // Y.
        int distance = 10000;
        float scale = getResources().getDisplayMetrics().density * distance;
        rlCardRoot.setCameraDistance(scale);
    }

    /**
     * 验证码成功后正反面切换
     */
    public void cardTurnover() {
        // First flip (back side visible): rvFront is first set to -180 on Y, so after the card's
        // half turn to -180 it faces the viewer rather than appearing mirrored. Otherwise the card
        // turns back to 0. In both cases touch rotation is turned off, so only this call flips the
        // card.
        if (rvBack.getVisibility() == View.VISIBLE) {
            ViewHelper.setRotationY(rvFront, -180);
            Rotatable rotatable = new Rotatable.Builder(rlCardRoot).sides(R.id.rv_back, R.id.rv_front)
                    .direction(2).rotationCount(1).build();
            rotatable.setTouchEnable(false);
            rotatable.rotate(2, -180.0f, 1500);
            Log.e("tag", "---------zhengmian-----");
        } else if (rvFront.getVisibility() == View.VISIBLE) {
            Rotatable rotatable = new Rotatable.Builder(rlCardRoot).sides(R.id.rv_back, R.id.rv_front)
                    .direction(2).rotationCount(1).build();
            rotatable.setTouchEnable(false);
            rotatable.rotate(2, 0.0f, 1500);
            Log.e("tag", "---------fanmian-----");
        }
    }

    /**
     * 倒计时时间
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * millisUntilFinished / 1000 is integer division; e.g. 45300 ms shows 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            timing.setClickable(false);
            timing.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            timing.setTextColor(Color.parseColor("#b2afaf"));
        }

        /**
         * Makes timing clickable again. Its listener from register stays attached, so a tap sends
         * a new SMS request.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            timing.setText("重新获取");
            timing.setClickable(true);
            timing.setTextColor(Color.parseColor("#37465c"));
        }
    }

    /**
     * 密码输入框切换
     */
    public void passwordTurnover() {
        // Uses the same flip pattern as cardTurnover for the password and forgot-password panels.
        // The first branch sets forgetPasswordTotal to 180 on Y, then turns the container to -180.
        if (inputPasswordTotal.getVisibility() == View.VISIBLE) {
            ViewHelper.setRotationY(forgetPasswordTotal, 180);
            Rotatable rotatable = new Rotatable.Builder(forgetPasswordAndInputpassword).sides(R.id.input_password_total, R.id.forget_password_total)
                    .direction(2).rotationCount(1).build();
            rotatable.setTouchEnable(false);
            rotatable.rotate(2, -180.0f, 1500);
        } else if (forgetPasswordTotal.getVisibility() == View.VISIBLE) {
            Rotatable rotatable = new Rotatable.Builder(rlCardRoot).sides(R.id.input_password_total, R.id.forget_password_total)
                    .direction(2).rotationCount(1).build();
            rotatable.setTouchEnable(false);
            rotatable.rotate(2, 0.0f, 1500);
        }
    }

    /**
     * Cancels the spinner on returning, for example from the platform's authorization screen or
     * the forgot-password screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Cancelled before super so no tick updates timing after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Forwards the result to UMShareAPI, which needs it to deliver the platform's answer to
     * umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wqq", "回到onActivityResult - requestCode ：" + requestCode + ", resultCode :" + resultCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录检查机器人
     */
    private void requestHttpRobot() {
        // Fetches the robot list with no parameters. Each entry whose toString equals robot moves
        // the phone row up, shows the right icon and opens the password step with no server
        // response. The failure callbacks do nothing.
        Class c = BeanRobot.class;
        VolleyResponseListener<BeanRobot> mResponseListener = new VolleyResponseListener<BeanRobot>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanRobot bean) {
                if (bean != null) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // robot was captured when the request was queued, so the comparison uses
                        // the eight digits typed then, even if the field has changed since.
                        if (robot.equals(bean.getData().get(i).toString())) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputPhoneTotal.getLayoutParams();
                            params.setMargins(0, 32, 0, 0);
                            inputPhoneTotal.setLayoutParams(params);
                            phoneState.setImageResource(R.drawable.ic_phone_right);
                            checkphonePro.setVisibility(View.GONE);
                            goToPutPostWord(context, null);
                        }
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
}
