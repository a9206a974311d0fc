/*
 * Binds each recommended user to a row of the given layout, showing the user name, the title from
 * the user's content info and a circular avatar 70 dp square. It also registers two child views
 * for the adapter's item child click callback.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * 说明:推荐用户
 */
public class AdapterFindRecommendUser extends BaseQuickAdapter<BeanHomeRecommendFriends.DataBean, BaseViewHolder> {
    /**
     * Taken from ContextUtils when the adapter is built rather than passed in, and used for the
     * image load and the dp conversion.
     */
    private Context mContext = ContextUtils.getContext();

    public AdapterFindRecommendUser(@LayoutRes int layoutResId, @Nullable List<BeanHomeRecommendFriends.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanHomeRecommendFriends.DataBean item) {
        helper.setText(R.id.recommend_user_name, item.getUser_name())
                .setText(R.id.recommend_user_signature, item.getContent_info().getTitle());
        GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.recommend_user_avatar), "",
                UtilDpOrPx.dip2px(mContext, 70), UtilDpOrPx.dip2px(mContext, 70));
        // Registering these ids lets whoever set the adapter's item child click listener tell the
        // cancel and view buttons apart by view id.
        helper.addOnClickListener(R.id.recommend_user_cancle).addOnClickListener(R.id.recommend_user_view);
    }
}
