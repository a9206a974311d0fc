package com.garmeza.util;

import android.content.Context;

/**
 * Screen size in pixels and the shown height of feed pictures.
 */
public class WindowUtils {

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A picture scaled to the screen width is shown at most 4:3 tall (portrait), so one very tall
     * image does not fill the whole list.
     */
    public static int getImgviewaHeight(Context context, int imgHeight) {
        int max = getScreenWith(context) * 4 / 3;
        return Math.min(imgHeight, max);
    }
}
