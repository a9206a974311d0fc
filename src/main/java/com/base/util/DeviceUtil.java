/*
 * Gives the display width in pixels from the given resources' metrics.
 */
package com.base.util;

import android.content.res.Resources;

/**
 * Screen metrics.
 */
public class DeviceUtil {

    public static int getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }
}
