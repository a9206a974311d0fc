// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): a line chart view that draws its LineData
// (axes, labels, lines, circles, values), zooms and scrolls horizontally and reports taps on points.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    /**
     * The description is kept but never drawn in this stub, unlike the library, which draws its
     * text in a corner of the chart.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    private LineData mData;
    private OnChartValueSelectedListener mSelectionListener;
    private Entry mHighlightedEntry;
    private LineDataSet mHighlightedSet;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mHighlightPerDrag = true;
    private float mPhaseX = 1f;
    private Float mPendingMoveX;

    private float mLeft, mTop, mRight, mBottom, mYMin, mYMax, mXMin, mXMax;

    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        // No double-tap zoom is handled here, while the library zooms in on a double tap by
        // default.
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Object[] hit = nearest(e.getX());
                if (hit == null || hit[1] == mHighlightedEntry) select(null, null);
                else select((LineDataSet) hit[0], (Entry) hit[1]);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mDragEnabled && mViewPortHandler.getScaleX() > 1f) {
                    mViewPortHandler.setScaleAndTrans(mViewPortHandler.getScaleX(), mViewPortHandler.getTransX() - distanceX);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                } else if (mHighlightPerDrag && mHighlightedEntry != null) {
                    Object[] hit = nearest(e2.getX());
                    if (hit != null && hit[1] != mHighlightedEntry) select((LineDataSet) hit[0], (Entry) hit[1]);
                }
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled) return false;
                float scale = mViewPortHandler.getScaleX();
                float newScale = Math.max(1f, scale * detector.getScaleFactor());
                float u = (detector.getFocusX() - mLeft - mViewPortHandler.getTransX()) / scale;
                mViewPortHandler.setScaleAndTrans(newScale, detector.getFocusX() - mLeft - u * newScale);
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightedEntry = null;
        mHighlightedSet = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Here this only redraws, and the ranges are worked out again in each onDraw. The library
     * recalculates ranges and offsets here and leaves the redraw to a later invalidate() call.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    // This stand-in has no fling, so there is no deceleration to tune.
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    // Only the X axis zooms in this stand-in; the Y range always fits the data or the axis limits.
    public void setScaleYEnabled(boolean enabled) {
    }

    // Pinch zoom scales X only here (Y does not zoom), so both settings behave the same.
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void moveViewToX(float xValue) {
        mPendingMoveX = xValue;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        mScaleGestures.onTouchEvent(event);
        if (!mScaleGestures.isInProgress()) mGestures.onTouchEvent(event);
        return true;
    }

    private void select(LineDataSet set, Entry entry) {
        mHighlightedSet = set;
        mHighlightedEntry = entry;
        invalidate();
        if (mSelectionListener == null) return;
        // The listener gets an empty Highlight in this stub, whereas the library's Highlight
        // carries the entry's x, y and data set index.
        if (entry == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(entry, new Highlight());
    }

    /**
     * Picks the entry nearest in x alone, across all data sets and with no distance limit. The
     * library also weighs y and ignores taps beyond its maximum highlight distance.
     */
    private Object[] nearest(float px) {
        if (mData == null) return null;
        Object[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            for (Entry e : set.getValues()) {
                float d = Math.abs(xPx(e.getX()) - px);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Object[]{set, e};
                }
            }
        }
        return best;
    }

    private float xPx(float x) {
        float width = (mRight - mLeft) * mViewPortHandler.getScaleX();
        return mLeft + mViewPortHandler.getTransX() + (x - mXMin) / (mXMax - mXMin) * width;
    }

    private float yPx(float y) {
        return mTop + (mYMax - y) / (mYMax - mYMin) * (mBottom - mTop);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        mPaint.setTextSize(axis.getTextSize());
        return Math.max(mPaint.measureText(axis.getFormattedLabel(mYMin)), mPaint.measureText(axis.getFormattedLabel(mYMax))) + 4 * mDensity;
    }

    private void computeRanges() {
        boolean empty = mData == null || mData.getEntryCount() == 0;
        float dataMin = empty ? 0 : mData.getYMin(), dataMax = empty ? 1 : mData.getYMax();
        float pad = (dataMax - dataMin) * 0.1f;
        // Both Y axes use the left axis's limits and all of the data here. The library gives the
        // right axis its own range from its own settings and the data sets bound to it.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : dataMin - pad;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.mAxisMaximum : dataMax + pad;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        mXMin = empty ? 0 : mData.getXMin();
        mXMax = empty ? 1 : mData.getXMax();
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        float pad8 = 8 * mDensity;
        mPaint.setTextSize(mXAxis.getTextSize());
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mPaint.getTextSize() + 6 * mDensity : 0;
        mPaint.setTextSize(mLegend.getTextSize());
        float legendHeight = mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() ? mPaint.getTextSize() + 6 * mDensity : 0;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        mLeft = getPaddingLeft() + pad8 + labelWidth(mAxisLeft);
        mRight = getWidth() - getPaddingRight() - pad8 - labelWidth(mAxisRight);
        mTop = getPaddingTop() + pad8 + (xTop ? xLabelHeight : 0) + (legendTop ? legendHeight : 0);
        mBottom = getHeight() - getPaddingBottom() - pad8 - (xBottom ? xLabelHeight : 0) - (legendTop ? 0 : legendHeight);
        mViewPortHandler.setContentWidth(mRight - mLeft);
        if (mPendingMoveX != null && mRight > mLeft) {
            float x = mPendingMoveX;
            mPendingMoveX = null;
            float width = (mRight - mLeft) * mViewPortHandler.getScaleX();
            mViewPortHandler.setScaleAndTrans(mViewPortHandler.getScaleX(), -(x - mXMin) / (mXMax - mXMin) * width);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRanges();
        if (mRight <= mLeft || mBottom <= mTop) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeft, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mRight, Paint.Align.LEFT);
        drawXAxis(canvas);
        if (mData != null) {
            canvas.save();
            canvas.clipRect(mLeft - 20 * mDensity, mTop - 20 * mDensity, mRight + 20 * mDensity, mBottom);
            for (int i = 0; i < mData.getDataSetCount(); i++) drawDataSet(canvas, mData.getDataSetByIndex(i));
            drawHighlight(canvas);
            canvas.restore();
        }
        drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, mTop, x, mBottom, mPaint);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = yPx(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextSize(axis.getTextSize());
                mPaint.setTextAlign(align);
                float gap = 4 * mDensity * (align == Paint.Align.RIGHT ? -1 : 1);
                canvas.drawText(axis.getFormattedLabel(value), x + gap, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float axisY = bottom ? mBottom : mTop;
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mLeft, axisY, mRight, axisY, mPaint);
        mPaint.setTextSize(mXAxis.getTextSize());
        float labelWidth = Math.max(mPaint.measureText(mXAxis.getFormattedLabel(mXMin)), mPaint.measureText(mXAxis.getFormattedLabel(mXMax)));
        float unitPx = (mRight - mLeft) * mViewPortHandler.getScaleX() / (mXMax - mXMin);
        int step = Math.max(1, (int) Math.ceil((labelWidth + 8 * mDensity) / unitPx));
        step = Math.max(step, (int) Math.ceil((mXMax - mXMin) / mViewPortHandler.getScaleX() / mXAxis.getLabelCount()));
        for (float x = (float) Math.ceil(mXMin); x <= mXMax; x += step) {
            float px = xPx(x);
            if (px < mLeft - 1 || px > mRight + 1) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(px, mTop, px, mBottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? mBottom + mPaint.getTextSize() + 2 * mDensity : mTop - 4 * mDensity;
                canvas.drawText(mXAxis.getFormattedLabel(x), px, y, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        int count = (int) Math.ceil(values.size() * mPhaseX);
        if (count == 0) return;
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            if (i == 0) mPath.moveTo(xPx(e.getX()), yPx(e.getY()));
            else mPath.lineTo(xPx(e.getX()), yPx(e.getY()));
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float radius = set.getCircleRadius() * mDensity;
        DecimalFormat format = valueFormat();
        for (int i = 0; i < count; i++) {
            Entry e = values.get(i);
            float x = xPx(e.getX()), y = yPx(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(mData.getValueTextSize() * mDensity);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format.format(e.getY()), x, y - radius - 3 * mDensity, mPaint);
            }
        }
    }

    private DecimalFormat valueFormat() {
        float reference = Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()));
        int digits = reference == 0 ? 1 : Math.max(0, (int) Math.ceil(-Math.log10(reference)) + 2);
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) pattern.append('.');
        for (int i = 0; i < digits; i++) pattern.append('0');
        return new DecimalFormat(pattern.toString());
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlightedEntry == null || mHighlightedSet == null) return;
        float x = xPx(mHighlightedEntry.getX()), y = yPx(mHighlightedEntry.getY());
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(mHighlightedSet.getHighLightColor());
        canvas.drawLine(x, mTop, x, mBottom, mPaint);
        canvas.drawLine(mLeft, y, mRight, y, mPaint);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null || mLegend.getForm() == Legend.LegendForm.NONE) return;
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float size = mPaint.getTextSize();
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        // RIGHT starts the legend at half the width and CENTER at a quarter, without measuring its
        // entries. The library places the legend from its measured size.
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() / 2f
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? getWidth() / 4f : mLeft;
        float y = top ? getPaddingTop() + size : getHeight() - getPaddingBottom() - size / 3;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            if (mLegend.getForm() == Legend.LegendForm.LINE) canvas.drawLine(x, y - size / 3, x + size, y - size / 3, mPaint);
            else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2, y - size / 3, size / 2, mPaint);
            else canvas.drawRect(x, y - size, x + size, y, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + size * 1.5f, y, mPaint);
            float advance = size * 2.5f + mPaint.measureText(label);
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) x += advance;
            else y += top ? size * 1.2f : -size * 1.2f;
        }
    }
}
