package com.garmeza.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times (unix seconds, as text or number) for display, and date text back to
 * seconds.
 */
public class TimeUtilsMine {

    /**
     * "yyyy-MM-dd" (or the given pattern) text to unix seconds as text; "" when it does not parse.
     */
    public static String getTimestamp(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String time(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd HH:mm */
    public static String timedate(Object seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** yyyy.MM.dd */
    public static String timesThree(Object seconds) {
        return format(seconds, "yyyy.MM.dd");
    }

    /** yyyy-MM-dd */
    public static String timesTwo(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** yyyy/MM/dd */
    public static String timeslashData(String seconds) {
        return format(seconds, "yyyy/MM/dd");
    }

    private static String format(Object seconds, String pattern) {
        if (seconds == null || TextUtils.isEmpty(seconds.toString())) {
            return "";
        }
        try {
            long s = Long.parseLong(seconds.toString().trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000));
        } catch (NumberFormatException e) {
            return seconds.toString();
        }
    }
}
