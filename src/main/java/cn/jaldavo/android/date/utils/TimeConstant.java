/*
 * Shared pattern strings for formatting and parsing dates and times, from minutes and seconds up
 * to full timestamps.
 */
package cn.jaldavo.android.date.utils;

public interface TimeConstant {

    String HM = "HH:mm";
    String MS = "mm:ss";
    String YMD = "yyyy-MM-dd";
    String YMDHM = "yyyy-MM-dd HH:mm";
    String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    String HMS = "HH:mm:ss";
    String YM = "yyyy年MM月";
    String MDHM = "MM-dd HH:mm";

}
