package com.garmeza.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for grids inside a scroll view: auto-measure lays out every item when the
 * RecyclerView wraps its content. The optional minimum height keeps the grid at least that tall.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private int mMinHeight;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int minHeight) {
        super(context, spanCount);
        mMinHeight = minHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        int content = mMinHeight - getPaddingTop() - getPaddingBottom();
        if (childrenBounds.height() < content) {
            childrenBounds.bottom = childrenBounds.top + content;
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
