// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the chart's horizontal zoom and scroll.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private float mScaleX = 1f;
    private float mTransX;
    private float mContentWidth;

    /**
     * Keeps only the X scale and shift; the Y scale and shift the library also keeps are reset.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        newMatrix.getValues(values);
        setScaleAndTrans(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X]);
        newMatrix.setScale(mScaleX, 1f);
        newMatrix.postTranslate(mTransX, 0f);
        if (invalidate) chart.invalidate();
        return newMatrix;
    }

    public void setContentWidth(float width) {
        mContentWidth = width;
        setScaleAndTrans(mScaleX, mTransX);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    public void setScaleAndTrans(float scaleX, float transX) {
        mScaleX = Math.max(1f, scaleX);
        mTransX = Math.min(0f, Math.max(-mContentWidth * (mScaleX - 1f), transX));
    }
}
