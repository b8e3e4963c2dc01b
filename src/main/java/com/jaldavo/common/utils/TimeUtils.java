package com.jaldavo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for lists and queries.
 */
public class TimeUtils {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime(String pattern) {
        return getStringByFormat(System.currentTimeMillis(), pattern);
    }

    public static String getStringByFormat(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /** Millis of the text read with the pattern (a literal 'Z' means UTC); 0 if it does not parse. */
    public static long getTimeByString(String time, String pattern) {
        try {
            return format(pattern).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** [start, end] millis of today. */
    public static long[] getToday() {
        return getDay(0);
    }

    public static long[] getYesterday() {
        return getDay(-1);
    }

    public static long[] getBeforeYesterday() {
        return getDay(-2);
    }

    private static long[] getDay(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss". */
    public static String getStringBySplit(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.split(" ")[0];
    }

    /** A "yyyy-MM-dd HH:mm:ss" text in another pattern; "" if it does not parse. */
    public static String getString2String(String dateTime, String outPattern) {
        long t = getTimeByString(dateTime, YMDHMS);
        return t == 0 ? "" : getStringByFormat(t, outPattern);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        if (pattern.endsWith("'Z'")) {
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return f;
    }
}
