/*
 * Keeps the shown dialog in a static field. showMyDialog dismisses and forgets any earlier dialog
 * before building a title-less dialog around the given view, and dismissDialog closes it.
 */
package com.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Shows one custom-view dialog at a time; showing another replaces the current one.
 */
public class UtilsShowWindow {

    private static Dialog mDialog;

    public static void showMyDialog(Activity activity, View view) {
        dismissDialog();
        // Skipped for a finishing activity, whose window can no longer host a dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
