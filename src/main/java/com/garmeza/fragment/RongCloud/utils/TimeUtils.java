/*
 * Helpers for the current time and a chat-style label for a timestamp in milliseconds.
 */
package com.garmeza.fragment.RongCloud.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInLongString() {
        return String.valueOf(getCurrentTimeInLong());
    }

    /**
     * Today's times as HH:mm, yesterday's as 昨天 HH:mm, older ones in the given pattern.
     */
    public static String getTimeLable(long timeInMillis, String pattern) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeInMillis);
        Date date = new Date(timeInMillis);
        // Days are compared only within one calendar year; any other case, including a time in the
        // future, falls through to pattern.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // If now is day 45 and the time is on day 44, days is 1 and the label reads like "昨天
            // 09:30".
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            }
        }
        // Formatted in the default locale with any SimpleDateFormat pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
