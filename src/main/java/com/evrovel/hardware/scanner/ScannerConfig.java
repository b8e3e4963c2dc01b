/*
 * Process-wide mutable static settings read by the scanner classes, plus scanner type codes and
 * the temp picture folder.
 */
package com.evrovel.hardware.scanner;

import android.content.Context;
import android.os.Environment;

import com.evrovel.hardware.scanner.gk.GKDeviceControler;

import java.io.File;

public class ScannerConfig {
	
	//单位毫秒
	public static int autoScanWaitTime = 600;
	
	/**
	 * Read by EvrovelScanner.scan, by the cycle thread's loop test and by the GK receiver, so
	 * turning it off also ends a running cycle after its current pass.
	 */
	public static boolean isAutoScan = false;
	public static boolean is2Wei = false;
	/**
	 * Read only when an EvrovelScanner is constructed.
	 */
	public static boolean isTest = false;
	public static int scanControlMode = 0;
	
	public static final int SCANNER_TYPE_HY1WEI  = 0;
	public static final int SCANNER_TYPE_HY2WEI  = 1;
	public static final int SCANNER_TYPE_ID2WEI  = 2;
	public static final int SCANNER_TYPE_SB2WEI  = 3;
	public static final int SCANNER_TYPE_UR1WEI  = 4;
	public static final int SCANNER_TYPE_X3001WEI = 5;
	
	public static final int SCANNER_TYPE_GK = 6;
	/**
	 * The codes are not in declaration order: this one is 13.
	 */
	public static final int SCANNER_TYPE_GKZ22WEI = 13;
	
	public static final int SCANNER_TYPE_SHT2WEI  = 7;
	public static final int SCANNER_TYPE_HYM9PLUS = 8;
	
	public static final int SCANNER_TYPE_XSQZTO = 9;
	
	public static final int SCANNER_TYPE_ZTO = 10;
	public static final int SCANNER_TYPE_I6200S = 11;
	public static final int SCANNER_TYPE_HT380K = 12;

	public static int scannerType = 0;

	private static boolean isNeedTakePicture = false;
	/**
	 * Evaluated once at class load; the GK code reads and deletes temp.png in this folder.
	 */
	public static final String DEFAULT_SAVE_IMAGE_PATH_TEMP = Environment.getExternalStorageDirectory().toString() + File.separator + "temp" + File.separator;
	
	/**
	 * Besides storing the flag, this also broadcasts it to the device.
	 */
	public static void setNeedTakPicture(Context con,boolean is){
		isNeedTakePicture = is;
		GKDeviceControler.setNeedPicture(con, is);
	}	
	
	public static boolean isNeedTakPicture(){
		return isNeedTakePicture;
	}	
}
