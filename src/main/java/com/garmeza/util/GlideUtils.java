/*
 * Loads images through Glide either into an ImageView or into a caller-supplied SimpleTarget.
 * Depending on the method, it does a plain load, appends an OSS resize query built from the given
 * width and height, or applies a circle, bordered-circle or center-crop-plus-rounded-corner
 * transform. Each view-based method shows R.drawable.ic_default when the url is empty (or the
 * drawable id is 0), and most also set it as Glide's error image for failed loads.
 */
package com.garmeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmeza.R;

import java.io.File;

public class GlideUtils {
    // Non-https paths are treated as local files
    public static void loadImage(Context context, String url, ImageView iv) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Glide.
        if (!TextUtils.isEmpty(url)) {
            Object source = url;
            if (!url.startsWith("https://")) {
                File file = new File(url);
                source = Uri.fromFile(file);
            }
            // SOURCE caches the original downloaded data, and dontTransform stops Glide from
            // applying its default fit or crop to the view.
            Glide.with(context).load(source)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default)
                    .dontTransform()
                    .into(iv);
        } else {
            iv.setImageResource(R.drawable.ic_default);
        }
    }

    // GIFs and very tall images are loaded without the OSS resize parameters
    public static void loadImage(Context context, String url, ImageView iv, String model, int mWidth, int mHeight) {
        if (!TextUtils.isEmpty(url)) {
            // The GIF check only looks at the suffix, so "a.gif?x=1" falls through to the resize
            // branch.
            if (url.endsWith(".gif")) {
                Glide.with(context).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontTransform()
                        .into(iv);
            } else if (mHeight >= 4000) {
                // At a height of 4000 or more, no resize query is added, and this branch alone
                // leaves Glide's default transformation on.
                Glide.with(context).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            } else {
                // With mWidth 300 and mHeight 200 the request becomes url +
                // "?x-oss-process=image/resize,m_fixed,h_200,w_300".
                url = url + "?x-oss-process=image/resize,m_fixed,h_" + mHeight + ",w_" + mWidth;
                Glide.with(context).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontTransform()
                        .into(iv);
            }
        } else {
            iv.setImageResource(R.drawable.ic_default);
        }
    }

    // 获取bitmap
    public static Bitmap loadBitMap(Context context, final ImageView imageView, String url, int mWidth, int mHeight) {
        // A one-element array lets the anonymous target store the bitmap, because a captured local
        // must be final.
        final Bitmap[] im = new Bitmap[1];
        Glide.with(context).load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The view is updated from the callback, not from the returned value.
                        imageView.setImageBitmap(resource);
                        im[0] = resource;
                    }
                });
        return im[0];
    }

    public static void loadCircleImage(Context context, String url, ImageView iv, String model, int mWidth, int mHeight) {
        if (!TextUtils.isEmpty(url)) {
            url = url + "?x-oss-process=image/resize,m_fixed,h_" + mHeight + ",w_" + mWidth;
            // With a null context nothing is loaded and the view keeps its current image.
            if (context != null) {
                Glide.with(context)
                        .load(url)
                        .transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_default)
                        .into(iv);
            }
        } else {
            iv.setImageResource(R.drawable.ic_default);
        }
    }

    /**
     * A resource id of 0 counts as no image.
     */
    public static void loadCircleImage(Context context, int drawable, ImageView iv, String model, int mWidth, int mHeight) {
        if (drawable == 0) {
            iv.setImageResource(R.drawable.ic_default);
        } else {
            if (context != null) {
                Glide.with(context)
                        .load(drawable)
                        .transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_default)
                        .into(iv);
            }
        }
    }

    public static void loadBorderCircleImg(Context context, String url, ImageView iv, String model, int mWidth, int mHeight,int mBorderWidth,String mBorderColor) {
        if (!TextUtils.isEmpty(url)) {
            url = url + "?x-oss-process=image/resize,m_fixed,h_" + mHeight + ",w_" + mWidth;
            if (context != null) {
                Glide.with(context)
                        .load(url)
                        .transform(new GlideCircleTransform(context,mBorderWidth, Color.parseColor(mBorderColor)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_default)
                        .into(iv);
            }
        } else {
            iv.setImageResource(R.drawable.ic_default);
        }
    }

    public static void loadRoundImage(Context context, String url, ImageView iv, String model, int mWidth, int mHeight, int radius) {
        if (!TextUtils.isEmpty(url)) {
            url = url + "?x-oss-process=image/resize,m_fixed,h_" + mHeight + ",w_" + mWidth;
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped bitmap.
            Glide.with(context).load(url)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, radius)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default)
                    .into(iv);
        } else {
            iv.setImageResource(R.drawable.ic_default);
        }
    }

    /**
     * The circular bitmap goes to the caller's target instead of a view; an empty url goes
     * straight to the target's onLoadFailed.
     */
    public static void loadCircleImage(Context context, String url, SimpleTarget target, int mWidth, int mHeight) {
        if (!TextUtils.isEmpty(url)) {
            url = url + "?x-oss-process=image/resize,m_fixed,h_" + mHeight + ",w_" + mWidth;
            if (context != null) {
                // asBitmap makes the target receive a Bitmap rather than a GlideDrawable.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_default)
                        .into(target);
            }
        } else {
            // Both the exception and the error drawable are passed as null, so the target must
            // handle null arguments.
            target.onLoadFailed(null, null);
        }
    }
}
