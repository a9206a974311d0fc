package com.garmeza.app.activity.circle.indexRecycle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same index bar as the app.circle index list.
 */
public class LetterView extends com.garmeza.app.circle.indexRecycle.LetterView {

    public LetterView(Context context) {
        super(context);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
