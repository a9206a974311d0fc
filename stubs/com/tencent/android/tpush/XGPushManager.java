// Stand-in for the XG push SDK (com.tencent.android.tpush): there is no push service, so registration fails (reported
// to the callback) and no activity is ever started from a tapped notification.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
            }
        });
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
