/*
 * Binds related-product cards on a detail page: a 100dp square image, title, price and a collect
 * label. Taps on the collect and buy views are registered as child clicks, so the adapter only
 * draws state and the host's child-click listener does the work.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanDetail0210;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterDetailAboutGood extends BaseQuickAdapter<BeanDetail0210.DataBean.DetailBean, BaseViewHolder> {

    /**
     * Taken from ContextUtils instead of being passed in, so no setter has to run before binding.
     */
    private Context mContext = ContextUtils.getContext();

    public AdapterDetailAboutGood(@LayoutRes int layoutResId, @Nullable List<BeanDetail0210.DataBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDetail0210.DataBean.DetailBean item) {
        TextView collection = helper.getView(R.id.item_aboutgoods_collection);
        GlideUtils.loadImage(mContext,
                item.getMain_image(),
                (ImageView) helper.getView(R.id.item_aboutgoods_iv),
                "",
                UtilDpOrPx.dip2px(mContext,100),
                UtilDpOrPx.dip2px(mContext,100));

        helper.setText(R.id.item_aboutgoods_name, item.getTitle())
                .setText(R.id.item_aboutgoods_price, item.getPrice());

        // These ids must match the views the host's child-click listener checks for.
        helper.addOnClickListener(R.id.item_aboutgoods_collection)
                .addOnClickListener(R.id.item_aboutgoods_buy);

        // is_collect 0 shows the collect label in #5b5b5b; any other value shows the collected
        // label in the lighter #777777.
        if (item.getIs_collect() == 0) {
            collection.setText("收藏");
            collection.setTextColor(Color.parseColor("#5b5b5b"));
        } else {
            collection.setText("已收藏");
            collection.setTextColor(Color.parseColor("#777777"));
        }
    }
}
