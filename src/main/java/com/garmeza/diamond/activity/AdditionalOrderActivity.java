/*
 * Lets the user add pinbei to a declaration: it loads the user's declarable counts, takes an
 * original and a reward amount, and submits both. getNetworkData starts getPinbeiInfo, whose
 * success callback renders three coloured HTML lines into the count views. Text watchers trim each
 * input to four decimal places, turn a lone "." into "0." and drop a digit typed after a leading
 * 0. The add button checks that the original amount is filled before activateAccount posts it. A
 * pending submit shows the progress bar and disables the button, and tapping outside the focused
 * input hides the soft keyboard.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import com.garmeza.diamond.bean.AdditionalOrderPinbeiBean;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class AdditionalOrderActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.bar)
    RelativeLayout mBar;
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
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.pro)
    ProgressBar mPro;
    /**
     * Inline font tags give white and teal segments once init passes this through Html.fromHtml.
     */
    private String prompt = "<font color=\"#ffffff\">追加报单后更多的福利，比如（</font>"
            + "<font color=\"#00a69a\">持贝生息、业绩奖励等</font>"
            + "<font color=\"#ffffff\">）。</font>";
    /**
     * These three strings are only built and read inside getPinbeiInfo's success callback.
     */
    private String pinbeiTotal;
    private String pinbeiOriginal;
    private String pinbeiReward;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_additional_order;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        mTvPrompt.setText(Html.fromHtml(prompt));
    }

    @Override
    protected void setListener() {
        mEtInputOrigin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Calling setText here re-enters this watcher with the corrected text. Each corrected
            // form passes all three checks, so the re-entry ends without another change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    // Keeps everything up to four digits after the point. For "1.23456",
                    // indexOf(".") is 1 and 7-1-1 = 5 > 4, so subSequence(0, 6) gives "1.2345".
                    // setSelection then moves the cursor to the end.
                    s = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + 5);
                    mEtInputOrigin.setText(s);
                    mEtInputOrigin.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    //不能以小数点开头
                    s = "0" + s;
                    mEtInputOrigin.setText(s);
                    mEtInputOrigin.setSelection(s.length());
                } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    //不能以0开头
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

        // Applies the same three rules to the reward input, with identical arithmetic.
        mEtInputReward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留四位
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + 5);
                    mEtInputReward.setText(s);
                    mEtInputReward.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    //不能以小数点开头
                    s = "0" + s;
                    mEtInputReward.setText(s);
                    mEtInputReward.setSelection(s.length());
                } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    //不能以0开头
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

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Only the original amount must be non-empty. The reward text is sent as typed,
                // even when empty.
                if (mEtInputOrigin.getText().toString().equals("")) {
                    UtilToast.showToast(mContext, "请输入原始报单品贝数量");
                    return;
                }
                activateAccount();
                break;
        }
    }

    /**
     * 获取可报单品贝数信息
     */
    private void getPinbeiInfo() {
        VolleyResponseListener<AdditionalOrderPinbeiBean> responseListener = new VolleyResponseListener<AdditionalOrderPinbeiBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData is read without a null check, so it must already be set when
                // this screen loads.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, AdditionalOrderPinbeiBean response) {
                // Each line puts the server's count in teal between white label and unit text.
                // Html.fromHtml then turns the markup into styled text for the three views.
                pinbeiTotal = "<font color=\"#ffffff\">总持有可报单品贝数量：</font>"
                        + "<font color=\"#00a69a\">" + response.getData().getDeclaration_pinbei_count() + "</font>"
                        + "<font color=\"#ffffff\"> 枚</font>";
                pinbeiOriginal = "<font color=\"#ffffff\">原始可报单品贝数量：</font>"
                        + "<font color=\"#00a69a\">" + response.getData().getDeclaration_original_pinbei() + "</font>"
                        + "<font color=\"#ffffff\"> 枚</font>";
                pinbeiReward = "<font color=\"#ffffff\">奖励可报单品贝数量：</font>"
                        + "<font color=\"#00a69a\" >" + response.getData().getDeclaration_reward_pinbei() + "</font>"
                        + "<font color=\"#ffffff\"> 枚</font>";
                mTvTotal.setText(Html.fromHtml(pinbeiTotal));
                mTvOrigin.setText(Html.fromHtml(pinbeiOriginal));
                mReward.setText(Html.fromHtml(pinbeiReward));

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        // setTag(this) marks the request with this activity so Volley can find the request by that
        // tag.
        VolleyRequestManager.add(mContext, AdditionalOrderPinbeiBean.class, responseListener).setTag(this);
    }


    /**
     * 提交追加报单
     */
    private void activateAccount() {
        // The button stays disabled until a fail or error callback re-enables it. On success the
        // activity finishes instead.
        mPro.setVisibility(View.VISIBLE);
        mTvAdd.setEnabled(false);
        VolleyResponseListener<ActivateAndAdditionBean> responseListener = new VolleyResponseListener<ActivateAndAdditionBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Both amounts go as the raw field strings, already shaped by the text watchers.
                params.put("original_pinbei", mEtInputOrigin.getText().toString());
                params.put("reward_pinbei", mEtInputReward.getText().toString());
                params.put("type", String.valueOf(1));

            }

            @Override
            public void onSuccessResponse(Context context, ActivateAndAdditionBean response) {
                // Hides the progress bar, shows a toast, and closes the screen without re-enabling
                // the button.
                mPro.setVisibility(View.GONE);
                UtilToast.showToast(mContext, "追加报单成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Restores the button so the user can retry, and shows the server's failure
                // message.
                mPro.setVisibility(View.GONE);
                mTvAdd.setEnabled(true);
                UtilToast.showToast(mContext, failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPro.setVisibility(View.GONE);
                mTvAdd.setEnabled(true);
                UtilToast.showToast(mContext, "网络异常，追加报单未提交");
            }
        };
        VolleyRequestManager.add(mContext, ActivateAndAdditionBean.class, responseListener).setTag(this);

    }
    /**
     * On ACTION_DOWN the keyboard may be hidden first, then normal dispatch runs. Other actions
     * send the event to the window first and fall back to onTouchEvent, which is Activity's
     * default order without onUserInteraction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. Example:
     * a field at (40, 200) sized 300x60 keeps the keyboard for a touch at (100, 230) and hides it
     * for (100, 300). The comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focus, or with focus on something other than an EditText, the keyboard is left
        // as it is.
        return false;
    }

}
