/*
 * A NestedScrollView that passes each scroll position change to a single OnScrollListener, called
 * after the base class has handled it. A later setOnScrollListener call replaces the listener, and
 * null turns callbacks off.
 */
package com.garmeza.customview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView (so RecyclerViews inside scroll with it) that reports its scroll position.
 */
public class MyscrollviewRv extends NestedScrollView {
    private OnScrollListener mOnScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public MyscrollviewRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Arguments are the new and old scroll offsets in pixels, in the order x, y, old x, old y.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
