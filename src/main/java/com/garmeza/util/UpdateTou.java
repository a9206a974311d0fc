package com.garmeza.util;

import android.graphics.Bitmap;

/**
 * Told when the user's avatar picture changes.
 */
public interface UpdateTou {
    void update(Bitmap bitmap);
}
