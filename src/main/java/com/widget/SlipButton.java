/*
 * Keeps one boolean that onDraw reads to colour the track and place the knob. The view is its own
 * click listener, so a tap flips the state through setSwitchState and then reports the new value;
 * setting another click listener on it would stop the toggling.
 */
package com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it and tells the
 * listener; setSwitchState changes it silently.
 */
public class SlipButton extends View implements View.OnClickListener {

    public interface OnSwitchListener {
        void onSwitched(SlipButton view, boolean isSwitchOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts off until setSwitchState or a tap sets it.
     */
    private boolean mSwitchOn;
    private OnSwitchListener mListener;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    /**
     * Makes no listener call, so code can restore a saved state without triggering handlers.
     */
    public void setSwitchState(boolean switchOn) {
        mSwitchOn = switchOn;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener is told, so the listener receives the new
        // value.
        setSwitchState(!mSwitchOn);
        if (mListener != null) {
            mListener.onSwitched(this, mSwitchOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50x30dp; resolveSize still honours an exact or at-most size given by the
        // parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so both ends of the track are semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mSwitchOn ? Color.parseColor("#4cd964") : Color.parseColor("#e5e5e5"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob sits at the left end when off and at the right end when on; its radius is 2px
        // smaller, leaving a rim of track colour around it.
        canvas.drawCircle(mSwitchOn ? w - r : r, r, r - 2, mPaint);
    }
}
