/*
 * Draws a column of labels in equal slices of the padded height and turns touch positions into a
 * slice index. Down and move report the label under the finger each time the slice changes, while
 * up or cancel clears the highlight. onLetterTouching marks the start and end of each touch.
 */
package com.garmeza.widget.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical index bar of letters; touching or sliding over it reports the letter under the finger.
 */
public class QuickSideBarView extends View {
    private List<String> mLetters = new ArrayList<>(Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("")));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted label, or -1 when the bar is not touched.
     */
    private int mChoose = -1;
    private OnQuickSideBarTouchListener mListener;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        // The list is kept by reference, not copied.
        mLetters = letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Example: 270 px of content and 27 labels give 10 px slices. An empty list gives 0, which
        // onTouchEvent guards against.
        return mLetters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#00a69a") : Color.GRAY);
            // ascent is negative, so this baseline centres the text vertically in its slice.
            float y = getPaddingTop() + itemHeight * i + (itemHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Example with 10 px slices and no padding: y of 35 gives index 3. The cast truncates
        // toward zero, so a touch up to one slice above the top still gives 0; indexes past the
        // end are filtered below.
        int index = (int) ((y - getPaddingTop()) / Math.max(1, itemHeight()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) mListener.onLetterTouching(true);
                // fall through: the pressed letter is reported too
            case MotionEvent.ACTION_MOVE:
                // Only a change of slice is reported, so sliding within one slice sends nothing.
                if (index != mChoose && index >= 0 && index < mLetters.size()) {
                    mChoose = index;
                    if (mListener != null) mListener.onLetterChanged(mLetters.get(index), index, y);
                    invalidate();
                }
                // Returning true on down is what keeps move and up events coming.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) mListener.onLetterTouching(false);
                invalidate();
                return true;
        }
        // Any other action goes to the default handling.
        return super.onTouchEvent(event);
    }
}
