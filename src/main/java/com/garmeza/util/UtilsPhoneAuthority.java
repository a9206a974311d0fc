/*
 * Only the write permission is checked. When it is missing, both read and write are requested and
 * false is returned, and the answer arrives in the activity's onRequestPermissionsResult with
 * REQUEST_EXTERNAL_RW.
 */
package com.garmeza.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission check; asks for it when it is missing.
 */
public class UtilsPhoneAuthority {
    public static final int REQUEST_EXTERNAL_RW = 11;

    public static boolean isGrantExternalRW(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_RW);
        // False means the caller should wait for that answer before using storage.
        return false;
    }
}
