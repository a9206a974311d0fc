/*
 * Header holder for an article's top picture that also answers stretch and scroll callbacks from
 * FragmentContentDetail. show sizes the picture to the screen width with its aspect ratio and
 * stores that size in mViewWidth and mViewHeight. The container only reveals SHOW_PRECENT of that
 * height. The callbacks depend on those stored sizes, so they behave correctly only after show has
 * set them. currScaleBasedValue first lets the container grow to reveal the whole picture, then
 * enlarges the picture by up to SHOW_MAX_OFFSET pixels, scrolling the parent sideways to keep it
 * centred.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.gif.GifImageUtil;
import com.base.log.Logger;
import com.base.util.DeviceUtil;
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.fragment.FragmentContentDetail;

import pl.droidsonroids.gif.GifImageView;

public class ViewHolderArticleImageHeader extends BaseHolder<BeanContentDetail.ImageItem> implements
        FragmentContentDetail.OnTopImageScaleListener, FragmentContentDetail.OnScrollUpListener {
    private LinearLayout layoutParent;
    private LinearLayout layoutImage;
    private GifImageView headerImage;
    /**
     * Full on-screen picture size, set by show and read by both callbacks.
     */
    private int mViewWidth, mViewHeight;
    /**
     * Extra pixels of height that the picture may grow past its full height while being stretched.
     */
    private static final float SHOW_MAX_OFFSET = 50f;
    /**
     * Fraction of the picture's height that the container shows at rest.
     */
    private static final float SHOW_PRECENT = 0.75f;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle hashConfig) {
        return inflater.inflate(R.layout.holder_content_detail_article_image_header, null);
    }

    @Override
    protected void onViewCreated(View convertView, Bundle hashConfig) {
        layoutParent = (LinearLayout) convertView.findViewById(R.id.layout_l_parent);
        layoutImage = (LinearLayout) convertView.findViewById(R.id.layout_l_image);
        headerImage = (GifImageView) convertView.findViewById(R.id.iv_image_header);
    }

    @Override
    public void show(Context context, Bundle hashConfig, BeanContentDetail.ImageItem item,
                     OnViewHolderCallbackListener listener) {
        // A non-null drawing cache skips the whole layout and load, so the header is not rebuilt
        // while one is present.
        if (item != null && headerImage.getDrawingCache() == null) {
            try {
                int width = Integer.valueOf(item.width).intValue();
                int height = Integer.valueOf(item.height).intValue();

                int screenWidth = DeviceUtil.getScreenWidth(headerImage.getResources());
                mViewWidth = screenWidth;
                mViewHeight = screenWidth * height / width;

                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(mViewWidth, mViewHeight);
                headerImage.setLayoutParams(imageParams);

                // With an 810 px picture height, the container gets (int)(810*0.75) = 607 px,
                // which crops the lower part of the picture.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, (int) (mViewHeight * SHOW_PRECENT));
                layoutImage.setLayoutParams(linearParams);
                // Paths ending in .gif go to the GIF loader so the animation plays; everything
                // else uses the regular image loader.
                if (item.absolute_path.endsWith(".gif")) {
                    GifImageUtil.load(item.absolute_path, headerImage);
                } else {
                    ImageUtil.load(item.absolute_path, headerImage);
                }
                headerImage.setTag(item.absolute_path);

            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    @Override
    public boolean currScaleBasedValue(int value) {
        boolean scaleCurr = false;
        // A negative value changes nothing and returns false; zero and positive values return
        // true, even when they are too large to apply.
        if (value >= 0) {
            // Zero restores the resting sizes and the horizontal scroll set by show.
            if (value == 0) {
                LinearLayout.LayoutParams imageParams =
                        new LinearLayout.LayoutParams(mViewWidth, mViewHeight);
                headerImage.setLayoutParams(imageParams);

                LinearLayout.LayoutParams linearParams =
                        new LinearLayout.LayoutParams(mViewWidth, (int) (mViewHeight * SHOW_PRECENT));
                layoutImage.setLayoutParams(linearParams);

                layoutParent.scrollTo(0, 0);
                scaleCurr = true;
            } else {
                // For example, with a height of 810 and a value of 100, h = (int)(607.5+100) =
                // 707, which is at most 810, so only the container grows.
                int h = (int) (mViewHeight * SHOW_PRECENT + value);
                if (h <= mViewHeight) {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mViewWidth, h);
                    layoutImage.setLayoutParams(linearParams);
                } else if (h <= mViewHeight + SHOW_MAX_OFFSET) {
                    int width = mViewWidth * h / mViewHeight;

                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, h);
                    headerImage.setLayoutParams(imageParams);

                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, h);
                    layoutImage.setLayoutParams(linearParams);

                    int startX = (int) ((Float.valueOf(width - mViewWidth) + 0.5f) * 0.5f);
                    layoutParent.scrollTo(startX, 0);
                }
                scaleCurr = true;
            }

        }
        return scaleCurr;
    }

    @Override
    public float currScrollPercent(int starY, int offsetY) {
        // Ratio of the scroll distance to the resting container height minus offsetY: with a
        // height of 810, offsetY 100 and starY -254, the result is 254/507.5, about 0.5.
        return Math.abs(starY) / (mViewHeight * SHOW_PRECENT - offsetY);
    }
}
