// Stand-in for the MagicWindow SDK (cn.magicwindow): keeps the configuration; nothing is sent anywhere.
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }

    static boolean isLogEnable() {
        return configuration != null && configuration.isLogEnable();
    }
}
