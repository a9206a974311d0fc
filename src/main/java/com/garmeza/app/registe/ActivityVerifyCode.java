/*
 * Collects a verification code and passes it to ActivityPassword, along with the sign-up or
 * re-login details taken from the launching intent. A text watcher enables the next icon only
 * while the trimmed input is exactly four characters long. A soft-keyboard listener scrolls the
 * content view and moves the next icon above the keyboard, using margins that onPostCreate loads
 * after onCreate has registered the listener.
 */
package com.garmeza.app.registe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.widget.SoftEditText;
import com.garmeza.R;

public class ActivityVerifyCode extends BaseContentActivity {
    /** 下一步图标  */
    private ImageView mGotoNext;
    /** 提示 */
    private TextView mTip1,mTip2;
    /** 随键盘滚动的布局  */
    private View mView;
    /** 点击下一步时显示出来的与顶部的间距 */
    private int mGotoNextShowTopMargin;
    /** 点击下一步键盘落下显示出来的与painView的间距 */
    private int mGotoNextShowBottomMargin;
    /** 点击下一步键盘落下初始化状态的距离底部的间距 */
    private int mInitGotoNextBottomMargin;
    /** 输入框底部的那根直线 */
    private View mVerifyLine;
    /** 验证码  */
    private SoftEditText mVerifyCodeET;
    /** 验证成功  */
    private boolean isVerfiySuccess;
    /** 昵称 */
    private String nickname = "";
    /** 性别 */
    private boolean sex = true;
    /** 电话号码 */
    private String phoneNumber;
    /** 是否重新登录 */
    private boolean isReLogin;
    /** 标签 */
    private String mBeanLabelChoose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        mView = findViewById(R.id.rl_view);
        mVerifyLine = findViewById(R.id.view_line_phone_num);
        mTip1 = (TextView) findViewById(R.id.tv_tip1);
        mTip2 = (TextView) findViewById(R.id.tv_tip2);
        mGotoNext = (ImageView) findViewById(R.id.iv_next_step);
        mVerifyCodeET = (SoftEditText) findViewById(R.id.et_verifycode);
        mVerifyCodeET.setOnSoftKeyboardListener(softKeyboardListener);
        mVerifyCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are ignored, so " 1234 " counts as a complete code and is
                // forwarded trimmed.
                String password = s.toString().trim();
                if(!TextUtils.isEmpty(password)) {
                    // Any length other than four, such as 3 or 5, clears the success flag and
                    // disables the next icon.
                    if(password.length() != 4) {
                        isVerfiySuccess = false;
                        mGotoNext.setEnabled(false);
                    } else {
                        isVerfiySuccess = true;
                        if (isVerfiySuccess) {
                            mGotoNext.setEnabled(true);
                        }
                    }
                } else {
                    isVerfiySuccess = false;
                    mGotoNext.setEnabled(false);
                }

            }
        });
        Intent intent = getIntent();
        if(intent != null) {
            isReLogin = intent.getBooleanExtra("is_relogin", false);
            // getStringExtra returns null for a missing extra, which replaces the empty default
            // nickname.
            nickname = intent.getStringExtra("nickname");
            sex = intent.getBooleanExtra("sex", true);
            phoneNumber = intent.getStringExtra("phone_number");
            mBeanLabelChoose = intent.getStringExtra("labels");
        }
        // For a re-login, the first tip switches to reset-password wording and the second tip is
        // removed from the layout.
        if(isReLogin) {
            mTip1.setText("请填写验证码，重置密码");
            mTip2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mGotoNext.setOnClickListener(mClickListener);
        // The keyboard listener reads these three pixel margins, which stay zero until this runs.
        mGotoNextShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_94_5);
        mGotoNextShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        mInitGotoNextBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from the next icon, which the watcher enables only for a four-character code; each
     * extra read in onCreate is passed on under its original key.
     */
    private void gotoNextStep() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityPassword.class);
        intent.putExtra("verify_code", mVerifyCodeET.getText().toString().trim());
        intent.putExtra("nickname", nickname);
        intent.putExtra("sex", sex);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("is_relogin", isReLogin);
        intent.putExtra("labels", mBeanLabelChoose);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an ActivityPassword instance already in the task and
        // closes the activities above it, instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen is not finished here; it is recorded in ActivityStack.INSTANCE after the
        // next screen starts.
        ActivityStack.INSTANCE.push(this);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_next_step :
                    gotoNextStep();
                    break;
                case R.id.tv_title_left :
                    finish();
                    break;
                default:break;
            }
        }
    };

    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {

        @Override
        public void keyboardStatus(int currHeight) {
            // The cast requires the next icon to sit directly inside a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotoNext.getLayoutParams();
            if(currHeight > 0) {
                // For example, take a 600 px keyboard, a 1000 px view, the line bottom at 300 and
                // a 95 px top margin. The room left is 1000 − 395 = 605, so the scroll is 600 −
                // 605 + an 80 px icon + 15 = 90.
                int scrollHeight = currHeight - (mView.getHeight() - (mVerifyLine.getBottom() + mGotoNextShowTopMargin))
                        + mGotoNext.getHeight() + mGotoNextShowBottomMargin;
                mView.scrollTo(0, scrollHeight);
                // Continuing the example, the icon's bottom margin becomes 600 − 90 + 15 = 525.
                params.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
            } else if(currHeight == 0) {
                mView.scrollTo(0, 0);
                params.bottomMargin = mInitGotoNextBottomMargin;
            }
            mGotoNext.setLayoutParams(params);

        }
    };
}
