package com.jaldavo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "yyyy-MM-dd HH:mm:ss" times sent to and read from the servers.
 */
public class CommonTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getStringDate() {
        return getStringDate(System.currentTimeMillis());
    }

    public static String getStringDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** Millis of the text, 0 if it is null or does not parse. */
    public static long getLongTime(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
