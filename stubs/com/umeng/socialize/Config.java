// Stand-in for U-Share 6.x (com.umeng.socialize): global share/login settings.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static boolean dialogSwitch = true;
    public static Dialog dialog;
    public static boolean isNeedAuth = false;
}
