/*
 * Item decoration for grids. getItemOffsets reserves mSize pixels to the right of and below every
 * item, and onDraw paints those two strips in the given colour for each child on screen. The
 * single-argument constructor uses a 1 px dark grey divider.
 */
package com.garmeza.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: each item gets a gap of the given size on its right and bottom, filled with the
 * given colour.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(Context context) {
        this(context, 1, android.R.color.darker_gray);
    }

    public DividerGridItemDecoration(Context context, int size, int colorRes) {
        mSize = size;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offset, so the last column and the last row also keep a gap.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom strip runs to right + mSize so the square where a right gap and a bottom
            // gap meet is painted. The right strip stops at bottom so that square isn't painted
            // twice.
            c.drawRect(child.getLeft() - lp.leftMargin, bottom, right + mSize, bottom + mSize, mPaint);
            c.drawRect(right, child.getTop() - lp.topMargin, right + mSize, bottom, mPaint);
        }
    }
}
