/*
 * Two static view helpers: one gives a layout a random one of four background colors, the other
 * hides a placeholder and optional progress bar and shows the content view.
 */
package com.garmeza.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 默认颜色工具类
 */

public class DefaultColorUtils {

    public static void setColor(RelativeLayout view){
        // Math.random() is in [0,1), so times 4 and truncated gives 0 to 3, e.g. 0.6 gives 2.4 and
        // then case 2.
        int num = (int)(Math.random() * 4);
        switch (num) {
            case 0:
                view.setBackgroundColor(Color.parseColor("#F8C1BC"));
                break;
            case 1:
                view.setBackgroundColor(Color.parseColor("#90B0D9"));
                break;
            case 2:
                view.setBackgroundColor(Color.parseColor("#93D4CE"));
                break;
            case 3:
                view.setBackgroundColor(Color.parseColor("#FBF9AE"));
                break;
        }
    }

    /**
     * The progress bar may be null, but both views may not; INVISIBLE hides a view while it keeps
     * its space in the layout.
     */
    public static void switchLayout(View defaultLayout, View display, ProgressBar progressBar){
        if(progressBar != null){
            progressBar.setVisibility(View.INVISIBLE);
        }
        defaultLayout.setVisibility(View.INVISIBLE);
        display.setVisibility(View.VISIBLE);
    }
}
