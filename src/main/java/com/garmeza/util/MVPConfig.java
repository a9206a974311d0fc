package com.garmeza.util;

import com.garmeza.R;

/**
 * Status bar settings shared by the screens: whether they colour it, and whether it is light
 * (dark text on statusDrawable).
 */
public class MVPConfig {
    public static boolean isStatusBarLight = true;
    public static int statusDrawable = R.color.white;

    public static boolean isStatusBar() {
        return true;
    }

    public static void setIsStatusBarLight(boolean light) {
        isStatusBarLight = light;
    }
}
