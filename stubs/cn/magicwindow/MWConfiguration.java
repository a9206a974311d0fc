// Stand-in for the MagicWindow SDK (cn.magicwindow): SDK settings.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {
    private boolean logEnable;

    public MWConfiguration(Context context) {
    }

    public MWConfiguration setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    // Sharing goes through the app's own share SDK; the platform choice changes nothing here.
    public MWConfiguration setSharePlatform(int platform) {
        return this;
    }

    boolean isLogEnable() {
        return logEnable;
    }
}
