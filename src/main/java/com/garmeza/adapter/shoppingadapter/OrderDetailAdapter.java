/*
 * Binds one group of an order's goods into a list row: the merchant name, the spend needed for
 * free shipping, the freight, the item count, the price, the buyer's message, and a nested
 * vertical list of the group's goods. Each bind builds a new OrderDetailListAdapter and layout
 * manager for the row's inner RecyclerView. The stored Context is passed to both of them.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderGoodsListBean,BaseViewHolder> {
    /**
     * Kept only so that convert can build each nested list adapter and its layout manager with it.
     */
    private Context mContext ;
    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailBean.DataBean.OrderGoodsListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context ;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderGoodsListBean item) {
        //"商户名"
        helper.setText(R.id.shop_name,"来自“"+item.getBusiness_name() +"”商户") ;
        //满额包邮
        helper.setText(R.id.shipping,"购买满"+item.getShipping()+"元包邮") ;
        //是否包邮
        int freight = Integer.parseInt(item.getFreight());
        // Freight is parsed as an integer: 0 shows the free-shipping label, and any other value
        // shows the raw freight string, so "12" shows the freight label followed by 12.
        if (freight == 0){
            helper.setText(R.id.freight,"包邮") ;
        }else {
            helper.setText(R.id.freight,"运费："+item.getFreight()) ;
        }
        //几件商品  没有运费
        helper.setText(R.id.goods_size,"共"+item.getGoods_info().size()+"件商品  价格(不含运费):") ;
        //总额
        helper.setText(R.id.all_money,item.getGoods_price()) ;

        helper.setText(R.id.leave_message,item.getBusiness_message()) ;
        //商品信息列表
        OrderDetailListAdapter orderAdapter = new OrderDetailListAdapter(R.layout.item_goods, item.getGoods_info(), mContext);
        // A fresh layout manager and adapter are set on every bind, so a recycled row's nested
        // list is fully replaced by this group's goods rather than keeping the previous group's.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) ;
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = helper.getView(R.id.rv_goods) ;
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderAdapter);

    }
}
