/*
 * Draws the 27 labels in equal horizontal bands and maps each touch's y coordinate to one band.
 * mSelected links touch handling to drawing: onTouchEvent sets it and invalidates, and onDraw
 * colours that band.
 */
package com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) index bar; touching or sliding over it reports the letter under the finger,
 * and lifting the finger is reported too.
 */
public class AssortView extends View {

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String str);

        void onTouchAssortUP();
    }

    /**
     * Array order defines the bands from top to bottom, so an index here is also a band index.
     */
    private static final String[] ASSORT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener mListener;
    /**
     * -1 means that no band is highlighted.
     */
    private int mSelected = -1;

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a height of 540 each band is 20px, so the text is 14px unless 80% of the width is
        // smaller.
        float itemHeight = (float) getHeight() / ASSORT.length;
        mPaint.setTextSize(Math.min(itemHeight * 0.7f, getWidth() * 0.8f));
        for (int i = 0; i < ASSORT.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#f5a623") : Color.parseColor("#666666"));
            // Each baseline sits a quarter band above the band's bottom; band 0 of 20px is drawn
            // at y=15.
            canvas.drawText(ASSORT[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.25f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A y of 100 on a 540px view gives 100/540*27 = 5, which is F; a y slightly above the top,
        // such as -10, truncates toward zero to 0 and reports A, while a y past the bottom gives
        // 27 or more and is ignored.
        int index = (int) (event.getY() / getHeight() * ASSORT.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports for the same band are suppressed, so the listener hears each band change
                // once.
                if (index >= 0 && index < ASSORT.length && index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchAssortListener(ASSORT[index]);
                    }
                }
                // Consuming the down event makes the view receive the later move and up events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a lift, so the listener always hears the end of a
                // gesture.
                mSelected = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchAssortUP();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
