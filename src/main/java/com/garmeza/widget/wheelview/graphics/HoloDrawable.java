/*
 * Paints the plain white base, then two lines one row apart, centred vertically, that mark the
 * middle row.
 */
package com.garmeza.widget.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;

import com.garmeza.widget.wheelview.widget.WheelView;

/**
 * Holo skin: two border lines above and below the middle row.
 */
public class HoloDrawable extends WheelDrawable {
    private final int mItemHeight;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemHeight) {
        super(width, height, style);
        mItemHeight = itemHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // -1 means the style sets no border colour.
        mPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : Color.parseColor("#dddddd"));
        // Example: a 90 px row gives 3 px lines, and rows under 60 px get the 2 px minimum.
        mPaint.setStrokeWidth(Math.max(2, mItemHeight / 30f));
        float top = (mHeight - mItemHeight) / 2f;
        canvas.drawLine(0, top, mWidth, top, mPaint);
        canvas.drawLine(0, top + mItemHeight, mWidth, top + mItemHeight, mPaint);
    }
}
