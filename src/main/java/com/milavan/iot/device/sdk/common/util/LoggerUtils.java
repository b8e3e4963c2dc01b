/*
 * Formats varargs for log messages as a bracketed list, such as [a, 1, null]; a null array yields
 * null.
 */
package com.milavan.iot.device.sdk.common.util;

import java.util.Arrays;

public class LoggerUtils {

    public static String paramsForLog(Object... objs) {
        if (objs == null) {
            return null;
        } else {
            return String.valueOf(Arrays.asList(objs));
        }
    }
}
