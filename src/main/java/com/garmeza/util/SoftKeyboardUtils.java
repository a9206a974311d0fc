package com.garmeza.util;

import android.app.Activity;

/**
 * Closes the soft keyboard of a screen.
 */
public class SoftKeyboardUtils {

    public static void closeSoftKeyboard(Activity activity) {
        CommonUtils.hideKeyInput(activity);
    }
}
