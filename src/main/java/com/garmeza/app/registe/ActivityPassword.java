/*
 * Final step of the password reset: the user enters a new password, and next sends it with the
 * phone number and verification code received through the intent. A TextWatcher shows a right or
 * wrong icon and enables next only when the trimmed text has at least six characters. A toggle
 * label switches the field between hidden and plain input. A soft-keyboard listener scrolls the
 * content to keep the button above the keyboard. A successful BeanResetPassword request opens
 * ActivityLogin and finishes the activities held by ActivityStack.
 */
package com.garmeza.app.registe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.app.login.ActivityLogin;
import com.garmeza.bean.http.BeanResetPassword;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityPassword extends BaseContentActivity {

    private View mView;
    private View mVerifyLine;
    private TextView mTip1;
    private TextView mTip2;
    private TextView mPasswordDisplay;
    private ImageView mPasswordStateIcon;
    private ImageView mGotoNext;
    private SoftEditText mPasswordET;
    /**
     * Defaults for the intent extras; onCreate overwrites them, and each string becomes null when
     * its extra is missing.
     */
    private String nickname = "";
    private boolean sex = true;
    private String phoneNumber = "";
    private String mBeanLabelChoose = "";
    private String mVerifyCode = "";
    /**
     * Handles the back label, the next button and the show/hide toggle, dispatched on view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_left:
                    finish();
                    break;
                case R.id.iv_next_step:
                    requestHttpForResetPassword(v.getContext());
                    break;
                case R.id.tv_password_display:
                    // Compares the whole input type, so only the exact hidden-text value switches
                    // to plain text, and any other value switches to hidden. The label names what
                    // the next tap will do, and the cursor is moved to the end after each change.
                    if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == mPasswordET.getInputType()) {
                        mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                        mPasswordDisplay.setText("隐藏");
                        mPasswordET.setSelection(mPasswordET.length());
                    } else {
                        mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mPasswordDisplay.setText("显示");
                        mPasswordET.setSelection(mPasswordET.length());
                    }
                    break;
            }
        }
    };
    /**
     * Zero until onPostCreate reads them from dimension resources; the keyboard listener uses
     * these values.
     */
    private int mGotoNextShowTopMargin;
    private int mGotoNextShowBottomMargin;
    private int mInitGotoNextBottomMargin;
    private SoftEditText.OnSoftKeyboardListener softKeyboardListener =
            new SoftEditText.OnSoftKeyboardListener() {
                @Override
                public void keyboardStatus(int currHeight) {
                    RelativeLayout.LayoutParams mParams =
                            (RelativeLayout.LayoutParams) mGotoNext.getLayoutParams();
                    int scrollHeight;
                    if (currHeight > 0) {
                        scrollHeight = currHeight - (mView.getHeight() -
                                (mVerifyLine.getBottom() + mGotoNextShowTopMargin)) +
                                mGotoNext.getHeight() + mGotoNextShowBottomMargin;
                        mView.scrollTo(0, scrollHeight);
                        mParams.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
                    } else if (currHeight == 0) {
                        mView.scrollTo(0, 0);
                        mParams.bottomMargin = mInitGotoNextBottomMargin;
                    }
                    mGotoNext.setLayoutParams(mParams);
                }
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        mView = findViewById(R.id.rl_view);
        mVerifyLine = findViewById(R.id.view_line_password);
        mPasswordDisplay = (TextView) findViewById(R.id.tv_password_display);
        mPasswordDisplay.setOnClickListener(mClickListener);
        mTip1 = (TextView) findViewById(R.id.tv_tip1);
        mTip2 = (TextView) findViewById(R.id.tv_tip2);
        mPasswordStateIcon = (ImageView) findViewById(R.id.iv_password_state_icon);
        mGotoNext = (ImageView) findViewById(R.id.iv_next_step);
        mPasswordET = (SoftEditText) findViewById(R.id.et_password);
        mPasswordET.setOnSoftKeyboardListener(softKeyboardListener);
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming, so "  abc  " counts as 3 and shows the wrong
                // icon. Six or more characters show the right icon and enable next.
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    if (password.length() < 6) {
                        mPasswordStateIcon.setVisibility(View.VISIBLE);
                        mPasswordStateIcon.setImageResource(R.drawable.ic_wrong);
                        mGotoNext.setEnabled(false);
                    } else {
                        mPasswordStateIcon.setVisibility(View.VISIBLE);
                        mPasswordStateIcon.setImageResource(R.drawable.ic_right);
                        mGotoNext.setEnabled(true);
                    }
                } else {
                    // Empty or all-space input disables next and leaves the icon as it was.
                    mGotoNext.setEnabled(false);
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            nickname = intent.getStringExtra("nickname");
            sex = intent.getBooleanExtra("sex", true);
            phoneNumber = intent.getStringExtra("phone_number");
            mVerifyCode = intent.getStringExtra("verify_code");
            mBeanLabelChoose = intent.getStringExtra("labels");
        }
        mTip1.setText("请填写验证码，重置密码");
        mTip2.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mGotoNext.setOnClickListener(mClickListener);

        mGotoNextShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_94_5);
        mGotoNextShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        mInitGotoNextBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void gotoNextStep() {
        Intent mIntent = new Intent();
        // Opens login with CLEAR_TOP, then finishes the screens ActivityStack holds, such as the
        // phone-entry screen pushed earlier.
        mIntent.setClass(ActivityPassword.this, ActivityLogin.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        ActivityStack.INSTANCE.finishAll();
    }

    /**
     * Sends the phone number and verification code from the intent, together with the trimmed
     * password, which matches the length rule in the watcher.
     */
    private void requestHttpForResetPassword(Context context) {
        Class mClass = BeanResetPassword.class;
        VolleyResponseListener<BeanResetPassword> mResponseListener =
                new VolleyResponseListener<BeanResetPassword>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("mobile", phoneNumber);
                        params.put("verification_code", mVerifyCode);
                        params.put("password", mPasswordET.getText().toString().trim());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanResetPassword bean) {
                        MyToast.show(ActivityPassword.this, "密码重置成功");
                        // Only a successful reset leaves this screen. Failure messages and network
                        // errors are shown as toasts, and the user stays here to try again.
                        gotoNextStep();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        MyToast.show(ActivityPassword.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        MyToast.show(ActivityPassword.this, error.getMessage());
                    }
                };
        VolleyRequestManager.add(context, mClass, mResponseListener);
    }
}
