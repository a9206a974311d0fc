package com.garmeza.fragment.RongCloud.utils;

import android.view.View;

public class ViewUtil {

    /**
     * Measured height of a view that is not laid out yet (e.g. a popup's content).
     */
    public static int getViewHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
