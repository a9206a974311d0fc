/*
 * Reaches into the TabLayout's first child, the strip that holds the tab views, and gives each tab
 * zero padding plus the given side margins converted from dp to pixels.
 */
package com.garmeza.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows the TabLayout indicator by giving every tab left and right margins (dp).
 */
public class PinyinUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // dip2px rounds to the nearest pixel: 10 dp at density 3 is 30 px.
        int left = UtilDpOrPx.dip2px(tabs.getContext(), leftDip);
        int right = UtilDpOrPx.dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
        }
    }
}
