package com.garmeza.app.rong;

/**
 * Names of the chat disk caches (folders under the app cache directory).
 */
public class Cache {
    public static final String voiceDiskCacheDir = "chat_voice";
}
