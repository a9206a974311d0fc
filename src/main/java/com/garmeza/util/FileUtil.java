package com.garmeza.util;

import android.os.Environment;

import java.io.File;

/**
 * Files of the app's own folder on external storage (crop outputs and the like).
 */
public class FileUtil {

    public static File getFileByName(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "garmeza");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
