/*
 * Wraps SharedPreferences files and keeps one instance per file name in a static map, so every
 * caller using the same name shares one object. Writes go through apply, which updates memory at
 * once and saves to disk in the background. Reads fall back to the given default, or to a built-in
 * one.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name, one instance per file.
 */
public class SPUtils {

    /** File of getInstance(Context). */
    private static final String DEFAULT_NAME = "SP_PdaUtil";
    /**
     * Accessed only inside the synchronized getInstance; entries are never removed.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(Context context, String spName) {
        // The application context is used, so the cached instance keeps no Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    /**
     * The context is used only when the instance for that file is first made.
     */
    public static synchronized SPUtils getInstance(Context context, String spName) {
        SPUtils spUtils = INSTANCES.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(context, spName);
            INSTANCES.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        // Each put opens its own editor, so several values are saved as separate applies.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void clear() {
        // Empties only this instance's file.
        sp.edit().clear().apply();
    }
}
