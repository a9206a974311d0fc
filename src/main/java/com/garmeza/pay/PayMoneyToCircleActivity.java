/*
 * Runs the pay-to-join screen for a circle. getPayData loads the price and the user's balance,
 * picks a default method and shows the amount; taps on the three method rows set pay_type. The
 * confirm button calls pay_first, which either ends at once when the server reports pay_status 2
 * or passes the returned order_sn to pay_second, which hands the charge to Pingpp. The Pingpp
 * outcome comes back in onActivityResult, and both success paths return result code 1010 with pos.
 * circle_id, pay_type and price_to_pay are shared state read by the request callbacks.
 */
package com.garmeza.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pingplusplus.android.Pingpp;
import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.BeanJoinCirclePay;
import com.garmeza.bean.BeanJoinCircle_first;
import com.garmeza.bean.BeanJoinCircle_second;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class PayMoneyToCircleActivity extends GarmeZaBaseActivity {
    private final static String TAG = "PayMoneyToCircleActivit";
    private LinearLayout ll_back, ll_garmeza_pay, ll_wechat_pay, ll_ali_pay;
    private TextView tv_real_pay, tv_sure;
    private ImageView iv_garmeza, iv_wechat, iv_ali;
    private ProgressBar progressBar;

    /**
     * Set from the intent in data() and sent as encircle_id by both getPayData and pay_first.
     */
    private String circle_id;
    /**
     * Raw price string from getPayData; it stays null until that request succeeds, and the confirm
     * button refuses to pay while it is null or empty.
     */
    private String price_to_pay;
    /**
     * Method code sent as pay_type to pay_first and as channel to pay_second: "80" goes with the
     * garmeza row, "1" with ali and "13" with wechat. It stays null until getPayData succeeds or
     * the user taps a row.
     */
    private String pay_type;
    /**
     * Read from the "pos" extra with -1 as the default and echoed back unchanged in the 1010
     * result intent.
     */
    private int pos;//第几个条目


    /**
     * Starts this screen for a result with request code 1009; the context must be an Activity or
     * the cast throws ClassCastException. No "pos" extra is put here, so pos reads as -1 when
     * started this way.
     */
    public static void startPayMoneyToCircleActivity(Context context, String circle_id) {
        Intent intent = new Intent(context, PayMoneyToCircleActivity.class);
        intent.putExtra("circle_id", circle_id);
        ((Activity) context).startActivityForResult(intent, 1009);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_pay_money_to_circle;
    }

    @Override
    protected void data() {
        circle_id = getIntent().getStringExtra("circle_id");
        pos = getIntent().getIntExtra("pos", -1);
    }

    @Override
    protected void init() {
        // Views must be looked up before setListener and the getPayData callbacks touch them;
        // before initView the fields are null.
        initView();
        initData();
    }

    @Override
    protected void setListener() {
        // Each method has both its row and its icon wired, so a tap on either one picks the same
        // method in onClick.
        ll_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_garmeza.setOnClickListener(this);
        iv_ali.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        ll_garmeza_pay.setOnClickListener(this);
        ll_ali_pay.setOnClickListener(this);
        ll_wechat_pay.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {
        // Only the price is loaded on start; the payment requests wait for the confirm button.
        getPayData();
    }

    /**
     * Handles every click registered in setListener: back closes the screen, confirm starts
     * payment, and the other six ids choose one of three methods.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sure:
                // Blocks paying until getPayData has stored a price, so pay_first never runs
                // before the price is known.
                if (price_to_pay == null || TextUtils.isEmpty(price_to_pay)) {
                    UtilsToast.showToast(PayMoneyToCircleActivity.this, "未获取到数据，无法支付");
                } else {
                    pay_first();
                }
                break;
            // Each method case sets all three icons, so after any of these taps exactly one icon
            // is selected and pay_type matches it.
            case R.id.iv_garmeza:
            case R.id.ll_garmeza_pay:
                iv_garmeza.setSelected(true);
                iv_ali.setSelected(false);
                iv_wechat.setSelected(false);
                pay_type = "80";
                break;

            case R.id.ll_ali_pay:
            case R.id.iv_ali:
                iv_garmeza.setSelected(false);
                iv_ali.setSelected(true);
                iv_wechat.setSelected(false);
                pay_type = "1";
                break;

            case R.id.ll_wechat_pay:
            case R.id.iv_wechat:
                iv_garmeza.setSelected(false);
                iv_ali.setSelected(false);
                iv_wechat.setSelected(true);
                pay_type = "13";
                break;
        }
    }

    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_garmeza_pay = (LinearLayout) findViewById(R.id.ll_garmeza_pay);
        ll_ali_pay = (LinearLayout) findViewById(R.id.ll_ali_pay);
        ll_wechat_pay = (LinearLayout) findViewById(R.id.ll_wechat_pay);

        iv_garmeza = (ImageView) findViewById(R.id.iv_garmeza);
        iv_ali = (ImageView) findViewById(R.id.iv_ali);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);

        tv_real_pay = (TextView) findViewById(R.id.tv_real_pay);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

    }

    private void initData() {
    }

    /**
     * Requests the price and balance for circle_id and shows the progress bar until one of the
     * three callbacks hides it. On success it stores price_to_pay, chooses the default method by
     * comparing price with balance, and writes the price into tv_real_pay.
     */
    private void getPayData() {
        progressBar.setVisibility(View.VISIBLE);
        Class<BeanJoinCirclePay> mBeanClass = BeanJoinCirclePay.class;
        VolleyResponseListener<BeanJoinCirclePay> mResponseListener = new VolleyResponseListener<BeanJoinCirclePay>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be set; reading its id from null throws
                // NullPointerException, and the same id is sent by all three requests.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circle_id);
                Log.e(TAG, "请求的结果 -!-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCirclePay response) {
                progressBar.setVisibility(View.GONE);
                Log.e(TAG, "请求的结果 -!-onSuccessResponse- requestData" + response);
                // A null response or null data leaves price_to_pay null, so the confirm button
                // keeps showing its no-data toast.
                if (response == null || response.getData() == null) {
                } else {
                    price_to_pay = response.getData().getPrice_to_pay();
                    // A price that is not numeric throws NumberFormatException here. For example,
                    // with price "30.00" and balance 25.5, the garmeza row is hidden and ali becomes
                    // the default.
                    double a = Double.parseDouble(price_to_pay);
                    double b = response.getData().getUser_revenue();
                    // Only a price strictly above the balance hides the garmeza row; for example,
                    // price 25.5 with balance 25.5 still keeps garmeza as the default.
                    if (a > b) {
                        ll_garmeza_pay.setVisibility(View.GONE);
                        //如果余额不足 需要默认选择 支付宝支付
                        iv_ali.setSelected(true);
                        // iv_garmeza and iv_wechat are not cleared here; only the ali row is marked.
                        pay_type = "1";

                    } else {
                        // With enough balance, the garmeza row is shown and becomes the default
                        // choice.
                        ll_garmeza_pay.setVisibility(View.VISIBLE);
                        iv_garmeza.setSelected(true);
                        iv_ali.setSelected(false);
                        iv_wechat.setSelected(false);
                        pay_type = "80";
                    }
                    // Shows the server string as it came, so "30.00" is displayed as 实付：30.00元.
                    tv_real_pay.setText("实付：" + price_to_pay + "元");
                }

            }

            // A network-level error shows a fixed message, while onFailResponse shows the message
            // the server sent.
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 --onErrorResponse- requestData" + error);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求数据失败");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 --onFailResponse- requestData" + failMsg);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

        };
        VolleyRequestManager.add(this, mBeanClass, mResponseListener).setTag(this);

    }


    //再发送网络请求
    private void pay_first() {
        // Creates the order for circle_id with the chosen pay_type. The progress bar shown here
        // stays up into pay_second unless this request ends first.
        progressBar.setVisibility(View.VISIBLE);
        Class<BeanJoinCircle_first> mBeanClass = BeanJoinCircle_first.class;
        VolleyResponseListener<BeanJoinCircle_first> mResponseListener = new VolleyResponseListener<BeanJoinCircle_first>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circle_id);
                params.put("pay_type", pay_type);
                Log.e(TAG, "请求的结果 -pay_first-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle_first response) {
                Log.e(TAG, "请求的结果 -pay_first-configParams- requestData" + response);
                // This is the only success branch here that hides the progress bar; the others
                // either close the screen or leave it up for pay_second.
                if (response == null || response.getData() == null) {
                    UtilsToast.showToast(context, "支付失败");
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Status 2 ends the flow here: the screen returns 1010 with pos and closes
                    // without calling pay_second. Any other status passes order_sn on to
                    // pay_second.
                    if (response.getData().getPay_status() == 2) {
                        UtilsToast.showToast(context, "成功加入圈子");

                        Intent intent = new Intent();
                        intent.putExtra("pos", pos);
                        setResult(1010, intent);
                        PayMoneyToCircleActivity.this.finish();
                    } else {
                        pay_second(response.getData().getOrder_sn());
                    }

                }

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 -pay_first-onErrorResponse- requestData" + error);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求支付失败1");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 -pay_first-onFailResponse- requestData" + failMsg);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

        };
        VolleyRequestManager.add(this, mBeanClass, mResponseListener);

    }


    //再发送网络请求
    private void pay_second(final String order_sn) {
        // Asks the server for a charge for order_sn, using pay_type as the channel, and hands that
        // charge to Pingpp.createPayment. The outcome returns through onActivityResult.
        Class<BeanJoinCircle_second> mBeanClass = BeanJoinCircle_second.class;
        VolleyResponseListener<BeanJoinCircle_second> mResponseListener = new VolleyResponseListener<BeanJoinCircle_second>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_sn", order_sn);
                params.put("channel", pay_type);

                Log.e(TAG, "请求的结果 -pay_second-configParams- requestData" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle_second response) {
                progressBar.setVisibility(View.GONE);
                // A null response hides the progress bar but shows nothing, leaving the user on
                // this screen.
                if (response != null) {
                    Log.e("tag", "请求的结果 -pay_second-onSuccessResponse- : " + response.getCharge());
                    Pingpp.createPayment(PayMoneyToCircleActivity.this, response.getCharge());

                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 -pay_second-onErrorResponse- requestData" + error);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求支付失败2");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 -pay_second-onFailResponse- requestData" + failMsg);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

        };
        VolleyRequestManager.add(this, mBeanClass, mResponseListener).setTag(this);

    }

    /**
     * Acts only on the Pingpp payment request with RESULT_OK; other request or result codes are
     * ignored. The pay_result string is first mapped to 0 through 3 and then to a toast. Only
     * "success" returns 1010 with pos and closes, the same as the pay_first shortcut.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                /**
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String result = data.getExtras().getString("pay_result");
                Log.e("wqq", "请求的结果 - 获取的支付完成的状态 ：" + result);
                // Stays -1 for any string outside the four cases, so no toast is shown; a null
                // pay_result makes the string switch throw NullPointerException.
                int result_int = -1;
                switch (result) {
                    case "success":
                        result_int = 0;
                        break;
                    case "fail":
                        result_int = 1;
                        break;
                    case "cancel":
                        result_int = 2;
                        break;
                    case "invalid":
                        result_int = 3;
                        break;
                }
                switch (result_int) {
                    case 0:
                        UtilsToast.showToast(PayMoneyToCircleActivity.this, "支付成功，已加入到该圈子");

                        Intent intent = new Intent();
                        intent.putExtra("pos", pos);
                        setResult(1010, intent);
                        PayMoneyToCircleActivity.this.finish();

                        break;
                    case 1:
                        // Failure, cancel and a missing app keep the screen open with pay_type
                        // unchanged, so tv_sure can start a new pay_first.
                        UtilsToast.showToast(PayMoneyToCircleActivity.this, "支付失败");

                        break;
                    case 2:
                        UtilsToast.showToast(PayMoneyToCircleActivity.this, "取消支付！");

                        break;
                    case 3:
                        UtilsToast.showToast(PayMoneyToCircleActivity.this, "您没有安装相应支付软件");

                        break;
                }
            }
        }
    }
    /**
     * Asks the shared VolleyManager.INSTANCE to cancel requests before running the base teardown.
     */
    @Override
    protected void onDestroy() {
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }
}
