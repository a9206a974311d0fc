/*
 * Glide BitmapTransformation that turns an image into a circular avatar. transform cuts the
 * centred square of the source and paints it as a circle, through a shader, onto a bitmap taken
 * from Glide's pool or newly created. It then strokes an optional ring. getId encodes the border
 * settings so that Glide caches each variant separately.
 */
package com.garmeza.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the centre square to a circle, optionally with a border of
 * borderWidth dp in borderColor.
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Border width in pixels, converted from dp with the system density at construction; 0 means
     * no ring.
     */
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        // For example, borderWidth 2 at density 3.0 stores 6.0 px.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the shorter edge: a 300 x 200 image gives size 200, with x offset 50
        // and y offset 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is size x size, whatever outWidth/outHeight ask for.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // The ring radius is pulled in by half the stroke so the whole stroke stays inside the
            // bitmap: with r 100 and width 6, the circle has radius 97 and covers 94 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Each border width and colour gives a distinct id (width 6.0 with colour 0 appends
        // 6.0_0), so differently bordered results are cached separately.
        return getClass().getName() + borderWidth + "_" + borderColor;
    }
}
