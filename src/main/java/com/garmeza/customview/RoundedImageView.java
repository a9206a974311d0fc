/*
 * Clips an ImageView's drawing to a rounded rectangle that covers the whole view. The radius
 * starts at 6dp converted to pixels and can be changed at runtime, which redraws the view.
 */
package com.garmeza.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rounded rectangle.
 */
public class RoundedImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels: on a screen with density 2.0 this gives a 12px radius.
        mCornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidate();
    }

    protected float getRadius() {
        return mCornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        float r = getRadius();
        mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        // Saving before the clip and restoring afterwards keeps the clip from affecting anything
        // drawn on the canvas after this view's content.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
