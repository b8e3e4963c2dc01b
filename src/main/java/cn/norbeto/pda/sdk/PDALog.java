package cn.norbeto.pda.sdk;

import android.util.Log;

/**
 * Log helper of the PDA SDK; all lines go out under one tag.
 */
public final class PDALog {
    private static final String TAG = "NorbetoPDA";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
