// Stand-in for the MagicWindow SDK (cn.magicwindow.mlink): result of the app-store (YYB) deferred-link check.
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {
    void onFailed(Context context);

    void onSuccess();
}
