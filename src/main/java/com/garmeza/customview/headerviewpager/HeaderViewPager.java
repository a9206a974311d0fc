/*
 * Lays out a header above the page lists in a column that is taller than the view by the header's
 * height, then scrolls itself between 0 and that height. Nested vertical scrolls from the lists
 * are consumed first: they hide the header on upward drags and bring it back on downward drags
 * only once the current list, set through setCurrentScrollableContainer, is at its top. Touches on
 * the header drag the same scroll, and the listener hears each scrollTo.
 */
package com.garmeza.customview.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the lists of the pages
 * below it scroll, and comes back once the current list is at its top.
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private OnScrollListener mOnScrollListener;
    /**
     * Header height plus its vertical margins, set in onMeasure; this is the largest scroll
     * offset.
     */
    private int mMaxY;
    private float mLastY;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        mMaxY = 0;
        if (header != null && header.getVisibility() != GONE) {
            // Measured with unlimited height so the header's full height counts.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            mMaxY = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // The extra mMaxY lets the content below the header fill the view once the header is
        // scrolled off: a 1000px view with a 200px header is measured 1200px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // With mMaxY 200, a request for 250 scrolls to 200 and a request for -40 scrolls to 0.
        y = Math.max(0, Math.min(y, mMaxY));
        super.scrollTo(0, y);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(y, mMaxY);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int y = getScrollY();
        if ((dy > 0 && y < mMaxY) || (dy < 0 && y > 0 && mScrollHelper.isTop())) {
            scrollTo(0, y + dy);
            // Reports only the part actually scrolled, so the list scrolls the rest: y 180 and dy
            // 50 scroll to 200 and consume 20.
            consumed[1] = getScrollY() - y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers Y, which raises the scroll and hides the header.
                scrollTo(0, getScrollY() + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
