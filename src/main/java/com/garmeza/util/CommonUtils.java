package com.garmeza.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by many screens: version name, network state, keyboard, phone number
 * check, view measuring and url building.
 */
public class CommonUtils {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The h5 page gets the user and the circle as query parameters.
     */
    public static String getH5Url(String url, String userId, int circleId) {
        if (url == null) {
            url = "";
        }
        return url + (url.contains("?") ? "&" : "?") + "user_id=" + userId + "&encircle_id=" + circleId;
    }

    /**
     * "http://host/storage/images/a.jpg" gives "/storage/images/a.jpg"; a path without a host is
     * returned as it is.
     */
    public static String getRelativePath(String path) {
        if (TextUtils.isEmpty(path) || !path.contains("://")) {
            return path;
        }
        String relative = Uri.parse(path).getPath();
        return relative == null ? "" : relative;
    }

    public static void hideKeyInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Mainland mobile numbers: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Measures the view unconstrained, so getMeasuredWidth/Height give its content size before it
     * is shown.
     */
    public static void measureWidthAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
