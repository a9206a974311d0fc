/*
 * Shows a seller's orders in a RecyclerView, one card per order. Each card gets a status label and
 * up to two action buttons, chosen from the order's status string and, for status "200", its
 * comment flag. Tapping the main button is routed by the button's current text to a chat,
 * shipping, logistics or review screen. Each order's goods are inflated as child rows into a
 * LinearLayout, which also sums their quantities. setList swaps in a new order list and redraws
 * every card.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.personal.ActivitySellCenterDetails;
import com.garmeza.app.personal.ActivitySellcenterComment;
import com.garmeza.app.personal.ActivityViewLogistics;
import com.garmeza.bean.http.personal.BeanSellerCenterOrder;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEbusinessOrderHandle;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilDpOrPx;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AdapterSellerCenterContent extends RecyclerView.Adapter<AdapterSellerCenterContent.SellerCenterContentViewHolder> {
    /**
     * Orders backing the cards; may be null, in which case getItemCount reports 0.
     */
    private List<BeanSellerCenterOrder.DataBean.OrderListBean> list;
    private Context context;
    private int type;
    /**
     * Rebuilt on every bind with two decimals and DOWN rounding, so values are truncated rather
     * than rounded.
     */
    private DecimalFormat df;

    public AdapterSellerCenterContent(Context context, List<BeanSellerCenterOrder.DataBean.OrderListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public SellerCenterContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerCenterContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seller_center_content, parent, false));
    }

    @Override
    public void onBindViewHolder(final SellerCenterContentViewHolder holder, final int position) {
        // Holders are recycled, so the secondary button is hidden before the status switch.
        // Statuses "0" and "7" never show it; without this reset they would keep the button from a
        // previous order.
        holder.unknow.setVisibility(View.INVISIBLE);
        // A String switch compares with equals and throws NullPointerException on a null status. A
        // status not listed here leaves the status and button texts from whatever order the holder
        // showed before.
        switch (list.get(position).getStatus()) {
            case "0":
                holder.status.setText("待支付");
                holder.next.setText("联系买家");
                break;
            case "1":
                holder.status.setText("待发货");
                holder.next.setText("去发货");
                holder.unknow.setVisibility(View.VISIBLE);
                holder.unknow.setText("联系买家");
                break;
            case "3":
                holder.status.setText("物流中");
                holder.next.setText("查看物流");
                holder.unknow.setVisibility(View.VISIBLE);
                holder.unknow.setText("联系买家");
                break;
            case "200":
                // A comment flag of "0" shows the pending-review label with only a contact button.
                // Any other value shows completed, with view-review as the main button and contact
                // as the secondary one. A null flag throws NullPointerException.
                if (list.get(position).getIs_comment().equals("0")) {
                    holder.status.setText("待评价");
                    holder.next.setText("联系买家");
                    holder.unknow.setVisibility(View.INVISIBLE);
                } else {
                    holder.status.setText("已完成");
                    holder.unknow.setText("联系买家");
                    holder.next.setText("查看评价");
                    holder.unknow.setVisibility(View.VISIBLE);
                }
                break;
            case "7":
                holder.status.setText("取消订单");
                holder.next.setText("联系买家");
                break;
        }
        // Set again on each bind, replacing the listener from the holder's previous order.
        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the button text, so each label here must match exactly the one set
                // in the status switch above. A label changed in only one place makes that button
                // do nothing.
                switch (holder.next.getText().toString()) {
                    case "联系买家":
                        // Contact-buyer case: opens a chat with the order's user id and user name.
                        GarmeZaConversationActivity.startConverstaion(context, list.get(position).getUser_id(), 0, list.get(position).getUser_name());
                        break;
                    case "去发货":
                        // Ship case: opens ActivityViewLogistics with only the order id.
                        Intent intent = new Intent(context, ActivityViewLogistics.class);
                        intent.putExtra("orderId", list.get(position).getId());
                        context.startActivity(intent);
                        break;
                    case "查看物流":
                        Intent logistics = new Intent(context, ActivityEbusinessOrderHandle.class);
                        logistics.putExtra("order_sn", list.get(position).getOrder_sn());
                        // Uses the first goods item's image; an order with an empty goods list
                        // throws IndexOutOfBoundsException here.
                        logistics.putExtra("image_url", list.get(position).getOrder_goods_list().get(0).getMain_image());
                        logistics.putExtra("State", list.get(position).getStatus());
                        logistics.putExtra("order_sn_time", list.get(position).getAdd_time());
                        logistics.putExtra("order_id", list.get(position).getId());
                        logistics.putExtra("from", 1);
                        context.startActivity(logistics);
                        break;
                    case "查看评价":
                        Intent comment = new Intent(context, ActivitySellcenterComment.class);
                        comment.putExtra("orderId", list.get(position).getId());
                        context.startActivity(comment);
                        break;
                }
            }
        });
        // The secondary button opens the buyer chat whenever it is visible, which is status "1",
        // status "3", or "200" with a non-"0" comment flag.
        holder.unknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeZaConversationActivity.startConverstaion(context, list.get(position).getUser_id(), 0, list.get(position).getUser_name());
            }
        });
        holder.allMoney.setText("可收益" + list.get(position).getFormat_order_base_price());
        List<BeanSellerCenterOrder.DataBean.OrderListBean.OrderGoodsListBean> goodsList = list.get(position).getOrder_goods_list();
        holder.creatTime.setText(TimeUtilsMine.time(list.get(position).getAdd_time()));
        // Running total of item quantities across this order's goods rows.
        int number = 0;
        // Clears the goods rows left from the holder's previous order; without it, rows would pile
        // up on each rebind.
        holder.shopping_goods.removeAllViews();
        df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        for (int i = 0; i < goodsList.size(); i++) {
            View view = View.inflate(context, R.layout.activity_all_order_item, null);
            ImageView goods_img = (ImageView) view.findViewById(R.id.goods_img);
            TextView order_goods_name = (TextView) view.findViewById(R.id.order_goods_name);
            TextView order_goods_price = (TextView) view.findViewById(R.id.order_goods_price);
            TextView tv_attribute = (TextView) view.findViewById(R.id.tv_attribute);
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            TextView order_goods_price_deductible = (TextView) view.findViewById(R.id.order_goods_price_deductible);
            order_goods_name.setText(goodsList.get(i).getTitle());
            order_goods_price.setText("￥" + goodsList.get(i).getPrice());
            // Maximum deductible amount = price × pin_proportion percent, truncated to cents. For
            // example, price "99.9" with proportion "15" gives 99.9 × 15 × 0.01 = 14.985, shown as
            // "14.98". A non-numeric price or proportion throws NumberFormatException.
            order_goods_price_deductible.setText("品币最高抵" + df.format(Double.parseDouble(goodsList.get(i).getPrice()) * Integer.parseInt(goodsList.get(i).getPin_proportion()) * 0.01) + "元");
            tv_number.setText("X" + goodsList.get(i).getNumber());
            // Quantities are parsed as int, so a non-numeric number field throws
            // NumberFormatException.
            number = number + Integer.parseInt(goodsList.get(i).getNumber());
            // Rewritten on each pass, so the last write holds the full sum; quantities 2 and 3 end
            // as "共5件". With no goods, the label keeps its recycled text.
            holder.allTotal.setText("共" + number + "件");
            // Null or empty attributes and descriptions are written as blank text.
            if (goodsList.get(i).getAttribute() == null || TextUtils.isEmpty(goodsList.get(i).getAttribute())) {
                tv_attribute.setText("");
            } else {
                tv_attribute.setText(goodsList.get(i).getAttribute());
            }
            if (goodsList.get(i).getDescription() == null || TextUtils.isEmpty(goodsList.get(i).getDescription())) {
                tv_description.setText("");
            } else {
                tv_description.setText(goodsList.get(i).getDescription());
            }
            // Loads the goods image at an 88dp square target size.
            GlideUtils.loadImage(context, goodsList.get(i).getMain_image(), goods_img, "", UtilDpOrPx.dip2px(context, 88.0F), UtilDpOrPx.dip2px(context, 88.0F));
            holder.shopping_goods.addView(view);
        }
        // 去交易订单详情
        holder.shopping_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id goes under the "goodsId" key, together with the order's comment
                // flag.
                Intent intent = new Intent(context, ActivitySellCenterDetails.class);
                intent.putExtra("goodsId", list.get(position).getId());
                Log.e("wqq", "onClick: goodsIdisComment");
                intent.putExtra("isComment", list.get(position).getIs_comment());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so a null list shows an empty view instead of crashing.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the given list reference as-is and rebinds every visible card.
     */
    public void setList(List<BeanSellerCenterOrder.DataBean.OrderListBean> mlist) {
        list = mlist;
        notifyDataSetChanged();
    }

    /**
     * Caches each card's views once, so binding does no findViewById on the card itself.
     */
    class SellerCenterContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout shopping_goods;
        TextView allTotal;
        TextView status;
        TextView creatTime;
        /**
         * Secondary action button, shown only for some statuses and always opening the buyer chat.
         */
        TextView unknow;
        TextView allMoney;
        TextView next;

        public SellerCenterContentViewHolder(View itemView) {
            super(itemView);
            shopping_goods = (LinearLayout) itemView.findViewById(R.id.seller_center_shopping_goods);
            allTotal = (TextView) itemView.findViewById(R.id.seller_center_all_total);
            status = (TextView) itemView.findViewById(R.id.seller_center_wait_pay);
            creatTime = (TextView) itemView.findViewById(R.id.seller_center_order_creation);
            unknow = (TextView) itemView.findViewById(R.id.tv_unknown);
            allMoney = (TextView) itemView.findViewById(R.id.seller_center_pay_money);
            next = (TextView) itemView.findViewById(R.id.seller_center_next);
        }
    }
}
