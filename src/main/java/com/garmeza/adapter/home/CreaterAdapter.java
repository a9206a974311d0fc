/*
 * Binds topic circle entries to rows showing the creator's name, avatar and introduction and the
 * circle's name, through BaseQuickAdapter's convert callback. Clicks on the name, avatar and
 * circle total views are registered as child clicks. The screen that owns this adapter handles
 * those clicks in its item child click listener.
 */
package com.garmeza.adapter.home;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class CreaterAdapter extends BaseQuickAdapter<BeanTopicDetail.DataBean.EncircleListBean, BaseViewHolder> {
    public CreaterAdapter(@LayoutRes int layoutResId, @Nullable List<BeanTopicDetail.DataBean.EncircleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanTopicDetail.DataBean.EncircleListBean item) {
        helper.setText(R.id.item_creater_adapter_name, item.getCreate_user_name());
        helper.setText(R.id.item_creater_adapter_circle, item.getName());
        helper.setText(R.id.item_creater_adapter_des, item.getCreate_user_master_introduce());

        ImageView avatar = helper.getView(R.id.item_creater_adapter_avatar);
        // Takes its context from ContextUtils, as the adapter keeps none of its own, and asks for
        // a 48dp circular avatar with an empty colour string.
        GlideUtils.loadCircleImage(ContextUtils.getContext(), item.getCreate_user_avatar(), avatar, "",
                UtilDpOrPx.dip2px(ContextUtils.getContext(), 48), UtilDpOrPx.dip2px(ContextUtils.getContext(), 48));

        helper.addOnClickListener(R.id.item_creater_adapter_name);
        helper.addOnClickListener(R.id.item_creater_adapter_avatar);
        helper.addOnClickListener(R.id.item_creater_adapter_circle_total);
    }
}
