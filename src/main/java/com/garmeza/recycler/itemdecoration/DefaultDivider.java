/*
 * Draws a solid divider after each child of a linear RecyclerView. getItemOffsets reserves mSize
 * pixels on the right of every item when the list is horizontal, or below it when vertical. onDraw
 * then fills a strip of that size with mPaint, starting just past the child's right or bottom
 * margin. Both methods branch on the same mOrientation.
 */
package com.garmeza.recycler.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of the given colour and size after each item of a linear list (to the right of items
 * in a horizontal list, below them in a vertical one).
 */
public class DefaultDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.HORIZONTAL; any other value is treated as vertical.
     */
    private final int mOrientation;
    /**
     * Divider thickness in pixels, used both as the reserved gap and as the drawn strip; dip2px
     * can turn a dp value into it.
     */
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DefaultDivider(Context context, int orientation, int colorRes, int size) {
        mOrientation = orientation;
        mSize = size;
        // colorRes is a colour resource id, resolved to a colour once at construction.
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 1.5 dp gives 4.5 + 0.5 = 5.0, cast to 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the trailing side gets space, so the last item also gets a divider after it.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only currently attached children are visited, so dividers are drawn for laid-out items
        // only; each strip spans the child's full height (horizontal) or width (vertical).
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            }
        }
    }
}
