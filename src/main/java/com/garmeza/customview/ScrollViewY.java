/*
 * Lets the scroll container intercept a gesture only while it has moved more vertically than
 * horizontally from its start point, so horizontal lists inside it keep horizontal swipes.
 */
package com.garmeza.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * MyScrollview that takes over only vertical drags, so horizontal lists inside it keep their swipes.
 */
public class ScrollViewY extends MyScrollview {
    private float mDownX, mDownY;

    public ScrollViewY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the previous move: with dx 30 and dy 10
                // the event stays with the child.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
