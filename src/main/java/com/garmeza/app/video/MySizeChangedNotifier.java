package com.garmeza.app.video;

import android.view.View;

/**
 * Lets a view report size changes to the single listener that was last set.
 */
public interface MySizeChangedNotifier {
    /**
     * Interface definition of a callback to be invoked when the size of a view has changed.
     */
    interface Listener {
        public void onSizeChanged(View view, int i, int j, int k, int l);
    }

    void setOnSizeChangedListener(Listener listener);
}
