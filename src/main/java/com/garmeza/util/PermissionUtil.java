/*
 * Supplies the permission sets needed before opening the camera or the gallery and checks them
 * against an activity: a caller tests checkMarshMellowPermission, picks one of the two arrays and
 * passes it to verifyPermissions.
 */
package com.garmeza.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission sets for the camera and the gallery, and whether they are all granted.
 */
public class PermissionUtil {

    /**
     * True from API 23, where these permissions are granted at runtime rather than at install.
     */
    public boolean checkMarshMellowPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public String[] getGalleryPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    public boolean verifyPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
