package com.garmeza.util;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose links (spans or auto-linked text) can be tapped.
 */
public class AutoLinkStyleTextView extends TextView {

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
