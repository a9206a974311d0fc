/*
 * Draws a two-thumb range selector in percent and turns touches into thumb moves, which it reports
 * through SeekBarChangeListener. toX and toPercent convert between percent and pixels over the
 * width minus one thumb on each side, and both drawing and touch handling use that mapping. A drag
 * goes through three stages: ACTION_DOWN picks the nearer thumb, ACTION_MOVE clamps it against the
 * other thumb and progressMinDiff, and ACTION_UP or ACTION_CANCEL ends it. The listener therefore
 * sees onSeekStart, then value changes, then onSeekEnd.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop range bar over the thumbnail strip: two thumbs give the start and end as percentages
 * (0-100) at least progressMinDiff apart; the part outside is dimmed, and a line can mark the
 * playback position.
 */
public class VideoSeekBar extends View {

    public interface SeekBarChangeListener {
        /**
         * whitchSide: 0 the start thumb moved, 1 the end thumb.
         */
        void SeekBarValueChanged(float startThumb, float endThumb, int whitchSide);

        void onSeekStart();

        void onSeekEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to 10 dp in pixels. It is both the width of each white thumb and the inset on each side
     * of the percent track.
     */
    private final float thumbWidth;
    private float startThumb = 0, endThumb = 100;
    private int progressMinDiff;
    private float frameProgress;
    private boolean showFrameProgress;
    private boolean sliceBlocked;
    /**
     * Holds -1 when no drag is active, otherwise 0 for the start thumb and 1 for the end thumb,
     * the same codes passed as whitchSide.
     */
    private int dragging = -1;
    private SeekBarChangeListener listener;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
        // Widens a too-narrow range by moving only the end thumb, capped at 100. For example,
        // start 95 with a minimum gap of 10 leaves end at 100, so the gap stays 5.
        if (endThumb - startThumb < progressMinDiff) {
            endThumb = Math.min(100, startThumb + progressMinDiff);
        }
        invalidate();
    }

    /**
     * Takes a fraction from 0 to 1, not a percent, because onDraw multiplies it by 100 before
     * mapping it to x.
     */
    public void setFrameProgress(float progress) {
        frameProgress = progress;
        invalidate();
    }

    public void showFrameProgress(boolean show) {
        showFrameProgress = show;
        invalidate();
    }

    /**
     * While blocked the thumbs can't be moved.
     */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /**
     * Maps percent to pixels: 0 goes to thumbWidth and 100 goes to width minus thumbWidth. With
     * width 220 and thumbWidth 10, 50 maps to 110.
     */
    private float toX(float percent) {
        return thumbWidth + (getWidth() - 2 * thumbWidth) * percent / 100f;
    }

    /**
     * Inverse of toX, clamped to 0..100 so that touches inside either inset still land in range.
     */
    private float toPercent(float x) {
        float p = (x - thumbWidth) * 100f / (getWidth() - 2 * thumbWidth);
        return Math.max(0, Math.min(100, p));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float start = toX(startThumb), end = toX(endThumb);
        // Dims everything outside the thumbs. The start thumb sits left of its x and the end thumb
        // right of its x, so the selected span lies between the two x values.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, start - thumbWidth, h, paint);
        canvas.drawRect(end + thumbWidth, 0, getWidth(), h, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(start - thumbWidth, 0, start, h, paint);
        canvas.drawRect(end, 0, end + thumbWidth, h, paint);
        // The top and bottom borders of the selected span are a quarter of a thumb width thick.
        float line = thumbWidth / 4;
        canvas.drawRect(start, 0, end, line, paint);
        canvas.drawRect(start, h - line, end, h, paint);
        if (showFrameProgress) {
            float x = toX(frameProgress * 100);
            canvas.drawRect(x - line, 0, x + line, h, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While blocked, every event is refused, ACTION_DOWN included, so no drag can begin.
        if (sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Measures the distance to each thumb's centre, which is half a thumb left of the
                // start x and half a thumb right of the end x.
                float toStart = Math.abs(x - (toX(startThumb) - thumbWidth / 2));
                float toEnd = Math.abs(x - (toX(endThumb) + thumbWidth / 2));
                // A touch more than three thumb widths from both thumbs is not consumed, so the
                // rest of that gesture is not received here.
                if (Math.min(toStart, toEnd) > 3 * thumbWidth) {
                    return false;
                }
                // When both distances are equal, the start thumb wins.
                dragging = toStart <= toEnd ? 0 : 1;
                if (listener != null) {
                    listener.onSeekStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // Moves x by half a thumb to undo the centre offset, then keeps start at least
                    // progressMinDiff below end and no lower than 0.
                    startThumb = Math.min(toPercent(x + thumbWidth / 2), endThumb - progressMinDiff);
                    startThumb = Math.max(0, startThumb);
                } else if (dragging == 1) {
                    // Mirror of the start case: end stays at least progressMinDiff above start and
                    // no higher than 100.
                    endThumb = Math.max(toPercent(x - thumbWidth / 2), startThumb + progressMinDiff);
                    endThumb = Math.min(100, endThumb);
                } else {
                    // A move with no drag begun by ACTION_DOWN is ignored.
                    return false;
                }
                if (listener != null) {
                    listener.SeekBarValueChanged(startThumb, endThumb, dragging);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onSeekEnd is sent only for a drag that started, so every end matches an earlier
                // onSeekStart.
                if (dragging != -1) {
                    dragging = -1;
                    if (listener != null) {
                        listener.onSeekEnd();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
