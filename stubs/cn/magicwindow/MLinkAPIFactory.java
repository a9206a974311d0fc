// Stand-in for the MagicWindow SDK (cn.magicwindow): deep-link routing done locally. A link's route key is its
// "mlink" query parameter, or else its last path segment; its query parameters become the callback's params. Links
// whose key has no registered callback go to the default one. There is no server, so no deferred link or app-store
// link is ever found.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.YYBCallback;

public class MLinkAPIFactory {
    private static MLinkAPI api;

    public static synchronized MLinkAPI createAPI(Context context) {
        if (api == null) api = new MLinkAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return api;
    }

    public static class MLinkAPI {
        private final Context context;
        private final Map<String, MLinkCallback> callbacks = new HashMap<>();
        private MLinkCallback defaultCallback;

        MLinkAPI(Context context) {
            this.context = context;
        }

        public void registerDefault(MLinkCallback callback) {
            defaultCallback = callback;
        }

        public void register(String key, MLinkCallback callback) {
            callbacks.put(key, callback);
        }

        public void router(Context context, Uri uri) {
            if (uri == null) return;
            String key = null;
            Map<String, String> params = new HashMap<>();
            if (uri.isHierarchical()) {
                key = uri.getQueryParameter("mlink");
                for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
            }
            if (key == null) key = uri.getLastPathSegment();
            MLinkCallback callback = key != null && callbacks.containsKey(key) ? callbacks.get(key) : defaultCallback;
            if (MagicWindowSDK.isLogEnable()) Log.d("MLink", "route " + uri + " -> " + key);
            if (callback != null) callback.execute(params, uri, context);
        }

        public void deferredRouter() {
        }

        public void checkYYB(YYBCallback callback) {
            if (callback != null) callback.onFailed(context);
        }
    }
}
