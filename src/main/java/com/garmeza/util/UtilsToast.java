package com.garmeza.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a null context or empty message shows nothing.
 */
public class UtilsToast {

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
