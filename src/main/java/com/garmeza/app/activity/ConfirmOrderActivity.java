/*
 * Runs the order confirmation screen. It loads the goods, totals and freight for either a direct
 * purchase or a cart checkout, shows a receiving address, and drives payment. getOrderData and
 * requestUserDefaultAddress fill the shared fields orderListBean, list, freightPrice and
 * userAddressId, which the pay button later reads. A pay tap builds business_info from the adapter
 * rows, then chains requestGenerateOrder into requestPingGetCharge, whose charge goes to
 * Pingpp.createPayment; the outcome comes back through onActivityResult. Address changes arrive
 * through an EventBus MessageEvent or the new-address screen's result, and each request is tagged
 * with the activity so onDestroy can cancel them.
 */
package com.garmeza.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.log.Logger;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.garmeza.R;
import com.garmeza.adapter.OrderListAdapter;
import com.garmeza.app.ActivityMain;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.GenerateOrderBean;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.OrderListBean;
import com.garmeza.bean.http.BeanCommitAddress;
import com.garmeza.bean.http.BeanUserDefaultAddress;
import com.garmeza.bean.http.shoppingbean.BeanPingGetCharge;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.fragment.shoppingcartfragment.Pay.AtyPaySuccess;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.NewReceiptActivity;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.RecepitAddressActivity;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fills in the base activity's hooks getLayoutViewId, data, init, setListener and getNetworkData,
 * and is itself the View click listener handed to the back, address and pay views.
 */
public class ConfirmOrderActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    private RelativeLayout root;
    private RelativeLayout rl_address;
    private RelativeLayout rl_ali;
    private RelativeLayout rl_wechat;
    private TextView tv_name, tv_phone, tv_address, tv_money, tv_freight, tv_pay_money, tv_confirm_pay;
    private RecyclerView rv_shop_goods;
    private CheckBox cb_Al;
    private CheckBox cb_Wx;
    private ProgressBar progressbar;
    private OrderListAdapter orderListAdapter;
    /**
     * Holds only the data part of the last order reply; its getData() stays null until
     * getOrderData succeeds, and the pay button ignores taps while it is null.
     */
    private OrderListBean orderListBean;
    /**
     * Backing list shared with orderListAdapter; it is cleared and refilled in place, so the
     * adapter shows new goods after notifyDataSetChanged without being rebuilt.
     */
    private List<OrderListBean.DataBean.GoodsBean> list;
    private final int PAYAL = 0x001;
    private final int PAYWX = 0x00d;
    /**
     * Set by the default-address reply or by a MessageEvent, and sent as address_id when the order
     * is generated.
     */
    private String userAddressId;
    /**
     * JSON array rebuilt by getBussinessInfo right before each order request.
     */
    private String business_info;
    /**
     * Holds the goods id for a direct purchase or the shopping-cart id for a cart checkout,
     * depending on nowPay; see getOrderData.
     */
    private String goodsId;
    private String attributeGoodId;
    private String number;
    /**
     * Freight total as text from the order reply; shown with a ¥ prefix and sent back unchanged as
     * logistics_price.
     */
    private String freightPrice;
    /**
     * True when started with the NowPay extra; selects the direct-purchase endpoint and parameters
     * instead of the cart ones.
     */
    private boolean nowPay;

    /**
     * Copies all extras of the given intent into a new intent aimed at this activity; a null
     * intent starts the screen with no extras, so nowPay reads false and the id strings read null.
     */
    public static void JumpTo(Context context, Intent orderListBean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        if (orderListBean != null) {
            intent.putExtras(orderListBean);
        }
        context.startActivity(intent);
    }

    /**
     * Takes an address posted on EventBus and shows it, joining province, city, area and street
     * with no separator; it also replaces userAddressId so the next order uses this address.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent mess) {
        tv_name.setText(mess.getAddress().getUser_name());
        tv_phone.setText(mess.getAddress().getUser_mobile());
        String s = mess.getAddress().getUser_province_name() + mess.getAddress().getUser_city_name() + mess.getAddress().getUser_area_name() + mess.getAddress().getUser_address();
        tv_address.setText(s);
        userAddressId = mess.getAddress().getId();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void data() {
        // Paired with unregister in onDestroy; without it the @Subscribe handler never receives
        // address events.
        EventBus.getDefault().register(this);
        // Starts with empty data so the pay button's null check on getData() holds until the order
        // reply arrives.
        orderListBean = new OrderListBean();
        list = new ArrayList<>();
    }

    @Override
    protected void init() {
        // initView must run first, because initData binds the adapter to rv_shop_goods and checks
        // cb_Al, which are null before it.
        initView();
        initIntent();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        attributeGoodId = intent.getStringExtra("attribute_id");
        number = intent.getStringExtra("number");
        // A missing NowPay extra defaults to false, which means cart checkout in getOrderData.
        nowPay = intent.getBooleanExtra("NowPay", false);
    }

    @Override
    protected void setListener() {

        iv_back.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);

        // Makes the two checkboxes behave as a radio pair: checking one unchecks the other.
        // Unchecking the checked one leaves both clear, which the pay button reports with a toast.
        // The nested setChecked(false) fires this listener again with isChecked false, which does
        // nothing, so it never loops.
        changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_Al:
                        if (isChecked) {
                            cb_Wx.setChecked(false);
                        }
                        break;
                    case R.id.cb_Wx:
                        if (isChecked) {
                            cb_Al.setChecked(false);
                        }
                        break;
                }
            }
        };
        cb_Al.setOnCheckedChangeListener(changeListener);
        cb_Wx.setOnCheckedChangeListener(changeListener);
    }

    @Override
    protected void getNetworkData() {
        // The order reply or its failure callbacks hide this bar; the address request hides it
        // only through the new-address result in onActivityResult.
        progressbar.setVisibility(View.VISIBLE);
        /**
         获取订单相关信息
         */
        getOrderData();
        /**
         获取默认地址
         */
        requestUserDefaultAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both dialog buttons share listener, which finishes only on the negative button.
                UtilsShowWindow.showDialog(mContext, "退出确认", "便宜不等人，请三思而行~", "去意已决", "我再想想", listener, listener);
                break;
            case R.id.rl_address:
                Intent intent = new Intent(this, RecepitAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_confirm_pay:
                // Ignores taps until order data has loaded, since requestGenerateOrder reads
                // getCart_goods_id from it.
                if (orderListBean.getData() == null) {
                    break;
                }
                // Rebuilt on each tap so leave messages typed into the rows after loading are
                // included.
                getBussinessInfo();
                if (cb_Al.isChecked() || cb_Wx.isChecked()) {
                    progressbar.setVisibility(View.VISIBLE);
                    // cb_Al is tested first and maps to "1", otherwise cb_Wx maps to "13"; the
                    // same string is sent as pay_type_id and later as the Ping++ channel.
                    if (cb_Al.isChecked()) {
                        /**
                         生成自己的订单
                         */
                        requestGenerateOrder("1");
                    } else if (cb_Wx.isChecked()) {
                        /**
                         生成自己的订单
                         */
                        requestGenerateOrder("13");
                    }
                } else {
                    UtilsToast.showToast(mContext, "请选择支付方式");
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        root = (RelativeLayout) findViewById(R.id.root);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_ali = (RelativeLayout) findViewById(R.id.rl_ali);
        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_confirm_pay = (TextView) findViewById(R.id.tv_confirm_pay);
        rv_shop_goods = (RecyclerView) findViewById(R.id.rv_shop_goods);
        cb_Al = (CheckBox) findViewById(R.id.cb_Al);
        cb_Wx = (CheckBox) findViewById(R.id.cb_Wx);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }

    private void initData() {
        /**
         绑定商品订单数据
         */
        orderListAdapter = new OrderListAdapter(R.layout.item_order_goods_list, list, mContext);
        // The adapter keeps a reference to list, which getOrderData later refills in place.
        rv_shop_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_shop_goods.setAdapter(orderListAdapter);

        // Preselects cb_Al, so both boxes are clear only if the user unchecks it.
        cb_Al.setChecked(true);
    }

    /**
     * 订单留言数据
     */
    private void getBussinessInfo() {
        // Builds one map per adapter row with the row's business_user_id and its leave message,
        // writing an empty string when the message is null or empty, then serialises the list with
        // Gson. For example, one row with business id 7 and no message gives a one-element array
        // holding business_user_id 7 and an empty to_business_message; an empty adapter gives [].
        List<Map<String, String>> infoList = new ArrayList<>();
        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("business_user_id", orderListAdapter.getData().get(i).getBusiness_user_id());
            if (!TextUtils.isEmpty(orderListAdapter.getData().get(i).getLeave_message())) {
                map.put("to_business_message", orderListAdapter.getData().get(i).getLeave_message());
            } else {
                map.put("to_business_message", "");
            }
            infoList.add(map);
        }
        Gson gson = new Gson();
        business_info = gson.toJson(infoList);
        Logger.d(business_info);
    }

    private void getOrderData() {

        // This request object only carries the URL; on success the reply's data is copied into the
        // long-lived orderListBean.
        OrderListBean listBean = new OrderListBean();
        if (nowPay) {
            listBean.setUrl(URLConstant.GARMEZA_NOW_PAY_GETINFO);
        } else {
            listBean.setUrl(URLConstant.GARMEZA_CONFIRM_ORDER);
        }
        VolleyResponseListener<OrderListBean> responseListener = new VolleyResponseListener<OrderListBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // For a direct purchase goodsId is sent as goods_id with attribute_id and number;
                // for a cart checkout the same field is sent as shopping_cart_id.
                if (nowPay) {
                    params.put("goods_id", goodsId);
                    params.put("attribute_id", attributeGoodId);
                    params.put("number", number);
                } else {
                    params.put("shopping_cart_id", goodsId);
                }
                Logger.d(params);
            }

            @Override
            public void onSuccessResponse(Context context, OrderListBean response) {
                // Keeps only the data part, copies its goods into the shared list and refreshes
                // the adapter, then shows the totals: goods price and freight get a ¥ prefix and
                // the payable total a 元 suffix, so a freight of 10.00 shows as ¥10.00.
                orderListBean.setData(response.getData());
                list.clear();
                list.addAll(orderListBean.getData().getGoods());
                /**
                 设置适配器数据
                 */
                orderListAdapter.notifyDataSetChanged();
                freightPrice = orderListBean.getData().getGoods_count_freight_price();
                tv_money.setText("¥" + orderListBean.getData().getGoods_count_price());
                tv_freight.setText("¥" + freightPrice);
                tv_pay_money.setText(orderListBean.getData().getPay_count_price() + "元");
                /**
                 取消进度条
                 */
                progressbar.setVisibility(View.GONE);
                Logger.d(list);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures only hide the progress bar; orderListBean keeps null data, so the pay
                // button stays inert.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(mContext, OrderListBean.class, responseListener).setTag(this);

    }

    private void requestUserDefaultAddress() {
        VolleyResponseListener<BeanUserDefaultAddress> responseListener = new VolleyResponseListener<BeanUserDefaultAddress>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Leaves out login_user_id when no user data is held.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserDefaultAddress response) {
                // A null reply is ignored; a reply with no address data goes to
                // getAddressCallBack, which opens the new-address screen.
                if (response != null) {
                    BeanUserDefaultAddress.DataBean userAddress = response.getUserAddress();
                    getAddressCallBack(userAddress);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Intent intent = new Intent(mContext, NewReceiptActivity.class);
                intent.putExtra("source", "source");
                startActivityForResult(intent, 100);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanUserDefaultAddress.class, responseListener).setTag
                (this);
    }

    /**
     * Shows the first entry of the address list and stores its id, so the list must hold at least
     * one entry; a null address opens the new-address screen under request code 100, the code
     * onActivityResult checks.
     */
    public void getAddressCallBack(BeanUserDefaultAddress.DataBean userAddress) {
        if (userAddress != null) {
            BeanUserDefaultAddress.DataBean.AddressListBean addressBean = userAddress.getAddress_list().get(0);
            tv_name.setText(addressBean.getUser_name());
            tv_phone.setText(addressBean.getUser_mobile());
            String s = addressBean.getUser_province_name() + addressBean.getUser_city_name() + addressBean.getUser_area_name() + addressBean.getUser_address();
            tv_address.setText(s);
            userAddressId = addressBean.getId();
        } else {
            Intent intent = new Intent(mContext, NewReceiptActivity.class);
            intent.putExtra("source", "source");
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Handles two result sources: request code 100 from the new-address screen and Ping++'s
     * payment request code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Hides the bar whatever came back; a missing intent or missing BeanCommitAddress
            // extra leaves the shown address as it was.
            progressbar.setVisibility(View.GONE);
            BeanCommitAddress.UserShoppingAddress addressBean = data != null ? (BeanCommitAddress.UserShoppingAddress) data.getSerializableExtra("BeanCommitAddress") : null;
            if (addressBean != null) {
                tv_name.setText(addressBean.userName);
                tv_phone.setText(addressBean.userMobile);
                // The detail and street fields are joined with no separator.
                tv_address.setText(addressBean.addressDetial + addressBean.userAddress);
            }
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is inspected; the outcome string is read from the pay_result extra.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                // success opens the paid screen and closes this one, fail shows the pay-failed
                // popup, cancel opens the order list with a reminder toast and closes, invalid
                // only toasts; any other value does nothing.
                switch (result) {
                    case "success":
                        startActivity(new Intent(this, AtyPaySuccess.class));
                        finish();
                        break;
                    case "fail":
                        showPayFailed();
                        break;
                    case "cancel":
                        Intent intent = new Intent(this, AllOrdersActivity.class);
                        startActivity(intent);
                        UtilsToast.showToast(this, "两小时后未支付会失效哦！");
                        finish();
                        break;
                    case "invalid":
                        UtilsToast.showToast(this, "您没有安装相应支付应用");
                        break;
                }
            }
        }
    }

    /**
     * Creates the server order for the loaded goods with the chosen address, business_info and
     * freight. On success it requests a Ping++ charge for the returned order_sn, with payType as
     * the channel. getBussinessInfo and the order data must come first, since both are read here.
     */
    private void requestGenerateOrder(
            final String payType) {
        VolleyResponseListener<GenerateOrderBean> responseListener = new VolleyResponseListener<GenerateOrderBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("cart_goods_id", orderListBean.getData().getCart_goods_id());
                params.put("address_id", userAddressId);
                params.put("pay_type_id", payType);
                params.put("business_info", business_info);
                params.put("logistics_price", freightPrice);
                Log.e("tag", "-----shengdan---params---" + params);
            }

            @Override
            public void onSuccessResponse(Context context, GenerateOrderBean response) {
                Logger.d(response);
                if (response != null) {
                    Log.e("tag", "----------------" + new Gson().toJson(response));
                    // The progress bar stays visible until the charge reply or its failure hides
                    // it.
                    requestPingGetCharge(payType, response.getData().getOrder_sn());
                    // Posted as soon as the charge request is queued, before any payment result is
                    // known.
                    EventBus.getDefault().post(new GarmeZaEventBusBean("5"));
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Order failures hide the bar and show the order-failed popup; nothing is retried.
                progressbar.setVisibility(View.GONE);
                showOrderFailed();
                Log.e("tag", "-----shengdan---fff---" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                showOrderFailed();
                Log.e("tag", "-----shengdan---eee---" + error.toString());
            }
        };
        VolleyRequestManager.add(mContext, GenerateOrderBean.class, responseListener).setTag(this);
    }

    /**
     * Asks the server for a Ping++ charge object for one order and channel, then hands it to the
     * SDK; any failure shows the pay-failed popup.
     */
    private void requestPingGetCharge(
            final String channel,
            final String orderSn) {
        VolleyResponseListener<BeanPingGetCharge> responseListener = new VolleyResponseListener<BeanPingGetCharge>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_sn", orderSn);
                params.put("channel", channel);
                Log.e("tag", "----------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPingGetCharge response) {
                Logger.d(response);
                if (response != null) {
                    /**
                     * 调用 Ping++ SDK 完全接管支付流程，调起微信、支付宝支付页面。
                     * 客户端需要传递的参数 charge 从服务端获取
                     * context 为上下文对象
                     */
                    progressbar.setVisibility(View.GONE);
                    // Ping++ takes over from here and reports back to onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(ConfirmOrderActivity.this, response.charge);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
                showPayFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                showPayFailed();
            }
        };
        VolleyRequestManager.add(mContext, BeanPingGetCharge.class, responseListener).setTag(this);
    }

    CompoundButton.OnCheckedChangeListener changeListener;

    /**
     * Shows a full-screen popup over root with a translucent backdrop of alpha 230 out of 255 and
     * dims the window to 0.25. The knewIt button dismisses it, and the dismiss listener restores
     * alpha 1, so the window is brightened again whether it closes through the button, an outside
     * touch or back.
     */
    private void showOrderFailed() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.orderfailed, null);
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(230, 54, 69, 92));
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Dims only when the popup is actually showing, so the window is not left darkened without
        // a popup to dismiss.
        if (mPopupWindow.isShowing()) {
            backgroundAlpha(0.25f);
        }
        inflate.findViewById(R.id.knewIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Uses the same popup style as showOrderFailed, with two exits: goMain sets
     * Judge.jumpToMainHome and opens the main screen without finishing this one; goOrder opens the
     * order list, toasts the expiry reminder and finishes.
     */
    private void showPayFailed() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.payfailed, null);
        inflate.findViewById(R.id.goMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Judge.jumpToMainHome = true;
                startActivity(new Intent(ConfirmOrderActivity.this, ActivityMain.class));
            }
        });
        inflate.findViewById(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfirmOrderActivity.this, AllOrdersActivity.class));
                UtilsToast.showToast(ConfirmOrderActivity.this, "两小时后未支付会失效哦！");
                finish();
            }
        });
        final PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(230, 54, 69, 92));
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        if (mPopupWindow.isShowing()) {
            backgroundAlpha(0.25f);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of this activity's whole window: 0.25 dims it behind a popup and 1
     * restores it. The change shows only once setAttributes is called.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * super.onBackPressed is not called, so back alone never closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Exit is confirmed through the dialog's negative button
        UtilsShowWindow.showDialog(mContext, "退出确认", "便宜不等人，请三思而行~", "去意已决", "我再想想", listener, listener);
    }

    /**
     * Shared by both dialog buttons; only BUTTON_NEGATIVE finishes the activity, and any other
     * button does nothing here.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches views after
        // destruction; the unregister pairs with the registration in data().
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        EventBus.getDefault().unregister(this);
    }
}
