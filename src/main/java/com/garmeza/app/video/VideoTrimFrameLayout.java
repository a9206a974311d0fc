/*
 * Passes this frame's touches to a GestureDetector and forwards scroll distances and single taps
 * to one OnVideoScrollCallBack. Touches the detector does not consume fall through to
 * FrameLayout's own handling.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around the crop preview: drags move the video inside it, a tap toggles playback.
 */
public class VideoTrimFrameLayout extends FrameLayout {

    public interface OnVideoScrollCallBack {
        void onVideoScroll(float distanceX, float distanceY);

        void onVideoSingleTapUp();
    }

    private OnVideoScrollCallBack callBack;
    private final GestureDetector detector;

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true here keeps the detector tracking the gesture. Without it, the scroll
            // and tap callbacks would never fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (callBack != null) {
                    callBack.onVideoScroll(distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callBack != null) {
                    callBack.onVideoSingleTapUp();
                }
                return true;
            }
        });
    }

    public void setOnScrollCallBack(OnVideoScrollCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
