/*
 * Requests a fixed list of ten permissions from the user in one ActivityCompat call, using request
 * code 11. The answer arrives asynchronously in the activity's onRequestPermissionsResult rather
 * than from this method. Permissions already granted are included in the request again.
 */
package com.garmeza.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {
    public static void sharePermission(Activity activity) {
        String[] mPermissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入扩展存储，向扩展卡写入数据，用于写入缓存定位数据
                Manifest.permission.ACCESS_FINE_LOCATION,//通过GPS芯片接收卫星的定位信息，定位精度达20米以内
                Manifest.permission.CALL_PHONE,//允许应用程序从非系统应用程序中呼叫
                Manifest.permission.READ_LOGS,//允许应用程序读取低级别的系统日志文件 READ_LOGS不能是第三方，所以会返回未授权
                Manifest.permission.READ_PHONE_STATE,//访问电话状态
                Manifest.permission.READ_EXTERNAL_STORAGE,//允许应用程序从SD卡读取信息
                Manifest.permission.SET_DEBUG_APP,//设置调试程序，一般用于开发
                Manifest.permission.SYSTEM_ALERT_WINDOW,//允许一个程序打开窗口使用 TYPE_SYSTEM_ALERT，显示在其他所有程序的顶层
                Manifest.permission.GET_ACCOUNTS,//访问一个帐户列表在Accounts Service中
                Manifest.permission.WRITE_APN_SETTINGS//写入网络设置
        };
        // The activity must check for request code 11 in its result callback to tell this request
        // apart from its other permission requests.
        ActivityCompat.requestPermissions(activity, mPermissionList, 11);
    }
}
