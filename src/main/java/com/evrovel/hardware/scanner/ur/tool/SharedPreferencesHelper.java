/*
 * Reads and writes single boolean, long and string values in one private preferences file, with
 * one overload per type in each direction. Every method rejects a null or empty key with
 * IllegalArgumentException before touching storage. Writes use commit, so they are synchronous and
 * the value is stored when the method returns. Reads return the caller's default when the key is
 * absent.
 */
package com.evrovel.hardware.scanner.ur.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesHelper {
    /**
     * One file name serves every overload, so all keys share one namespace whatever the value
     * type.
     */
    private final static String SharedPrefName = "ScannerConfig";

    public static void writeToSharedPref(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit blocks the calling thread until the write completes, so avoid calling it in tight
        // loops on the UI thread.
        editor.commit();
    }

    public static void writeToSharedPref(Context context, String key, long value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        // A key written here as a long must be read back with the long overload, because
        // SharedPreferences throws ClassCastException when the stored type differs.
        editor.commit();
    }

    public static void writeToSharedPref(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String readFromSharedPref(Context context, String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        // Returns defValue, which may be null, when the key has never been written.
        return sp.getString(key, defValue);
    }

    public static long readFromSharedPref(Context context, String key, long defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static boolean readFromSharedPref(Context context, String key, boolean defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key\u6d93\u5d88\u5158\u6d93\u8679\u2516\u951b\ufffd");
        }
        SharedPreferences sp = context.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        // Returns defValue only when the key is missing. A stored false is returned as false.
        return sp.getBoolean(key, defValue);
    }
}
