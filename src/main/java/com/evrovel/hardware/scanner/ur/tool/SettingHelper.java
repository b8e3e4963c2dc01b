/*
 * Reads four scan settings under fixed keys, passing each a default: an empty prefix and suffix,
 * continuous scanning off, and an interval of 1000.
 */
package com.evrovel.hardware.scanner.ur.tool;

import android.content.Context;

/**
 * Scan settings of the UR scan service, kept by SharedPreferencesHelper.
 */
public class SettingHelper {
    /**
     * A renamed key no longer finds values stored under the old name, so these strings must match
     * whatever writes the settings.
     */
    private static final String KEY_SCAN_PREFIX = "scan_prefix";
    private static final String KEY_SCAN_SUFFIX = "scan_suffix";
    private static final String KEY_SCAN_CONTINUE = "scan_continue";
    private static final String KEY_SCAN_INTERVAL = "scan_interval";

    public static String getScanPrefix(Context context) {
        return SharedPreferencesHelper.readFromSharedPref(context, KEY_SCAN_PREFIX, "");
    }

    public static String getScanSuffix(Context context) {
        return SharedPreferencesHelper.readFromSharedPref(context, KEY_SCAN_SUFFIX, "");
    }

    public static boolean isScanContinue(Context context) {
        return SharedPreferencesHelper.readFromSharedPref(context, KEY_SCAN_CONTINUE, false);
    }

    public static long getScanInterval(Context context) {
        return SharedPreferencesHelper.readFromSharedPref(context, KEY_SCAN_INTERVAL, 1000L);
    }
}
