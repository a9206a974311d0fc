/*
 * Shows one order to its seller. onCreate reads the order id, builds a list of the order's goods
 * with a header and a footer view, then posts a Volley request for the order details. A successful
 * response appends the goods to mList, fills the header, footer and bottom price, and picks the
 * texts of the two bottom buttons from the order state. Every response, good or bad, hides mPro.
 * onViewClicked then acts on whatever text a button carries, using the response stored in
 * mDataBean. The request is tagged with the activity and cancelled by that tag in onDestroy.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.shoppingadapter.OrderDetailAdapter;
import com.garmeza.bean.http.shoppingbean.OrderDetailBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEbusinessOrderHandle;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.TimeUtilsMine;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitySellCenterDetails extends BaseActivity {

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
    @Bind(R.id.pro)
    RelativeLayout mPro;
    private Context mContext;
    private String orderId;
    /**
     * Passed to the adapter at construction; the success callback appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<OrderDetailBean.DataBean.OrderGoodsListBean> mList = new ArrayList<>();
    private OrderDetailAdapter mOrderDetailAdapter;
    TextView mStatus;
    TextView mOrderNumber;
    TextView mOrderTime;
    TextView mUserName;
    TextView mUserPhone;
    TextView mUserAddress;
    TextView mTotalPrice;
    TextView mFreight;
    /**
     * Assigned only in onSuccessResponse; the click handler reads the buyer and order fields from
     * it.
     */
    private OrderDetailBean mDataBean;
    /**
     * These three hold the server's codes as strings, and initHeadAndFooter compares them to
     * literals such as "1", "3" and "200" to choose the displayed state.
     */
    private String status;
    private String payStatus;
    private String isComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellcenter_details);
        ButterKnife.bind(this);
        mContext = this;
        // Order matters here. ButterKnife.bind must fill mRecyclerview before initAdapter uses it,
        // and initIntent must set orderId before configParams reads it. The adapter and the header
        // and footer views must also exist before a response can arrive.
        initIntent();
        initAdapter();
        requestOrdersDetails();
    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        // The order id comes under the extra key "goodsId", not "orderId"; getStringExtra returns
        // null when the extra is absent.
        orderId = getIntent().getStringExtra("goodsId");
    }

    private void initAdapter() {
        mOrderDetailAdapter = new OrderDetailAdapter(R.layout.item_orderdetail, mList, mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mOrderDetailAdapter);
        // The header and footer are inflated without a parent and handed to the adapter at the end
        // of this method. Their TextViews are kept in fields so initHeadAndFooter can fill them
        // once the data arrives.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.orderdetail_header, null);
        //状态
        mStatus = (TextView) headView.findViewById(R.id.status);
        //订单编号
        mOrderNumber = (TextView) headView.findViewById(R.id.order_number);
        //下单时间
        mOrderTime = (TextView) headView.findViewById(R.id.order_time);
        //收货人
        mUserName = (TextView) headView.findViewById(R.id.user_name);
        //联系电话
        mUserPhone = (TextView) headView.findViewById(R.id.user_phone);
        //地址
        mUserAddress = (TextView) headView.findViewById(R.id.user_address);
        //尾布局
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.orderdetail_footer, null);
        //总计
        mTotalPrice = (TextView) footerView.findViewById(R.id.total_price);
        //运费
        mFreight = (TextView) footerView.findViewById(R.id.freight);
        mOrderDetailAdapter.addHeaderView(headView);
        mOrderDetailAdapter.addFooterView(footerView);
    }

    /**
     * 请求订单详情数据
     */
    private void requestOrdersDetails() {
        // Every callback, whether success, fail or error, sets mPro to GONE, so it stays visible
        // until the server answers.
        VolleyResponseListener<OrderDetailBean> mResponseListener = new VolleyResponseListener<OrderDetailBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Reads the id of Constant.mUserData, which must be non-null when the request
                // builds its parameters.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", orderId);
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, OrderDetailBean bean) {
                mDataBean = bean;
                // Appends rather than replaces; the request runs once per onCreate, so mList
                // starts empty.
                mList.addAll(bean.getData().getOrder_goods_list());
                mOrderDetailAdapter.notifyDataSetChanged();
                initHeadAndFooter(bean);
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
        // The tag is this activity, the same object onDestroy passes to cancleRequestByTag.
        VolleyRequestManager.add(mContext, OrderDetailBean.class, mResponseListener).setTag(this);
    }

    /**
     * 填充头部和尾部数据
     *
     * @param bean 实体数据
     */
    private void initHeadAndFooter(OrderDetailBean bean) {
        // The bottom bar shows the formatted order total. The footer's mTotalPrice gets the base
        // price and mFreight the freight count, each as the server formats it.
        mPrice.setText(bean.getData().getFormat_order_total_price());//总价

        // The state checks below are separate ifs, not else-if, so when several match, the last
        // one's texts win. For example, status "1" with pay_status "3" or "4" gives 待发货 with 联系买家
        // and 去发货, while pay_status "1" gives 待支付 and hides mUnknow. A combination no branch
        // matches leaves the texts from the layout.
        status = bean.getData().getStatus();//订单状态
        payStatus = bean.getData().getPay_status();
        isComment = bean.getData().getIs_comment();

        //根据payStatus和status判断当前订单状态
        if ((status.equals("1") && payStatus.equals("3")) || (status.equals("1") && payStatus.equals("4"))) {
            //待发货状态:联系买家 去发货
            mStatus.setText("待发货");
            mUnknow.setText("联系买家");
            mBuy.setText("去发货");
        }
        if (payStatus.equals("1")) {
            //待支付
            mStatus.setText("待支付");
            mUnknow.setVisibility(View.INVISIBLE);
            mBuy.setText("联系买家");
        }
        if (status.equals("3")) {
            //待收货状态:联系买家 查看物流
            mStatus.setText("物流中");
            mUnknow.setText("联系买家");
            mBuy.setText("查看物流");
        }

        // Status "200" splits on is_comment. "0" shows 待评价 with only the 联系买家 button, and "1"
        // shows 已完成 with 联系买家 and 查看评价.
        if (status.equals("200") && isComment.equals("0")) {
            //待评价
            mStatus.setText("待评价");
            mUnknow.setVisibility(View.INVISIBLE);
            mBuy.setText("联系买家");
        }
        if (status.equals("200") && isComment.equals("1")) {
            //已完成
            mStatus.setText("已完成");
            mUnknow.setText("联系买家");
            mBuy.setText("查看评价");
        }
        if (status.equals("7")) {
            //订单取消
            mStatus.setText("取消订单");
            mUnknow.setVisibility(View.INVISIBLE);
            mBuy.setText("联系买家");
        }

        mOrderNumber.setText("订单编号：" + bean.getData().getOrder_sn());
        mOrderTime.setText("下单时间：" + TimeUtilsMine.time(bean.getData().getAdd_time()));
        mUserName.setText(bean.getData().getAddress_info().getUser_name());
        mUserPhone.setText(bean.getData().getAddress_info().getUser_mobile());
        // The address is the province, city, area and street parts joined with no separator.
        mUserAddress.setText("收货地址：" + bean.getData().getAddress_info().getUser_province_name() + bean.getData().getAddress_info().getUser_city_name() + bean.getData().getAddress_info().getUser_area_name() + bean.getData().getAddress_info().getUser_address());

        mTotalPrice.setText(bean.getData().getFormat_order_base_price());
        mFreight.setText(bean.getData().getFreight_count());

    }

    @OnClick({R.id.back, R.id.unknow, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.unknow:
                // Each button acts on its current text, so the labels set in initHeadAndFooter
                // decide the action; a text with no case here does nothing.
                switch (mUnknow.getText().toString()) {
                    case "联系买家":
                        // Opens a conversation with the order's user_id and user_name, read from
                        // mDataBean.
                        GarmeZaConversationActivity.startConverstaion(mContext, mDataBean.getData().getUser_id(), 0, mDataBean.getData().getUser_name());
                        break;
                }
                break;
            case R.id.buy:
                switch (mBuy.getText().toString()) {
                    case "联系买家":
                        GarmeZaConversationActivity.startConverstaion(mContext, mDataBean.getData().getUser_id(), 0, mDataBean.getData().getUser_name());
                        break;
                    // 去发货 opens ActivityViewLogistics with only the order id.
                    case "去发货":
                        Intent intent = new Intent(mContext, ActivityViewLogistics.class);
                        intent.putExtra("orderId", mDataBean.getData().getId());
                        mContext.startActivity(intent);
                        break;
                    case "查看物流":
                        Intent logistics = new Intent(mContext, ActivityEbusinessOrderHandle.class);
                        logistics.putExtra("order_sn", mDataBean.getData().getOrder_sn());
                        // Takes the main image of the first goods_info entry of the first goods in
                        // the order, so both lists must be non-empty.
                        logistics.putExtra("image_url", mDataBean.getData().getOrder_goods_list().get(0).getGoods_info().get(0).getMain_image());
                        logistics.putExtra("State", mDataBean.getData().getStatus());
                        logistics.putExtra("order_id", mDataBean.getData().getId());
                        logistics.putExtra("order_sn_time", mDataBean.getData().getAdd_time());
                        mContext.startActivity(logistics);
                        break;

                    // Opens ActivitySellcenterComment, which reads this id from its "orderId"
                    // extra to load the order's comments.
                    case "查看评价":
                        //跳转到评价界面
                        Intent intent1 = new Intent(mContext, ActivitySellcenterComment.class);
                        intent1.putExtra("orderId", mDataBean.getData().getId());
                        mContext.startActivity(intent1);
                        break;
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests that carry this activity as tag, which includes the detail request from
        // requestOrdersDetails.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
