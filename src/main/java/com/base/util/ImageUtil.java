/*
 * Thin wrappers that pass a URL and a target view to the shared ImageLoader, optionally with a
 * loading listener and a download progress listener. The loader must already be initialised, as
 * BaseApplication does at startup.
 */
package com.base.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Loads network images into views through Universal-Image-Loader.
 */
public class ImageUtil {

    public static void load(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void load(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, listener);
    }

    public static void load(String url, ImageView imageView, ImageLoadingListener listener,
                            ImageLoadingProgressListener progressListener) {
        // Null display options make the loader use its configured defaults.
        ImageLoader.getInstance().displayImage(url, imageView, null, listener, progressListener);
    }
}
