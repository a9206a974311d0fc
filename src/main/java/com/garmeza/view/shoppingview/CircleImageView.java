package com.garmeza.view.shoppingview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar of the shop screens; same view as com.garmeza.customview.CircleImageView.
 */
public class CircleImageView extends com.garmeza.customview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
