package com.garmeza.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Thin horizontal indeterminate progress bar shown while a post is being published.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
