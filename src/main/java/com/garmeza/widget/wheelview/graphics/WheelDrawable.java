/*
 * Fills a fixed width and height with white; the subclasses share its paint and add marks for the
 * middle row on top. The size is fixed at construction and the drawable's bounds are never read,
 * so a resized view needs a new instance.
 */
package com.garmeza.widget.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.garmeza.widget.wheelview.widget.WheelView;

/**
 * Plain wheel background; the skins draw their marks for the middle row on top of it.
 */
public class WheelDrawable extends Drawable {
    protected final int mWidth;
    protected final int mHeight;
    protected final WheelView.WheelViewStyle mStyle;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter stays on the shared paint, so it also applies to the marks the subclasses
        // draw.
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, so the view does not treat this background as fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
