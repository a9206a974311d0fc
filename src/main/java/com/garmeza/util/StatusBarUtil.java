/*
 * Switches a window's status bar to white with dark icons, and leaves it untouched below API 23,
 * where the light-icon flag does not exist.
 */
package com.garmeza.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Light status bar: white bar with dark icons (API 23+).
 */
public class StatusBarUtil {

    public static void setStatusBarLightMode(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The bar colour is only drawn with system bar backgrounds on and translucent status off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
