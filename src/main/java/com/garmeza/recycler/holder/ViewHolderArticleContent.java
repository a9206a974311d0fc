/*
 * Row holder that shows an article paragraph's text together with a picture. For each image entry
 * it sizes the single ImageView to the screen width, keeping the image's aspect ratio, and then
 * either loads the picture or, during a fling, shows a grey loading placeholder instead. Every
 * entry writes to the same view, so the last entry that parses is the one left on screen.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.log.Logger;
import com.base.util.DeviceUtil;
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentDetail;

public class ViewHolderArticleContent extends BaseHolder<BeanContentDetail.MoreImageItem> {
    private LinearLayout linearLayout;
    private ImageView image;
    private TextView text;

    public ViewHolderArticleContent() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle hashConfig) {
        return inflater.inflate(R.layout.holder_content_detail_article_content, null);
    }

    @Override
    protected void onViewCreated(View convertView, Bundle hashConfig) {
        image = (ImageView) convertView.findViewById(R.id.iv_image);
        text = (TextView) convertView.findViewById(R.id.tv_text);
    }

    @Override
    public void show(Context context, Bundle hashConfig, BeanContentDetail.MoreImageItem item,
                     OnViewHolderCallbackListener listener) {
        // A null item leaves the row showing whatever an earlier show call set.
        if (item != null) {
            text.setText(item.description);
            if (item.mMoreImageArray != null && item.mMoreImageArray.size() > 0) {
                int size = item.mMoreImageArray.size();
                for (int i = 0; i < size; i++) {
                    BeanContentDetail.ImageItem substance = item.mMoreImageArray.get(i);
                    if (substance != null) {
                        try {
                            // The width and height are strings; a non-numeric value throws
                            // NumberFormatException, which the catch below logs, and that entry is
                            // skipped.
                            int width = Integer.valueOf(substance.width).intValue();
                            int height = Integer.valueOf(substance.height).intValue();
                            int screenWidth = DeviceUtil.getScreenWidth(image.getResources());
                            // Scales the height to the full screen width: for example a 1080 px
                            // screen and an 800x600 image give 1080*600/800 = 810. A width of 0
                            // throws ArithmeticException here, which is caught and logged.
                            int h = screenWidth * height / width;
                            ViewGroup.LayoutParams lp = image.getLayoutParams();
                            lp.height = h;
                            image.setLayoutParams(lp);
                            // While the list is flinging, the holder shows the placeholder instead
                            // of starting a network load; a later show call without is_fling loads
                            // the real picture.
                            if (hashConfig != null && hashConfig.getBoolean("is_fling")) {
                                image.setBackgroundColor(Color.parseColor("#eeeeee"));
                                image.setImageResource(R.drawable.ic_image_loading);
                                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            } else {
                                ImageUtil.load(substance.absolute_path, image);
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
