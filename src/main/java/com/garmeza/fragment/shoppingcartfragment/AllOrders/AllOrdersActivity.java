/*
 * Shows the signed-in user's orders in five tabs (all, 待支付, 待收货, 待评价, 已完成) and loads them page by
 * page from the server through VolleyRequestManager. The type field picks the order_status that is
 * sent and the list a response fills. The state field then picks which list and which tab label
 * are shown. The five lists and the adapter are static, so the static methods below can move or
 * restyle orders between tabs without an instance, and the lists outlive the activity until an
 * exit path clears them. EventBus events adjust the tab badges; registration starts in onCreate
 * and ends in onDestroy.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AllOrderListAdapter;
import com.garmeza.bean.OrderCompletetEventBus;
import com.garmeza.bean.OrderEvaluatedEventBus;
import com.garmeza.bean.http.BeanAllOrderList;
import com.garmeza.common.Constant;
import com.garmeza.util.FullyLinearLayoutManagerNew;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有订单页面
 */
public class AllOrdersActivity extends BaseContentActivity implements View.OnClickListener {


    /**
     * Static so the static order-moving methods can call notifyDataSetChanged. It is only created
     * in initAdapter, so those methods need this activity to have been created at least once.
     */
    private static AllOrderListAdapter allOrderAdapter;
    /**
     * One list per tab, filled by onSuccessResponse according to type. A first-page success
     * rebinds the field to the response's list object, while load-more appends to whatever object
     * the field holds.
     */
    private static List<BeanAllOrderList.DataBean.OrderListBean> orderList = new ArrayList<>();
    private static List<BeanAllOrderList.DataBean.OrderListBean> waitPays = new ArrayList<>();
    private static List<BeanAllOrderList.DataBean.OrderListBean> waitEvaluation = new ArrayList<>();
    private static List<BeanAllOrderList.DataBean.OrderListBean> completed = new ArrayList<>();
    private static List<BeanAllOrderList.DataBean.OrderListBean> waitGoods = new ArrayList<>();
    private XRecyclerView aolv;
    private Context context;
    private TextView allGoods, pending_payment, to_be_received, to_be_evaluated, to_be_completed;
    private TextView completedNumber, receivedNumber;
    /***
     * type: 全部 0, 待支付 3, 待收货 1, 待评价 4, 已完成 2
     */
    private int size = 1;
    /**
     * Chooses the highlighted tab and the shown list after a success: 2 pending payment, 3 to be
     * evaluated, 4 completed, 5 to be received, and any other value all orders. The exception is
     * 0, which shows pending payment when waitPays has entries.
     */
    private int state = 0;
    /**
     * The order_status of the current tab. The response callbacks read this field when the
     * response arrives rather than capturing it per request, so a response that lands after a tab
     * switch is filed under the new tab's list.
     */
    private int type = 0;
    private ImageView back;
    private TextView GoToMain, MyTishiyu;
    private LinearLayout myOrderNull;
    private TextPaint tpCompleted, tpAll, tpPayment, tpReceived, tpEvaluated;
    /**
     * The last badge counts from the server, kept so the EventBus handlers can show one less or
     * one more without refetching.
     */
    private int receivedNumberSize, completedNumberSize;
    private RelativeLayout receivedNumberTotal, completedNumberTotal;
    private ProgressBar mProgressBar;
    /**
     * Tab labels in the index order used by setSelect: 0 all, 1 pending_payment, 2 to_be_received
     * view, 3 to_be_evaluated view, 4 to_be_completed view.
     */
    List<TextView> textList;
    public String status;

    /**
     * Returned by the list's touch listener in refresh; while true, touches on the list are
     * consumed.
     */
    private boolean mIsRefreshing = false;
    private String selforderlist = "";
    private String wait, payStatus;
    private String is_comment;
    private String mSelfWaitGoods = "0";
    /**
     * Holds the "state" launch extra; onActivityResult clears every list when it is "0".
     */
    private String success;

    /**
     * Launches with selforderlist "1", so onCreate opens on the to-be-received list (type 1, state
     * 5).
     */
    public static void start(Context context) {
        Intent intentWaitGoods = new Intent(context, AllOrdersActivity.class);
        intentWaitGoods.putExtra("selforderlist", "1");
        context.startActivity(intentWaitGoods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        mProgressBar.setVisibility(View.VISIBLE);

        // The "selforderlist" extra picks the first tab: "1" to be received, "2" to be evaluated,
        // "3" all orders, and no extra pending payment. Any other value sends no request and
        // leaves type and state at 0, with the progress bar still visible.
        Intent intent = getIntent();
        success = intent.getStringExtra("state");
        selforderlist = intent.getStringExtra("selforderlist");
        if (selforderlist != null) {
            if (selforderlist.equals("1")) {
                state = 5;
                type = 1;
                requestAllOrderList(size, false, "1");
            } else if (selforderlist.equals("2")) {
                type = 4;
                state = 3;
                requestAllOrderList(size, false, "4");
            } else if (selforderlist.equals("3")) {
                type = 0;
                state = 1;
                requestAllOrderList(size, false, "0");
            }
        } else {
            // Without the extra the page opens on pending payment. If that first page fails before
            // any tab tap, onFailResponse falls back to all orders.
            state = 2;
            type = 3;

            requestAllOrderList(size, false, "3");
        }

        // The loading listener is attached after the first request, so pull-to-refresh and
        // load-more reuse whatever type onCreate or a later tab tap set.
        refresh();
    }

    /**
     * Wires pull-to-refresh and load-more to requestAllOrderList. Refresh restarts at page 1 and
     * replaces the current tab's list. Load-more increments size first and appends, and both
     * failure callbacks step size back so the same page is asked for again. Example: on page 2, a
     * load-more for page 3 that fails puts size back to 2.
     */
    private void refresh() {

        aolv.setLoadingMoreProgressStyle(2);
        aolv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                size = 1;
                requestAllOrderList(1, false, type + "");
            }

            @Override
            public void onLoadMore() {
                size++;
                requestAllOrderList(size, true, type + "");

            }
        });
        // Returning true consumes the touch, so the list cannot be scrolled or pulled while
        // mIsRefreshing is true.
        aolv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mIsRefreshing;
            }
        });
    }

    /**
     * Posts one page request for the given order_status. size and add are captured per call, while
     * type and state are read from the fields when the response arrives. add true appends the page
     * to the tab's list; false replaces it.
     */
    private void requestAllOrderList(final int size, final boolean add, final String orderStatus) {
        VolleyResponseListener<BeanAllOrderList> mResponseListener = new VolleyResponseListener<BeanAllOrderList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must be set before any request, since its id is sent as
                // login_user_id.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", "" + size);
                params.put("order_status", orderStatus);
                Log.e("tag", "======订单=====" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAllOrderList bean) {
                Log.e("wqq", "onSuccessResponse: " + type);
                mProgressBar.setVisibility(View.GONE);
                // The first count argument drives the receivedNumber badge and the second drives
                // the completedNumber badge; see setMember for the display rule.
                setMember(bean.getDataBean().getOrder_info().getTo_be_comment_order_count(), bean.getDataBean().getOrder_info().getTo_be_received_order_count());

                // First pass: files the page under the list matching the current type. On replace,
                // the static field is rebound to the response's list object, so later load-more
                // pages are appended to that object.
                if (type == 3) {
                    if (add) {
                        myOrderNull.setVisibility(View.GONE);
                        waitPays.addAll(bean.getDataBean().getOrder_list());
                        allOrderAdapter.setList(waitPays);
                    } else {
                        myOrderNull.setVisibility(View.GONE);
                        waitPays.clear();
                        waitPays = bean.getDataBean().getOrder_list();
                        allOrderAdapter.setList(waitPays);
                    }
                } else if (type == 0) {
                    if (add) {
                        myOrderNull.setVisibility(View.GONE);
                        orderList.addAll(bean.getDataBean().getOrder_list());
                        allOrderAdapter.setList(orderList);
                    } else {
                        myOrderNull.setVisibility(View.GONE);
                        orderList = bean.getDataBean().getOrder_list();
                        allOrderAdapter.setList(orderList);
                    }
                } else if (type == 1) {
                    if (add) {
                        myOrderNull.setVisibility(View.GONE);
                        waitGoods.addAll(bean.getDataBean().getOrder_list());
                        allOrderAdapter.setList(waitGoods);
                    } else {
                        myOrderNull.setVisibility(View.GONE);
                        waitGoods.clear();
                        waitGoods = bean.getDataBean().getOrder_list();
                        allOrderAdapter.setList(waitGoods);
                    }
                } else if (type == 2) {

                    if (add) {
                        myOrderNull.setVisibility(View.GONE);
                        completed.addAll(bean.getDataBean().getOrder_list());
                        allOrderAdapter.setList(completed);
                    } else {
                        myOrderNull.setVisibility(View.GONE);
                        completed.clear();
                        completed = bean.getDataBean().getOrder_list();
                        allOrderAdapter.setList(completed);
                    }
                } else if (type == 4) {

                    if (add) {
                        myOrderNull.setVisibility(View.GONE);
                        waitEvaluation.addAll(bean.getDataBean().getOrder_list());
                        allOrderAdapter.setList(waitEvaluation);
                    } else {
                        myOrderNull.setVisibility(View.GONE);
                        waitEvaluation.clear();
                        waitEvaluation = bean.getDataBean().getOrder_list();
                        allOrderAdapter.setList(waitEvaluation);
                    }
                }
                Log.e("wqq", "onSuccessResponse: " + state);
                // Second pass: state, not type, decides which list is shown, so the list just
                // filled is shown only when both fields name the same tab. Example: after the
                // pending-payment failure fallback, type 0 and state 1 reach the else branch and
                // show orderList.
                if (state == 2) {
                    setSelect(1);
                    allOrderAdapter.setList(waitPays);
                } else if (state == 0 && waitPays.size() > 0) {
                    setSelect(1);
                    allOrderAdapter.setList(waitPays);
                } else if (state == 3) {
                    Log.e("wqq", "onSuccessResponse:+++++______" + state);
                    setSelect(2);
                    allOrderAdapter.setList(waitEvaluation);
                } else if (state == 4) {
                    setSelect(3);
                    allOrderAdapter.setList(completed);
                } else if (state == 5) {
                    setSelect(4);
                    allOrderAdapter.setList(waitGoods);
                } else {
                    setSelect(0);
                    allOrderAdapter.setList(orderList);
                }
                allOrderAdapter.notifyDataSetChanged();
                // Both indicators are stopped whichever one started the request, so neither a
                // refresh nor a load-more spinner is left running.
                aolv.refreshComplete();
                aolv.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + orderStatus);
                // Rolls back the page counter for a failed load-more. Example: this request asked
                // for page 3, so the field goes back to 2 and the next load-more asks for page 3
                // again.
                if (add) AllOrdersActivity.this.size = size - 1;
                // A failed first 待支付 page switches to the all-orders tab only while mSelfWaitGoods
                // is "0", that is, before the user has tapped the 待支付 tab. After that tap, the
                // failure shows the empty message instead.
                if (orderStatus.equals("3") && mSelfWaitGoods.equals("0") && size == 1) {
                    type = 0;
                    state = 1;
                    setSelect(0);
                    Log.e("wqq", "onFailResponse:+++++++++" + orderStatus);
                    requestAllOrderList(size, false, "0");
                } else {
                    Log.e("wqq", "onFailResponse: 走丢了");
                    // For every tab except all orders, a page-1 failure empties the other tabs'
                    // lists and points the adapter at the emptied orderList. This leaves the list
                    // area blank behind the empty message. Failures on later pages only stop the
                    // loading indicators below.
                    if (type == 3 && size == 1) {
                        orderList.clear();
                        waitGoods.clear();
                        waitEvaluation.clear();
                        completed.clear();
                        myOrderNull.setVisibility(View.VISIBLE);
                        GoToMain.setVisibility(View.GONE);
                        MyTishiyu.setText("您的待支付订单为空");
                        allOrderAdapter.list = orderList;
                        allOrderAdapter.notifyDataSetChanged();
                        UtilsToast.showToast(context, "待支付订单为空");
                    } else if (type == 3 && size > 1) {

                    } else if (type == 2 && size == 1) {
                        orderList.clear();
                        waitGoods.clear();
                        waitEvaluation.clear();
                        waitPays.clear();
                        myOrderNull.setVisibility(View.VISIBLE);
                        MyTishiyu.setText("已完成订单为空");
                        allOrderAdapter.list = orderList;
                        allOrderAdapter.notifyDataSetChanged();
                        UtilsToast.showToast(context, "已完成订单为空");
                    } else if (type == 2 && size > 1) {

                    } else if (type == 0 && size == 1) {
                        // Unlike the other tabs, this branch keeps the lists and the adapter as
                        // they are. It restyles the all tab directly through its paint at 16sp
                        // instead of using setSelect.
                        myOrderNull.setVisibility(View.VISIBLE);
                        GoToMain.setVisibility(View.GONE);
                        MyTishiyu.setText("全部订单为空");
                        tpAll.setFakeBoldText(true);
                        allGoods.setTextSize(16);
                        UtilsToast.showToast(context, "全部订单为空");
                    } else if (type == 0 && size > 1) {

                    } else if (type == 1 && size == 1) {
                        orderList.clear();
                        waitPays.clear();
                        waitEvaluation.clear();
                        completed.clear();
                        myOrderNull.setVisibility(View.VISIBLE);
                        MyTishiyu.setText("待收货订单为空");
                        GoToMain.setVisibility(View.GONE);
                        allOrderAdapter.list = orderList;
                        allOrderAdapter.notifyDataSetChanged();
                        UtilsToast.showToast(context, "待收货订单为空");
                    } else if (type == 1 && size > 1) {

                    } else if (type == 4 && size == 1) {

                        orderList.clear();
                        waitGoods.clear();
                        waitPays.clear();
                        completed.clear();
                        myOrderNull.setVisibility(View.VISIBLE);
                        GoToMain.setVisibility(View.GONE);
                        MyTishiyu.setText("您的待评价订单为空");
                        allOrderAdapter.list = orderList;
                        allOrderAdapter.notifyDataSetChanged();
                        UtilsToast.showToast(context, "待评价订单为空");
                        // Index 2 is the to_be_received view, the label whose tap loads this list.
                        setSelect(2);
                    } else if (type == 4 && size > 1) {

                    }
                }
                mProgressBar.setVisibility(View.GONE);
                aolv.refreshComplete();
                aolv.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network-level error only rolls back the page counter and stops the indicators;
                // it shows no empty message and does no tab fallback.
                if (add) AllOrdersActivity.this.size = size - 1;
                mProgressBar.setVisibility(View.GONE);
                aolv.refreshComplete();
                aolv.loadMoreComplete();
            }
        };
        // The request goes out with the application context stored in initView.
        VolleyRequestManager.add(context, BeanAllOrderList.class, mResponseListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key empties all five static lists before finishing; otherwise they would carry
        // over into the next opening of this screen. For the back key, super.onKeyDown is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderList != null) {
            orderList.clear();
            waitPays.clear();
            waitGoods.clear();
            waitEvaluation.clear();
            completed.clear();
            allOrderAdapter.notifyDataSetChanged();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAdapter() {
        // The adapter starts on orderList and is pointed at other lists later through setList.
        // This must run after initView, since it uses aolv.
        allOrderAdapter = new AllOrderListAdapter(this, orderList);
        FullyLinearLayoutManagerNew mLayoutManager = new FullyLinearLayoutManagerNew(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        aolv.setLayoutManager(mLayoutManager);
        aolv.setAdapter(allOrderAdapter);

    }

    /**
     * 将该订单标记为已收货(从待收货移入待评价)
     *
     * @param orderSn 订单号
     */
    public static void changeToReceived(String orderSn) {

        // Sets status "200" on the matching all-orders entry. It then moves the matching entry
        // from waitGoods to waitEvaluation, so both tabs reflect the receipt without a reload.
        for (int i = 0; i < orderList.size(); i++) {
            String order_sn = orderList.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                orderList.get(i).setStatus("200");
            }
        }
        for (int i = 0; i < waitGoods.size(); i++) {
            String order_sn = waitGoods.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                waitEvaluation.add(waitGoods.get(i));
                waitGoods.remove(i);
            }
        }
        // The redraw is posted one second later on a Handler bound to the calling thread's Looper.
        // The caller must therefore be on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allOrderAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    /**
     * Sets status "7" on the matching all-orders entry, the same code cancelOrder uses, and
     * removes the entry from waitPays. Matching uses TextUtils.equals on order_sn, so a null order
     * number also matches a null argument.
     */
    public static void waitPayStopOrder(String orderSn) {
        for (int i = 0; i < orderList.size(); i++) {
            String order_sn = orderList.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                orderList.get(i).setStatus("7");
            }
        }
        for (int i = 0; i < waitPays.size(); i++) {
            String order_sn = waitPays.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                waitPays.remove(i);
            }
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    public static void deleteOrder(String orderId) {
        Log.i("log", "--------size--------" + orderList.size());
        // Orders are matched by the order_id of their first goods entry, so an order with no goods
        // never matches. The order leaves every tab's list, so the shown tab drops it too.
        for (List<BeanAllOrderList.DataBean.OrderListBean> tab : Arrays.asList(orderList, waitPays, waitGoods, waitEvaluation, completed)) {
            for (int i = 0; i < tab.size(); i++) {
                if (tab.get(i).getOrder_goods_list().size() > 0) {
                    String order_id = tab.get(i).getOrder_goods_list().get(0).getOrder_id();
                    if (TextUtils.equals(order_id, orderId)) {
                        tab.remove(i);
                    }
                }
            }
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 取消订单
     *
     * @param orderSn 订单号
     */
    public static void cancelOrder(String orderSn) {
        // Because the argument is an entry object rather than an int, this uses
        // List.remove(Object), which finds the waitGoods entry by equals rather than by position.
        for (int i = 0; i < orderList.size(); i++) {
            String order_sn = orderList.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                orderList.get(i).setStatus("7");
                waitGoods.remove(orderList.get(i));
            }
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    public static void goEvaluation(String orderSn) {

        // Marks the matching all-orders entry with status "200" and is_comment "1". It then moves
        // the matching entry from waitEvaluation to completed.
        for (int i = 0; i < orderList.size(); i++) {
            String order_sn = orderList.get(i).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                orderList.get(i).setStatus("200");
                orderList.get(i).setIs_comment("1");
            }
        }
        for (int j = 0; j < waitEvaluation.size(); j++) {
            String order_sn = waitEvaluation.get(j).getOrder_sn();
            if (TextUtils.equals(order_sn, orderSn)) {
                completed.add(waitEvaluation.get(j));
                waitEvaluation.remove(j);
            }
        }

        allOrderAdapter.notifyDataSetChanged();
    }


    private void initView() {
        // The application context, not the activity, is kept and used for requests and toasts.
        context = getApplicationContext();
        aolv = findViewById(R.id.aolv);
        back = findViewById(R.id.returnAllOrder);
        allGoods = findViewById(R.id.all_goods);
        pending_payment = findViewById(R.id.pending_payment);
        receivedNumber = findViewById(R.id.to_be_received_number);
        to_be_received = findViewById(R.id.to_be_received);
        to_be_evaluated = findViewById(R.id.to_be_evaluated);
        to_be_completed = findViewById(R.id.to_be_completed);
        myOrderNull = findViewById(R.id.cartEmpty);
        GoToMain = findViewById(R.id.goToMain);
        MyTishiyu = findViewById(R.id.tishiyu);
        mProgressBar = findViewById(R.id.progressbar);
        completedNumber = findViewById(R.id.to_be_completed_number);
        receivedNumberTotal = findViewById(R.id.to_be_received_number_total);
        completedNumberTotal = findViewById(R.id.to_be_completed_number_total);
        // tpAll is used by the all-orders failure branch to bold that tab's label directly.
        tpAll = allGoods.getPaint();
        tpPayment = pending_payment.getPaint();
        tpReceived = to_be_received.getPaint();
        tpEvaluated = to_be_evaluated.getPaint();
        tpCompleted = to_be_completed.getPaint();
        textList = new ArrayList<>();
        // The order in which labels are added fixes the setSelect indices; reordering these lines
        // changes which label every setSelect call highlights.
        textList.add(allGoods);
        textList.add(pending_payment);
        textList.add(to_be_received);
        textList.add(to_be_evaluated);
        textList.add(to_be_completed);
        to_be_completed.setOnClickListener(this);
        to_be_evaluated.setOnClickListener(this);
        to_be_received.setOnClickListener(this);
        pending_payment.setOnClickListener(this);
        allGoods.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab tap resets to page 1, sets type and state, highlights its label, shows the
        // progress bar and sends a replace request. cancleAllRequest is called first because
        // responses read the fields on arrival: a response still in flight from the previous tab
        // would otherwise be filed under the new one.
        switch (v.getId()) {
            case R.id.returnAllOrder:
                // Only orderList is cleared here, whereas the back key clears all five lists.
                if (orderList != null) {
                    orderList.clear();
                }

                allOrderAdapter.notifyDataSetChanged();
                finish();
                break;
            case R.id.all_goods://全部订单
                size = 1;
                type = 0;
                state = 1;
                setSelect(0);
                mProgressBar.setVisibility(View.VISIBLE);
                VolleyManager.INSTANCE.cancleAllRequest();
                requestAllOrderList(size, false, type + "");
                break;
            case R.id.pending_payment://待支付
                mSelfWaitGoods = "1";
                size = 1;
                type = 3;
                state = 2;
                setSelect(1);
                mProgressBar.setVisibility(View.VISIBLE);
                VolleyManager.INSTANCE.cancleAllRequest();
                requestAllOrderList(size, false, type + "");
                break;
            // The to_be_completed view loads order_status 1 into waitGoods and highlights index 4,
            // its own label.
            case R.id.to_be_completed://待收货
                size = 1;
                type = 1;   //待收货是1 已完成是2
                state = 5;
                setSelect(4);
                mProgressBar.setVisibility(View.VISIBLE);
                VolleyManager.INSTANCE.cancleAllRequest();
                requestAllOrderList(size, false, type + "");
                break;
            // The to_be_received view loads order_status 4 into waitEvaluation and highlights
            // index 2.
            case R.id.to_be_received://待评价
                size = 1;
                type = 4;
                state = 3;
                setSelect(2);
                mProgressBar.setVisibility(View.VISIBLE);
                VolleyManager.INSTANCE.cancleAllRequest();
                requestAllOrderList(size, false, type + "");
                break;
            // The to_be_evaluated view loads order_status 2 into completed and highlights index 3.
            case R.id.to_be_evaluated://已完成
                size = 1;
                type = 2;
                state = 4;
                setSelect(3);
                VolleyManager.INSTANCE.cancleAllRequest();
                mProgressBar.setVisibility(View.VISIBLE);
                requestAllOrderList(size, false, type + "");
                break;

        }
    }

    private void setSelect(int i) {
        // Highlights the label at index i (bold, 15sp, #37465c) and resets every other label to
        // normal weight, 14sp, #697585. An index outside 0 to 4 leaves all labels unhighlighted.
        for (int j = 0; j < textList.size(); j++) {
            if (j == i) {
                textList.get(j).getPaint().setFakeBoldText(true);
                textList.get(j).setTextSize(15);
                textList.get(j).setTextColor(Color.parseColor("#37465c"));
            } else {
                textList.get(j).getPaint().setFakeBoldText(false);
                textList.get(j).setTextColor(Color.parseColor("#697585"));
                textList.get(j).setTextSize(14);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 17, clears all five lists when the "state" launch extra was "0".
        if (requestCode == 17) {
            if (success != null) {
                if (success.equals("0")) {
                    orderList.clear();
                    completed.clear();
                    waitGoods.clear();
                    waitEvaluation.clear();
                    waitPays.clear();
                }
            }
        }
    }

    /**
     * 设置订单角标
     *
     * @param receivedNumber,completedNumber
     */
    private void setMember(int receivedNumber, int completedNumber) {


        // Each badge follows the same rule. Above 9 it shows "9+". At 0 it is hidden with
        // INVISIBLE, so the tab layout keeps its space. From 1 to 9 it shows the number. Example:
        // 12 gives "9+" and 3 gives "3". The raw counts are stored for the EventBus handlers.
        this.receivedNumberSize = receivedNumber;
        this.completedNumberSize = completedNumber;

        if (completedNumber > 9) {
            completedNumberTotal.setVisibility(View.VISIBLE);
            this.completedNumber.setText("9+");
        } else if (completedNumber == 0) {
            completedNumberTotal.setVisibility(View.INVISIBLE);
        } else {
            completedNumberTotal.setVisibility(View.VISIBLE);
            this.completedNumber.setText(String.valueOf(completedNumber));
        }
        if (receivedNumber > 9) {
            receivedNumberTotal.setVisibility(View.VISIBLE);
            this.receivedNumber.setText("9+");
        } else if (receivedNumber == 0) {
            receivedNumberTotal.setVisibility(View.INVISIBLE);
        } else {
            receivedNumberTotal.setVisibility(View.VISIBLE);
            this.receivedNumber.setText(String.valueOf(receivedNumber));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvaluatedEventBus event) {
        event.getMsg();
        if (receivedNumberSize <= 9) {
            if (receivedNumberSize == 1) {
                receivedNumberTotal.setVisibility(View.INVISIBLE);
            } else {
                receivedNumberTotal.setVisibility(View.VISIBLE);
                receivedNumber.setText(String.valueOf(receivedNumberSize - 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCompletetEventBus event) {
        event.getMsg();
        if (completedNumberSize <= 9) {
            if (completedNumberSize == 1) {
                completedNumberTotal.setVisibility(View.INVISIBLE);
            } else {
                completedNumberTotal.setVisibility(View.VISIBLE);
                completedNumber.setText(String.valueOf(completedNumberSize - 1));
            }
        }
        if (receivedNumberSize >= 9) {
            receivedNumberTotal.setVisibility(View.VISIBLE);
            receivedNumber.setText("9");
        } else {
            receivedNumberTotal.setVisibility(View.VISIBLE);
            receivedNumber.setText(String.valueOf(receivedNumberSize + 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, pairing the register call in onCreate, so events stop
        // reaching this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
