/*
 * Adapts a GifImageView to the image loader's ViewAware type, so GifImageUtil and ByteRunnable
 * reach the view through getWrappedView.
 */
package com.base.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import pl.droidsonroids.gif.GifImageView;

public class GifImageViewAware extends ViewAware {

    public GifImageViewAware(GifImageView imageView) {
        super(imageView);
    }

    public GifImageViewAware(GifImageView imageView,
                             boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        // Drawables are set through a cast to GifImageView, so a view of another type would throw
        // ClassCastException.
        GifImageView imageView = ((GifImageView) view);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Bitmaps are ignored; only drawables reach the view.
     */
    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
    }
}
