/*
 * Adapts Glide to the image picker's ImageLoader interface: displayImage treats the path as a
 * local file and loads it into the view, showing the default drawable while loading and on error.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image picker thumbnails and previews (local files) loaded through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide sizes the image to the target view; DiskCacheStrategy.ALL keeps both the original
        // and the resized image in its disk cache.
        Glide.with(activity).load(new File(path))
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
