/*
 * A FlowLayout under the name profile screens use, plus a LayoutParams type carrying margins for
 * children that are built in code.
 */
package com.garmeza.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garmeza.widget.flowlayout.FlowLayout;

/**
 * Wrapping row layout for profile tags (see FlowLayout).
 */
public class FluidLayout extends FlowLayout {

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
