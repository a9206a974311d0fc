// Stand-in for the Aliyun short-video SDK (com.aliyun.common.utils): file helpers.
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
