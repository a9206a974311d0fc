/*
 * Binds one goods line inside an order: the product image, its title, an optional recommendation,
 * the price, an optional promotional price and the quantity. Each text view is set on every bind,
 * and empty fields get empty text, so recycled rows never show stale values.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.OrderListBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsBean.GoodsInfoBean, BaseViewHolder>{
    private Context context;

    public OrderGoodsListAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean.GoodsBean.GoodsInfoBean> data, Context context) {
        super(layoutResId, data);
        // The Context is kept for image loading and dp-to-pixel conversion, because convert has no
        // other source for it.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsBean.GoodsInfoBean item) {
        ImageView iv_goods_pic = helper.getView(R.id.iv_goods_pic);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_rec = helper.getView(R.id.tv_rec);
        TextView tv_money = helper.getView(R.id.tv_money);

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_goods_num = helper.getView(R.id.tv_goods_num);

        // The image is requested at 89dp square, converted to pixels for the screen density.
        GlideUtils.loadBitMap(context,iv_goods_pic,item.getGoods_image(),UtilDpOrPx.dip2px(context,89),UtilDpOrPx.dip2px(context,89));
        tv_title.setText(item.getContent_title());
        if(TextUtils.isEmpty(item.getRecommend_reason())){
            tv_rec.setText("");
        }else {
            tv_rec.setText("圈主推荐："+item.getRecommend_reason());
        }
        tv_money.setText("¥"+item.getPrice());

        if(TextUtils.isEmpty(item.getPromotional_price())){
            tv_original_price.setText("");
        }else {
            tv_original_price.setText("¥"+item.getPromotional_price());
        }
        // Strike-through is applied on every bind, whether or not a promotional price is shown.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, a quantity of 3 shows as "X3".
        tv_goods_num.setText("X"+item.getNumber());
    }
}
