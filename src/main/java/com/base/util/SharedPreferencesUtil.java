/*
 * Stores and reads boolean, int and string settings in the private "app_config" preferences file.
 * Writes go through apply, so they appear in memory at once and are written to disk in the
 * background.
 */
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one SharedPreferences file; missing keys read as false, 0 or "".
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "app_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, boolean value) {
        // apply returns at once, and a get right after it already sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp(context).getBoolean(key, false);
    }

    public static int getIntValue(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static String getStringValue(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
