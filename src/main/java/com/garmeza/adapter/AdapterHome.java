/*
 * Binds home banner items. Each image is stretched to screenW wide, its height is scaled to keep
 * the item's own aspect ratio, and it is then loaded through GlideUtils. Taps on the title text go
 * to the adapter's child-click listener. screenW starts at 0, so setScreenW must be called before
 * binding, or every image gets zero size.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanHomeBanner;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;

import java.util.List;

public class AdapterHome extends BaseQuickAdapter<BeanHomeBanner.DataBean, BaseViewHolder> {

    private Context mContext;
    private RelativeLayout.LayoutParams mLayoutParams;
    private int screenW;

    public AdapterHome(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        mContext = ContextUtils.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanHomeBanner.DataBean item) {
        ImageView image =  helper.getView(R.id.item_home_image);
        TextView view = helper.getView(R.id.item_home_text);
        helper.setText(R.id.item_home_text,item.getTitle());
        helper.addOnClickListener(R.id.item_home_text);

        // Edits the image's existing layout params in place. The field only holds them during a
        // single bind.
        mLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Height is screen width times the item's height-to-width ratio. For example, width "750",
        // height "500" and screenW 1080 give 1080 × (500 / 750) = 720 px.
        double old_w = Double.valueOf(item.getImage_width());
        double old_h = Double.valueOf(item.getImage_height());
        mLayoutParams.height = (int) (screenW * (old_h / old_w));
        mLayoutParams.width = screenW;
        image.setLayoutParams(mLayoutParams);

        GlideUtils.loadImage(mContext, item.getImage(),image, "", screenW,mLayoutParams.height);

    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

}
