package com.jaldavo.common.date.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day arithmetic.
 */
public class TimeUtil {

    /** Pattern of the date-time strings that the String overloads read. */
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate(String pattern) {
        return getStringByFormat(new Date(), pattern);
    }

    /** Now moved by amount in the Calendar field, formatted. */
    public static String getCurrentDateByOffset(String pattern, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(calendarField, amount);
        return getStringByFormat(c.getTime(), pattern);
    }

    /** The parsed date, null if the text does not fit the pattern. */
    public static Date getDateByFormat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getStringByFormat(long millis, String pattern) {
        return getStringByFormat(new Date(millis), pattern);
    }

    public static String getStringByFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text in another pattern; "" if it does not parse. */
    public static String getStringByFormat(String date, String pattern) {
        Date d = getDateByFormat(date, YMDHMS);
        return d == null ? "" : getStringByFormat(d, pattern);
    }

    public static String getStringTime(Date date, String pattern) {
        return getStringByFormat(date, pattern);
    }

    /** Calendar days from the day of t2 to the day of t1. */
    public static int getOffectDay(long t1, long t2) {
        return (int) (startOfDay(t1) / 86400000L - startOfDay(t2) / 86400000L);
    }

    /** Whole minutes from t2 to t1. */
    public static long getOffectMinutes(long t1, long t2) {
        return (t1 - t2) / 60000L;
    }

    private static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        // offset so that the division by a day counts local days
        return t + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }
}
