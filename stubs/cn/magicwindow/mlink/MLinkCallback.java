// Stand-in for the MagicWindow SDK (cn.magicwindow.mlink): handles one deep-link route.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> paramMap, Uri uri, Context context);
}
