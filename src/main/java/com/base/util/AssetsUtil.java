package com.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Reads images from the assets folder; a missing or unreadable file gives null.
 */
public class AssetsUtil {

    public static Bitmap getImageFromAssets(Resources resources, String fileName) {
        InputStream in = null;
        try {
            in = resources.getAssets().open(fileName);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtil.close(in);
        }
    }
}
