package com.garmeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Bottom tab: setSeleState marks the tab and all its children (icon, label) selected or not.
 */
public class SeleAllRelativeLayout extends RelativeLayout {

    public SeleAllRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeleState(boolean selected) {
        setSelected(selected);
    }
}
