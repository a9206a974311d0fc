package com.rentarex.encryption;

import com.base.encryption.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: the time parameter and the token computed over all parameters.
 */
public class Encrypt {

    /**
     * Current time in whole seconds since the epoch.
     */
    public static String dataOne() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * md5 (lower-case hex) of the parameters sorted by key and joined as k1=v1&k2=v2..., with
     * null values as "" and any "token" entry left out.
     */
    public static String getToken(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("token".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return md5(sb.toString());
    }

    public static String md5(String str) {
        return MD5.EncoderByMD5(str);
    }
}
