/*
 * Each show method builds a focusable popup with a transparent background and outside touch
 * through build, then shows it at the bottom, below an anchor or in the centre. When dimming is on
 * and a window is given, build sets that window's alpha to 0.5, and the dismiss listener restores
 * it to 1. The static fields keep the last popup of each kind so other code can reach it to
 * dismiss it, and every show replaces the reference.
 */
package com.garmeza.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garmeza.R;

/**
 * Popups that dim the given window while they show: a bottom sheet (popupWindow), a drop-down
 * and a fixed-size centred one (sizePopupWindow).
 */
public class UtilsShowPopup {
    public static PopupWindow popupWindow;
    public static PopupWindow sizePopupWindow;

    public static void showBottomPopup(Context context, Window window, View view, View parent) {
        // The bottom sheet always dims and spans the full width.
        popupWindow = build(window, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static void showNormalPopup(Context context, Window window, View view, View anchor, boolean dim) {
        popupWindow = build(window, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dim);
        popupWindow.showAsDropDown(anchor);
    }

    public static void showSizePopup(Context context, Window window, int width, int height, View view, View parent, boolean dim) {
        sizePopupWindow = build(window, view, width, height, dim);
        sizePopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private static PopupWindow build(final Window window, View view, int width, int height, boolean dim) {
        PopupWindow popup = new PopupWindow(view, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        // Without dim or a window, no dismiss listener is set and the window alpha is left as is.
        if (dim && window != null) {
            setAlpha(window, 0.5f);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setAlpha(window, 1f);
                }
            });
        }
        return popup;
    }

    private static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
