/*
 * Null-or-empty checks for lists, bitmaps and drawables, where a bitmap or drawable with zero or
 * negative size counts as empty.
 */
package com.garmeza.fragment.RongCloud.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.List;

public class ObjUtil {

    public static boolean isListEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses intrinsic size, so drawables that report none, such as a ColorDrawable returning -1,
     * count as empty.
     */
    public static boolean isDrawableEmpty(Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return true;
        } else {
            return false;
        }
    }
}
