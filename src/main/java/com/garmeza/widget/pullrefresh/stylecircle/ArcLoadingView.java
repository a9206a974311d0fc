/*
 * A loader view that draws two equal arcs on the same circle, one starting at 0 degrees and one at
 * 180. setAngle turns an input angle into the sweep that both arcs use. onDraw fits the circle
 * inside the measured size, minus the stroke width on every side and the padding above and below.
 */
package com.garmeza.widget.pullrefresh.stylecircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garmeza.R;

public class ArcLoadingView extends View {

    private Paint paint;
    /**
     * These are static, so every construction reloads them from resources and all instances share
     * the latest values.
     */
    private static int RADIUS; // 半径
    private static int STROKE_WIDTH; // 画笔的宽度
    private static int PADDING; // 上下的空白
    private float angle = 0; // 角度

    public ArcLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public ArcLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArcLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        RADIUS = context.getResources().getDimensionPixelSize(R.dimen.refresh_radius);
        STROKE_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.refresh_stroke_width);
        PADDING = context.getResources().getDimensionPixelSize(R.dimen.refresh_padding);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#DD0000")); // 画笔颜色
    }

    public void setAngle(float angle) {
        // Converts degrees to an arc length on RADIUS, caps it at 150 and stores the result as the
        // sweep; for example, RADIUS 30 and 90 degrees give about 47.1.
        float barWidth = (float) (angle * Math.PI * RADIUS / 180);
        if(barWidth > 150){
            barWidth = 150;
        }
        this.angle = barWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // Unless a size is exact, the view asks for the circle's diameter as its width, and for
        // the diameter plus padding above and below as its height; for example, RADIUS 30 and
        // PADDING 10 give 60 by 80.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else {
            //宽度为圆的直径
            width = RADIUS * 2 ;
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            //高度为圆的直径以及上下间隔
            height = RADIUS * 2 + PADDING * 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 下弧
        RectF oval = new RectF(STROKE_WIDTH, STROKE_WIDTH + PADDING,
                getMeasuredWidth() - STROKE_WIDTH, getMeasuredHeight()
                - STROKE_WIDTH - PADDING);
        // The oval is inset by STROKE_WIDTH so the stroke stays inside the view; at 60 by 80 with
        // stroke 4 and padding 10 it spans 4,14 to 56,66, a 52 by 52 circle.
        canvas.drawArc(oval, 0, angle, false, paint);
        // 上弧
        RectF downoval = new RectF(STROKE_WIDTH, STROKE_WIDTH + PADDING,
                getMeasuredWidth() - STROKE_WIDTH, getMeasuredHeight()
                - STROKE_WIDTH - PADDING);
        canvas.drawArc(downoval, 180, angle, false, paint);
    }

}
