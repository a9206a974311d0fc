package com.base.util;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class CommonUtil {

    /**
     * Mainland China mobile number: 11 digits starting with 1 and a second digit of 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
