/*
 * Collects a phone number for the password-reset flow. As the user types, a TextWatcher inserts
 * spaces to group the digits 3-4-4. Once the stripped number passes CommonUtil.isMobileNO, the
 * watcher calls checkPhone, a BeanCheckPhone request whose failure callback is the only place that
 * enables the next button. Tapping the enabled button requests an SMS code with
 * BeanForgetPasswordSMS. On success it opens ActivityVerifyCode, passing the number and the
 * nickname, sex and labels extras. A soft-keyboard listener scrolls the content and moves the
 * button so it stays above the keyboard.
 */
package com.garmeza.app.registe;

import android.content.Context;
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

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.util.CommonUtil;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanForgetPasswordSMS;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityInputPhoneNumber extends BaseContentActivity {

    private View mView;
    private View mPhoneLine;
    private TextView mTip1;
    private TextView mTip2;
    private ImageView mNextStepBtn;
    private SoftEditText mEditText;

    private String nickname = "";
    private boolean sex = true;
    private String mBeanLabelChoose;
    /**
     * Pixel sizes read from dimension resources in onCreate: the gap between the phone line and
     * the button while the keyboard is up, the gap kept under the button, and the button's resting
     * bottom margin.
     */
    private int mGotoNextShowTopMargin;
    private int mGotoNextShowBottomMargin;
    private int mInitGotoNextBottomMargin;
    /**
     * The back arrow finishes the screen. The next button sends the SMS request only while it is
     * enabled, which happens after checkPhone's failure callback.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goback:
                    finish();
                    break;
                case R.id.iv_next_step:
                    if (v.isEnabled())
                        requestHttpForForgetPasswordSMS(v.getContext());
                    break;
            }
        }
    };

    private SoftEditText.OnSoftKeyboardListener softKeyboardListener =
            new SoftEditText.OnSoftKeyboardListener() {
                @Override
                public void keyboardStatus(int currHeight) {
                    RelativeLayout.LayoutParams mParams =
                            (RelativeLayout.LayoutParams) mNextStepBtn.getLayoutParams();
                    int scrollHeight;
                    if (currHeight > 0) {
                        // Scroll by the amount the keyboard overlaps the space under the phone
                        // line plus the top gap, plus the button height and bottom gap. For
                        // example, keyboard 900, view 1600, line bottom 700, gap 94, button 120
                        // and gap 15 give 900-(1600-794)+135 = 229 px of scroll. The bottom margin
                        // becomes 900-229+15 = 686.
                        scrollHeight = currHeight - (mView.getHeight() -
                                (mPhoneLine.getBottom() + mGotoNextShowTopMargin)) +
                                mNextStepBtn.getHeight() + mGotoNextShowBottomMargin;
                        mView.scrollTo(0, scrollHeight);
                        mParams.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
                    } else if (currHeight == 0) {
                        mView.scrollTo(0, 0);
                        mParams.bottomMargin = mInitGotoNextBottomMargin;
                    }
                    mNextStepBtn.setLayoutParams(mParams);
                }
            };

    /**
     * The most recent phone-check request, kept so a newer check can cancel it while its response
     * is still pending.
     */
    private VolleyRequest volleyRequest;
    private void checkPhone(Context context) {
        // Drops an earlier check that has not answered yet, so its late result cannot toggle the
        // button for a number that has since changed.
        if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered())
            volleyRequest.cancel();

        Class clazz = BeanCheckPhone.class;
        OnFeatureListener<BeanCheckPhone> onFeatureListener = new OnFeatureListener<BeanCheckPhone>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Strips the spaces added by the formatter so the server receives digits only.
                params.put("mobile", mEditText.getText().toString().trim().replace(" ", ""));
                params.put("token", "YOUR_API_TOKEN");
            }

            @Override
            public void featureSucess(Context context, BeanCheckPhone bean) {
                // The toast here reports the number as not registered, and the button stays
                // disabled.
                mNextStepBtn.setEnabled(false);
                MyToast.show(context, "当前手机未注册");
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // The only path that re-enables the next button after typing.
                mNextStepBtn.setEnabled(true);
            }
        };
        volleyRequest = FeatureTask.excute(context, clazz, onFeatureListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone_number);
        mView = findViewById(R.id.rl_view);
        mPhoneLine = findViewById(R.id.view_line_phone_num);
        mTip1 = (TextView) findViewById(R.id.tv_tip1);
        mTip2 = (TextView) findViewById(R.id.tv_tip2);
        mNextStepBtn = (ImageView) findViewById(R.id.iv_next_step);
        mEditText = (SoftEditText) findViewById(R.id.et_phone_number);
        mEditText.setOnSoftKeyboardListener(softKeyboardListener);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit disables the button first, so only a check of the current number can
                // enable it again.
                mNextStepBtn.setEnabled(false);
                String content = s.toString();
                // At length 4, "1381" becomes "138 1", while deleting back to "138 " trims it to
                // "138". setText re-enters this watcher, but the new length of 5 or 3 no longer
                // matches, so the edit settles.
                if (4 == content.length()) {
                    if (content.endsWith(" ")) {
                        mEditText.setText(content.subSequence(0, 3));
                    } else {
                        mEditText.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // The same rule for the second group: "138 12345" becomes "138 1234 5", and "138
                // 1234 " becomes "138 1234".
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        mEditText.setText(content.subSequence(0, 8));
                    } else {
                        mEditText.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // Puts the cursor back at the end after any reformatting.
                mEditText.setSelection(mEditText.getText().toString().length());

                // Validation uses the digits alone; checkPhone runs only when
                // CommonUtil.isMobileNO accepts them.
                String phone = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(phone)) {
                    boolean isAvailable = CommonUtil.isMobileNO(phone);
                    if (isAvailable)
                        checkPhone(mEditText.getContext());
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // These extras are only carried forward to the verify-code screen; sex defaults to
            // true when it is missing.
            nickname = intent.getStringExtra("nickname");
            sex = intent.getBooleanExtra("sex", true);
            mBeanLabelChoose = intent.getStringExtra("labels");
        }
        mTip1.setText("请输入您的电话号码以查找您的账号。");
        mTip2.setVisibility(View.GONE);

        // Read once here; the keyboard listener uses all three.
        mGotoNextShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_94_5);
        mGotoNextShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        mInitGotoNextBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.iv_goback).setOnClickListener(mClickListener);
        mNextStepBtn.setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removed from ActivityStack while visible. gotoVerifyCodePage pushes it back on the way
        // forward, so a later finishAll closes it too.
        ActivityStack.INSTANCE.remove(this);
    }

    /**
     * Sends the stripped number for an SMS code. Success moves on to verification, while a failure
     * message or a network error is only shown as a toast.
     */
    private void requestHttpForForgetPasswordSMS(Context context) {
        Class mClass = BeanForgetPasswordSMS.class;
        VolleyResponseListener<BeanForgetPasswordSMS> mResponseListener =
                new VolleyResponseListener<BeanForgetPasswordSMS>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("mobile", mEditText.getText().toString().trim().replace(" ", ""));
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanForgetPasswordSMS bean) {
                        MyToast.show(ActivityInputPhoneNumber.this, "验证码发送成功");
                        gotoVerifyCodePage();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        MyToast.show(ActivityInputPhoneNumber.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        MyToast.show(ActivityInputPhoneNumber.this, error.getMessage());
                    }
                };
        VolleyRequestManager.add(context, mClass, mResponseListener);
    }

    /**
     * Forwards the registration extras plus the digits-only number, then registers this screen in
     * ActivityStack so the final step can close it.
     */
    private void gotoVerifyCodePage() {
        Intent mIntent = new Intent();
        mIntent.setClass(ActivityInputPhoneNumber.this, ActivityVerifyCode.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("nickname", nickname);
        mIntent.putExtra("sex", sex);
        mIntent.putExtra("phone_number", mEditText.getText().toString().trim().replace(" ", ""));
        mIntent.putExtra("labels", mBeanLabelChoose);
        startActivity(mIntent);
        ActivityStack.INSTANCE.push(this);
    }
}
