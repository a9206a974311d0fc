/*
 * Every coloured variant goes through colored, which makes a Snackbar on the given view, applies
 * the duration and paints the bar and its text. The top-pinned variants then pass the bar to toTop
 * before showing it. Colours are parsed from text such as #ffffff.
 */
package com.garmeza.util;

import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Snackbars in the app's colours: plain, error (red), success (green), custom colours, and ones
 * pinned to the top of the screen.
 */
public class SnackBarUtils {
    private static final String ERROR_COLOR = "#ca6649";
    private static final String SUCCESS_COLOR = "#73b98d";

    public static void showNormalSnackBar(View view, String msg) {
        // String.valueOf turns a null message into the text null rather than failing.
        Snackbar.make(view, String.valueOf(msg), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shown at the top, topMargin pixels down (below a title bar of that height).
     */
    public static void showNormalSnackBar(View view, String msg, int topMargin) {
        Snackbar bar = Snackbar.make(view, String.valueOf(msg), Snackbar.LENGTH_SHORT);
        toTop(bar, topMargin);
        bar.show();
    }

    public static void showNormalSnackBar(View view, String msg, int duration, String textColor, String backgroundColor) {
        colored(view, msg, duration, textColor, backgroundColor).show();
    }

    public static void showNormalColorSnackBar(View view, String msg, String textColor, String backgroundColor) {
        colored(view, msg, Snackbar.LENGTH_SHORT, textColor, backgroundColor).show();
    }

    public static void showErrorSnackBar(View view, String msg) {
        colored(view, msg, Snackbar.LENGTH_SHORT, "#ffffff", ERROR_COLOR).show();
    }

    public static void showSuccessSnackBar(View view, String msg) {
        colored(view, msg, Snackbar.LENGTH_SHORT, "#ffffff", SUCCESS_COLOR).show();
    }

    public static void showTopSnackBar(View view, String msg, int duration, String textColor, String backgroundColor) {
        Snackbar bar = colored(view, msg, duration, textColor, backgroundColor);
        toTop(bar, 0);
        bar.show();
    }

    private static Snackbar colored(View view, String msg, int duration, String textColor, String backgroundColor) {
        Snackbar bar = Snackbar.make(view, String.valueOf(msg), Snackbar.LENGTH_SHORT);
        // The duration may be a Snackbar LENGTH constant or a time in milliseconds.
        bar.setDuration(duration);
        View barView = bar.getView();
        // Color.parseColor throws IllegalArgumentException on text it cannot read as a colour.
        barView.setBackgroundColor(Color.parseColor(backgroundColor));
        TextView text = (TextView) barView.findViewById(android.support.design.R.id.snackbar_text);
        // The text view is looked up by the support library's id; if it is absent, the default
        // text colour stays.
        if (text != null) {
            text.setTextColor(Color.parseColor(textColor));
        }
        return bar;
    }

    private static void toTop(Snackbar bar, int topMargin) {
        View barView = bar.getView();
        ViewGroup.LayoutParams lp = barView.getLayoutParams();
        // Only a CoordinatorLayout or FrameLayout parent can be moved to the top; any other parent
        // leaves the bar in its usual bottom place.
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lp).gravity = Gravity.TOP;
            ((CoordinatorLayout.LayoutParams) lp).topMargin = topMargin;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP;
            ((FrameLayout.LayoutParams) lp).topMargin = topMargin;
        } else {
            return;
        }
        // Setting the params again makes the changed gravity and margin take effect.
        barView.setLayoutParams(lp);
    }
}
