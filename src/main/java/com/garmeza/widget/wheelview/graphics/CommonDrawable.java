/*
 * Fills the whole area with a background colour, then paints a white band one row high, centred
 * vertically, and edges it with a line above and below.
 */
package com.garmeza.widget.wheelview.graphics;

import android.graphics.Canvas;
import android.graphics.Color;

import com.garmeza.widget.wheelview.widget.WheelView;

/**
 * Common skin: light grey background with a white band, framed by lines, behind the middle row.
 */
public class CommonDrawable extends WheelDrawable {
    private final int mItemHeight;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemHeight) {
        super(width, height, style);
        mItemHeight = itemHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        // Example: a height of 200 and a row of 40 give a band from 80 to 120. This matches the
        // wheel's middle row, because WheelView is an odd number of rows tall.
        float top = (mHeight - mItemHeight) / 2f;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(0, top, mWidth, top + mItemHeight, mPaint);
        mPaint.setColor(Color.parseColor("#c8c8c8"));
        // The paint's stroke width is left at its default, so these lines are drawn as hairlines.
        canvas.drawLine(0, top, mWidth, top, mPaint);
        canvas.drawLine(0, top + mItemHeight, mWidth, top + mItemHeight, mPaint);
    }
}
