/*
 * Static helpers that store and read single String, int, long, float and boolean values in one
 * private SharedPreferences file named by FILE_NAME, and remove a key from it. Each put method and
 * remove opens an editor and writes with commit, so the call blocks until the write finishes and
 * returns commit's success flag. An empty or null key skips the write and returns false. Each
 * two-argument getter falls back to its own type-specific default, and all getters except
 * getString with an explicit default check the key for emptiness before reading storage.
 */
package com.garmeza.fragment.RongCloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 功能:封装一个SharedPreferences工具类
 */
public class SPUtil {

	/**
	 * sp的文件名
	 */
	private static String FILE_NAME = "myConfig";

	/**
	 * 存放String
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static boolean putString(Context ctx, String key, String value) {
		boolean success = false;
		// An empty or null value is handled like an empty key: nothing is written and false is
		// returned, so this method cannot store an empty string.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			success = editor.commit();
		}

		return success;
	}

	public static String getString(Context ctx, String key) {
		String result = null;
		if (!TextUtils.isEmpty(key)) {
			// The result is null both for an empty key and for a key with no stored String, so
			// callers cannot tell those cases apart.
			result = getString(ctx, key, null);
		}
		return result;
	}

	/**
	 * Unlike the two-argument overload, this one passes the key straight to SharedPreferences
	 * without an emptiness check.
	 */
	public static String getString(Context ctx, String key, String defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	public static boolean putInt(Context ctx, String key, int value) {
		boolean success = false;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(key, value);
			success = editor.commit();
		}
		return success;
	}

	public static int getInt(Context ctx, String key) {
		// An empty key gives Integer.MIN_VALUE, but a valid key with no stored int gives -1, so
		// the two cases produce different results.
		int result = Integer.MIN_VALUE;
		if (!TextUtils.isEmpty(key)) {
			result = getInt(ctx, key, -1);
		}
		return result;
	}

	public static int getInt(Context ctx, String key, int defaultValue) {
		int result = defaultValue;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			result = settings.getInt(key, defaultValue);
		}
		return result;
	}

	public static boolean putLong(Context ctx, String key, long value) {
		boolean success = false;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(key, value);
			success = editor.commit();
		}
		return success;
	}

	public static long getLong(Context ctx, String key) {
		// Long.MIN_VALUE is the result both for an empty key and for a key with no stored long.
		long result = Long.MIN_VALUE;
		if (!TextUtils.isEmpty(key)) {
			result = getLong(ctx, key, Long.MIN_VALUE);
		}
		return result;
	}

    public static long getLong(Context ctx, String key, long defaultValue) {
        long result = defaultValue;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            result = settings.getLong(key, defaultValue);
        }
        return result;
    }

	public static boolean putFloat(Context ctx, String key, float value) {
		boolean success = false;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putFloat(key, value);
			success = editor.commit();
		}
		return success;
	}

	public static float getFloat(Context ctx, String key) {
		// Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not the most negative
		// one, and it is returned for an empty key or a missing entry.
		float result = Float.MIN_VALUE;
		if (!TextUtils.isEmpty(key)) {
			result = getFloat(ctx, key, Float.MIN_VALUE);
		}
		return result;
	}

	public static float getFloat(Context ctx, String key, float defaultValue) {
		float result = defaultValue;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			result = settings.getFloat(key, defaultValue);
		}
		return result;
	}

	public static boolean putBoolean(Context ctx, String key, boolean value) {
		boolean success = false;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, value);
			success = editor.commit();
		}
		return success;
	}

	public static boolean getBoolean(Context ctx, String key) {
		// A missing entry and an empty key both read as false, so they look the same as a stored
		// false.
		return getBoolean(ctx, key, false);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
		boolean result = defaultValue;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			result = settings.getBoolean(key, defaultValue);
		}
		return result;
	}

	public static boolean remove(Context ctx, String key) {
		boolean success = false;
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			success = editor.remove(key).commit();
		}
		return success;

	}

}
