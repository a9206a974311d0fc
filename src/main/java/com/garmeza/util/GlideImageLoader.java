/*
 * Loads an avatar url into an ImageView through Glide, caches the transformed result on disk, and
 * shows default_header both while loading and on failure.
 */
package com.garmeza.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;

/**
 * Loads avatars into image views through Glide.
 */
public class GlideImageLoader {
    /**
     * One shared instance with no state; each call builds its own Glide request.
     */
    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.default_header).error(R.drawable.default_header).into(imageView);
    }
}
