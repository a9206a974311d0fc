/*
 * Paints a view's background with a two-color GradientDrawable that runs from firstColor at the
 * top to secondColor at the bottom, replacing any existing background.
 */
package com.garmeza.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class GradientUtils {

    /**
     * 设置渐变色
     *
     * @param view
     * @param firstColor  起始颜色
     * @param secondColor 结束颜色
     */
    public static void setGradient(View view, int firstColor, int secondColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{firstColor, secondColor});
        view.setBackgroundDrawable(gradientDrawable);
    }
}
