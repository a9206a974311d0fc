/*
 * Runs the registration screen. Phone input is reformatted into "3 4 4" digit groups as the user
 * types. Once it holds 11 digits that pass CommonUtil.isMobileNO, a server check asks whether the
 * number is taken, and only a successful check enables the next-step button. The get-code link
 * requests an SMS and, after a successful send, starts a 60-second countdown that locks the link.
 * Next-step posts phone, code and password; on success it stores a registered flag and opens the
 * nickname screen. One keyboard listener, shared by all four inputs, scrolls the layout so the
 * next-step button stays above the soft keyboard.
 */
package com.garmeza.app.registe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.util.CommonUtil;
import com.base.util.SharedPreferencesUtil;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanPhoneSendSMS;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 注册界面
 */
public class ActivityRegister extends BaseContentActivity implements View.OnClickListener{

    /**
     * Countdown length in seconds; it is only used to seed mCurrTimeRead, since TimeCount is built
     * with its own millisecond values.
     */
    private static final int TIME_FOR_VERIFY_CODE = 60;

    private ImageView mNextStepBtn;
    private TextView mGetVerifyCodeTV;
    private int mCurrTimeRead = TIME_FOR_VERIFY_CODE; // 当前验证码獲取時間，單位：秒
    private Handler mHandler = new Handler();
    /**
     * Created in onCreate, started only after an SMS send succeeds, and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private SoftEditText mInviteCodeET;
    private ImageView mInviteStateIcon;
    private View mPasswordLine;
    /**
     * Pixel gap kept between the password underline and the next-step button while the keyboard is
     * up.
     */
    private int mGotoNextShowTopMargin;
    /**
     * Pixel gap kept between the next-step button and the top of the keyboard.
     */
    private int mGotoNextShowBottomMargin;
    /**
     * Bottom margin restored on the next-step button when the keyboard hides.
     */
    private int mInitGotoNextBottomMargin;
    private View mView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        // 60000 ms total with 1000 ms ticks, so the first tick shows "60s" (60000 / 1000) and the
        // label counts down each second.
        timeCount = new TimeCount(60000, 1000);

        mView = findViewById(R.id.rl_view);
        mInviteCodeET = (SoftEditText) findViewById(R.id.et_invite_code);
        mInviteStateIcon = (ImageView) findViewById(R.id.iv_invite_state_icon);
        // These fields are declared further down in the class body.
        mPhoneCodeET = (SoftEditText) findViewById(R.id.et_phone_code);
        mPhoneStateIcon = (ImageView) findViewById(R.id.iv_phone_state_icon);
        mVerifyCodeET = (SoftEditText) findViewById(R.id.et_verify_code);
        mPasswordET = (SoftEditText) findViewById(R.id.et_password);
        mGetVerifyCodeTV = (TextView) findViewById(R.id.tv_get_verify_code);
        mPasswordLine = findViewById(R.id.view_line_password);
        mNextStepBtn = (ImageView) findViewById(R.id.iv_next_step);

        findViewById(R.id.iv_goback).setOnClickListener(this);
        mNextStepBtn.setOnClickListener(this);
        mGetVerifyCodeTV.setOnClickListener(this);
        //给editText在键盘收起和唤起是设置了一个监听时间
        mInviteCodeET.setOnSoftKeyboardListener(softKeyboardListener);
        mPhoneCodeET.setOnSoftKeyboardListener(softKeyboardListener);
        mVerifyCodeET.setOnSoftKeyboardListener(softKeyboardListener);
        mPasswordET.setOnSoftKeyboardListener(softKeyboardListener);
        // nextstep 距离下方控件的距离
        mGotoNextShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_14_5);
        mGotoNextShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_14);
        mInitGotoNextBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
        mPhoneCodeET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit disables the button; it is enabled again only by a successful
                // checkPhone reply, so a number that was validated and then changed cannot be
                // submitted.
                mNextStepBtn.setEnabled(false);
                String content = s.toString();
                // At length 4 a space is inserted after the third digit ("1381" becomes "138 1").
                // If the fourth character is already a space, as after deleting back to "138 ", it
                // is dropped, leaving "138". The setText call runs this watcher again, but that
                // nested call sees length 5 or 3 and does not rewrite.
                if(4 == content.length()){
                    if(content.endsWith(" ")){
                        mPhoneCodeET.setText(content.subSequence(0, 3));
                    }else{
                        mPhoneCodeET.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // Same rule for the second group: "138 12345" (length 9) becomes "138 1234 5", so
                // 11 digits fill 13 characters.
                if(9 == s.length()){
                    if(content.endsWith(" ")){
                        mPhoneCodeET.setText(content.subSequence(0, 8));
                    }else{
                        mPhoneCodeET.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // setText puts the cursor at the start, so it is moved back to the end to keep
                // typing in order.
                mPhoneCodeET.setSelection(mPhoneCodeET.getText().toString().length());
                // Validation works on the digits alone: spaces are stripped, so "138 1234 5678" is
                // checked as 11 characters.
                String phone = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(phone)) {
                    if(phone.length() < 11){
                        mPhoneStateIcon.setVisibility(View.VISIBLE);
                        mPhoneStateIcon.setImageResource(R.drawable.ic_wrong); // 显示 x
                    }else if(phone.length() > 11){
                        mPhoneStateIcon.setVisibility(View.VISIBLE);
                        mPhoneStateIcon.setImageResource(R.drawable.ic_wrong); // 显示 x
                    }else{
                        // Only an 11-digit number that passes the local format test reaches the
                        // server. The icon stays hidden until the server replies.
                        boolean isAvailable = CommonUtil.isMobileNO(phone);
                        if (isAvailable) {
                            mPhoneStateIcon.setVisibility(View.GONE);
                            checkPhone(mPhoneCodeET.getContext());
                        } else {
                            mPhoneStateIcon.setVisibility(View.VISIBLE);
                            mPhoneStateIcon.setImageResource(R.drawable.ic_wrong); // 显示 x
                        }
                    }
                } else {
                    mPhoneStateIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /** 检验自己的手机是否被他人注册 **/
    private VolleyRequest volleyRequest;
    private void checkPhone(final Context context) {
        // An unanswered earlier check is cancelled, so only the reply for the latest text can
        // change the icon and button. This matters because the reformatting above can call
        // checkPhone more than once for one keystroke.
        if (null != volleyRequest && !volleyRequest.hasHadResponseDelivered()) {
            volleyRequest.cancel();
        }
        volleyRequest = FeatureTask.excute(context, BeanCheckPhone.class, new OnFeatureListener<BeanCheckPhone>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The number is read when the request parameters are built, not when checkPhone
                // was called, and spaces are removed.
                params.put("mobile", mPhoneCodeET.getText().toString().trim().replace(" ",""));
            }
            @Override
            public void featureSucess(Context context, BeanCheckPhone bean) {
                mPhoneStateIcon.setVisibility(View.VISIBLE);
                mPhoneStateIcon.setImageResource(R.drawable.ic_right); // 显示钩
                mNextStepBtn.setEnabled(true);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                mPhoneStateIcon.setVisibility(View.VISIBLE);
                mPhoneStateIcon.setImageResource(R.drawable.ic_wrong); // 显示 x
                mNextStepBtn.setEnabled(false);
                MyToast.show(context, "当前手机已注册");
            }
        });
    }

    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {
        @Override
        public void keyboardStatus(int currHeight) {
            // currHeight > 0 is the keyboard height. Example: view 1000, underline bottom 600, top
            // gap 20 leaves 380 visible below the gap. A 500 keyboard hides 120 of it. Adding an
            // 80 button and a 14 gap gives a scroll of 214 and a bottom margin of 500 - 214 + 14 =
            // 300.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNextStepBtn.getLayoutParams();
            if (currHeight > 0) {
                int invisibleHeight = currHeight - (mView.getHeight() - (mPasswordLine.getBottom() + mGotoNextShowTopMargin));
                int scrollHeight = invisibleHeight + mNextStepBtn.getHeight() + mGotoNextShowBottomMargin;
                mView.scrollTo(0, scrollHeight);
                params.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
            } else if (currHeight == 0) {
                mView.scrollTo(0, 0);
                params.bottomMargin = mInitGotoNextBottomMargin;
            }
            mNextStepBtn.setLayoutParams(params);
        }
    };

    private ImageView mPhoneStateIcon;
    private SoftEditText mPhoneCodeET;
    private SoftEditText mVerifyCodeET;
    private SoftEditText mPasswordET;

    /**
     * Drives the get-code label: each tick disables it and shows whole seconds left, and finishing
     * restores the text and makes it clickable.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mGetVerifyCodeTV.setText("获取验证码");
            mGetVerifyCodeTV.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetVerifyCodeTV.setClickable(false);
            mGetVerifyCodeTV.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private boolean isRegisterSuccess=false;

    @Override
    protected void onDestroy() {
        // The timer is stopped first so no tick updates the label after the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_next_step:
                // No local check of the fields here; the server's answer decides, and its message
                // is shown on failure.
                requestHttpForRegiste(v.getContext());
                break;
            case R.id.tv_get_verify_code:
                // Sends the SMS request with whatever phone text is present, even while the phone
                // check is pending.
                requestHttpForRegisteSMS(v.getContext());
                break;
            default:
                break;
        }
    }

    private void gotoInputNickname(){
        Intent intent = new Intent();
        intent.setClass(this, ActivitySetNickname.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears anything above an existing nickname screen in the task.
        // This activity is not finished and is pushed onto the shared ActivityStack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityStack.INSTANCE.push(this);
    }
    /** 获取验证码发送短信 **/
    private void requestHttpForRegisteSMS(Context context) {
        Class c=BeanPhoneSendSMS.class;
        VolleyResponseListener<BeanPhoneSendSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendSMS>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", mPhoneCodeET.getText().toString().trim().replace(" ", ""));
            }

            @Override
            public void onSuccessResponse(Context context, BeanPhoneSendSMS bean) {
                MyToast.show(ActivityRegister.this,"短息请求成功");
                // The countdown starts only on success, so a failed send leaves the link clickable
                // for an immediate retry.
                timeCount.start();
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                MyToast.show(ActivityRegister.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                MyToast.show(ActivityRegister.this, error.getMessage());
            }
        };

        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /** 注册 **/
    private void requestHttpForRegiste(Context context) {
        Class c=BeanUserRegiste.class;
        VolleyResponseListener<BeanUserRegiste> mResponseListener = new VolleyResponseListener<BeanUserRegiste>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", mPhoneCodeET.getText().toString().trim().replace(" ",""));
                params.put("verification_code", mVerifyCodeET.getText().toString().trim());
                params.put("password", mPasswordET.getText().toString().trim());
                // Both password fields read the same input, so they always match.
                params.put("compare_password", mPasswordET.getText().toString().trim());
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserRegiste bean) {
                MyToast.show(ActivityRegister.this,"注册成功");
                // The flag is written twice, through the activity and through the callback's
                // context, before moving on.
                SharedPreferencesUtil.put(ActivityRegister.this,"is_register_success",true);
                SharedPreferencesUtil.put(context,"is_register_success",true);
                gotoInputNickname();
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                MyToast.show(ActivityRegister.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

                MyToast.show(ActivityRegister.this, error.getMessage());
            }
        };

        VolleyRequestManager.add(context,c,mResponseListener);
    }
}
