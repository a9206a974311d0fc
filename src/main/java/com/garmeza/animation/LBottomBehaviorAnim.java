/*
 * Moves a view by translationY, each move taking 300 ms: hide shifts it down by its height plus
 * its bottom margin, and show returns it to zero. The hidden flag makes repeated calls in the same
 * direction no-ops.
 */
package com.garmeza.animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Slides a bottom bar out below the screen edge and back.
 */
public class LBottomBehaviorAnim {
    private static final int DURATION = 300;
    private final View view;
    private boolean hidden;

    public LBottomBehaviorAnim(View view) {
        this.view = view;
    }

    public void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        // Uses the current measured height, so hiding before layout (height 0) moves nothing but
        // still sets the flag.
        int offset = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            offset += ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        view.animate().translationY(offset).setDuration(DURATION).start();
    }

    public void show() {
        if (!hidden) {
            return;
        }
        hidden = false;
        view.animate().translationY(0).setDuration(DURATION).start();
    }
}
