/*
 * Renders shop orders as RecyclerView cards. Each card lists the order's goods rows and shows a
 * status label, an amount and up to two action buttons, chosen from the order's status and pay
 * status. The bind step writes the button labels, and the click listeners later branch on those
 * same label texts, so each label string is both display text and the dispatch key. An action
 * either opens another screen with order extras or sends a Volley request. The request's callbacks
 * update the order data, show a toast and rebind the rows. The hosting AllOrdersActivity serves as
 * context, starts and finishes activities, and has its window dimmed behind the payment-failure
 * popup.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.OrderCompletetEventBus;
import com.garmeza.bean.http.BeanAllOrderList;
import com.garmeza.bean.http.BeanCancelOrder;
import com.garmeza.bean.http.BeanConfirmReceiptOrder;
import com.garmeza.bean.http.BeanDeleteOrder;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.bean.http.shoppingbean.BeanPinBiPayOrder;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEbusinessOrderHandle;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEvaluation;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityOrdersDetails;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.fragment.shoppingcartfragment.Pay.AtyPaySuccess;
import com.garmeza.fragment.shoppingcartfragment.Pay.PayActivity;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the caller's order list by reference. setList replaces it, and requestCancelOrder mutates
 * it; both then trigger a full rebind.
 */
public class AllOrderListAdapter extends RecyclerView.Adapter<AllOrderListAdapter.ViewHolder> {
    /**
     * Reusable buffer for the re-buy request. It is created on first use, cleared and refilled
     * with one GoodsInfo per goods row on each re-buy click, and then serialised to JSON.
     */
    private List<GoodsInfo> goodsInfos;
    /**
     * Created lazily on the first re-buy and kept for later serialisations.
     */
    private Gson gson;
    public List<BeanAllOrderList.DataBean.OrderListBean> list;
    /**
     * Typed as AllOrdersActivity rather than Context because the code calls finish, getWindow and
     * findViewById on the host.
     */
    private AllOrdersActivity mContext;
    /**
     * Reassigned on every bind with DOWN rounding. The price texts are formatted with their own
     * local DecimalFormat instances, which shadow this field.
     */
    private DecimalFormat df;
    String pay_type;
    /**
     * is_comment, status, pay_status, orderSn, time and order_total_price are overwritten on every
     * bind, so they only hold the values of the row bound last. The click listeners read from list
     * at click time instead.
     */
    String is_comment;
    /**
     * Order id picked for deletion. It is set when the delete dialog is shown and read by
     * listenerDeleteOrder when the user answers, and a later delete click on another row
     * overwrites it.
     */
    private String orderId;
    String order_sn;
    String orderSn;
    String status;
    int size;
    String time;
    String pay_status;
    String order_total_price;

    /**
     * Swaps in the new list reference without copying it and rebinds every visible row, since no
     * item-level change is known.
     */
    public void setList(List<BeanAllOrderList.DataBean.OrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    public AllOrderListAdapter(AllOrdersActivity context, List<BeanAllOrderList.DataBean.OrderListBean> list) {
        mContext = context;
        this.list = list;
    }


    @Override
    public AllOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the card itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.all_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the goods rows of the previous order are cleared first;
        // otherwise each rebind would append another set of rows.
        holder.shopping_goods.removeAllViews();
        // The goods list must be non-null. An empty list leaves the goods area empty and keeps the
        // item-count label the recycled holder last showed.
        final List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> order_goods_list = list.get(position).getOrder_goods_list();
        time = list.get(position).getAdd_time();
        holder.order_creation.setText(TimeUtilsMine.time(time));
        order_total_price = list.get(position).getFormat_order_total_price();
        is_comment = list.get(position).getIs_comment();
        status = list.get(position).getStatus();
        pay_status = list.get(position).getPay_status();
        orderSn = list.get(position).getOrder_sn();
        int number = 0;
        df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        for (int i = 0; i < order_goods_list.size(); i++) {
            // Each goods row is inflated fresh on every bind, so the strike-through flag set below
            // never lingers on a row that has no promotion.
            View view = View.inflate(mContext, R.layout.activity_all_order_item, null);
            ImageView goods_img = (ImageView) view.findViewById(R.id.goods_img);
            TextView order_goods_name = (TextView) view.findViewById(R.id.order_goods_name);
            TextView order_goods_price = (TextView) view.findViewById(R.id.order_goods_price);
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
            TextView tv_attribute = (TextView) view.findViewById(R.id.tv_attribute);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            TextView order_goods_price_deductible = (TextView) view.findViewById(R.id.order_goods_price_deductible);
            order_goods_name.setText(order_goods_list.get(i).getTitle());
            order_goods_price.setText("￥" + order_goods_list.get(i).getPrice());
                // A promotional price is shown struck through only when it is non-empty and not
                // "0". For example, "59" shows as ￥59 crossed out, while "0" or "" clears the
                // text.
                if (!TextUtils.isEmpty(order_goods_list.get(i).getPromotional_price())
                        && !order_goods_list.get(i).getPromotional_price().equals("0") && !order_goods_list.get(i).getPromotional_price().equals("")) {
                    order_goods_price_deductible.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                    order_goods_price_deductible.setText("￥" + order_goods_list.get(i).getPromotional_price());
                } else {
                    order_goods_price_deductible.setText("");
                }

            tv_number.setText("X" + order_goods_list.get(i).getNumber());
            // Running quantity total. With quantities 2 and 3 the label reads 共2件 after the first
            // row and 共5件 after the second, so only the last write counts.
            number += order_goods_list.get(i).getNumber();
            holder.allTotal.setText("共" + number + "件");

            //规格
            if(!TextUtils.isEmpty(order_goods_list.get(i).getAttribute())) {
                tv_attribute.setText(order_goods_list.get(i).getAttribute());
            }else {
                tv_attribute.setText("");
            }
            //型号
            if(!TextUtils.isEmpty(order_goods_list.get(i).getDescription())) {
                tv_description.setText(order_goods_list.get(i).getDescription());
            }else {
                tv_description.setText("");
            }

            // Images are requested at 150x150 pixels, with both source and resized results kept in
            // Glide's disk cache.
            Glide.with(mContext)
                    .load(order_goods_list.get(i).getMain_image())
                    .override(150, 150)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(goods_img);
            holder.shopping_goods.addView(view);

        }

        // status and pay_status arrive as strings and are matched as strings. Any unlisted value
        // changes no label, so the texts, colours and visibility stay as this recycled holder last
        // had them.
        switch (status) {
            //待支付或已取消
            case "0":
                // Status 0 covers two states, told apart by pay_status. "2" shows the order as
                // cancelled with re-buy and delete buttons; any other value shows it as awaiting
                // payment with only the pay button.
                if (pay_status.equals("2")) {
                    holder.wait_pay.setText("已取消");
                    holder.order_pay.setText("再次购买");
                    holder.order_pay.setTextColor(Color.parseColor("#c71b1e"));
                    holder.order_pay.setBackgroundResource(R.drawable.gotopay);
                    holder.unknow.setText("删除订单");
                    holder.unknow.setTextColor(Color.parseColor("#37465c"));
                    // The actual payment price must be a numeric string, because parseDouble
                    // throws on null or non-numeric text. The local format rounds half-even to two
                    // decimals, so "12.5" shows as 应付:￥12.50 and "3" as 应付:￥3.00.
                    Double cny = Double.parseDouble(list.get(position).getActual_payment_price());
                    DecimalFormat df = new DecimalFormat("0.00");
                    String CNY = df.format(cny);
                    holder.pay_money.setText("应付:￥" + CNY);
                    holder.unknow.setVisibility(View.VISIBLE);
                    holder.unknow.setBackgroundResource(R.drawable.unknown);
                } else {
                    holder.order_pay.setText("去支付");
                    Double cny = Double.parseDouble(list.get(position).getActual_payment_price());
                    DecimalFormat df = new DecimalFormat("0.00");
                    String CNY = df.format(cny);
                    holder.pay_money.setText("应付:￥" + CNY);
                    // INVISIBLE rather than GONE hides the secondary button but keeps its space in
                    // the layout.
                    holder.unknow.setVisibility(View.INVISIBLE);
                    holder.wait_pay.setText("待支付");
                }
                break;
            //订单已经付款，待发货
            case "1":
                // Paid and waiting for pickup. The main button opens logistics, the secondary
                // button is hidden, and the amount is labelled 实付 (paid) instead of 应付 (payable).
                holder.wait_pay.setText("等待揽收");
                holder.order_pay.setText("查看物流");
                Double cny = Double.parseDouble(list.get(position).getActual_payment_price());
                DecimalFormat df = new DecimalFormat("0.00");
                String CNY = df.format(cny);
                holder.pay_money.setText("实付:￥" + CNY);
                holder.unknow.setVisibility(View.INVISIBLE);
                break;
            //订单已经完成
            case "200":
                // For a completed order, is_comment "0" means no review yet, so the main button
                // opens the review screen and the secondary one re-buys. Any other value,
                // including null, shows the order as finished with re-buy on the main button.
                if (TextUtils.equals("0", is_comment)) {
                    holder.wait_pay.setText("待评价");
                    holder.order_pay.setText("去评价");
                    holder.unknow.setText("再次购买");
                    Double cnyOne = Double.parseDouble(list.get(position).getActual_payment_price());
                    DecimalFormat dfOne = new DecimalFormat("0.00");
                    String CNYOne = dfOne.format(cnyOne);
                    holder.pay_money.setText("实付:￥" + CNYOne);
                    holder.unknow.setVisibility(View.VISIBLE);
                } else {
                    holder.wait_pay.setText("已完成");
                    holder.order_pay.setText("再次购买");
                    Double cnyThree = Double.parseDouble(list.get(position).getActual_payment_price());
                    DecimalFormat dfThree = new DecimalFormat("0.00");
                    String CNYThree = dfThree.format(cnyThree);
                    holder.pay_money.setText("实付:￥" + CNYThree);
                    holder.order_pay.setBackgroundResource(R.drawable.gotopay);
                    holder.unknow.setVisibility(View.INVISIBLE);
                }
                break;
            //订单已经被揽收
            case "3":
                // Shipped. The main button confirms receipt and the secondary one opens logistics;
                // the listeners below recognise both actions by these exact labels.
                holder.wait_pay.setText("已发货");
                holder.order_pay.setText("确认收货");
                holder.unknow.setText("查看物流");
                Double cnyOne = Double.parseDouble(list.get(position).getActual_payment_price());
                DecimalFormat dfOne = new DecimalFormat("0.00");
                String CNYOne = dfOne.format(cnyOne);
                holder.pay_money.setText("实付:￥" + CNYOne);
                holder.unknow.setVisibility(View.VISIBLE);
                break;
            // These statuses show no action labels.
            case "4":
            case "5":
            case "6":
                holder.wait_pay.setText("");
                holder.order_pay.setText("");
                holder.unknow.setText("");
                holder.unknow.setVisibility(View.INVISIBLE);
                break;
            case "7":
                // Status 7 gets the same cancelled layout as status 0 with pay_status "2",
                // including the payable amount and the delete button.
                holder.wait_pay.setText("已取消");
                holder.order_pay.setText("再次购买");
                holder.order_pay.setTextColor(Color.parseColor("#c71b1e"));
                holder.order_pay.setBackgroundResource(R.drawable.gotopay);
                holder.unknow.setText("删除订单");
                Double cnyTwo = Double.parseDouble(list.get(position).getActual_payment_price());
                DecimalFormat dfTwo = new DecimalFormat("0.00");
                String CNYTwo = dfTwo.format(cnyTwo);
                holder.pay_money.setText("应付:￥" + CNYTwo);
                holder.unknow.setTextColor(Color.parseColor("#37465c"));
                holder.unknow.setVisibility(View.VISIBLE);
                holder.unknow.setBackgroundResource(R.drawable.unknown);
                break;
            default:
                break;
        }
        // Tapping the goods area opens the order details, passing the order id under the goodsId
        // key together with the review flag.
        holder.shopping_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityOrdersDetails.class);
                // The listener captures the bind-time position and reads list at click time, so it
                // relies on the list not having shifted since the bind. requestCancelOrder calls
                // notifyDataSetChanged after a removal, so every row is rebound with fresh
                // positions.
                intent.putExtra("goodsId", list.get(position).getId());
                Log.e("wqq", "onClick: goodsId" + list.get(position).getId());
                intent.putExtra("isComment", list.get(position).getIs_comment());
                mContext.startActivity(intent);
            }
        });

        holder.order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the button's current text, so the label strings written in the
                // switch above act as keys. Renaming a label there requires the same change here.
                final BeanAllOrderList.DataBean.OrderListBean orderListBean = list.get(position);
                final List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> order_goods_list = list.get(position).getOrder_goods_list();
                //去支付
                if (holder.order_pay.getText().equals("去支付")) {
                    // Pay type "80" is paid directly through pinBiPayOrder without leaving this
                    // screen. Any other type opens PayActivity with the amount, order number,
                    // pinbi price and pay type, then finishes this activity. The pay type id must
                    // be non-null, since equals is called on it.
                    if (list.get(position).getPay_type_id().equals("80")) {
                        pinBiPayOrder(mContext, list.get(position).getOrder_sn());
                    } else {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        // getPay parses the order total, so when the pinbi price is non-empty,
                        // both it and the total must be numeric.
                        getPay(list.get(position));
                        intent.putExtra("totalPrice", list.get(position).getActual_payment_price());
                        intent.putExtra("order_sn", list.get(position).getOrder_sn());
                        intent.putExtra("pinBi", list.get(position).getPinbi_price());
                        intent.putExtra("payType", list.get(position).getPay_type_id());
                        mContext.startActivity(intent);
                        mContext.finish();
                    }

                } else if (holder.order_pay.getText().equals("再次购买")) {
                    // 订单数据重新获取
                    if (goodsInfos == null) {
                        goodsInfos = new ArrayList<>();
                    }
                    goodsInfos.clear();
                    // Goods ids are joined with "|" in list order, so ids 11 and 12 give "11|12".
                    // The per-item ids and attribute ids go into the JSON list instead.
                    String goodsId = "";
                    for (int i = 0; i < order_goods_list.size(); i++) {
                        if (i == 0) {
                            goodsId = order_goods_list.get(i).getGoods_id();
                        } else {
                            goodsId = goodsId + "|" + order_goods_list.get(i).getGoods_id();
                        }

                        //封装属性
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = order_goods_list.get(i).getGoods_id();
                        goodsInfo.attribute_id = order_goods_list.get(i).getAttribute_id();
                        // The three source fields are fixed to "0" for every re-bought item.
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfos.add(goodsInfo);
                    }
                    if (gson == null) {
                        gson = new Gson();
                    }
                    requestAddToCart(goodsId, gson.toJson(goodsInfos));
                    // Disabling the button blocks duplicate add-to-cart taps while a request is
                    // pending. A failure calls notifyDataSetChanged, and the setOnClickListener
                    // call in the rebind makes the view clickable again.
                    holder.order_pay.setClickable(false);
                    //去评价
                } else if (holder.order_pay.getText().equals("去评价")) {
                    Intent intent = new Intent(mContext, ActivityEvaluation.class);
                    // The goods list is cast to Serializable for the extra, so the list instance
                    // returned by the bean must implement it.
                    intent.putExtra("goodsList", (Serializable) orderListBean.getOrder_goods_list());
                    intent.putExtra("orderSn",list.get(position).getOrder_sn());
                    mContext.startActivity(intent);
                    //查看物流
                } else if (holder.order_pay.getText().equals("查看物流")) {
                    Intent intent = new Intent(mContext, ActivityEbusinessOrderHandle.class);
                    intent.putExtra("order_sn", list.get(position).getOrder_sn());
                    // Reads the first goods item's image, so the order must contain at least one
                    // goods row.
                    intent.putExtra("image_url", order_goods_list.get(0).getMain_image());
                    intent.putExtra("order_id", list.get(position).getId());
                    intent.putExtra("State", list.get(position).getStatus());
                    intent.putExtra("order_sn_time", list.get(position).getAdd_time());

                    Log.e("wqq", "onClick: " + list.get(position).getOrder_sn());
                    mContext.startActivity(intent);
                    //确认收货
                } else if (holder.order_pay.getText().equals("确认收货")) {
                    // The local list is marked as received once the server confirms.
                    requestConfirmReceiptOrder(list.get(position).getOrder_sn());
                } else if (holder.order_pay.getText().equals("取消订单")) {
                    // Only BUTTON_NEGATIVE sends the cancel request; the same listener is passed
                    // for both buttons, and any other button does nothing here.
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    requestCancelOrder(position, list.get(position).getId());
                                    break;
                            }
                        }
                    };
                    UtilsShowWindow.showDialog(mContext, "取消确认", "便宜不等人，请三思而行~", "取消订单", "我再想想", listener, listener);
                } else if (holder.order_pay.getText().equals("查看物流")) {
                    Intent intent = new Intent(mContext, ActivityEbusinessOrderHandle.class);
                    intent.putExtra("order_sn", list.get(position).getOrder_sn());
                    intent.putExtra("image_url", order_goods_list.get(0).getMain_image());
                    intent.putExtra("State", list.get(position).getStatus());
                    intent.putExtra("order_id", list.get(position).getId());
                    intent.putExtra("order_sn_time", list.get(position).getAdd_time());
                    Log.e("wqq", "onClick: " + list.get(position).getAdd_time().toString());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.unknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the order's goods list from list at click time.
                final List<BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> order_goods_list_one = list.get(position).getOrder_goods_list();
                // Same label-driven dispatch as the main button, covering the secondary button's
                // logistics, re-buy and delete actions.
                if (holder.unknow.getText().equals("查看物流")) {
                    Intent intent = new Intent(mContext, ActivityEbusinessOrderHandle.class);
                    intent.putExtra("order_sn", list.get(position).getOrder_sn());
                    intent.putExtra("image_url", order_goods_list_one.get(0).getMain_image());
                    intent.putExtra("State", list.get(position).getStatus());
                    intent.putExtra("order_id", list.get(position).getId());
                    intent.putExtra("order_sn_time", list.get(position).getAdd_time());
                    Log.e("wqq", "onClick: " + list.get(position).getAdd_time().toString());
                    mContext.startActivity(intent);
                    //再次购买
                } else if (holder.unknow.getText().equals("再次购买")) {
                    // 订单数据重新获取
                    if (goodsInfos == null) {
                        goodsInfos = new ArrayList<>();
                    }
                    goodsInfos.clear();
                    String goodsId = "";
                    for (int i = 0; i < order_goods_list_one.size(); i++) {
                        if (i == 0) {
                            goodsId = order_goods_list.get(i).getGoods_id();
                        } else {
                            goodsId = goodsId + "|" + order_goods_list.get(i).getGoods_id();
                        }

                        //封装属性
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = order_goods_list_one.get(i).getGoods_id();
                        goodsInfo.attribute_id = order_goods_list_one.get(i).getAttribute_id();
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        goodsInfos.add(goodsInfo);
                        Log.e("wqq", "onClick: " + goodsInfos.toString());
                    }
                    if (gson == null) {
                        gson = new Gson();
                    }
                    requestAddToCart(goodsId, gson.toJson(goodsInfos));
                    // Stays disabled until a failed add-to-cart rebinds the row, as with the main
                    // button's re-buy.
                    holder.unknow.setClickable(false);
                    //删除订单
                } else if (holder.unknow.getText().equals("删除订单")) {
                    // The delete dialog is only offered when the order has goods, because the
                    // order id is taken from the first goods row rather than from the order
                    // itself.
                    if(order_goods_list_one.size()>0){
                        UtilsShowWindow.showDialog(mContext, "取消确认", "便宜不等人，请三思而行~", "删除订单", "我再想想", listenerDeleteOrder, listenerDeleteOrder);
                        // Set right after the dialog is shown but before any answer can arrive, so
                        // listenerDeleteOrder sees this row's id.
                        orderId = order_goods_list_one.get(0).getOrder_id();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Shared by every row's delete dialog. It reads the orderId field rather than capturing an id,
     * so it acts on the row whose delete button was pressed most recently.
     */
    DialogInterface.OnClickListener listenerDeleteOrder = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    // The order is removed locally once the server confirms the deletion.
                    requestDeleteOrder(orderId);
                    break;
            }
        }
    };



    /**
     * Looks up the card's views once per holder. order_pay is the main action button and unknow
     * the secondary one, and both are relabelled on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout shopping_goods;
        public TextView allTotal, pay_money, order_pay, unknow, wait_pay, order_creation;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_goods = (LinearLayout) itemView.findViewById(R.id.shopping_goods);
            allTotal = (TextView) itemView.findViewById(R.id.all_total);
            pay_money = (TextView) itemView.findViewById(R.id.pay_money);
            order_pay = (TextView) itemView.findViewById(R.id.order_pay);
            unknow = (TextView) itemView.findViewById(R.id.tv_unknown);
            wait_pay = (TextView) itemView.findViewById(R.id.wait_pay);
            order_creation = (TextView) itemView.findViewById(R.id.order_creation);
        }
    }

    /**
     * Computes the amount left after pinbi. With an empty pinbi price it returns the order total
     * string unchanged; otherwise it subtracts and formats to two decimals, so a total of "100"
     * and a pinbi price of "20.5" give "79.50".
     */
    private String getPay(BeanAllOrderList.DataBean.OrderListBean bean) {
        DecimalFormat df = new DecimalFormat("0.00");
        return TextUtils.isEmpty(bean.getPinbi_price()) ? bean.getOrder_total_price() : df.format(Double.parseDouble(bean.getOrder_total_price()) - Double.parseDouble(bean.getPinbi_price()))+"";
    }

    //加入购物车
    private void requestAddToCart(final String goodsId, final String attributeId) {
        // Sent through the jsonreader VolleyRequestManager. The attributeId argument receives the
        // serialised GoodsInfo list and is sent as attribute_id alongside the joined goods ids.
        com.rentarex.jsonreader.VolleyRequestManager.add(mContext,BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user data, the parameter map is left empty.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", goodsId);
                    params.put("attribute_id", attributeId);
                }
                Log.e("tag", "再次购买: "+params.toString() );
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
//                加入购物车成功
                if (response != null) {
                    // On success the user is taken to the shopping main screen; a null response
                    // does nothing.
                    Intent intent = new Intent(mContext,ShoppingMainActivity.class);
                    mContext.startActivity(intent);
                    UtilsToast.showToast(mContext,"加入购物车成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                // 加入购物车失败
                UtilsToast.showToast(mContext, "加入购物车失败");
                // Rebinding makes the disabled re-buy button clickable again, because
                // setOnClickListener re-enables clickability.
                notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // 加入购物车错误
                UtilsToast.showToast(mContext, "加入购物车失败");
                notifyDataSetChanged();
            }
        });
    }

    private void requestDeleteOrder(final String orderId){
        com.rentarex.jsonreader.VolleyRequestManager.add(mContext, BeanDeleteOrder.class, new VolleyResponseListener<BeanDeleteOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_id", orderId);
                }
                Log.e("tag", "删除订单configParams: "+ params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteOrder response) {
                if (response != null){
                    //删除订单成功
                    AllOrdersActivity.deleteOrder(orderId);
                    UtilsToast.showToast(mContext,"删除订单成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "删除订单onFailResponse: "+failMsg );
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "删除订单onFailResponse: "+error );
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderSn
     */
    private void requestConfirmReceiptOrder(final String orderSn) {
        VolleyRequestManager.add(mContext, BeanConfirmReceiptOrder.class, new VolleyResponseListener<BeanConfirmReceiptOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);

                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanConfirmReceiptOrder response) {
                // The order is identified by its order number here, whereas delete and cancel send
                // an order id.
                AllOrdersActivity.changeToReceived(orderSn);
                // A success response must carry non-null data, since toString is called on it
                // before the list is refreshed.
                Log.e("TAG", "确认收货成功" + response.getData().toString());
                notifyDataSetChanged();
                UtilsToast.showToast(context, "确认收货成功");
                // Posted on the default EventBus after the local change, for subscribers of
                // OrderCompletetEventBus.
                EventBus.getDefault().post(new OrderCompletetEventBus("确认收获数量改变"));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "确认收货失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "确认收货失败");
            }
        });
    }

    //商币支付
    public void pinBiPayOrder(final Activity activity, final String orderSn) {
        // Pays the order from the pinbi balance by order number. Success opens the payment-success
        // screen, while a failure or network error shows the full-screen failure popup.
        VolleyRequestManager.add(activity, BeanPinBiPayOrder.class, new VolleyResponseListener<BeanPinBiPayOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_sn", orderSn);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanPinBiPayOrder response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                mContext.startActivity(new Intent(mContext, AtyPaySuccess.class));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                showpopu();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                showpopu();
            }
        });
    }


    /**
     * Builds the payment-failure popup over the whole window, anchored at the bottom of the view
     * with id shoppingtop, which must exist in the host activity's layout. Its two buttons lead to
     * the main home screen or to the orders list.
     */
    private void showpopu() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.payfailed, null);
        inflate.findViewById(R.id.goMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Judge.jumpToMainHome = true;
                mContext.startActivity(new Intent(mContext, ActivityMain.class));
            }
        });
        inflate.findViewById(R.id.goOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AllOrdersActivity.class));
            }
        });


        PopupWindow mPopupWindow = new PopupWindow(inflate);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The tint is dark with alpha 230 out of 255, so the screen behind still shows faintly.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(230, 54, 69, 92)));
        mPopupWindow.showAtLocation((View) mContext.findViewById(R.id.shoppingtop), Gravity.BOTTOM, 0, 0);
        // Dims the host window to 25 percent opacity while the popup shows. The dismiss listener
        // restores full opacity; without it the screen would stay dimmed after the popup closes.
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

    //设置PopopWindow后主屏幕灰度变化
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). The
        // change only applies once setAttributes is called with the modified params.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
    /**
     * pos and id come from the bind-time row; the success callback removes that position from list
     * and rebinds every row.
     */
    private void requestCancelOrder(final int pos, final String id) {
        VolleyResponseListener<BeanCancelOrder> mResponseListener = new VolleyResponseListener<BeanCancelOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must be non-null here, because its id is read without a
                // check.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCancelOrder bean) {
                // Removing by index relies on pos still pointing at this order, meaning list has
                // not changed since the bind.
                list.remove(pos);
                notifyDataSetChanged();
                UtilsToast.showToast(mContext, "取消订单成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, "取消订单失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "取消订单失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanCancelOrder.class, mResponseListener);
    }

}
