/*
 * Binds each approved-user entry to a row of the layout passed to the constructor. The user's name
 * and comment go into two text views, and the avatar is loaded as a circle image 40 dp square.
 */
package com.garmeza.adapter.detail;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * 说明:点赞用户
 */
public class ApprovedAdapter extends BaseQuickAdapter<BeanGoodsDetailV4.DataBean.ApprovedInfoBean, BaseViewHolder> {
    /**
     * Supplied by the caller and used both for the avatar load and for the dp-to-px conversion.
     */
    private Context mContext;

    public ApprovedAdapter(@LayoutRes int layoutResId, @Nullable List<BeanGoodsDetailV4.DataBean.ApprovedInfoBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanGoodsDetailV4.DataBean.ApprovedInfoBean item) {
        helper.setText(R.id.approved_name, item.getUser_info().getUser_name());
        helper.setText(R.id.approved_signature, item.getComment());
        GlideUtils.loadCircleImage(mContext, item.getUser_info().getUser_avatar(), (ImageView) helper.getView(R.id.approved_avatar),
                "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
    }
}
