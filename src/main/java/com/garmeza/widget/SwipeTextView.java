/*
 * Takes over touches only when a listener is set. A press starts the gesture, and each move checks
 * whether the finger is above the view's top edge, reporting only changes of that state. Release
 * or cancel ends the gesture with the last state. Without a listener, the view behaves as a plain
 * TextView.
 */
package com.garmeza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hold-to-talk button: reports the press, whether the finger has moved above the button while held,
 * and the release with where it ended.
 */
public class SwipeTextView extends TextView {
    private OnSwipeListener mOnSwipeListener;
    private SwipeType mSwipeType = SwipeType.isNotAboved;

    public enum SwipeType {
        isAboved, isNotAboved
    }

    public interface OnSwipeListener {
        void onStart(SwipeTextView swipeTextView);

        void onStop(SwipeTextView swipeTextView, SwipeType swipeType);

        void onSwipe(SwipeTextView swipeTextView, SwipeType swipeType);
    }

    public SwipeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnSwipeListener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Reset on every press so a gesture never starts from the previous one's state.
                mSwipeType = SwipeType.isNotAboved;
                mOnSwipeListener.onStart(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view, so any negative value is above the top edge;
                // moving sideways or below still counts as not above.
                SwipeType type = event.getY() < 0 ? SwipeType.isAboved : SwipeType.isNotAboved;
                if (type != mSwipeType) {
                    mSwipeType = type;
                    mOnSwipeListener.onSwipe(this, type);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                mOnSwipeListener.onStop(this, mSwipeType);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
