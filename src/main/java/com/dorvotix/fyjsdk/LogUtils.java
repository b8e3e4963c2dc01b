/*
 * Wraps logging: e always goes to the Android error log, while s writes to standard output only
 * when DEBUG is on.
 */
package com.dorvotix.fyjsdk;

import android.util.Log;

public class LogUtils {
    /** Glyph dumps (s) are printed only when on. */
    public static boolean DEBUG = false;

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void s(String msg) {
        if (DEBUG) {
            System.out.print(msg);
        }
    }

    public static void s() {
        if (DEBUG) {
            System.out.println();
        }
    }
}
