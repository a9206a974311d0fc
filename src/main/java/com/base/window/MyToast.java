/*
 * Cancels the previous toast before showing the next, so rapid calls show only the latest message.
 */
package com.base.window;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast that replaces the one still showing.
 */
public class MyToast {

    private static Toast mToast;

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static toast from holding an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
