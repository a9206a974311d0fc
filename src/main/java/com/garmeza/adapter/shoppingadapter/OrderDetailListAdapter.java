/*
 * Binds one goods entry of an order group into the item_goods row that OrderDetailAdapter's nested
 * list uses: image, title, an optional recommendation line, price and quantity. The Context given
 * at construction is used to load the image through GlideUtils and to convert dp sizes to pixels.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.OrderDetailBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class OrderDetailListAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderGoodsListBean.GoodsInfoBean, BaseViewHolder> {
    private Context context;

    public OrderDetailListAdapter(int layoutResId, @Nullable List<OrderDetailBean.DataBean.OrderGoodsListBean.GoodsInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderGoodsListBean.GoodsInfoBean item) {
        // The image is requested as an 89dp square converted to device pixels, so at density 3 it
        // is 267 by 267 pixels.
        GlideUtils.loadBitMap(context, (ImageView) helper.getView(R.id.iv_goods_pic), item.getMain_image(),
                UtilDpOrPx.dip2px(context, 89), UtilDpOrPx.dip2px(context, 89));
        helper.setText(R.id.tv_title, item.getTitle());
        // TextUtils.isEmpty treats null and "" alike; both clear the view, so a recycled row never
        // keeps an earlier item's recommendation.
        if (TextUtils.isEmpty(item.getRecommend_reason())){
            helper.setText(R.id.tv_rec,"") ;
        }else {
            helper.setText(R.id.tv_rec, "圈主推荐：" + item.getRecommend_reason());
        }
        // The original-price view is hidden on every bind in this list.
        helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
        helper.setText(R.id.tv_money, item.getFormat_price());
        // The quantity is prefixed with an x, so a number of 3 shows as "x3".
        helper.setText(R.id.tv_goods_num, "x" + item.getNumber());
    }
}
