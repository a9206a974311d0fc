/*
 * Provides an EditText that estimates the soft keyboard height from global layout passes and
 * reports it to a listener. A global layout listener is added at construction and added again on
 * window attach. It compares the root view height with the visible window frame. Gaps under 100 px
 * set the baseline for "no keyboard", and larger gaps are reported minus that baseline. The
 * listener is only called when the gap changes.
 */
package com.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class SoftEditText extends EditText {
    private static final String TAG = "SoftEditText_";
    /**
     * Holds the last gap measured below 100 px, which is subtracted from larger gaps. It stays 0
     * until such a gap is seen.
     */
    private int mInitHeight;
    /**
     * Holds the last measured gap, so repeated layout passes with the same value report nothing.
     */
    private int mPreHeightDifference;
    private OnSoftKeyboardListener mOnSoftKeyboardListener;

    public SoftEditText(Context context) {
        super(context);
        init(context);
    }

    public SoftEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoftEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = this.getViewTreeObserver();
        // Removing the listener first avoids registering it twice when the observer already holds
        // it from init.
        observer.removeOnGlobalLayoutListener(globalLayoutListener);
        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener){
        this.mOnSoftKeyboardListener = listener;

        Log.i("log","------软键盘监听-----");
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            // For example, a root of 1920 and a visible frame of 0..1000 give a gap of 920. If a
            // 72 px gap was stored as the baseline earlier, 920 - 72 = 848 is reported.
            int heightDifference = screenHeight - (r.bottom - r.top);

            if (mPreHeightDifference != heightDifference){
                // A gap under 100 counts as no keyboard: it becomes the new baseline and 0 is
                // reported.
                if (heightDifference < 100){
                    mInitHeight = heightDifference;
                    if (mOnSoftKeyboardListener != null){
                        mOnSoftKeyboardListener.keyboardStatus(0);
                    }
                }else {
                    if (mOnSoftKeyboardListener != null){
                        mOnSoftKeyboardListener.keyboardStatus(heightDifference - mInitHeight);
                    }
                }
                mPreHeightDifference = heightDifference;
            }
        }
    };

    public interface OnSoftKeyboardListener{
        void keyboardStatus(int heightDifference);
    }

}
