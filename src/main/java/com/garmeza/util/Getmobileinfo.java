/*
 * Builds one comma-separated line of brand, model, Android release and SDK level from Build
 * fields.
 */
package com.garmeza.util;

import android.os.Build;

/**
 * Device description attached to feedback.
 */
public class Getmobileinfo {

    public static String getTotalInfo() {
        return "brand:" + Build.BRAND + ",model:" + Build.MODEL + ",android:" + Build.VERSION.RELEASE
                + ",sdk:" + Build.VERSION.SDK_INT;
    }
}
