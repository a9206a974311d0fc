/*
 * Withdrawal screen: it shows the remaining balance passed in by the caller, loads the user's
 * bound bank card, filters the typed amount into a money format, and submits a withdrawal request.
 * Both network calls go through VolleyRequestManager with listeners tagged by this activity, so
 * onDestroy can cancel them by tag along with the redirect timer. The amount and remaining_revenue
 * fields link the click handler and the request: the handler validates the amount and may cap it,
 * and the request's configParams reads amount when it builds its parameters. After a successful
 * withdrawal the screen waits briefly, then opens WithdrawFinishActivity with the response data
 * and closes itself.
 */
package com.garmeza.wallet;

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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.personal.ActivityBindCard;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.WalletWithDrawBean;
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

public class WithDrawActivity extends GarmeZaBaseActivity{

    private TextView tv_record, tv_card, tv_balance, tv_withDraw;
    /**
     * Starts as an empty bean in data() and is replaced by the card response; it is handed to
     * ActivityBindCard under "DataBean" when the card row is tapped.
     */
    private BeanGetBankCardInformation.DataBean cardInformation;
    // 金额
    private EditText et_amount;
    private ImageView iv_back;
    /**
     * Trimmed text of the amount field, possibly lowered to the balance in onClick; configParams
     * in getWithDraw reads it when building the request.
     */
    private String amount;
    /**
     * Balance as a string, overridden by the REMAINING_REVENUE extra; it is both shown in
     * tv_balance and parsed with Double.parseDouble for the minimum and cap checks, so it must
     * stay a plain number.
     */
    private String remaining_revenue = "0.00";
    private SwipeRefreshLayout srl_refresh;
    private ProgressBar progressBar;
    /**
     * Created on each successful withdrawal to delay the redirect; onDestroy cancels it if set.
     */
    private Timer timer;

    /**
     * 跳转到提现界面
     *
     * @param context
     * @param intent
     */
    public static void JumpTo(Context context, Intent intent) {
        // Copies all extras of the given intent, such as REMAINING_REVENUE, onto a new explicit
        // intent; a null intent starts the screen with no extras.
        Intent mIntent = new Intent(context, WithDrawActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        // Non-null placeholder, so a tap on the card row before the card response arrives still
        // passes an object to ActivityBindCard.
        cardInformation = new BeanGetBankCardInformation.DataBean();
        String revenueExtra = intent.getStringExtra("REMAINING_REVENUE");
        if (revenueExtra != null) {
            remaining_revenue = revenueExtra;
        }
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void setListener() {

        iv_back.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_card.setOnClickListener(this);
        tv_withDraw.setOnClickListener(this);

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserBankInfo();
            }
        });

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 最多保留两位小数，"." 开头补 0，禁止以多个 0 开头
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Example: "12.345" has its dot at index 2 and 6 - 1 - 2 = 3 decimals, so it
                    // is cut to indexes 0..4, giving "12.34", and the cursor goes to the end;
                    // setText fires this watcher again, and the shorter text then passes
                    // unchanged.
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    et_amount.setText(s);
                    et_amount.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.", and the cursor is placed after the dot at index 2.
                    s = "0" + s;
                    et_amount.setText(s);
                    et_amount.setSelection(2);
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Text like "05" or "007" is cut back to its first character "0", while "0.5"
                    // passes because its second character is the dot.
                    et_amount.setText(s.subSequence(0, 1));
                    et_amount.setSelection(1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty input replaces the balance line with the tax note; clearing the field
                // restores the balance text.
                if (s.length() > 0) {
                    tv_balance.setText("额外扣除3%税费。");
                } else {
                    tv_balance.setText("余额 ¥" + remaining_revenue);
                }

            }
        });

    }

    @Override
    protected void getNetworkData() {
        // Any of the card request's three callbacks hides the bar again.
        progressBar.setVisibility(View.VISIBLE);
        getUserBankInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_record://记录
                WithdrawRecordActivity.JumpTo(mContext, null);
                break;
            case R.id.tv_card://银行卡
                Intent intent = new Intent(WithDrawActivity.this, ActivityBindCard.class);
                // The current card bean, which may still be the empty placeholder, goes to the
                // binding screen.
                intent.putExtra("DataBean", cardInformation);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_withDraw://提现
                amount = et_amount.getText().toString().trim();
                // Empty input stops here, before Double.parseDouble would see it.
                if (TextUtils.isEmpty(amount)) {
                    SnackBarUtils.showNormalSnackBar(tv_withDraw, "请输入提现金额。");
                    break;
                }
                double withDraw = Double.parseDouble(amount);
                // Example with balance "6.50": typing 8 passes the 5 minimum, the balance passes
                // too, and since 8 >= 6.5 both the field and amount become "6.50" before the
                // request. Typing 3 shows the minimum message, and with a balance of 4 every
                // amount is refused.
                if (withDraw >= 5) {
                    double revenue = Double.parseDouble(remaining_revenue);
                    if (revenue < 5) {
                        SnackBarUtils.showNormalSnackBar(tv_withDraw, "最小提现金额为￥5.00元");
                        break;
                    }
                    if (withDraw >= revenue) {
                        et_amount.setText(remaining_revenue);
                        amount = remaining_revenue;
                    }
                    getWithDraw();
                } else {
                    SnackBarUtils.showNormalSnackBar(tv_withDraw, "最小提现金额为￥5.00元");
                }
                break;
            default:
                break;
        }
    }

    private void initView() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_withDraw = (TextView) findViewById(R.id.tv_withDraw);

        et_amount = (EditText) findViewById(R.id.et_amount);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        tv_balance.setText("余额 ¥" + remaining_revenue);

    }
    // 获取用户的银行卡情况
    public void getUserBankInfo() {
        VolleyResponseListener<BeanGetBankCardInformation> mResponseListener = new VolleyResponseListener<BeanGetBankCardInformation>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetBankCardInformation obj) {
                // The server bean replaces the placeholder; an empty id means no card is bound, so
                // the row shows the binding prompt instead of bank name and last four digits.
                cardInformation = obj.getData();
                if (!TextUtils.isEmpty(cardInformation.getId())) {
                    tv_card.setText(obj.getData().getBank_name() + "（" + obj.getData().getBank_card_number_last_four() + "）");
                } else {
                    tv_card.setText("绑定到银行卡");
                }
                // Success, failure and error all stop the swipe indicator and hide the progress
                // bar, so neither keeps spinning, whichever path runs.
                srl_refresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Log.e("log", "----------sssssss---------------ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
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
        // Tagging the request with this activity lets onDestroy cancel it through VolleyManager.
        VolleyRequestManager.add(mContext, BeanGetBankCardInformation.class, mResponseListener).setTag(this);
    }

    // 提现到用户的银行卡
    public void getWithDraw() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button blocks a second submission while one is in flight; only the failure
        // and error callbacks re-enable it, since success leaves the screen.
        tv_withDraw.setEnabled(false);
        VolleyResponseListener<WalletWithDrawBean> mResponseListener = new VolleyResponseListener<WalletWithDrawBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // The amount is sent only together with the user id, and both are skipped when
                    // no user data is loaded.
                    params.put("amount", amount);
                }
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final WalletWithDrawBean response) {
                //延迟跳转到下一个页面
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // 跳转到提现完成界面
                        Intent intent = new Intent();
                        // The task runs on the Timer's background thread after 1050 ms; it cancels
                        // its own timer, passes the response data under "DataBean" to
                        // WithdrawFinishActivity and closes this screen.
                        intent.putExtra("DataBean", response.getData());
                        timer.cancel();
                        WithdrawFinishActivity.JumpTo(mContext, intent);
                        finish();
                    }
                };
                // A new Timer for each success; the field keeps it so onDestroy can cancel a
                // redirect that has not fired yet.
                timer = new Timer();
                timer.schedule(task, 1050);
                // 刷新界面
                EventBus.getDefault().post(new GarmeZaEventBusBean("2"));
                progressBar.setVisibility(View.GONE);
                // The success snackbar lasts 2000 ms, longer than the 1050 ms redirect delay.
                SnackBarUtils.showNormalSnackBar(tv_withDraw, "提现成功", 2000, "#FFFFFF", "#00a69a");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                tv_withDraw.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(tv_withDraw, "提现失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                tv_withDraw.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(tv_withDraw, "提现失败");
            }
        };
        VolleyRequestManager.add(mContext, WalletWithDrawBean.class, mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity and any pending redirect timer, so no
        // callback or finish-screen launch runs after destruction.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        if (timer != null) {
            timer.cancel();
        }
    }

}
