/*
 * On each intent it receives, it checks the active network and shows a toast asking the user to
 * check the network settings when no network is connected.
 */
package com.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the user when the network connection is lost.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null info means there is no active network, and it is handled like a disconnected one.
        if (info == null || !info.isConnected()) {
            UtilToast.showToast(context, "网络连接不可用，请检查网络设置");
        }
    }
}
