/*
 * Lets the user settle part or all of the remaining revenue into a bound bank card. The revenue
 * arrives as an intent extra. The bound card is loaded over Volley on first load and on
 * pull-to-refresh, and the typed amount is filtered as it changes. Submitting validates the amount
 * and posts it. On success the screen posts an EventBus event and, after a short delay, opens
 * IncomeClearingFinishActivity with the response data and closes. Both requests are tagged with
 * the activity, and onDestroy passes that tag on and cancels any pending timer.
 */
package com.garmeza.center;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.personal.ActivityBindCard;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.PaymentClearingBean;
import com.garmeza.bean.http.personal.BeanGetBankCardInformation;
import com.garmeza.common.Constant;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PaymentClearingActivity extends GarmeZaBaseActivity {
    private RelativeLayout rl_root;
    private SwipeRefreshLayout srl_refresh;

    private ImageView iv_back;
    private TextView   tv_card, tv_balance, tv_submit;
    private EditText et_amount;

        /**
         * Starts as an empty bean so the card screen receives a value even before the first lookup
         * returns; each successful lookup replaces it.
         */
        private BeanGetBankCardInformation.DataBean cardInformation;
    /**
     * Set by the submit click and read later by the settlement request's configParams, so it must
     * be assigned before getSubmit is called.
     */
    private String                              amount;
    /**
     * Kept as a decimal string: shown in the balance label, parsed for validation, and sent as the
     * payment when the typed amount is clamped.
     */
    private String                              remaining_revenue = "0.00";
    private ProgressBar progressBar;
    /**
     * Created for each successful settlement to delay the hand-off to the finish screen; onDestroy
     * cancels it.
     */
    private Timer timer;

    /**
     * Copies all extras from the given intent, such as REMAINING_REVENUE, onto a fresh intent for
     * this screen; a null intent starts it with no extras.
     */
    public static void JumpTo(Context mContext, Intent intent) {
        Intent i = new Intent(mContext, PaymentClearingActivity.class);
        if (intent != null) {
            i.putExtras(intent);
        }
        mContext.startActivity(i);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_payment_clearing;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        cardInformation = new BeanGetBankCardInformation.DataBean();
        // Replaces the "0.00" default with the revenue string passed by the caller.
        remaining_revenue = intent.getStringExtra("REMAINING_REVENUE");
    }


    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_card.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserBankInfo();
            }
        });


        // Keeps at most two decimals, prefixes a lone "." with "0" and drops leading zeros
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates beyond two decimals. "12.345" has the point at index 2 and 3
                // characters after it, so it is cut to subSequence(0, 5), giving "12.34". setText
                // re-enters this watcher, and the shorter text then matches no branch.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    et_amount.setText(s);
                    et_amount.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_amount.setText(s);
                    et_amount.setSelection(2);
                } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Reached for text like "05" or "00.5": a leading zero followed by anything
                    // but "." collapses the field to just "0", so a digit typed after a lone zero
                    // is discarded.
                    et_amount.setText(s.subSequence(0, 1));
                    et_amount.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches the label to the fee notice; clearing the field restores the
                // revenue line.
                if (s.length()>0) {
                    tv_balance.setText("额外扣除0元手续费");
                } else {
                    tv_balance.setText("货款 ¥" + remaining_revenue);
                }
            }
        });
    }


    @Override
    protected void getNetworkData() {
        // Shown only for the first load, since pull-to-refresh has its own swipe spinner; every
        // response path of getUserBankInfo hides both.
        progressBar.setVisibility(View.VISIBLE);
        getUserBankInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_submit: {
                amount = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "请输入结算金额。");
                    return;
                }
                // The comparisons below use doubles, but the value sent is still a string: either
                // the typed text or the revenue string when clamped.
                double withDraw = Double.parseDouble(amount);
                double revenue = Double.parseDouble(remaining_revenue);
                // The minimum is checked on the typed value and on the revenue it may be clamped
                // to below, so a revenue under 1 cannot be settled.
                if (withDraw < 1 || revenue < 1) {
                    SnackBarUtils.showNormalSnackBar(rl_root, "最小结算金额为￥1.00元");
                    return;
                }
                // Amounts at or above the revenue are clamped to the full revenue. With revenue
                // "80.00", typing 100 sends "80.00".
                if (withDraw >= revenue) {
                    et_amount.setText(remaining_revenue);
                    amount = remaining_revenue;
                }
                getSubmit();
                break;
            }
            case R.id.tv_card: {
                Intent intent = new Intent(PaymentClearingActivity.this, ActivityBindCard.class);
                // Passes the current card bean, which is empty if no lookup has succeeded, under
                // request code 1000, the code onActivityResult matches.
                intent.putExtra("DataBean", cardInformation);
                startActivityForResult(intent, 1000);
                break;
            }
        }
    }

    private void initView() {
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_amount = (EditText) findViewById(R.id.et_amount);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_balance.setText("货款 ¥" + remaining_revenue);

    }

    /**
     * Fetches the user's bound card; tagging the request with this activity gives onDestroy the
     * tag it passes on.
     */
    public void getUserBankInfo() {
        VolleyResponseListener<BeanGetBankCardInformation> mResponseListener = new VolleyResponseListener<BeanGetBankCardInformation>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user the request is sent with no login_user_id.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetBankCardInformation response) {
                cardInformation = response.getData();
                // An empty card id means no card is bound, so the bind prompt is shown instead of
                // the bank name and last four digits.
                if (!TextUtils.isEmpty(cardInformation.getId())) {
                    tv_card.setText(response.getData().getBank_name() + "（" +
                            response.getData().getBank_card_number_last_four() + "）");
                } else {
                    tv_card.setText("绑定到银行卡");
                }
                srl_refresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Log.e("log", "----------sssssss---------------" + "ssssssssssssssssssss");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and network error are both shown as no card, and they stop the swipe
                // spinner and progress bar just as success does.
                tv_card.setText("绑定到银行卡");
                srl_refresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Log.e("log", "----------ffffff---------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                tv_card.setText("绑定到银行卡");
                srl_refresh.setRefreshing(false);
                Log.e("log", "----------eeeee---------------" + error);
                progressBar.setVisibility(View.GONE);

            }
        };

        VolleyRequestManager.add(mContext, BeanGetBankCardInformation.class, mResponseListener).setTag(this);
    }


    public void getSubmit() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabled to block duplicate submissions; only the fail and error callbacks re-enable it,
        // because success ends in finishing the screen.
        tv_submit.setEnabled(false);
        VolleyResponseListener<PaymentClearingBean> mResponseListener = new VolleyResponseListener<PaymentClearingBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // payment is added only alongside the user id, so with no logged-in user
                    // neither parameter is sent.
                    params.put("payment", amount);
                }
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final PaymentClearingBean response) {


                // Runs on the Timer's background thread 1050 ms later. It forwards the response
                // data to IncomeClearingFinishActivity, cancels the timer so its thread ends, and
                // finishes this screen.
                java.util.TimerTask task = new java.util.TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("DataBean", response.getData());
                        timer.cancel();
                        IncomeClearingFinishActivity.JumpTo(mContext, intent);
                        finish();
                    }
                };

                timer = new Timer();
                timer.schedule(task, 1050);
                // Posted immediately rather than inside the delayed task, so listeners receive it
                // even if the screen is destroyed and the task is cancelled.
                EventBus.getDefault().post(new GarmeZaEventBusBean("3"));

                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, "申请成功", 2000, "#FFFFFF", "#00a69a");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                tv_submit.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(rl_root, "申请失败");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                tv_submit.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(rl_root, "申请失败");

            }
        };

        VolleyRequestManager.add(mContext, PaymentClearingBean.class, mResponseListener).setTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: {
                // Refreshes the card only when ActivityBindCard returns result code 1000 with a
                // Result extra of "1001"; other outcomes leave the shown card unchanged.
                if ((resultCode == 1000) && (data.getStringExtra("Result").equals("1001"))) {
                    getUserBankInfo();
                }
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag set on both requests. Cancelling the timer keeps a pending hand-off
        // from opening the finish screen after this activity is gone.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        if (timer != null) {
            timer.cancel();
        }
    }
}
