package com.garmeza.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * One shared bottom popup (mPopupWindow) with an optional dimming mask over the screen, and
 * two-button confirm dialogs.
 */
public class UtilsShowWindow {
    public static PopupWindow mPopupWindow;
    private static View maskView;

    /**
     * Shows view full width at the bottom of anchor's window, height pixels tall, on a background
     * of the given colour. With mask set the screen behind is dimmed until removeMaskView.
     */
    public static void showNoticePop(Context context, View view, View anchor, String color, int height, boolean mask) {
        dismissPop();
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        mPopupWindow.setOutsideTouchable(true);
        if (mask) {
            addMaskView(context);
        }
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        removeMaskView();
    }

    public static void removeMaskView() {
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    private static void addMaskView(Context context) {
        removeMaskView();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        maskView = new View(context);
        maskView.setBackgroundColor(0x80000000);
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first button text is the negative button (listener gets BUTTON_NEGATIVE), the second the
     * positive one; an empty title or button text leaves that part out.
     */
    public static void showDialog(Context context, String title, String message, String negative, String positive,
                                  DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        builder.show();
    }
}
