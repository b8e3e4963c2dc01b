/*
 * Reads and writes typed configuration values through the ScannerManager singleton, which holds
 * every value as a string keyed by name. The getters pass their default as a string, treat a null
 * or empty reply as absent and convert the rest with the matching parse method. The putters
 * convert with String.valueOf, and remove stores an empty string, which the getters then read as
 * absent.
 */
package com.elmeno.android.persist;

import com.ixnevik.industry.ScannerManager;

public class PersistConfig {
    private static PersistConfig mInstance;

    private PersistConfig() {
    }

    public static PersistConfig getInstance() {
        if (mInstance == null) {
            mInstance = new PersistConfig();
        }
        return mInstance;
    }

    /**
     * A null or empty reply yields "" rather than defVal, so the result cannot tell an empty
     * setting apart from a missing one.
     */
    public String getString(String key, String defVal){
        String value = ScannerManager.getInstance().getPersistConfig(key, defVal);
        if (value != null && !value.equals("")){
            return value;
        }else {
            return "";
        }
    }
    public int getInt(String key, int defVal){
        String value = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(defVal));
        if (value != null && !value.equals("")){
            // A non-numeric stored value makes parseInt throw NumberFormatException, while an
            // empty one returns 0, not defVal; getLong and getFloat follow the same pattern.
            return Integer.parseInt(value);
        }else {
            return 0;
        }
    }
    public long getLong(String key, long defVal){
        String value = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(defVal));
        if (value != null && !value.equals("")){
            return Long.parseLong(value);
        }else {
            return 0;
        }
    }
    public float getFloat(String key, float defVal){
        String value = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(defVal));
        if (value != null && !value.equals("")){
            return Float.parseFloat(value);
        }else {
            return 0;
        }
    }
    /**
     * Returns true whatever ScannerManager does with the value, and so do the other put methods
     * and remove.
     */
    public boolean putString(String key, String val){
        ScannerManager.getInstance().setPersistConfig(key,val);
        return true;
    }
    public boolean putInt(String key, int val){
        ScannerManager.getInstance().setPersistConfig(key,String.valueOf(val));
        return true;
    }
    public boolean putLong(String key, long val){
        ScannerManager.getInstance().setPersistConfig(key,String.valueOf(val));
        return true;
    }
    public boolean putFloat(String key, float val){
        ScannerManager.getInstance().setPersistConfig(key,String.valueOf(val));
        return true;
    }
    public boolean remove(String key){
        ScannerManager.getInstance().setPersistConfig(key,"");
        return true;
    }
}
