/*
 * Publishes an unread count to the home-screen launcher. It broadcasts the badge-update intent
 * carrying the count, the package name and the launcher activity class. Launchers without a
 * receiver for that action ignore it.
 */
package com.garmeza.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon, through the badge broadcast that launchers supporting it
 * listen for.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        // The launcher activity identifies which icon gets the badge; if the app has no launcher
        // entry, nothing is sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped: -3 is sent as 0.
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
