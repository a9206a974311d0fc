/*
 * Binds related-share cards laid out two per row. Each image is sized to half the screen width,
 * with its height scaled to keep the source image's aspect ratio, and the card is then filled with
 * title, author name, avatar and praise icon. Clicks on praise, share, comment, name and avatar
 * are reported as child clicks for the host to handle. setScreenW must be called before binding,
 * since a width of 0 gives zero-sized images.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanDetailAboutShare;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * Item 详情页 相关分享图片均分
 * ==================================================
 */

public class AdapterDetailAboutShare extends BaseQuickAdapter<BeanDetailAboutShare.DataBean, BaseViewHolder> {

    private Context mContext = ContextUtils.getContext();
    private LinearLayout.LayoutParams mParams;
    private int screenW;

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }


    public AdapterDetailAboutShare(@LayoutRes int layoutResId, @Nullable List<BeanDetailAboutShare.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDetailAboutShare.DataBean item) {

        double imgW = Double.valueOf(item.getMain_image_width());
        double imgH = Double.valueOf(item.getMain_image_height());

        // A fresh params object is made for each row, since each image gets its own height.
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height keeps the source aspect at half width: with screenW 1080, width 600 and height
        // 800 it is 1080*800/1200 = 720px, and the width is 540px.
        double v = screenW * imgH / (imgW * 2);
        mParams.width = screenW / 2;
        mParams.height = (int) v;
        ImageView itemImage = helper.getView(R.id.item_aboutshare_img);
        itemImage.setLayoutParams(mParams);
        // FIT_XY fills the box exactly; because the box already has the image's aspect ratio, the
        // picture is not distorted.
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        Log.e("tag", "z---------vvvvvv-------" + mParams.height);

        // Glide is asked for the same pixel size as the box, so the decoded image matches the
        // view.
        GlideUtils.loadImage(mContext, item.getMain_image(), itemImage, "", mParams.width, mParams.height);

        helper.setText(R.id.item_aboutshare_user_name, item.getUser_info().getUser_name())
                .setText(R.id.item_aboutshare_title, item.getTitle());

        helper.addOnClickListener(R.id.item_aboutshare_praise)
                .addOnClickListener(R.id.item_aboutshare_share)
                .addOnClickListener(R.id.item_aboutshare_comment)
                .addOnClickListener(R.id.item_aboutshare_user_name)
                .addOnClickListener(R.id.item_aboutshare_avatar);

        ImageView praiseView = helper.getView(R.id.item_aboutshare_praise);

        // is_praised 0 shows the plain praise icon; any other value shows the selected one.
        if (item.getIs_praised() == 0) {
            praiseView.setImageResource(R.drawable.ic_list_praise);
        } else {
            praiseView.setImageResource(R.drawable.ic_list_praise_select);
        }
        // The avatar is loaded as a circle at 32dp by 32dp converted to pixels.
        GlideUtils.loadCircleImage(mContext, item.getUser_info().getUser_avatar(),
                (ImageView) helper.getView(R.id.item_aboutshare_avatar), "", UtilDpOrPx.dip2px(mContext, 32), UtilDpOrPx.dip2px(mContext, 32));

    }
}
