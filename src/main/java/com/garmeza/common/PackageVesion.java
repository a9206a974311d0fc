/*
 * Looks up this app's own package through the PackageManager and returns its version name; an
 * exception from the lookup is printed rather than thrown.
 */
package com.garmeza.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageVesion {

    public static String getVesionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
}
