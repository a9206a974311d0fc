/*
 * Shows msg as a short toast and does nothing when the context is null.
 */
package com.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class UtilToast {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
