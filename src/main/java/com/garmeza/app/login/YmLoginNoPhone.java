/*
 * Drives a registration screen where the user enters a phone number, an SMS verification code and
 * a password. A text watcher on the phone field groups the digits as 3-4-4 with spaces and checks
 * the length and format. It then calls checkPhone, which asks the server about the number and
 * enables bindphone only on success. Tapping the get-verify-code text requests an SMS; on success
 * a 60-second TimeCount disables that text and shows the remaining seconds. Tapping bindphone
 * posts the registration with a user_id stored in SharedPreferences, then opens ActivityLogin.
 * volleyRequest holds the latest phone check, and each edit cancels it so a late reply for old
 * text cannot enable the button.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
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

public class YmLoginNoPhone extends BaseActivity {


    @Bind(R.id.iv_nophone_goback)
    ImageView ivNophoneGoback;

    @Bind(R.id.iv_nophone_logo)
    ImageView ivNophoneLogo;

    @Bind(R.id.et_nophone_invite_code)
    SoftEditText etNophoneInviteCode;

    @Bind(R.id.iv_nophone_invite_state_icon)
    ImageView ivNophoneInviteStateIcon;

    @Bind(R.id.ll_nophone_invite_code)
    LinearLayout llNophoneInviteCode;

    @Bind(R.id.view_nophone_line_invite)
    View viewNophoneLineInvite;

    @Bind(R.id.et_nophone_phone_code)
    SoftEditText etNophonePhoneCode;

    @Bind(R.id.iv_nophone_phone_state_icon)
    ImageView ivNophonePhoneStateIcon;

    @Bind(R.id.ll_nophone_phone_code)
    LinearLayout llNophonePhoneCode;

    @Bind(R.id.view_nophone_line_phone)
    View viewNophoneLinePhone;

    @Bind(R.id.et_nophone_verify_code)
    SoftEditText etNophoneVerifyCode;

    @Bind(R.id.tv_nophone_get_verify_code)
    TextView tvNophoneGetVerifyCode;

    @Bind(R.id.ll_nophone_verify_code)
    LinearLayout llNophoneVerifyCode;

    @Bind(R.id.view_nophone_line_verify)
    View viewNophoneLineVerify;

    @Bind(R.id.et_nophone_password)
    SoftEditText etNophonePassword;

    @Bind(R.id.ll_nophone_password)
    LinearLayout llNophonePassword;

    @Bind(R.id.view_nophone_line_password)
    View viewNophoneLinePassword;

    @Bind(R.id.rl_nophone_view)
    RelativeLayout rlNophoneView;


    @Bind(R.id.bindphone)
    TextView bindphone;
    /**
     * Holds the most recent phone-check request; it is used only to cancel a request whose
     * response has not arrived yet.
     */
    private VolleyRequest volleyRequest;
    private int mInitGotoNextBottomMargin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ym_hasnophone);
        // Fills the @Bind fields; every field read after this line depends on it.
        ButterKnife.bind(this);

        // 60000 ms counted in 1000 ms steps gives about 60 ticks of one second each.
        timeCount = new TimeCount(60000, 1000);

        // The dimension resources are turned into pixel values once here and kept in fields.
        mGotoNextShowTopMargin = YmLoginNoPhone.this.getResources().getDimensionPixelSize(R.dimen.px_14_5);
        mGotoNextShowBottomMargin = YmLoginNoPhone.this.getResources().getDimensionPixelSize(R.dimen.px_14);
        mInitGotoNextBottomMargin = YmLoginNoPhone.this.getResources().getDimensionPixelSize(R.dimen.px_46);

        etNophonePhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit disables the button. Only a successful checkPhone for the current
                // text enables it again.
                bindphone.setEnabled(false);
                // Cancels an outstanding check so that a reply for the earlier number cannot
                // re-enable bindphone.
                if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered()) {
                    volleyRequest.cancel();
                }
                String content = s.toString();
                // At four characters a space is put after the third digit, so typing "1381"
                // becomes "138 1". If the fourth character is a trailing space, as after a
                // backspace from "138 1", that space is removed to give "138".
                if (4 == content.length()) {
                    if (content.endsWith(" ")) {
                        //自动去掉后面加的空格
                        etNophonePhoneCode.setText(content.subSequence(0, 3));
                    } else {
                        //加空格
                        etNophonePhoneCode.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // The same rule at nine characters puts the second space: "138 12345" becomes "138
                // 1234 5". Each setText runs this watcher again on the new text.
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        //自动去掉后面加的空格
                        etNophonePhoneCode.setText(content.subSequence(0, 8));
                    } else {
                        //加空格
                        etNophonePhoneCode.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                //光标始终处于最后
                etNophonePhoneCode.setSelection(etNophonePhoneCode.getText().toString().length());
                // Strips the spaces, e.g. "138 1234 5678" becomes "13812345678", so the length
                // checks below count digits only.
                final String phone = s.toString().trim().replace(" ", "");

                if (!TextUtils.isEmpty(phone)) {
                    // Any non-empty number with other than 11 digits shows the wrong icon and
                    // sends no request.
                    if (phone.length() < 11) {
                        ivNophonePhoneStateIcon.setVisibility(View.VISIBLE);
                        ivNophonePhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                    } else if (phone.length() > 11) {
                        ivNophonePhoneStateIcon.setVisibility(View.VISIBLE);
                        ivNophonePhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                    } else {
                        // An 11-digit number must also pass CommonUtil.isMobileNO before the
                        // server is asked.
                        boolean isAvailable = CommonUtil.isMobileNO(phone);
                        if (isAvailable) {
                            ivNophonePhoneStateIcon.setVisibility(View.GONE);
                            // The icon stays hidden while the request is pending; checkPhone's
                            // callbacks then show the right or wrong icon.
                            checkPhone(etNophonePhoneCode.getContext());
                        } else {
                            ivNophonePhoneStateIcon.setVisibility(View.VISIBLE);
                            ivNophonePhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                        }
                    }
                } else {
                    ivNophonePhoneStateIcon.setVisibility(View.GONE);
                }
            }
        });


    }

    private TimeCount timeCount;
    private int mGotoNextShowTopMargin;
    private int mGotoNextShowBottomMargin;


    private SoftEditText.OnSoftKeyboardListener softKeyboardListener = new SoftEditText.OnSoftKeyboardListener() {
        @Override
        public void keyboardStatus(int currHeight) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindphone.getLayoutParams();
            if (currHeight > 0) {
                int scrollHeight = currHeight - (rlNophoneView.getHeight() - (viewNophoneLinePassword.getBottom() + mGotoNextShowTopMargin)) + bindphone.getHeight() + mGotoNextShowBottomMargin;
                rlNophoneView.scrollTo(0, scrollHeight);
                //key view with keyboard space
                params.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
            } else if (currHeight == 0) {
                rlNophoneView.scrollTo(0, 0);
                params.bottomMargin = mInitGotoNextBottomMargin;
            }
            bindphone.setLayoutParams(params);
        }
    };

    /**
     * Sends one check of the current number through FeatureTask and keeps the returned request so
     * later edits can cancel it.
     */
    private void checkPhone(final Context context) {

        if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered()) {
            volleyRequest.cancel();
        }

        volleyRequest = FeatureTask.excute(context, BeanCheckPhone.class, new OnFeatureListener<BeanCheckPhone>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The number is read again when the parameters are built and has its spaces
                // removed, the same way as in the watcher.
                params.put("mobile", etNophonePhoneCode.getText().toString().trim().replace(" ", ""));

            }


            @Override
            public void featureSucess(Context context, BeanCheckPhone bean) {
                ivNophonePhoneStateIcon.setVisibility(View.VISIBLE);
                ivNophonePhoneStateIcon.setImageResource(R.drawable.ic_right);
                // This is the only place in the screen that enables bindphone.
                bindphone.setEnabled(true);

            }

            @Override
            public void featureFail(Context context, String errorString) {
                ivNophonePhoneStateIcon.setVisibility(View.VISIBLE);
                ivNophonePhoneStateIcon.setImageResource(R.drawable.ic_wrong);
                // A failed check keeps the button disabled and shows a toast, even though the
                // format check already passed.
                bindphone.setEnabled(false);
                MyToast.show(context, "当前手机已注册");
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not update the views after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down the resend wait on tvNophoneGetVerifyCode; start is called only after a
     * successful SMS request.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvNophoneGetVerifyCode.setClickable(false);
            // Integer division shows whole seconds, e.g. 59400 ms left is shown as "59s".
            tvNophoneGetVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the text tappable again, since every tick had set it
            // unclickable.
            tvNophoneGetVerifyCode.setText("获取验证码");
            tvNophoneGetVerifyCode.setClickable(true);
        }

    }


    @OnClick({R.id.iv_nophone_goback, R.id.tv_nophone_get_verify_code, R.id.bindphone})
    public void onClick(View view) {
        // The three ids match the ones bound in the ViewBinder; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_nophone_goback:
                this.finish();
                break;
            case R.id.bindphone:
                requestHttpForRegiste(view.getContext());
                break;
            case R.id.tv_nophone_get_verify_code:
                requestHttpForRegisteSMS(view.getContext());
                break;
        }
    }

    /**
     * Asks for an SMS code for the current number. Only a successful response starts the
     * countdown; a failure or an error shows the message in a toast.
     */
    private void requestHttpForRegisteSMS(Context context) {
        Class c = BeanPhoneSendSMS.class;
        VolleyResponseListener<BeanPhoneSendSMS> mResponseListener = new VolleyResponseListener<BeanPhoneSendSMS>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("mobile", etNophonePhoneCode.getText().toString().trim().replace(" ", ""));
            }

            @Override
            public void onSuccessResponse(Context context, BeanPhoneSendSMS bean) {
                MyToast.show(YmLoginNoPhone.this, "短息请求成功");
                timeCount.start();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                MyToast.show(YmLoginNoPhone.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                MyToast.show(YmLoginNoPhone.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }

    /**
     * Sends the registration. Each value is read when the parameters are built, so whatever is in
     * the fields at that moment is sent.
     */
    private void requestHttpForRegiste(Context context) {
        Class c = BeanUserRegiste.class;
        VolleyResponseListener<BeanUserRegiste> mResponseListener = new VolleyResponseListener<BeanUserRegiste>() {

            @Override
            public void configParams(Map<String, String> params) {
                // user_id is stored under the same key in a preferences file named "user_id"; if
                // it is absent, an empty string is sent.
                String user_id = YmLoginNoPhone.this.getSharedPreferences("user_id", Context.MODE_PRIVATE).getString("user_id", "");
                params.put("mobile", etNophonePhoneCode.getText().toString().trim().replace(" ", ""));
                params.put("verification_code", etNophoneVerifyCode.getText().toString().trim());
                params.put("password", etNophonePassword.getText().toString().trim());
                // compare_password is sent the same value as password.
                params.put("compare_password", etNophonePassword.getText().toString().trim());
                params.put("user_third_party_id", user_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserRegiste bean) {
                MyToast.show(YmLoginNoPhone.this, "注册成功");
                // Saves is_register_success as true before opening ActivityLogin. finish then
                // removes this screen from the back stack.
                SharedPreferencesUtil.put(YmLoginNoPhone.this, "is_register_success", true);
                Intent intent = new Intent(YmLoginNoPhone.this, ActivityLogin.class);
                startActivity(intent);
                YmLoginNoPhone.this.finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                MyToast.show(YmLoginNoPhone.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                MyToast.show(YmLoginNoPhone.this, error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }
}
