/*
 * Caches the latest angle from OrientationEventListener and forwards each known angle to an
 * optional listener. Readings arrive only after the caller enables the listener through the base
 * class, and the platform delivers angles from 0 to 359.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Keeps the last device orientation in degrees (-1 until one is known) for the recorder's output
 * rotation.
 */
public class OrientationDetector extends OrientationEventListener {

    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    private int orientation = -1;
    private OrientationChangedListener listener;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown readings, such as when the device lies flat, are dropped so the last known angle
        // is kept.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        this.orientation = orientation;
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }
}
