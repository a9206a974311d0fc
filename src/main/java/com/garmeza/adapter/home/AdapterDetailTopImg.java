/*
 * Binds product pictures into rows of a fixed 265 dp height and scales each width to keep the
 * picture's aspect ratio, then loads the picture at exactly that size. Width and height arrive as
 * strings on each item and are parsed as integers.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanDetail0210;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterDetailTopImg extends BaseQuickAdapter<BeanDetail0210.DataBean.MultianglePicturesBean, BaseViewHolder> {
    /**
     * Context comes from ContextUtils rather than the constructor and is used for dp conversion
     * and image loading.
     */
    private Context mContext = ContextUtils.getContext();

    public AdapterDetailTopImg(@LayoutRes int layoutResId, @Nullable List<BeanDetail0210.DataBean.MultianglePicturesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDetail0210.DataBean.MultianglePicturesBean item) {
        // Width is 265 dp in px × width / height, computed in int before widening, so the fraction
        // is dropped. Example at 3 px/dp: 795 × 1200 / 800 = 1192. A height of "0" throws
        // ArithmeticException, and a non-numeric string throws NumberFormatException.
        double photoW = UtilDpOrPx.dip2px(mContext, 265) * Integer.valueOf(item.getWidth()) / Integer.valueOf(item.getHeight());
        ImageView iv = helper.getView(R.id.item_detail_top_iv);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.e("tag", "----fhhhhh----------" + photoW + "---------" + iv.getHeight());
        params.width = (int) photoW;
        params.height = UtilDpOrPx.dip2px(mContext, 265);
        // The new params replace whatever the layout set, so both sides are exact, and the image
        // is requested at those same dimensions.
        iv.setLayoutParams(params);
        GlideUtils.loadImage(mContext, item.getAbsolute_path(), iv, "", params.width, params.height);
    }
}
