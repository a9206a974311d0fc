package com.garmeza.widget.gesture;

import android.content.Context;

/**
 * dp to pixel conversion for the gesture lock views.
 */
public class ConvertUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
