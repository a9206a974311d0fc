/*
 * Shows one order's details and lets the user act on the order according to its status. onCreate
 * reads the order id from the intent, builds a RecyclerView of the order's goods with an inflated
 * header and footer, and then requests the detail. The success callback fills the list, header and
 * footer and wires two action buttons, each choosing its behaviour by comparing its current text.
 * These buttons lead to paying, cancelling, confirming receipt, viewing logistics, reviewing,
 * re-adding goods to the cart or deleting, each through its own Volley request or another
 * activity. Cancel, confirm and delete also call static methods of AllOrdersActivity.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.adapter.shoppingadapter.OrderDetailAdapter;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanCancelOrder;
import com.garmeza.bean.http.BeanConfirmReceiptOrder;
import com.garmeza.bean.http.BeanDeleteOrder;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.bean.http.shoppingbean.OrderDetailBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.Pay.PayActivity;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */

public class ActivityOrdersDetails extends BaseContentActivity {
    /**
     * These fields are package-visible because the generated ViewBinder in this package assigns
     * them directly in bind and nulls them in unbind.
     */
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.bar)
    LinearLayout mBar;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.unknow)
    TextView mUnknow;
    @Bind(R.id.buy)
    TextView mBuy;
    private Context mContext;
    /**
     * The same instance is passed to OrderDetailAdapter in initAdapter. The detail success
     * callback appends to it with addAll and then calls notifyDataSetChanged.
     */
    private List<OrderDetailBean.DataBean.OrderGoodsListBean> mList = new ArrayList<>();
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * ButterKnife does not bind these header and footer TextViews. initAdapter looks them up in
     * the inflated header and footer layouts, so they stay null until initAdapter has run.
     */
    TextView mStatus;
    TextView mOrderNumber;
    TextView mOrderTime;
    TextView mUserName;
    TextView mUserPhone;
    TextView mUserAddress;
    TextView mTotalPrice;
    TextView mFreight;
    /**
     * status, pay_status and myComment are copied from the detail response in initHeadAndFooter,
     * and the cancel dialog listener reads status again later. orderSn is set in the detail
     * success callback.
     */
    private String status;
    private String pay_status;
    private String orderId;
    private String orderSn;
    private String myComment;
    @Bind(R.id.pro)
    RelativeLayout mPro;
    /**
     * Created on the first re-buy click and reused afterwards. goodsInfos is cleared before each
     * rebuild, so repeated clicks do not pile up items.
     */
    private List<GoodsInfo> goodsInfos;
    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_details);
        // Binding must come before initAdapter, which uses mRecyclerview, and before any detail
        // callback, which touches mPro, mPrice, mBuy and mUnknow.
        ButterKnife.bind(this);
        mContext = this;
        // initIntent must run before initData because configParams sends orderId. initAdapter must
        // run before the detail arrives so the header and footer TextViews exist when
        // initHeadAndFooter fills them.
        initIntent();
        initAdapter();
        initData();
    }

    private void initIntent() {
        // The order id comes from the extra named goodsId and is the order_id sent by the detail,
        // cancel and delete requests. If the extra is absent, orderId is null.
        orderId = getIntent().getStringExtra("goodsId");
    }

    private void initAdapter() {
        mOrderDetailAdapter = new OrderDetailAdapter(R.layout.item_orderdetail, mList, mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mOrderDetailAdapter);
        // Inflated with a null parent and later added as the adapter's header and footer. The
        // TextViews are taken from these views first and kept in fields for initHeadAndFooter.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.orderdetail_header, null);
        mStatus = (TextView) headView.findViewById(R.id.status);
        mOrderNumber = (TextView) headView.findViewById(R.id.order_number);
        mOrderTime = (TextView) headView.findViewById(R.id.order_time);
        mUserName = (TextView) headView.findViewById(R.id.user_name);
        mUserPhone = (TextView) headView.findViewById(R.id.user_phone);
        mUserAddress = (TextView) headView.findViewById(R.id.user_address);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.orderdetail_footer, null);
        mTotalPrice = (TextView) footerView.findViewById(R.id.total_price);
        mFreight = (TextView) footerView.findViewById(R.id.freight);
        mOrderDetailAdapter.addHeaderView(headView);
        mOrderDetailAdapter.addFooterView(footerView);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back view is wired to this handler, so a click here always finishes the
            // activity.
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData() {
        // Each of the three outcomes hides the mPro overlay, so the overlay does not stay up once
        // a callback has run.
        VolleyResponseListener<OrderDetailBean> mResponseListener = new VolleyResponseListener<OrderDetailBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads Constant.mUserData.id directly. The confirm, add-to-cart and delete
                // requests instead check mUserData for null and skip their parameters when it is
                // null.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", orderId);
                Log.e("wqq", "configParams: " + params.toString());
            }

            @Override
            public void onSuccessResponse(Context context, OrderDetailBean orderDetailBean) {
                // The cancel dialog listener passes orderSn to AllOrdersActivity.cancelOrder and
                // waitPayStopOrder.
                orderSn = orderDetailBean.getData().getOrder_sn();
                // initData runs only from onCreate and mList starts empty. The list therefore ends
                // up holding just the response's order_goods_list entries.
                mList.addAll(orderDetailBean.getData().getOrder_goods_list());
                mOrderDetailAdapter.notifyDataSetChanged();
                initHeadAndFooter(orderDetailBean);
                mPro.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPro.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPro.setVisibility(View.GONE);
            }
        };
        // Tagged with this activity so onDestroy can cancel it through VolleyManager.
        VolleyRequestManager.add(mContext, OrderDetailBean.class, mResponseListener).setTag(this);
    }

    private void initHeadAndFooter(final OrderDetailBean orderDetailBean) {
        // The bottom-bar mPrice shows the formatted total order price. The footer's mTotalPrice
        // gets the base price and mFreight the freight.
        mPrice.setText(orderDetailBean.getData().getFormat_order_total_price());
        pay_status = orderDetailBean.getData().getPay_status();//支付状态
        status = orderDetailBean.getData().getStatus();//订单状态
        myComment = orderDetailBean.getData().getIs_comment();
        // Maps server status codes to a label and two buttons. Status 0 with pay_status 2 is
        // cancelled (buy again, delete); any other 0 awaits payment (pay, cancel). 1 awaits pickup
        // (cancel only), 3 is shipped (confirm receipt), 7 is cancelled, and 200 is completed or
        // awaiting review. Any other code sets no label and leaves both buttons as the layout
        // defines them.
        switch (status) {
            case "0":
                // pay_status is the receiver of equals, so it must be non-null when status is 0.
                if (pay_status.equals("2")) {
                    mStatus.setText("已取消");
                    mBuy.setText("再次购买");
                    mUnknow.setText("删除订单");
                    mBuy.setVisibility(View.VISIBLE);
                    mUnknow.setVisibility(View.VISIBLE);
                } else {
                    mBuy.setText("去支付");
                    mUnknow.setText("取消订单");
                    mBuy.setVisibility(View.VISIBLE);
                    mUnknow.setVisibility(View.VISIBLE);
                    mStatus.setText("待支付");
                }
                break;
            case "1":
                mBuy.setText("取消订单");
                mBuy.setVisibility(View.VISIBLE);
                mUnknow.setVisibility(View.INVISIBLE);
                mStatus.setText("等待揽货");
                break;
            case "3":
                mBuy.setText("确认收货");
                mBuy.setVisibility(View.VISIBLE);
                mUnknow.setText("查看物流");
                mUnknow.setVisibility(View.VISIBLE);
                mUnknow.setVisibility(View.INVISIBLE);
                mStatus.setText("已发货");
                break;
            case "7":
                mBuy.setText("再次购买");
                mBuy.setVisibility(View.VISIBLE);
                mUnknow.setText("删除订单");
                mUnknow.setVisibility(View.VISIBLE);
                mStatus.setText("已取消");
                break;
            case "200":
                // TextUtils.equals tolerates a null is_comment. Only the exact value 0 counts as
                // not yet reviewed, and anything else, null included, shows the completed state.
                if (TextUtils.equals("0", myComment)) {
                    mBuy.setText("再次购买");
                    mUnknow.setText("去评价");
                    mUnknow.setVisibility(View.VISIBLE);
                    mBuy.setVisibility(View.VISIBLE);
                    mStatus.setText("待评价");
                } else {
                    mBuy.setText("再次购买");
                    mUnknow.setText("删除订单");
                    mBuy.setVisibility(View.VISIBLE);
                    mUnknow.setVisibility(View.VISIBLE);
                    mStatus.setText("已完成");
                }
                break;
        }


        //返回订单地址的相关信息
        mOrderNumber.setText("订单编号：" + orderDetailBean.getData().getOrder_sn());
        // TimeUtilsMine.time formats add_time for display, while the logistics screen receives the
        // raw add_time value.
        mOrderTime.setText("下单时间：" + TimeUtilsMine.time(orderDetailBean.getData().getAdd_time()));
        mUserName.setText(orderDetailBean.getData().getAddress_info().getUser_name());
        mUserPhone.setText(orderDetailBean.getData().getAddress_info().getUser_mobile());
        // Joins province, city, area and street after the address label with no separator.
        // getAddress_info must be non-null here.
        mUserAddress.setText("收货地址：" + orderDetailBean.getData().getAddress_info().getUser_province_name() + orderDetailBean.getData().getAddress_info().getUser_city_name() + orderDetailBean.getData().getAddress_info().getUser_area_name() + orderDetailBean.getData().getAddress_info().getUser_address());
        mTotalPrice.setText(orderDetailBean.getData().getFormat_order_base_price());
        mFreight.setText(orderDetailBean.getData().getFreight_count());

        /**
         * @parm order_goods_list:返回订单商品列表
         */
        final List<OrderDetailBean.DataBean.OrderGoodsListBean> shop = orderDetailBean.getData().getOrder_goods_list();

        //mBuy按钮的点击事件，按当前文字处理
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches compare button text, so the labels set in the status switch above
                // are also the keys that select the action. Changing a label means changing it in
                // both places.
                if (mBuy.getText().equals("去支付")) {
                    Intent intent = new Intent(ActivityOrdersDetails.this, PayActivity.class);
                    intent.putExtra("totalPrice", orderDetailBean.getData().getActual_payment_price());// 应付款项
                    intent.putExtra("order_sn", orderDetailBean.getData().getOrder_sn());
                    intent.putExtra("pinBi", orderDetailBean.getData().getPinbi_price());// 拼币
                    intent.putExtra("payType", orderDetailBean.getData().getPay_type_id());// 支付类型
                    startActivity(intent);
                } else if (mBuy.getText().equals("取消订单")) {
                    // Cancelling happens only after the dialog. The shared listener field reacts
                    // to BUTTON_NEGATIVE, and the same instance is passed for both dialog buttons.
                    UtilsShowWindow.showDialog(ActivityOrdersDetails.this, "取消确认", "便宜不等人，请三思而行~", "取消订单", "我再想想", listener, listener);
                } else if (mBuy.getText().equals("确认收货")) {
                    // The list screen is updated once the server confirms. The request's failure
                    // only shows a toast.
                    requestConfirmReceiptOrder(orderDetailBean.getData().getOrder_sn());
                } else if (mBuy.getText().equals("再次购买")) {
                    //再次购买
                    if (goodsInfos == null) {
                        goodsInfos = new ArrayList<>();
                    }
                    if (gson == null) {
                        gson = new Gson();
                    }
                    goodsInfos.clear();
                    // For an entry whose goods are "5" and "9", goods_id becomes "5|9" and
                    // goodsInfos gets two items. goods_id and goodsInfos collect the items of
                    // every order_goods_list entry.
                    String goods_id = "";
                        for (int i = 0; i < shop.size(); i++) {
                            List<OrderDetailBean.DataBean.OrderGoodsListBean.GoodsInfoBean> goodsList = shop.get(i).getGoods_info();
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (TextUtils.isEmpty(goods_id)) {
                                    goods_id = goodsList.get(j).getGoods_id();
                                } else {
                                    goods_id = goods_id + "|" + goodsList.get(j).getGoods_id();
                                }
                                // Each goods row becomes one GoodsInfo holding its goods id and
                                // attribute id, with the three source fields fixed at "0". Gson
                                // then serializes the whole list to JSON.
                                GoodsInfo goodsInfo = new GoodsInfo();
                                goodsInfo.content_id = goodsList.get(j).getGoods_id();
                                goodsInfo.attribute_id = goodsList.get(j).getAttribute_id();
                                goodsInfo.source_content_id = "0";
                                goodsInfo.source_send_content_user_id = "0";
                                goodsInfo.source_content_layered_user_id = "0";
                                goodsInfos.add(goodsInfo);
                            }
                        }
                        requestAddToCart(goods_id, gson.toJson(goodsInfos));
                    // Stays unclickable for the rest of this activity unless the request
                    // fails.
                    mBuy.setClickable(false);
                }
            }
        });

        //mUnknow按钮的点击事件，按当前文字处理
        mUnknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on text the same way as mBuy. The cancel branch opens the same dialog
                // with the same listener.
                if ((mUnknow.getText().equals("取消订单"))) {
                    UtilsShowWindow.showDialog(ActivityOrdersDetails.this, "取消确认", "便宜不等人，请三思而行~", "取消订单", "我再想想", listener, listener);
                } else if ((mUnknow.getText().equals("查看物流"))) {
                    Intent intent = new Intent(ActivityOrdersDetails.this, ActivityEbusinessOrderHandle.class);
                    intent.putExtra("order_sn", orderDetailBean.getData().getOrder_sn());
                    // Takes the image from the first goods item of the first order entry, so this
                    // needs at least one entry holding at least one goods item. Status, order id
                    // and add_time are passed unformatted.
                    intent.putExtra("image_url", shop.get(0).getGoods_info().get(0).getMain_image());
                    intent.putExtra("State", orderDetailBean.getData().getStatus());
                    intent.putExtra("order_id", orderDetailBean.getData().getId());
                    intent.putExtra("order_sn_time", orderDetailBean.getData().getAdd_time());
                    startActivity(intent);
                } else if ((mUnknow.getText().equals("去评价"))) {
                    Intent intent = new Intent(ActivityOrdersDetails.this, ActivityEvaluationOne.class);
                    intent.putExtra("goodsList", (Serializable) orderDetailBean.getData().getOrder_goods_list());
                    startActivity(intent);
                } else if ((mUnknow.getText().equals("再次购买"))) {
                    //再次购买
                    if (goodsInfos == null) {
                        goodsInfos = new ArrayList<>();
                    }
                    if (gson == null) {
                        gson = new Gson();
                    }
                    goodsInfos.clear();
                    String goods_id = "";
                        for (int i = 0; i < shop.size(); i++) {
                            List<OrderDetailBean.DataBean.OrderGoodsListBean.GoodsInfoBean> goodsList = shop.get(i).getGoods_info();
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (TextUtils.isEmpty(goods_id)) {
                                    goods_id = goodsList.get(j).getGoods_id();
                                } else {
                                    goods_id = goods_id + "|" + goodsList.get(j).getGoods_id();
                                }
                                GoodsInfo goodsInfo = new GoodsInfo();
                                goodsInfo.content_id = goodsList.get(j).getGoods_id();
                                goodsInfo.attribute_id = goodsList.get(j).getAttribute_id();
                                goodsInfo.source_content_id = "0";
                                goodsInfo.source_send_content_user_id = "0";
                                goodsInfo.source_content_layered_user_id = "0";
                                goodsInfos.add(goodsInfo);
                            }
                        }
                        // Same request as the mBuy branch. Afterwards mUnknow stays unclickable
                        // unless the request fails.
                        requestAddToCart(goods_id, gson.toJson(goodsInfos));
                       mUnknow.setClickable(false);
                } else if ((mUnknow.getText().equals("删除订单"))) {
                    // Deleting waits for the dialog: listenerDeleteOrder sends the request for the
                    // activity's orderId only on BUTTON_NEGATIVE.
                    UtilsShowWindow.showDialog(ActivityOrdersDetails.this, "取消确认", "便宜不等人，请三思而行~", "删除订单", "我再想想", listenerDeleteOrder, listenerDeleteOrder);
                    //点击删除订单
                    String order_id = shop.get(0).getGoods_info().get(0).getOrder_id();
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void requestConfirmReceiptOrder(final String orderSn) {
        // Identifies the order by its serial number, not its id. This request carries no tag, so
        // onDestroy does not cancel it.
        VolleyRequestManager.add(mContext, BeanConfirmReceiptOrder.class, new VolleyResponseListener<BeanConfirmReceiptOrder>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no parameters are added but the request is still sent.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);

                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanConfirmReceiptOrder response) {
                AllOrdersActivity.changeToReceived(orderSn);
                UtilsToast.showToast(ActivityOrdersDetails.this, "确认收货成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Both failure paths only show a toast. The button keeps its label and stays
                // clickable, so the user can retry.
                UtilsToast.showToast(context, "确认收货失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "确认收货失败");
            }
        });
    }


    /**
     * Serves both buttons of the delete dialog. Only BUTTON_NEGATIVE calls requestDeleteOrder with
     * the orderId taken from the intent, and any other button does nothing here.
     */
    DialogInterface.OnClickListener listenerDeleteOrder = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE: // 删除订单
                    requestDeleteOrder(orderId);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 取消订单的点击事件
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Serves both buttons of the cancel dialog opened from mBuy or mUnknow. Any button
            // other than BUTTON_NEGATIVE is ignored.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE: //取消订单
                    // The AllOrdersActivity calls run right after the request is queued, before
                    // any response arrives. Cancel is offered under status 0 only in the
                    // awaiting-payment branch, so waitPayStopOrder runs only for that case.
                    requestCancelOrder();
                    AllOrdersActivity.cancelOrder(orderSn);
                    if ("0".equals(status)) {
                        AllOrdersActivity.waitPayStopOrder(orderSn);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 取消订单
     */
    private void requestCancelOrder() {
        // Cancels by the order id from the intent and closes the screen on success. Both failure
        // paths show a toast and leave the screen open.
        VolleyResponseListener<BeanCancelOrder> mResponseListener = new VolleyResponseListener<BeanCancelOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", orderId);
                Log.i("log", "------取消订单--configParams--!-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCancelOrder beanCancelOrder) {
                UtilsToast.showToast(ActivityOrdersDetails.this, "取消订单成功");
                Log.i("log", "------取消订单--onSuccessResponse--！-" + beanCancelOrder);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "------取消订单--onFailResponse--！-" + failMsg);
                UtilsToast.showToast(ActivityOrdersDetails.this, "取消订单失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "------取消订单--onErrorResponse--！-" + error);
                UtilsToast.showToast(ActivityOrdersDetails.this, "取消订单失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanCancelOrder.class, mResponseListener);
    }


    private void requestAddToCart(final String goodsId, final String attributeId) {
        // Goes through the jsonreader VolleyRequestManager rather than the normal one used for
        // detail, confirm and cancel, and carries no tag. goodsId holds the pipe-joined ids and
        // attributeId holds the Gson JSON of the GoodsInfo list.
        com.rentarex.jsonreader.VolleyRequestManager.add(this, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no parameters are added but the request is still sent.
                // The logging below then prints null for both values.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", goodsId);
                    params.put("attribute_id", attributeId);
                }
                Log.i("log", "=---------购物车提交参数----------" + params);
                Log.i("params", "login_user_id=" + params.get("login_user_id") + ",content_id=" + params.get("content_id"));
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                // Only a non-null response opens the cart, with request code 17. Failures make
                // the buttons clickable again.
                if (response != null) {
                    Intent intent = new Intent(ActivityOrdersDetails.this, ShoppingMainActivity.class);
                    startActivityForResult(intent, 17);
                    UtilsToast.showToast(ActivityOrdersDetails.this, "加入购物车成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                UtilsToast.showToast(ActivityOrdersDetails.this, "加入购物车失败");
                // Both buttons are re-enabled on failure because either re-buy branch may have
                // disabled its own button.
                mBuy.setClickable(true);
                mUnknow.setClickable(true);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityOrdersDetails.this, "加入购物车失败");
                mBuy.setClickable(true);
                mUnknow.setClickable(true);
            }
        });
    }

    /**
     * 请求服务器，删除订单
     */
    private void requestDeleteOrder(final String orderId) {
        // Also sent through the jsonreader manager and carries no tag. The orderId used here is
        // the parameter, which the dialog listener fills from the activity field.
        com.rentarex.jsonreader.VolleyRequestManager.add(this, BeanDeleteOrder.class, new VolleyResponseListener<BeanDeleteOrder>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_id", orderId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteOrder response) {
                // A null response does nothing. Otherwise AllOrdersActivity.deleteOrder is called
                // with the order id, a toast is shown and this screen closes.
                if (response != null) {
                    AllOrdersActivity.deleteOrder(orderId);
                    UtilsToast.showToast(ActivityOrdersDetails.this, "删除订单成功");
                    finish();
                }
            }

            // Failures show nothing: no toast appears and the screen stays open.
            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this activity. In this class only the detail request
        // from initData is tagged, so confirm, cancel, add-to-cart and delete requests are not
        // cancelled here.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

}
