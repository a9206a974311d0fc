package com.base.log;

import android.util.Log;

import com.base.common.BaseConstant;

/**
 * App log, tagged with BaseConstant.APP_TAG; a null message is logged as "null".
 */
public class Logger {

    public static void d(Object msg) {
        Log.d(BaseConstant.APP_TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(BaseConstant.APP_TAG, String.valueOf(msg));
    }
}
