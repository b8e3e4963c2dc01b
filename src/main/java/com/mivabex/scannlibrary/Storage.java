/*
 * Persists a single boolean switch in a SharedPreferences file named "Scanner", opened on first
 * use from Scanner's stored context and then cached. Scanner.initialize must have run before that
 * first access, because getContext() is dereferenced without a null check.
 */
package com.mivabex.scannlibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

	private static SharedPreferences mPreferences;

	public static final String STORAGE_ALL_SWTICH = "Storage_all_switch";

	private static String SHAER_FLAG = "Scanner";	
	private static String TAG = "Storage";

	public static SharedPreferences getmPreferences() {
    	if (mPreferences == null) {
    		// MODE_PRIVATE is 0, so the sum is MODE_MULTI_PROCESS alone.
    		mPreferences = Scanner.getContext().getSharedPreferences(SHAER_FLAG, Scanner.getContext().MODE_PRIVATE + Scanner.getContext().MODE_MULTI_PROCESS);
    	}
    	return mPreferences;
    }
	
	public static void setStorageAllSwtich(boolean aSwtich) {
		SharedPreferences preferences = getmPreferences();
    	if (preferences != null) {
    		preferences.edit().putBoolean(STORAGE_ALL_SWTICH, aSwtich ).commit();
    	}
    }
    
    public static boolean getStorageAllSwtich() {
    	SharedPreferences preferences = getmPreferences();
    	if (preferences != null) {
    		// Defaults to true when the switch was never written.
    		return preferences.getBoolean(STORAGE_ALL_SWTICH, true); 
    	} else {
    		return true;
    	}
    }	
	
}
