package com.garmeza.fragment.RongCloud.utils;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Chat file caches (voice recordings) kept in a DiskLruCache under the app cache folder.
 */
public class DiskUtil {
    private static final long MAX_SIZE = 50 * 1024 * 1024;

    public static DiskLruCache open(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            return DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Path of the cache file for key (letters, digits, '_' and '-' only), creating its entry.
     */
    public static String getPath(DiskLruCache cache, String key) {
        try {
            DiskLruCache.Editor editor = cache.edit(key);
            if (editor != null) {
                editor.set(0, "");
                editor.commit();
            }
            cache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(cache.getDirectory(), key + ".0").getAbsolutePath();
    }
}
