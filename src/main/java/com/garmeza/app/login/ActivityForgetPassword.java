/*
 * Runs the forgot-password screen: the user enters a phone number, a four-character SMS code and a
 * new password, and the screen resets the password on the server and then logs in with it. Text
 * watchers on the three fields set registerStatus, passwordCodeStatus and passwoordStatus, and
 * each change calls initLoginButton, which enables the submit button only when all three are true.
 * A valid 11-digit number triggers checkPhone, whose reply decides what tapping send_code does. A
 * successful reset chains into requestHttp, which stores the logged-in user and opens
 * ActivityMain. The soft-keyboard listener scrolls the layout and swaps the header images as the
 * keyboard opens and closes.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.util.CommonUtil;
import com.base.util.SerializeUtil;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanPhoneSendForgerSMS;
import com.garmeza.bean.http.BeanResetPassword;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.Map;

public class ActivityForgetPassword extends BaseContentActivity {
    @Bind(R.id.forgot_password_logo)
    ImageView forgotPasswordLogo;
    @Bind(R.id.forgot_password_avatar)
    ImageView forgotPasswordAvatar;
    @Bind(R.id.forgot_password_phone)
    SoftEditText forgotPasswordPhone;
    @Bind(R.id.phone_wrong_right)
    ImageView phoneWrongRight;
    @Bind(R.id.forgot_password_code)
    EditText forgotPasswordCode;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.forgot_password_new)
    EditText forgotPasswordNew;
    @Bind(R.id.shou_forgot_password)
    ImageView shouForgotPassword;
    @Bind(R.id.password_strength)
    TextView passwordStrength;
    @Bind(R.id.password_new_ll)
    RelativeLayout passwordNewLl;
    @Bind(R.id.input_forgotpassword_total)
    RelativeLayout inputForgotpasswordTotal;
    @Bind(R.id.total)
    RelativeLayout total;
    @Bind(R.id.forgotpassword_finish)
    LinearLayout forgotpasswordFinish;
    @Bind(R.id.forgot_password_login)
    Button forgotPasswordLogin;
    /**
     * Screen size in pixels, refilled by getScreen on every keyboard event; only mHeight is read,
     * to place the input block when the keyboard closes.
     */
    private float mWith, mHeight;
    /**
     * Both margins are reloaded from the px_1 dimension on every keyboard event: the top one pads
     * the input block's bottom edge, and the bottom one is added to the scroll distance.
     */
    private int mKeyboardShowBottomMargin;
    private int mKeyboardShowTopMargin;
    private ProgressDialog progressDialog;
    /**
     * Avatar URL of the checked account, or null for none. It is set from the launch intent and
     * from checkPhone, and it is cleared when the field is emptied, when the digit count is other
     * than 8 or 11, or when the server finds no account.
     */
    private String mAvatar = null;
    /**
     * Phone number from the launch intent. keyboardStatus writes it into the field on the first
     * keyboard event and then nulls it, so it is applied once.
     */
    private String mPhoneNumber;
    /**
     * True while the new password is shown as plain text; the eye icon flips it.
     */
    private boolean flagBack = false;
    /**
     * These three flags are the only inputs to initLoginButton. Each is set by one field's
     * watcher, and registerStatus is also set by checkPhone.
     */
    private boolean registerStatus = false;//验证手机号是否成功的标记
    private boolean passwordCodeStatus = false;//验证验证码的标记（目前只关注输入状态）
    private boolean passwoordStatus = false;//验证密码的标记
    /**
     * Created in onCreate and started only after a successful SMS request.
     */
    private TimeCount timeCount;//记录短信计时
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The views must be bound before the watchers and the keyboard listener below touch them.
        ButterKnife.bind(this);
        //验证码输入监听事件
        inputcode();
        forgotPasswordPhone.setOnSoftKeyboardListener(softKeyboardListener);
        // Sixty seconds in one-second steps, so the send label counts down about once a second.
        timeCount = new TimeCount(60000,1000);
        Intent intent = getIntent();
        String mPhoneString = intent.getStringExtra("phoneNumber");
        mPhoneNumber = mPhoneString;
        String mAvatarString = intent.getStringExtra("avatar");
        mAvatar = mAvatarString;
        // Calling this last, with all three flags still false, starts the submit button in its
        // disabled look.
        forgotPassword();
        inputNewPassword();
        initLoginButton();
    }

    /**
     * Recomputes the submit button from the three flags, which is why every watcher and the phone
     * check call it after changing a flag. For example, a registered number and a 4-character code
     * with a 5-character password leave the button greyed and unclickable until a sixth character
     * is typed.
     */
    private void initLoginButton() {
        if (registerStatus==true&&passwoordStatus==true&&passwordCodeStatus==true) {
            forgotPasswordLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_select_login));
            forgotPasswordLogin.setClickable(true);
        }else {
            forgotPasswordLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_login_next));
            forgotPasswordLogin.setClickable(false);
        }
        // The reset listener is attached only in the clickable case; each call with all flags true
        // sets a fresh listener that starts the reset request.
        if (forgotPasswordLogin.isClickable()) {
            forgotPasswordLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHttpForResetPassword(ActivityForgetPassword.this);
                }
            });
        }
    }

    private void forgotPassword() {
        inputPhone();
    }

    /**
     * 对输入的手机号码进行监听：
     * (1)当手机号码为空时
     * (2)当手机号码长度为11时
     * (3)当手机号码合法时
     * 处理的业务如下。
     * (1)login按钮切换状态
     * (2)显示头像
     * (3)验证手机号是否注册
     **/
    private void inputPhone() {
        forgotPasswordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Keeps the number in 3-4-4 groups as it is typed. Typing the fourth character of
                // 1381 turns it into 138 1, and the ninth of 138 12345 into 138 1234 5, so 11
                // digits read 138 1234 5678. Deleting back over a group edge leaves a trailing
                // space at length 4 or 9, which the same branch trims off.
                if (4 == content.length()) {
                    if (content.endsWith(" ")) {
                        // setText runs this watcher again on the new text, whose length (3, 5, 8
                        // or 10) passes both checks, so the rewrite happens once.
                        forgotPasswordPhone.setText(content.subSequence(0, 3));
                    } else {
                        forgotPasswordPhone.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        forgotPasswordPhone.setText(content.subSequence(0, 8));
                    } else {
                        forgotPasswordPhone.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // setText moves the cursor, so it is put back at the end for the next keystroke.
                forgotPasswordPhone.setSelection(forgotPasswordPhone.getText().toString().length());

                // Spaces are stripped so the length checks count digits only.
                String phone = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(phone)) {
                    phoneWrongRight.setVisibility(View.VISIBLE);
                    //11位手机号时校验格式，并检查是否已注册
                    if (phone.length() == 8) {
                    } else if (phone.length() == 11) {//当手机号码不为空且长度为11的时候
                        // Only an 11-digit number is checked, and CommonUtil.isMobileNO decides
                        // its format. An 8-digit number keeps the icon and the flags as they were.
                        boolean isAvailable = CommonUtil.isMobileNO(phone);
                        if (isAvailable) {//手机格式符合
                            // A well-formed number is looked up on the server; registerStatus
                            // stays as it is until that reply arrives.
                            phoneWrongRight.setImageResource(R.drawable.ic_phone_right);
                            //当手机号码合法时
                            checkPhone(forgotPasswordPhone.getContext());
                        } else {
                            phoneWrongRight.setImageResource(R.drawable.ic_phone_wrong);
                        }

                    } else {//当手机输入不合法
                        // Any other digit count (1 to 7, 9, 10 or more) counts as incomplete, so
                        // the avatar and the flag are reset and the button disables.
                        forgotPasswordAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                        mAvatar = null;
                        //验证不成功的标记
                        registerStatus = false;
                        phoneWrongRight.setImageResource(R.drawable.ic_phone_wrong);
                    }
                } else {//当手机号码为空
                    // An empty field hides the check icon and resets the avatar and the flag.
                    phoneWrongRight.setVisibility(View.INVISIBLE);
                    forgotPasswordAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                    mAvatar = null;
                    //验证不成功的标记
                    registerStatus = false;
                }
                initLoginButton();
            }
        });

    }

    /**
     * 网络请求,验证用户是否存在
     */
    private void checkPhone(final Context context) {
        //获取响应监听
        Class<BeanCheckPhone> c = BeanCheckPhone.class;
        // Sends the number from the field with its spaces removed and, on reply, rebinds what
        // tapping send_code does. This replaces the listener the view binder set, so the
        // activity's onClick no longer handles send_code afterwards.
        VolleyResponseListener<BeanCheckPhone> mResponseListener = new VolleyResponseListener<BeanCheckPhone>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", forgotPasswordPhone.getText().toString().trim().replace(" ", ""));
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanCheckPhone response) {
                // A null account id means the number has no account, and the send button then only
                // shows a notice.
                if (response.getData().getId() == null) {
                    forgotPasswordAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                    mAvatar = null;
                    //验证不成功的标记
                    registerStatus = false;
                    sendCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SnackBarUtils.showNormalSnackBar(total, "该用户未注册");
                        }
                    });
                } else {
                    //验证成功的标记
                    registerStatus = true;
                    // Kept so that keyboardStatus can reload the same avatar when the keyboard
                    // opens or closes.
                    mAvatar = response.getData().getUser_avatar();
                    //使用glide自动载入头像
                    Glide.with(ActivityForgetPassword.this).load(response.getData().getUser_avatar())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityForgetPassword.this)).into(forgotPasswordAvatar);
                    //请求短息接口
                    sendCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求期间禁止重复点击
                            sendCode.setEnabled(false);
                            // The button is disabled and greyed until the SMS reply re-enables it,
                            // so taps during the request send nothing more.
                            sendCode.setFocusable(false);
                            sendCode.setTextColor(Color.parseColor("#f1f1f1"));
                            requestHttpForRegisteSMS(ActivityForgetPassword.this);
                        }
                    });
                }
                // Runs for both outcomes so the button reflects the new registerStatus.
                initLoginButton();
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {
                // A failure only shows a message; registerStatus and the send button keep their
                // previous state.
                SnackBarUtils.showNormalSnackBar(total, failMsg);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                SnackBarUtils.showNormalSnackBar(total, error.getMessage());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
    /**
     * 網絡請求，獲取短信
     */
    private void requestHttpForRegisteSMS(final Context context) {
        //获取响应监听
        Class<BeanPhoneSendForgerSMS> c = BeanPhoneSendForgerSMS.class;
        // Asks the server to text a code to the number in the field; both success and failure
        // re-enable the send button.
        VolleyResponseListener<BeanPhoneSendForgerSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendForgerSMS>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", forgotPasswordPhone.getText().toString().trim().replace(" ", ""));
            }


            @Override
            public void onSuccessResponse(final Context context, final BeanPhoneSendForgerSMS bean) {//响应成功回调
                sendCode.setEnabled(true);
                sendCode.setFocusable(true);
                SnackBarUtils.showNormalSnackBar(total, "短息请求成功");
                // The text colour stays grey here; the countdown's ticks keep it grey, and
                // onFinish restores the normal colour.
                timeCount.start();
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {//响应失败回调
                MyToast.show(ActivityForgetPassword.this, failMsg);
                sendCode.setEnabled(true);
                sendCode.setFocusable(true);
                // Failure restores the normal colour directly because no countdown starts.
                sendCode.setTextColor(Color.parseColor("#37465c"));
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {//响应失败回调
                MyToast.show(ActivityForgetPassword.this, error.getMessage());
                sendCode.setEnabled(true);
                sendCode.setFocusable(true);
                sendCode.setTextColor(Color.parseColor("#37465c"));
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }
    /**
     * 对输入验证码进行处理：
     * (1)当该验证码为四位的时候
     * 对应操作如下：
     * 1、改变login状态
     **/
    public void inputcode() {
        String ss = forgotPasswordCode.getText().toString();
        forgotPasswordCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters counts as a complete code. The content is not checked
                // here and is sent as typed with the reset request.
                if (forgotPasswordCode.getText().length() == 4){
                    passwordCodeStatus = true;
                }else {
                    passwordCodeStatus = false;
                }
                initLoginButton();

            }
        });
    }

    /**
     * 对输入密码进行处理：
     * (1)当该密码不少于六位的时候
     * (2)当该密码不为空时
     * 对应操作如下：
     * 1、改变login状态
     * 2、显示密码可见切换按钮
     **/
    public void inputNewPassword() {
        forgotPasswordNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon appears only while there is text. Its click listener is set anew on
                // each change but always reads the shared flagBack, so the shown or hidden state
                // survives edits.
                if (s.length() != 0) {
                    shouForgotPassword.setVisibility(View.VISIBLE);
                    shouForgotPassword.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flagBack) {//判断是否被点击过
                                shouForgotPassword.setImageResource(R.drawable.ic_hint_password);
                                forgotPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                flagBack = false;
                                // Changing the transformation method moves the cursor, so both
                                // branches return it to the end of the text.
                                Editable ea = forgotPasswordNew.getText();
                                forgotPasswordNew.setSelection(ea.length());
                            } else {//第一次点击
                                shouForgotPassword.setImageResource(R.drawable.ic_password_display);
                                forgotPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                flagBack = true;
                                Editable ea = forgotPasswordNew.getText();
                                forgotPasswordNew.setSelection(ea.length());
                            }

                        }
                    });
                } else {//输入框内内容为空
                    shouForgotPassword.setVisibility(View.INVISIBLE);
                }
                // Six characters or more marks the password as acceptable; no other rule is
                // applied here.
                if (forgotPasswordNew.getText().length() >= 6) {//密码长度不少于6位
                    passwoordStatus = true;
                } else {//密码长度小于6位
                    passwoordStatus = false;
                }
                initLoginButton();
            }
        });
    }

    /**
     * 重置密码
     */
    private void requestHttpForResetPassword(final Context context) {
        //获取响应监听
        Class<BeanResetPassword> c = BeanResetPassword.class;
        // Sends the digits-only number, the code and the new password together. On success it logs
        // in straight away, using the number and password read again from the fields.
        VolleyResponseListener<BeanResetPassword> mResponseListener = new VolleyResponseListener<BeanResetPassword>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", forgotPasswordPhone.getText().toString().trim().replace(" ", ""));
                params.put("verification_code", forgotPasswordCode.getText().toString());
                params.put("password", forgotPasswordNew.getText().toString());
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanResetPassword bean) {//响应成功回调
                SnackBarUtils.showNormalSnackBar(total, "密码重置成功");
                requestHttp(context, forgotPasswordPhone.getText().toString().trim().replace(" ", ""), forgotPasswordNew.getText().toString());
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {//响应失败回调
                // Failures leave the fields as they are so the user can correct them and submit
                // again.
                SnackBarUtils.showNormalSnackBar(total, failMsg);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {//响应失败回调
                SnackBarUtils.showNormalSnackBar(total, error.getMessage());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * 重置完密码再次请求登录
     */
    private void requestHttp(Context context, final String inputPhoneNumber, final String inputPhonePassword) {
        //创建Bean
        BeanUserLogin bean = new BeanUserLogin();
        //设置本次Http请求Url
        bean.setUrl(URLConstant.USER_LOGIN);
        //获取响应监听
        Class<BeanUserLogin> c = BeanUserLogin.class;
        // Logs in with the given credentials, and the reply becomes the app-wide user in
        // Constant.mUserData.
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

            // 请求参数
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", inputPhoneNumber);
                params.put("password", inputPhonePassword);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanUserLogin bean) {//响应成功回调
                // A null context skips all storing and navigation.
                if (context != null) {
                    Constant.mUserData = bean;
                    String userToken = Constant.mUserData.id;
                    //序列化存储
                    new Thread() {
                        @Override
                        public void run() {
                            // The user object is written to a file named user in the app's files
                            // directory on a separate thread, so the screen moves on to
                            // ActivityMain without waiting for the write.
                            String userDataFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "user";
                            SerializeUtil.serialize(userDataFilePath, bean);
                        }
                    }.start();
                    // Only a dialog created by showProgress that is still on screen is cancelled.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    //实现跳转主界面
                    gotoMain(bean);
                }
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {//响应失败回调
                SnackBarUtils.showNormalSnackBar(total, failMsg);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {//响应失败回调
                SnackBarUtils.showNormalSnackBar(total, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * Receives the binder's debounced clicks. The close view ends the screen, and send_code, until
     * checkPhone rebinds it, only prompts for a number when the field is empty.
     */
    @OnClick({R.id.forgotpassword_finish, R.id.send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgotpassword_finish:
                finish();
                break;
            case R.id.send_code:
                //当电话为空
                if (forgotPasswordPhone.getText().toString().length() == 0) {
                    SnackBarUtils.showNormalSnackBar(total, "请输入手机号");
                }
                break;
        }
    }

    /**
     * Passes the logged-in user to ActivityMain. CLEAR_TOP removes any activities above an
     * existing ActivityMain, and finish closes this screen.
     */
    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMain.class);
        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 获取屏幕宽高
     */
    public void getScreen() {
        // Reads the default display's full size in pixels.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * 软键盘弹出与收起的监听
     */
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {

        /**
         * 调出键盘时，键盘的高度加密码输入框高度就是已占的空间，滚动处理即可
         * 键盘收回时，recovery scrollTo  0,0
         * 状态切换时就换图片
         */
        @Override
        public void keyboardStatus(int currHeight) {
            // currHeight is the keyboard height in pixels. A value above zero lifts the content,
            // zero restores it, and a negative value only reapplies the current layout params.
            mKeyboardShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_1);
            mKeyboardShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputForgotpasswordTotal.getLayoutParams();
            getScreen();
            if (currHeight > 0) {//键盘
                int newBottomTop = inputForgotpasswordTotal.getBottom() + mKeyboardShowTopMargin;
                // The scroll equals how far the keyboard reaches above the block's padded bottom.
                // With total 1800 px tall, the block's bottom at 1400 and px_1 giving 2,
                // newBottomTop is 1402, and a 700 px keyboard scrolls 700 − 398 + 2 = 304 px. A
                // 300 px keyboard gives −96, so nothing scrolls.
                int scrollHeight = currHeight - (total.getHeight() - newBottomTop) + mKeyboardShowBottomMargin;
                if (scrollHeight > 0) {
                    total.scrollTo(0, scrollHeight);
                }
                // top − (bottom + margin) makes the bottom margin minus the block's own height and
                // the px_1 margin.
                params.bottomMargin = inputForgotpasswordTotal.getTop() - newBottomTop;
                inputForgotpasswordTotal.setLayoutParams(params);
                forgotPasswordLogo.setVisibility(View.INVISIBLE);
                // With the keyboard up, the logo is hidden and the fallback avatar is
                // ic_login_logo_avatar; when the keyboard closes, the logo returns and the
                // fallback is ic_login_avatar.
                if (mAvatar != null) {
                    Glide.with(ActivityForgetPassword.this).load(mAvatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityForgetPassword.this)).into(forgotPasswordAvatar);
                } else {
                    forgotPasswordAvatar.setImageResource(R.drawable.ic_login_logo_avatar);
                }
                // Setting the text runs the phone watcher, which formats the number and, at 11
                // valid digits, checks it on the server.
                if (mPhoneNumber != null) {
                    forgotPasswordPhone.setText(mPhoneNumber);
                    mPhoneNumber = null;
                }
            } else if (currHeight == 0) {
                total.scrollTo(0, 0);
                // Places the block 32.8% of the screen height from the top. On a 1920 px screen
                // that is 629 px, because the int cast drops the fraction of 629.76.
                params.setMargins(0, (int) (mHeight * 0.328), 0, 0);
                forgotPasswordLogo.setVisibility(View.VISIBLE);

                if (mAvatar != null) {
                    Glide.with(ActivityForgetPassword.this).load(mAvatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(ActivityForgetPassword.this)).into(forgotPasswordAvatar);
                } else {
                    forgotPasswordAvatar.setImageResource(R.drawable.ic_login_avatar);
                }
                if (mPhoneNumber != null) {
                    forgotPasswordPhone.setText(mPhoneNumber);
                    mPhoneNumber = null;
                }
            }
            // Both branches change params in place, so this final call applies whichever margins
            // were chosen.
            inputForgotpasswordTotal.setLayoutParams(params);
        }
    };

    //显示加载进度框
    private void showProgress() {
        // Stored so that requestHttp can cancel the dialog after a successful login.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Sets the zoom transition used as the screen changes.
        overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick touches sendCode after the screen is destroyed.
        timeCount.cancel();
        overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out);
    }

    /**
     * Drives the resend label. Each tick shows the whole seconds left and keeps the button
     * unclickable, and onFinish makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows 45.
            sendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            sendCode.setTextColor(Color.parseColor("#b2afaf"));
        }

        @Override
        public void onFinish() {
            sendCode.setText("重新获取");
            sendCode.setClickable(true);
            sendCode.setTextColor(Color.parseColor("#37465c"));
        }
    }
}
