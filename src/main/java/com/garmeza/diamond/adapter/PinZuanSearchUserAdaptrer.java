/*
 * Shows each user from a search result as a row with a name and a round avatar. The avatar is
 * requested at 32 dp converted to pixels, so it has the same physical size on screens of any
 * density.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.diamond.bean.PinZuanUserListBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class PinZuanSearchUserAdaptrer extends BaseQuickAdapter<PinZuanUserListBean.DataBean.FriendListBean, BaseViewHolder> {
    public PinZuanSearchUserAdaptrer(int layoutResId, @Nullable List<PinZuanUserListBean.DataBean.FriendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinZuanUserListBean.DataBean.FriendListBean item) {
        final ImageView avatar=(ImageView)helper.getView(R.id.item_garmeza_chat_avatar);
        // Fills the name through the holder's setText, which looks up the view by id itself. The
        // avatar needs a direct view reference because GlideUtils loads into it.
        helper.setText(R.id.item_garmeza_chat_name,item.getUser_name());

        GlideUtils.loadCircleImage(mContext,item.getUser_avatar(),avatar,"", UtilDpOrPx.dip2px(mContext,32), UtilDpOrPx.dip2px(mContext,32));

    }
}
