/*
 * Adds a non-selectable placeholder row as a list header view and turns each scroll into a header
 * offset for the callback. It also forwards scroll events to any listener set from outside.
 */
package com.widget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView under a sticky header: a blank first row as tall as the header keeps the content below
 * it, and scrolling reports how far the header should move up (never past its visible part).
 */
public class StickyListView extends ListView implements AbsListView.OnScrollListener {

    private StickyScrollCallBack mCallBack;
    private View mPlaceHolder;
    private OnScrollListener mOnScrollListener;

    public StickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers through super because the override below only stores outside listeners, which
        // both scroll methods forward to.
        super.setOnScrollListener(this);
    }

    public void setScrollCallBack(StickyScrollCallBack callBack) {
        mCallBack = callBack;
        if (callBack == null) {
            return;
        }
        // The placeholder is added once; later calls only resize it to the current sticky height.
        // A null callback stops offsets but leaves the placeholder.
        if (mPlaceHolder == null) {
            mPlaceHolder = new View(getContext());
            addHeaderView(mPlaceHolder, null, false);
        }
        mPlaceHolder.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, callBack.getStickyHeight()));
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mCallBack != null && getChildCount() > 0) {
            // max is how far the header may move: sticky 300 and left 100 give 200. While row 0
            // shows, the offset is its top, so a top of -50 gives -50 and -250 is clamped to -200;
            // past row 0 it is -max.
            int max = Math.max(0, mCallBack.getStickyHeight() - mCallBack.getLeftHeight());
            int scrolled = firstVisibleItem == 0 ? -getChildAt(0).getTop() : max;
            mCallBack.onScrollChanged(-Math.min(Math.max(scrolled, 0), max));
        }
    }
}
