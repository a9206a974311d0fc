/*
 * Draws a half-disc gauge split into two colored wedges in proportion to two values, with a hollow
 * middle so the wedges read as a ring, plus tag and value labels around it. reDraw stores the
 * values, turns them into sweep angles and invalidates. onMeasure fixes the view size from
 * dimension resources and places the center point. onDraw then reads the angles, the center and
 * the labels. The sizes are static fields that every constructor rewrites through init, so all
 * instances share them.
 */
package com.garmeza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garmeza.R;

/**
 * 半圆形
 */
public class CreditView extends View {

    // 圆盘百分比
    private Paint mPaint;
    /**
     * Used both as the start angle of the left wedge and as the total sweep the two wedges share.
     * Canvas angles run clockwise from 3 o'clock, so 180 is the 9 o'clock position.
     */
    private static final int ANGLE_TOTLE = 180;
    /**
     * Sweep in degrees of the left wedge. The right wedge takes the rest of the 180, so the two
     * always meet exactly.
     */
    private float mLeftAngle;
    private float mRightAngle;

    /**
     * Static, so each init overwrites it and every CreditView shares it. The outer radius bounds
     * the wedges, and the inner one bounds the disc that hollows them out.
     */
    private static int RADUIS_EXTERNAL;
    private static int RADUIS_INTERNAL;
    private static int PADDING;
    private static int INTERSPACE;
    private Point mCenterPoint;

    //数据
    private int mLeftValue;
    private int mRightValue;
    private int mCenterValue;
    private int mTotleValue;

    //显示文字
    private String mLeftTag = "";
    private String mRightTag = "";
    private String mCenterTag = "";


    //文字大小
    private static int TEXTSIZE_ONE;
    private static int TEXTSIZE_TWO;
    private static int TEXTSIZE_THREE;
    private static int TEXTSIZE_FOUR;

    public CreditView(Context context) {
        super(context);
        init(context);
    }

    public CreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        RADUIS_INTERNAL = context.getResources().getDimensionPixelSize(R.dimen.px_80);
        RADUIS_EXTERNAL = context.getResources().getDimensionPixelSize(R.dimen.px_120);
        PADDING = context.getResources().getDimensionPixelSize(R.dimen.px_16);
        INTERSPACE = context.getResources().getDimensionPixelSize(R.dimen.px_7);

        TEXTSIZE_ONE = context.getResources().getDimensionPixelSize(R.dimen.px_12);
        TEXTSIZE_TWO = context.getResources().getDimensionPixelSize(R.dimen.px_12);
        TEXTSIZE_THREE = context.getResources().getDimensionPixelSize(R.dimen.px_18);
        TEXTSIZE_FOUR = context.getResources().getDimensionPixelSize(R.dimen.px_14);
        // FILL is needed so drawArc with useCenter paints solid wedges and a solid inner disc.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mCenterPoint = new Point();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The incoming measure specs are ignored. The width fits the full outer diameter plus
        // padding on each side, and the height fits only the upper half-disc plus padding and two
        // text rows. Example with padding 16, outer radius 120 and both text sizes 12: 272 by 176.
        int MeasurdWidth = (PADDING + RADUIS_EXTERNAL) * 2;
        int MeasurdHeight = PADDING * 2 + RADUIS_EXTERNAL + TEXTSIZE_ONE + TEXTSIZE_TWO;
        this.setMeasuredDimension(MeasurdWidth, MeasurdHeight);
        mCenterPoint.x = (int) (MeasurdWidth * 0.5f);
        // This works out to PADDING + RADUIS_EXTERNAL, so the top of the arc sits one padding
        // below the top edge and the two label rows fit under the center line. In the example
        // above the center is (136, 136).
        mCenterPoint.y = MeasurdHeight - PADDING - TEXTSIZE_ONE - TEXTSIZE_TWO;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(0, 0, 0, 0);//背景透明设置
        mPaint.setColor(Color.parseColor("#ffd35886"));
        RectF oval = new RectF(mCenterPoint.x - RADUIS_EXTERNAL, mCenterPoint.y - RADUIS_EXTERNAL, mCenterPoint.x + RADUIS_EXTERNAL, mCenterPoint.y + RADUIS_EXTERNAL);
        // With useCenter true the wedge is filled from the center, starting at the left and
        // sweeping clockwise over the top by mLeftAngle.
        canvas.drawArc(oval, ANGLE_TOTLE, mLeftAngle, true, mPaint);
        mPaint.setColor(Color.parseColor("#ff4990e2"));
        // Starts where the left wedge ends, so together the two cover the top half.
        canvas.drawArc(oval, ANGLE_TOTLE + mLeftAngle, mRightAngle, true, mPaint);
        mPaint.setColor(getResources().getColor(R.color.default_theme_background_dark));
        RectF oval2 = new RectF(mCenterPoint.x - RADUIS_INTERNAL, mCenterPoint.y - RADUIS_INTERNAL, mCenterPoint.x + RADUIS_INTERNAL, mCenterPoint.y + RADUIS_INTERNAL);
        // A filled disc in the background color over the wedges' inner part turns them into a
        // ring. Sweeping 182 degrees from 179 overlaps the half-circle by one degree at each end,
        // so no wedge edge shows along the baseline.
        canvas.drawArc(oval2, 179, 182, true, mPaint);
        // drawLine ignores the paint's style, so this width alone sets the divider's thickness.
        // The divider is drawn in the same background color.
        mPaint.setStrokeWidth(INTERSPACE);
        // The divider runs from the center along the boundary between the wedges, two pixels past
        // the outer radius. Example: values 30 and 90 give mLeftAngle 45, so the end lies 0.707 ×
        // (radius + 2) left of and above the center, where Canvas angle 225 points.
        canvas.drawLine(mCenterPoint.x, mCenterPoint.y,
                (float) ((mCenterPoint.x) - ((RADUIS_EXTERNAL + 2) * Math.cos(mLeftAngle * Math.PI / 180))),
                (float) (((mCenterPoint.y) - (RADUIS_EXTERNAL + 2) * Math.sin(mLeftAngle * Math.PI / 180))),
                mPaint);
        // 左右文字显示
        int spaceWidth = RADUIS_EXTERNAL - RADUIS_INTERNAL;
        mPaint.setColor(Color.parseColor("#ffffffff"));
        mPaint.setTextSize(TEXTSIZE_ONE);
        // The text width is estimated as text size times character count, not measured. offset is
        // half the excess of that width over the ring thickness, so subtracting it centers the
        // text under the left band. Example: thickness 40 and a two-character tag at size 12 give
        // width 24 and offset -8, so the text starts 8 px inside the outer edge.
        float offset = TEXTSIZE_ONE * mLeftTag.length();
        offset = (offset - spaceWidth) * 0.5f;
        // A baseline one text size below the center puts the tags on the first row under the
        // gauge.
        canvas.drawText(mLeftTag, mCenterPoint.x - RADUIS_EXTERNAL - offset, mCenterPoint.y + TEXTSIZE_ONE, mPaint);
        offset = TEXTSIZE_ONE * mRightTag.length();
        offset = (offset - spaceWidth) * 0.5f;
        // Same centering, under the right band, which begins at the inner radius.
        canvas.drawText(mRightTag, mCenterPoint.x + RADUIS_INTERNAL - offset, mCenterPoint.y + TEXTSIZE_ONE, mPaint);

        mPaint.setColor(Color.parseColor("#80ffffff"));
        mPaint.setTextSize(TEXTSIZE_TWO);
        // Digits are estimated at half the text size each. The values sit on the second row, under
        // their tags.
        offset = TEXTSIZE_TWO * String.valueOf(mLeftValue).length() * 0.5f;
        offset = (offset - spaceWidth) * 0.5f;
        canvas.drawText(String.valueOf(mLeftValue), mCenterPoint.x - RADUIS_EXTERNAL - offset, mCenterPoint.y + TEXTSIZE_ONE + TEXTSIZE_TWO, mPaint);
        offset = TEXTSIZE_TWO * String.valueOf(mRightValue).length() * 0.5f;
        offset = (offset - spaceWidth) * 0.5f;
        canvas.drawText(String.valueOf(mRightValue), mCenterPoint.x + RADUIS_INTERNAL - offset, mCenterPoint.y + TEXTSIZE_ONE + TEXTSIZE_TWO, mPaint);

        mPaint.setColor(Color.parseColor("#ffffffff"));
        mPaint.setTextSize(TEXTSIZE_THREE);
        offset = TEXTSIZE_THREE * mCenterTag.length();
        // The center tag is centered on its estimated width. Its baseline lies in the hollow, half
        // the outer radius above the center plus one text size.
        canvas.drawText(mCenterTag, mCenterPoint.x - offset * 0.5f, mCenterPoint.y - RADUIS_EXTERNAL * 0.5f + TEXTSIZE_THREE, mPaint);
        mPaint.setColor(Color.parseColor("#FFA6AFB6"));
        mPaint.setTextSize(TEXTSIZE_FOUR);
        offset = TEXTSIZE_FOUR * String.valueOf(mCenterValue).length() * 0.5f;
        canvas.drawText(String.valueOf(mCenterValue), mCenterPoint.x - offset * 0.5f, mCenterPoint.y - RADUIS_EXTERNAL * 0.5f + TEXTSIZE_THREE + TEXTSIZE_FOUR, mPaint);
    }

    /**
     * 重绘画笔
     */
    public void reDraw(int leftValue, int rightValue, int centerValue, String leftTag, String rightTag, String centerTag) {
        // onDraw reads the tags set here. Until this runs, the tags are empty.
        mLeftValue = leftValue;
        mRightValue = rightValue;
        mCenterValue = centerValue;
        mTotleValue = leftValue + rightValue;
        mLeftTag = leftTag;
        mRightTag = rightTag;
        mCenterTag = centerTag;
        // The cast makes this a float division, so values 30 and 90 give 0.25 × 180 = 45 rather
        // than 0.
        mLeftAngle = (float) leftValue / mTotleValue * ANGLE_TOTLE;
        mRightAngle = ANGLE_TOTLE - mLeftAngle;
        // Schedules onDraw, which uses the angles and labels just set.
        invalidate();
    }

}
