/*
 * Shows each invited user in a grid or list cell as a round avatar loaded from that user's avatar
 * address. The image size is 48 dp converted to pixels for the current screen density, so
 * on-screen size stays the same across devices.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.diamond.bean.DiamondNettingBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class DiamondNettingAdapter extends BaseQuickAdapter<DiamondNettingBean.DataBean.InivteListBean, BaseViewHolder> {

    public DiamondNettingAdapter(int layoutResId, @Nullable List<DiamondNettingBean.DataBean.InivteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondNettingBean.DataBean.InivteListBean item) {
        ImageView iv_netting_header = (ImageView) helper.getView(R.id.iv_netting_header);

        // Both size arguments come from the same 48 dp conversion, so the requested image is
        // square.
        GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), iv_netting_header, "",
                UtilDpOrPx.dip2px(mContext,48),
                UtilDpOrPx.dip2px(mContext,48)
        );

    }
}
