/*
 * A single circular cell for a gesture lock that redraws itself for one of the four touch states
 * in ILockView. Each on... callback stores the new state in mCurrentState and schedules a redraw,
 * and onDraw then picks the matching draw method. The view measures itself square. onDraw
 * recomputes both radii from the current width on every pass, so the draw methods depend on onDraw
 * having set them first.
 */
package com.garmeza.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 自定义圆形ILockView
 */

public class CustomLockView extends View implements ILockView {

    private int mCurrentState = NO_FINGER;

    /**
     * Every draw method shares this paint, which is why each one sets its own style and color
     * before drawing.
     */
    private Paint mPaint;

    private float mOuterRadius;
    private float mInnerRadius;

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the smaller of the two offered sizes, replacing what super.onMeasure
        // set; for example, 300 by 200 gives 200 by 200.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("tag", "------w------"+widthMeasureSpec + "------------------"+heightMeasureSpec);
        if (w > h) {
            setMeasuredDimension(h, h);
        } else {
            setMeasuredDimension(w, w);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float padding = 40;
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        // Moving the origin to the center lets every circle be drawn at (0, 0).
        canvas.translate(width, height);
        // The radii come from the width alone, which equals the height because onMeasure made the
        // view square; for example, width 200 gives a half of 100, an outer radius of 60 and an
        // inner radius of 15.
        mOuterRadius = width - padding;
        mInnerRadius = (width-padding) / 4;
        Log.e("tag", "------mOuterRadius---------"+width+"--------"+height);

        switch (mCurrentState) {
            case NO_FINGER:
                drawNoFinger(canvas);
                break;
            case FINGER_TOUCH:
                drawFingerTouch(canvas);
                break;
            case FINGER_UP_MATCHED:
                drawFingerUpMatched(canvas);
                break;
            case FINGER_UP_UN_MATCHED:
                drawFingerUpUnmatched(canvas);
                break;
            default:
                break;
        }
    }

    private void drawNoFinger(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);
    }

    /**
     * Draws the filled dot, then switches the same paint to STROKE for the ring, so the ring is
     * only an outline around the dot in the same color.
     */
    private void drawFingerTouch(Canvas canvas) {
        // 画实心圆点
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#00a69a"));
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);

        // 画外面的空心圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    private void drawFingerUpMatched(Canvas canvas) {
        // A matched release looks the same as a finger that is still touching.
        drawFingerTouch(canvas);
    }

    private void drawFingerUpUnmatched(Canvas canvas) {
        // 画实心圆点
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);

        // 画外面的空心圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onNoFinger() {
        mCurrentState = NO_FINGER;
        // postInvalidate only queues the redraw, so onDraw reads the new state on a later frame;
        // every state callback works this way.
        postInvalidate();
    }

    @Override
    public void onFingerTouch() {
        mCurrentState = FINGER_TOUCH;
        postInvalidate();
    }

    @Override
    public void onFingerUpMatched() {
        mCurrentState = FINGER_UP_MATCHED;
        postInvalidate();
    }

    @Override
    public void onFingerUpUnmatched() {
        mCurrentState = FINGER_UP_UN_MATCHED;
        postInvalidate();
    }
}
