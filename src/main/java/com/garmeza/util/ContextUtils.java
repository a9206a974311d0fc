package com.garmeza.util;

import android.content.Context;

import com.base.app.BaseApplication;

/**
 * The application context, for code that has no context of its own.
 */
public class ContextUtils {

    public static Context getContext() {
        return BaseApplication.context;
    }
}
