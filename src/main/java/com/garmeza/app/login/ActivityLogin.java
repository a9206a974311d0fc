/*
 * Drives the phone-and-password login screen: two text watchers validate input as it is typed, a
 * server check decides whether the phone number is usable, and the next button is enabled only
 * while isPhoneSuccess and isPasswordSuccess are both true. Editing the phone always disables the
 * button and clears isPhoneSuccess until a checkPhone callback sets it again, while the password
 * watcher enables it when its own check passes and the phone flag is already set. Tapping next
 * posts the mobile number and password through VolleyRequestManager. On success the user bean is
 * stored in Constant.mUserData, serialized to the cache directory and handed to the guide or main
 * screen. A soft-keyboard listener scrolls the root view so the bottom controls stay visible above
 * the keyboard.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.util.CommonUtil;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.registe.ActivityInputPhoneNumber;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.Map;

/**
 * Description:登录页面
 */
public class ActivityLogin extends BaseContentActivity {
    private View mView;
    private RelativeLayout mToolLayout;
    private RelativeLayout mBottomLayout;

    private SoftEditText mPhoneET;
    private SoftEditText mPasswordET;
    private ImageView mPhoneStateIcon;
    private ImageView mPasswordStateIcon;
    private TextView mPasswordDisplay;
    private ImageView mGotoNext;
    private Button mForgetPasswordBtn;
    private TextView mYinsi;
    private VolleyRequest volleyRequest;
    private RelativeLayout mErrorLayout;
    private TextView mErrorType;
    private TextView mErrorMsg;
    /**
     * Set true only by the password watcher when the trimmed password has at least six characters;
     * read together with isPhoneSuccess to decide whether mGotoNext is enabled.
     */
    private boolean isPasswordSuccess;
    /**
     * Set true only in the featureFail callback of checkPhone; cleared on every phone edit and
     * whenever the number is rejected.
     */
    private boolean isPhoneSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mView = findViewById(R.id.rl_view);
        mPhoneET = (SoftEditText) findViewById(R.id.et_phone);

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the previous phone check, so the button stays disabled
                // until checkPhone answers for the new number.
                mGotoNext.setEnabled(false);
                isPhoneSuccess = false;
                String content = s.toString();
                // Inserts the space after the first three digits: typing a fourth digit turns 1381
                // into 138 1, while deleting from 138 1 leaves 138 plus a space, which is trimmed
                // to 138 so the separator goes with the digit.
                if (4 == content.length()) {
                    if (content.endsWith(" ")) {
                        // setText runs this watcher again with the new text; that nested call sees
                        // length 3 or 5, so it does not reformat a second time.
                        mPhoneET.setText(content.subSequence(0, 3));
                    } else {
                        mPhoneET.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // Same rule for the second space: 138 12345 becomes 138 1234 5, and 138 1234
                // followed by a space trims to 138 1234, so eleven digits display as 13
                // characters.
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        mPhoneET.setText(content.subSequence(0, 8));
                    } else {
                        mPhoneET.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // Keeps the cursor after the last character once the text has been replaced.
                mPhoneET.setSelection(mPhoneET.getText().toString().length());

                // Validation works on the digits alone, so the grouping spaces never count toward
                // the 11-digit length.
                String phone = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() < 11) {
                        mPhoneStateIcon.setVisibility(View.VISIBLE);
                        mPhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                    } else if (phone.length() > 11) {
                        mPhoneStateIcon.setVisibility(View.VISIBLE);
                        mPhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                    } else if (phone.length() == 11) {
                        // Only an 11-digit number that passes CommonUtil.isMobileNO is sent to the
                        // server; shorter or longer input just shows the wrong icon without an
                        // error message.
                        boolean isAvailable = CommonUtil.isMobileNO(phone);
                        if (isAvailable) {
                            mErrorLayout.setVisibility(View.GONE);
                            mPhoneStateIcon.setVisibility(View.GONE);
                            mErrorType.setText("");
                            mErrorMsg.setText("");
                            checkPhone(mPhoneET.getContext());
                        } else {
                            isPhoneSuccess = false;
                            mErrorLayout.setVisibility(View.VISIBLE);
                            mPhoneStateIcon.setVisibility(View.VISIBLE);
                            mPhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                            mErrorType.setText("登陆错误");
                            mErrorMsg.setText("手机号码格式不正确");
                        }
                    }
                } else {
                    isPhoneSuccess = false;
                    mErrorLayout.setVisibility(View.GONE);
                    mPhoneStateIcon.setVisibility(View.GONE);
                    mErrorType.setText("");
                    mErrorMsg.setText("");
                }
            }
        });
        mPasswordET = (SoftEditText) findViewById(R.id.et_password);
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding whitespace is trimmed before the length check, so a field holding
                // only spaces is handled as empty.
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    if (password.length() < 6) {
                        isPasswordSuccess = false;
                        mPasswordStateIcon.setVisibility(View.VISIBLE);
                        mPasswordStateIcon.setImageResource(R.drawable.ic_wrong);
                        mGotoNext.setEnabled(false);
                    } else {
                        isPasswordSuccess = true;
                        mErrorLayout.setVisibility(View.GONE);
                        mPasswordStateIcon.setVisibility(View.VISIBLE);
                        mPasswordStateIcon.setImageResource(R.drawable.ic_right);
                        mErrorType.setText("");
                        mErrorMsg.setText("");

                        // Enables the button only if the phone check has already passed; otherwise
                        // the featureFail callback of checkPhone enables it later when it finds
                        // isPasswordSuccess set.
                        if (isPhoneSuccess == true && isPasswordSuccess == true) {
                            mGotoNext.setEnabled(true);
                        } else {
                            mGotoNext.setEnabled(false);
                        }
                    }
                } else {
                    isPasswordSuccess = false;
                    mGotoNext.setEnabled(false);
                    mErrorLayout.setVisibility(View.GONE);
                    mPasswordStateIcon.setVisibility(View.GONE);
                    mErrorType.setText("");
                    mErrorMsg.setText("");
                }
            }
        });
        mPhoneStateIcon = (ImageView) findViewById(R.id.iv_phone_state_icon);
        mPasswordStateIcon = (ImageView) findViewById(R.id.iv_password_state_icon);
        mYinsi = (TextView) findViewById(R.id.tv_yin_si);
        mForgetPasswordBtn = (Button) findViewById(R.id.btn_forget_password);
        mGotoNext = (ImageView) findViewById(R.id.iv_goto_next);
        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_layout_bottom);
        mErrorLayout = (RelativeLayout) findViewById(R.id.rl_error_msg);
        mErrorType = (TextView) findViewById(R.id.tv_error_type);
        mErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        mToolLayout = (RelativeLayout) findViewById(R.id.rl_tool);

        mPhoneET.setOnSoftKeyboardListener(softKeyboardListener);
        mPasswordET.setOnSoftKeyboardListener(softKeyboardListener);

        // Pixel sizes read by softKeyboardListener for the gaps above and below the lifted bottom
        // block.
        mKeyboardShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_14);
        mKeyboardShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_28);
        mInitBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
    }

    private int mKeyboardShowBottomMargin;
    private int mKeyboardShowTopMargin;
    private int mInitBottomMargin;

    /**
     * 软键盘弹出或收起时滚动页面并调整底部布局
     */
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {

        @Override
        public void keyboardStatus(int currHeight) {

            // With the keyboard open, scrolls the root view so the next button and its bottom gap
            // clear the keyboard. Example: view height 1920, mYinsi bottom 1000 and top gap 28
            // give newBottomTop 1028; a keyboard of 800 with a 100-pixel button and 14-pixel gap
            // gives 800 - 892 + 100 + 14 = 22, so the view scrolls 22 pixels.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
            if (currHeight > 0) {
                int newBottomTop = mYinsi.getBottom() + mKeyboardShowTopMargin;
                int scrollHeight = currHeight - (mView.getHeight() - newBottomTop)
                        + mGotoNext.getHeight() + mKeyboardShowBottomMargin;
                if (scrollHeight > 0) {
                    mView.scrollTo(0, scrollHeight);
                }
                // The bottom margin becomes the distance from the bottom block's current top to
                // newBottomTop, e.g. 1500 - 1028 = 472.
                params.bottomMargin = mBottomLayout.getTop() - newBottomTop;
            } else if (currHeight == 0) {
                mView.scrollTo(0, 0);
                params.bottomMargin = 0;
            }
            mBottomLayout.setLayoutParams(params);
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.iv_goback).setOnClickListener(mClickListener);
        findViewById(R.id.iv_close_error_msg).setOnClickListener(mClickListener);
        mPasswordDisplay = (TextView) findViewById(R.id.tv_password_display);
        mPasswordDisplay.setOnClickListener(mClickListener);
        mGotoNext.setOnClickListener(mClickListener);
        mForgetPasswordBtn.setOnClickListener(mClickListener);
        mYinsi.setOnClickListener(mClickListener);
    }

    private void checkPhone(final Context context) {
        // A request that has not yet delivered its response is cancelled first, so an answer for
        // an earlier number cannot overwrite the result for the current one.
        if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered()) {
            volleyRequest.cancel();
        }
        volleyRequest = FeatureTask.excute(context, BeanCheckPhone.class, new OnFeatureListener<BeanCheckPhone>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Spaces are stripped so the server receives the bare 11 digits.
                params.put("mobile", mPhoneET.getText().toString().trim().replace(" ", ""));
                params.put("token", "YOUR_API_TOKEN");
            }

            @Override
            public void featureSucess(Context context, BeanCheckPhone bean) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mPhoneStateIcon.setVisibility(View.VISIBLE);
                mPhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                mErrorType.setText("登陆错误");
                mErrorMsg.setText("当前手机未注册");
                isPhoneSuccess = false;
                mGotoNext.setEnabled(false);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                mErrorLayout.setVisibility(View.GONE);
                mPhoneStateIcon.setVisibility(View.VISIBLE);
                mPhoneStateIcon.setImageResource(R.drawable.ic_right);
                mErrorType.setText("");
                mErrorMsg.setText("");
                isPhoneSuccess = true;
                if (isPhoneSuccess == true && isPasswordSuccess == true) {
                    mGotoNext.setEnabled(true);
                } else {
                    mGotoNext.setEnabled(false);
                }
            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goback:
                    ActivityLogin.this.finish();
                    break;
                case R.id.tv_password_display:
                    // Compares with the exact hidden-password input type; any other type,
                    // including the plain text type set below, switches back to hidden.
                    if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == mPasswordET.getInputType()) {
                        mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                        mPasswordDisplay.setText("隐藏");
                        // Keeps the cursor at the end after the input type changes.
                        mPasswordET.setSelection(mPasswordET.length());
                    } else {
                        mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mPasswordDisplay.setText("显示");
                        mPasswordET.setSelection(mPasswordET.length());
                    }
                    break;
                case R.id.tv_yin_si:
                    Intent intent = new Intent(v.getContext(), ActivityPrivacy.class);
                    v.getContext().startActivity(intent);
                    break;
                case R.id.iv_close_error_msg:
                    // Hides only the error banner; the state icons and validation flags are left
                    // as they are.
                    findViewById(R.id.rl_error_msg).setVisibility(View.GONE);
                    break;
                case R.id.btn_forget_password:
                    gotoForgetPassword();
                    break;
                case R.id.iv_goto_next:
                    requestHttp(v.getContext());
                    break;
                default:
                    break;
            }
        }
    };

    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        // The sp_guide flag sends the first login to ActivityGuide with enter_type 1 and sets the
        // flag, so later logins go straight to ActivityMain.
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(ActivityLogin.this, "sp_guide");
        if (!isUserGuideShow) {
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(ActivityLogin.this, "sp_guide", true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }
        // Both destinations receive the logged-in user bean under user_data.
        intent.putExtra("user_data", bean);
        // CLEAR_TOP removes activities above an existing instance of the target, and finish drops
        // this login screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void gotoForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityInputPhoneNumber.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Unlike gotoMain, this screen is not finished; it is pushed onto ActivityStack.INSTANCE
        // after the reset flow starts.
        ActivityStack.INSTANCE.push(this);
    }

    /**
     * Builds the login request for BeanUserLogin and queues it through VolleyRequestManager; the
     * listener supplies parameters and reacts to the three outcomes.
     */
    private void requestHttp(Context context) {
        BeanUserLogin start = new BeanUserLogin();
        start.setUrl(URLConstant.USER_LOGIN);

        Class c = BeanUserLogin.class;
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("mobile", mPhoneET.getText().toString().trim().replace(" ", ""));
                // Password login sends an empty verification code.
                params.put("verification_code", "");
                // The password is trimmed the same way the watcher trims it before its length
                // check.
                params.put("password", mPasswordET.getText().toString().trim());
                params.put("token", "YOUR_API_TOKEN");

                Log.i("log", "------登陆网址-------" + URLConstant.USER_LOGIN);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserLogin bean) {
                // Nothing happens on a null context, so no user data is stored and the screen
                // stays open.
                if (context != null) {
                    MyToast.show(ActivityLogin.this, "登陆成功");
                    Constant.mUserData = bean;
                    String id = Constant.mUserData.id;
                    // Serialization runs on a background thread, writing the bean to a file named
                    // user in the cache directory, while navigation continues at once on the
                    // calling thread.
                    new Thread() {
                        @Override
                        public void run() {
                            String userDataFilePath = context.getCacheDir().getAbsolutePath() + File.separator + "user";
                            SerializeUtil.serialize(userDataFilePath, bean);
                        }
                    }.start();
                    gotoMain(bean);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Server failure and network error show the same message; the flags and button
                // state are not changed, so the user can retry straight away.
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorType.setText("登陆错误");
                mErrorMsg.setText("用户名或密码错误");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorType.setText("登陆错误");
                mErrorMsg.setText("用户名或密码错误");
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

}
