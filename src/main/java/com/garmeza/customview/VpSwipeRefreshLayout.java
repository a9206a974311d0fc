/*
 * Pull-to-refresh layout that stops intercepting a gesture once it has moved past the touch slop
 * more sideways than downward. It keeps ignoring that gesture until the finger lifts or the
 * gesture is cancelled, so a horizontal pager inside can swipe.
 */
package com.garmeza.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags to a ViewPager (or other horizontal list) inside it.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX, mStartY;
    private boolean mDraggingHorizontally;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop in pixels for this device; sideways movement at or below it never counts as a
        // horizontal drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDraggingHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal it stays horizontal, even if it later turns
                // vertical.
                if (mDraggingHorizontally) return false;
                float dx = Math.abs(ev.getX() - mStartX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mDraggingHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingHorizontally = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
