/*
 * Screen for activating an account with a pinbi count. It reads the count and an eligibility flag
 * from the launching intent, then shows either an explanation panel or an input form. It also
 * fetches the current totals from the server for display. Text watchers keep the two amount inputs
 * to a decimal format, and the activate button posts both amounts; on success it returns result
 * code 1002 and closes. A press outside the focused EditText hides the soft keyboard.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.util.UtilToast;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.ActivateAndAdditionBean;
import com.garmeza.diamond.bean.PinBeiInfoBean;
import com.garmeza.util.SoftKeyboardUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivateAccountActivity extends DarkBaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_activate)
    TextView mTvActivate;
    @Bind(R.id.pro)
    ProgressBar mPro;
    @Bind(R.id.bar)
    RelativeLayout mBar;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.tv_unsatisfied)
    TextView mTvUnsatisfied;
    @Bind(R.id.rv_unsatisfied)
    RelativeLayout mRvUnsatisfied;
    @Bind(R.id.tv_prompt)
    TextView mTvPrompt;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.tv_origin)
    TextView mTvOrigin;
    @Bind(R.id.reward)
    TextView mReward;
    @Bind(R.id.et_input_origin)
    EditText mEtInputOrigin;
    @Bind(R.id.et_input_reward)
    EditText mEtInputReward;
    /**
     * Read from the intent extra is_can_activation; init treats 0 as not eligible and any other
     * value as eligible.
     */
    private int isCanActivate;//1是能成功激活或追加0是不成功
    /**
     * Rendered through Html.fromHtml, so the middle phrase is drawn in a different colour from the
     * text around it.
     */
    private String prompt = "<font color=\"#ffffff\">激活账户后将享受更多的福利，比如（</font><font color=\"#00a69a\">持贝生息、业绩奖励等</font><font color=\"#ffffff\">）。</font>";
    private int pinbiNum;
    /**
     * These three hold HTML built from the info response and are set only when that request
     * succeeds.
     */
    private String pinbeiTotal;
    private String pinbeiOriginal;
    private String pinbeiReward;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_activate_account;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, and a 0 flag sends init to the not-eligible panel.
        pinbiNum = intent.getIntExtra("pinbi", 0);
        isCanActivate = intent.getIntExtra("is_can_activation", 0);
    }

    @Override
    protected void init() {
        mTvPrompt.setText(Html.fromHtml(prompt));
        // Exactly one of the two containers is shown: the explanation panel when not eligible, the
        // input form otherwise.
        if (isCanActivate == 0) {//没有满足激活条件
            mRvUnsatisfied.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            mTvUnsatisfied.setText("您好，您当前不满足激活条件，请拨打客服电话（12300000000）进行激活咨询！");
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mRvUnsatisfied.setVisibility(View.GONE);
            String num = "<font color=\"#00a69a\">" + pinbiNum + "</font>";
            final String s = "您目前拥有品贝：" + num + "枚，可以激活账户";
        }
    }

    @Override
    protected void setListener() {
        // Each edit is normalised in onTextChanged. More than four digits after the point are cut
        // to four, a lone point becomes 0., and a leading zero followed by a digit collapses to
        // just 0. For example, 05 becomes 0, while 0.5 is left alone. Calling setText here
        // re-enters the watcher, but the rewritten text passes all three checks unchanged, so the
        // recursion stops after one round.
        mEtInputOrigin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The digits after the point number length - 1 - indexOf('.'). For 1.23456 that is
                // 7 - 1 - 1 = 5, so indexOf + 5 = 6 characters are kept, giving 1.2345.
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 5);
                    mEtInputOrigin.setText(s);
                    mEtInputOrigin.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtInputOrigin.setText(s);
                    mEtInputOrigin.setSelection(s.length());
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A '.' as the second character means a valid 0.x value, so only a digit
                    // straight after the zero is rejected.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtInputOrigin.setText(s.subSequence(0, 1));
                        mEtInputOrigin.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same normalisation as the original-amount field, writing back into the reward field
        // instead.
        mEtInputReward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 5);
                    mEtInputReward.setText(s);
                    mEtInputReward.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtInputReward.setText(s);
                    mEtInputReward.setSelection(s.length());
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtInputReward.setText(s.subSequence(0, 1));
                        mEtInputReward.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getNetworkData() {
        getPinbeiInfo();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Bound by ButterKnife to both ids. The back branch hides the keyboard before finishing.
     */
    @OnClick({R.id.iv_back, R.id.tv_activate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftKeyboardUtils.closeSoftKeyboard(ActivateAccountActivity.this);
                finish();
                break;
            case R.id.tv_activate:
                // Only the original amount is required; an empty reward field is still sent, as an
                // empty string.
                if (!TextUtils.isEmpty(mEtInputOrigin.getText().toString())) {
                    activateAccount();
                } else {
                    UtilToast.showToast(mContext, "请输入激活账户原始品贝数量");
                }
                break;
        }
    }

    /**
     * Requests the current totals for the logged-in user. On success it builds three HTML lines,
     * each with its number coloured differently from its label, and fills the three total views.
     * Failure and error only log, so those views keep their layout text.
     */
    private void getPinbeiInfo() {
        // 激活账户获取品贝数量
        VolleyResponseListener<PinBeiInfoBean> responseListener = new VolleyResponseListener<PinBeiInfoBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already hold the logged-in user, because its id is read
                // while the request parameters are built.
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "------PinBeiInfoBean---------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, PinBeiInfoBean response) {
                Log.e("tag", "------PinBeiInfoBean------sss---");
                pinbeiTotal = "<font color=\"#ffffff\">总持有品贝数量：</font><font color=\"#00a69a\">" + response.getData().getPinbei_count() + "</font><font color=\"#ffffff\"> 枚</font>";
                pinbeiOriginal = "<font color=\"#ffffff\">原始品贝数量：</font><font color=\"#00a69a\">" + response.getData().getOriginal_pinbei() + "</font><font color=\"#ffffff\"> 枚</font>";
                pinbeiReward = "<font color=\"#ffffff\">奖励品贝数量：</font><font color=\"#00a69a\">" + response.getData().getReward_pinbei() + "</font><font color=\"#ffffff\"> 枚</font>";

                mTvTotal.setText(Html.fromHtml(pinbeiTotal));
                mTvOrigin.setText(Html.fromHtml(pinbeiOriginal));
                mReward.setText(Html.fromHtml(pinbeiReward));

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "------PinBeiInfoBean------fff---");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "------PinBeiInfoBean------eee---");
            }
        };
        VolleyRequestManager.add(mContext, PinBeiInfoBean.class, responseListener).setTag(this);
    }

    /**
     * Shows the spinner and disables the button before sending, so a second tap cannot submit
     * again while the request is pending. Failure and error hide the spinner and re-enable the
     * button. Success leaves the button disabled and finishes.
     */
    private void activateAccount() {
        mPro.setVisibility(View.VISIBLE);
        mTvActivate.setEnabled(false);
        VolleyResponseListener<ActivateAndAdditionBean> responseListener = new VolleyResponseListener<ActivateAndAdditionBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("original_pinbei", mEtInputOrigin.getText().toString());
                params.put("reward_pinbei", mEtInputReward.getText().toString());
                // Every request from this screen sends a fixed type of 0.
                params.put("type", String.valueOf(0));
            }

            @Override
            public void onSuccessResponse(Context context, ActivateAndAdditionBean response) {
                mPro.setVisibility(View.GONE);
                UtilToast.showToast(mContext, "激活成功");
                // The launching activity receives 1002 in onActivityResult; this success path is
                // the only place the screen sets a result.
                setResult(1002);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPro.setVisibility(View.GONE);
                mTvActivate.setEnabled(true);
                UtilToast.showToast(mContext, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPro.setVisibility(View.GONE);
                mTvActivate.setEnabled(true);
                UtilToast.showToast(mContext, "网络异常，激活未提交");
            }
        };
        VolleyRequestManager.add(mContext, ActivateAndAdditionBean.class, responseListener).setTag(this);
    }

    /**
     * 点击EditText外面其他区域，关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a press, the keyboard is hidden when the focused view is an EditText and the press
        // lands outside it. The event is then passed on through the normal dispatch either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The InputMethodManager is null-checked; the focused view cannot be null
                    // here, because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's x and y against the view's bounds in window coordinates, and points
     * exactly on an edge count as outside. For example, an EditText at (40, 300) sized 200 by 60
     * spans x 40 to 240 and y 300 to 360. A press at (100, 330) is inside, so the keyboard stays;
     * a press at (100, 400) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框对应的当前Item的组件坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on anything other than an EditText, never hides the keyboard.
        return false;

    }

}
