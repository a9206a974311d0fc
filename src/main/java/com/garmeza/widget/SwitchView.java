/*
 * Draws its own look from the checked state after the constructor removes the CheckBox button and
 * background. It asks for 50x30dp. performClick lets CheckBox toggle first, so the listener sees
 * the new state.
 */
package com.garmeza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Checkable on/off switch drawn as a rounded track with a round thumb; each tap toggles it and
 * then tells the onClickCheckedListener.
 */
public class SwitchView extends CheckBox {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private onClickCheckedListener mListener;

    public interface onClickCheckedListener {
        void onClick();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClick();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // E.g. at density 2 it asks for 100x60px. resolveSize caps that at an at-most limit and
        // gives way to an exact size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isChecked() ? Color.parseColor("#00a69a") : Color.parseColor("#dddddd"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb sits right when checked and left otherwise; its radius leaves a gap of a
        // fifteenth of the height, e.g. height 60 gives 30 - 4 = 26.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - h / 15, mPaint);
    }
}
