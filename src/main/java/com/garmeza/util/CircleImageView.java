package com.garmeza.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar view of com.garmeza.customview, under the name some layouts use.
 */
public class CircleImageView extends com.garmeza.customview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
