/*
 * Adapts Glide to the viewer's IZoomMediaLoader: displayImage loads a path as a bitmap and
 * forwards Glide's start, failure and ready callbacks to the viewer's own target, while onStop and
 * clearMemory pass lifecycle and memory requests on to Glide.
 */
package com.garmeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmeza.fullscreenimageview.IZoomMediaLoader;
import com.garmeza.fullscreenimageview.MySimpleTarget;

/**
 * Glide-backed image loading for the full-screen picture viewer.
 */
public class ZoomPreviewGlidePhoto implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, @NonNull final MySimpleTarget<Bitmap> simpleTarget) {
        // asBitmap decodes even an animated source as one still bitmap; SOURCE keeps the
        // downloaded original on disk so later loads of the same path skip the network.
        Glide.with(context).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        simpleTarget.onLoadStarted();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        simpleTarget.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Only the bitmap reaches the viewer; the Glide animation argument is not
                        // used.
                        simpleTarget.onResourceReady(resource);
                    }
                });
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses the requests Glide tied to this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }
}
