/*
 * Shows an order's total and lets the user pay through one of two channels, routed by the pay type
 * code passed in. When the current code already matches the tapped channel, the server is asked
 * for a Ping++ charge straight away. Otherwise the server is first asked to change the order's pay
 * type, and the charge is requested with the new code once that succeeds. Pingpp.createPayment
 * opens the payment screen, whose result returns to onActivityResult and leads to the success
 * screen, the failure popup, the orders list or a toast. A broadcast receiver lets other screens
 * close this one.
 */
package com.garmeza.fragment.shoppingcartfragment.Pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BeanChangeOrderPayType;
import com.garmeza.bean.http.shoppingbean.BeanPingGetCharge;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    private TextView order_money;
    private ProgressBar progressbar;
    // 2. imageview添加点击事件
    private ImageView abort_pay;
    private String orderSn;
    private Fragment paySuccessFragment;
    /**
     * Current pay type code, compared with the string cases in onClick and sent as the charge
     * channel; it changes only after the server accepts a change.
     */
    private String payType;
    /**
     * Numeric codes kept as constants; onClick compares payType against string literals of the
     * same values.
     */
    private final int PAYAL = 1;    //阿里支付
    private final int PAYWX = 13;   //微信支付
    private final int PAYPING = 80;
    private final int PAYPINGAL = 81;   //阿里支付
    private final int PAYPINGWX = 93;   //微信支付
    /**
     * Passed as the third argument of changeOrderPayType when switching to "81" or "93"; the other
     * switches pass "0" instead.
     */
    private String pinBi;
    private MyBroadCastReceiver myBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payformain);
        Intent intent = getIntent();
        payType = intent.getStringExtra("payType");
        pinBi = intent.getStringExtra("pinBi");
        orderSn = intent.getStringExtra("order_sn");
        String totalPrice = intent.getStringExtra("totalPrice");


        // 1. 依次添加控价
        abort_pay = (ImageView) findViewById(R.id.abort_pay);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        order_money = (TextView) findViewById(R.id.order_money);

        findViewById(R.id.AL_pay).setOnClickListener(this);
        findViewById(R.id.WX_pay).setOnClickListener(this);


        order_money.setText("¥" + totalPrice);
        //注册广播
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority matters only for ordered broadcasts; PaySuccessActivity sends this action from
        // both of its buttons.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("com.garmeza.CLOSEACTIVITY");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(myBroadCastReceiver, filter);

        abort_pay.setOnClickListener(this);
        PingppLog.DEBUG = true;
    }

    /**
     * Finishes this activity on any broadcast with the close action, whatever extras it carries.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            PayActivity.this.finish();
        }
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(myBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 3. 中断支付
            case R.id.abort_pay:{
                finish();
            }
            break;

            //根据payType重新定义支付方式获取Charge数据
            case R.id.AL_pay: {
                progressbar.setVisibility(View.VISIBLE);
                // The current code picks the route. "1" and "81" request a charge at once, using
                // that code as the channel. "2", "13" and "14" first change the order to "1", and
                // "82", "93" and "94" first change it to "81". Any other code sends no request.
                switch (payType) {
                    case "1":
                    case "81": {
                        requestPingGetCharge(this, payType);
                    }
                    break;
                    case "2":
                    case "13":
                    case "14": {
                        // The field changes once the server confirms. After a failed change, the
                        // next AL tap asks for the change again.
                        changeOrderPayType(this, "1", "0");
                    }
                    break;
                    case "82":
                    case "93":
                    case "94": {
                        changeOrderPayType(this, "81", pinBi);
                    }
                    break;
                }
            }
            break;
            //根据payType重新定义支付方式获取Charge数据
            case R.id.WX_pay: {
                progressbar.setVisibility(View.VISIBLE);
                // Mirrors the AL branch with "13" and "93" as the direct codes. For example, with
                // payType "14" a tap calls changeOrderPayType(this, "13", "0"); on success payType
                // becomes "13" and the charge is requested with channel "13".
                switch (payType) {
                    case "1":
                    case "2":
                    case "14": {
                        changeOrderPayType(this, "13", "0");
                    }
                    break;
                    case "81":
                    case "82":
                    case "94": {
                        changeOrderPayType(this, "93", pinBi);
                    }
                    break;
                    case "13":
                    case "93": {
                        requestPingGetCharge(this, payType);
                    }
                    break;
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The outcome comes in the pay_result string extra; values other than the four
                // cases below do nothing.
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success": {
                        Intent paySuccessIntent = new Intent(PayActivity.this, AtyPaySuccess.class);
                        startActivity(paySuccessIntent);
                        finish();
                    }
                    break;
                    case "fail": {
                        // On failure this screen stays open under the popup, and the popup offers
                        // the home screen or the orders list.
                        showpopu();
                    }
                    break;
                    case "cancel": {
                        /**
                         * 支付取消提示
                         */
                        UtilsToast.showToast(this,"取消支付！");
                        // On cancel the user is sent to the orders list and this screen closes.
                        startActivity(new Intent(PayActivity.this,AllOrdersActivity.class));
                        finish();
                    }
                    break;
                    case "invalid": {
                        UtilsToast.showToast(this, "您没有安装相应支付软件");
                    }
                    break;
                }
            }
        }
    }

    /**
     * 支付失败重弹框
     */
    private void showpopu() {
        // Builds a new full-screen popup on each call; both of its buttons start another screen
        // and finish this activity.
        View popView = LayoutInflater.from(PayActivity.this).inflate(R.layout.payfailed, null);
        // 返回首页
        popView.findViewById(R.id.goMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the shared Judge flag before ActivityMain starts.
                Judge.jumpToMainHome = true;
                startActivity(new Intent(PayActivity.this, ActivityMain.class));
                finish();
            }
        });
        // 查看订单
        popView.findViewById(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayActivity.this,AllOrdersActivity.class));
                finish();
            }
        });
        final PopupWindow mPopupWindow =
                new PopupWindow(popView);
        //设置宽度
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        // abort_pay only supplies the window to attach to; Gravity.BOTTOM with zero offsets puts
        // the popup at the bottom edge.
        mPopupWindow.showAtLocation(abort_pay, Gravity.BOTTOM, 0, 0);
        // Dims the activity window behind the popup to 25% opacity; the dismiss listener below
        // restores it to 1.
        if (mPopupWindow.isShowing()) {
            // 设置透明度
            backgroundAlpha((float) 0.25);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((float) 1);
            }
        });

    }


    /**
     * 设置背景遮罩层的透明度
     *
     * @param bgAlpha 设置透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque); the
        // attributes must be set back for the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Asks the server for a Ping++ charge for this order, sending the pay type code as the
     * channel. A charge in the response is passed to Pingpp.createPayment, whose outcome returns
     * through onActivityResult. On failure or error, the progress bar hides and the failure popup
     * opens.
     */
    private void requestPingGetCharge(final Activity activity, final String channel) {
        VolleyRequestManager.add(activity, BeanPingGetCharge.class, new VolleyResponseListener<BeanPingGetCharge>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without logged-in user data no parameters are added; the params map is logged
                // either way.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                    params.put("channel", channel);
                }
                Log.e("tag","====params=======: "+ params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPingGetCharge response) {

                // The progress bar is hidden on the UI thread before the response is checked, so
                // it hides even when the response is null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                if (response != null) {
                    Log.e("tag", "onSuccessResponse: "+response.charge );
                    Pingpp.createPayment(PayActivity.this, response.charge);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "Ping++获取Charge数据失败" + failMsg);
                progressbar.setVisibility(View.GONE);
                showpopu();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "Ping++获取Charge数据错误" + error);
                progressbar.setVisibility(View.GONE);
                showpopu();
            }
        });
    }

    /**
     * 根据payType类型修改支付方式
     */
    //修改支付方式
    public void changeOrderPayType(final Activity activity, final String payType, final String pinBi) {
        VolleyRequestManager.add(activity, BeanChangeOrderPayType.class, new VolleyResponseListener<BeanChangeOrderPayType>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                    params.put("pay_type_id", payType);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeOrderPayType response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                    }
                });
                // A null response hides the bar but neither updates the field nor requests a
                // charge.
                if (response != null) {
                    PayActivity.this.payType = payType;
                    requestPingGetCharge(activity,payType);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error both end the same way: the bar hides and the failure popup
                // opens, so the user can leave this screen.
                System.out.println(failMsg);
                Log.e("TAG", "修改订单支付方式失败" + failMsg);
                progressbar.setVisibility(View.GONE);
                showpopu();
            }

            @Override

            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "修改订单支付方式失败" + error);
                progressbar.setVisibility(View.GONE);
                showpopu();
            }
        });
    }

}
