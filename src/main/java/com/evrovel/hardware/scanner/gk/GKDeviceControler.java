/*
 * Sends device-control commands as broadcast Intents. Each method builds an Intent with a fixed
 * action and its extras, then calls sendBroadcast on the given Context, so nothing is returned or
 * confirmed. openScanner, closeScanner, scan and stop are the ones GKScannerManager uses to drive
 * the scan head.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.Context;
import android.content.Intent;

public class GKDeviceControler {
	/**
	 * These match the 0/1 values that openOrCloseScanner documents for its "extra".
	 */
	public final int LIAN_SAO_OPEN = 1;
	public final int LIAN_SAO_CLOSE = 0;
	/**
	 * Candidate values for the type argument of setNet.
	 */
	public final String NET_TYPE_WIFI = "wifi";
	public final String NET_TYPE_MOBILE = "mobile";// 移动网络
	
	/**
	 * 
	 * @param con
	 * @param b 0 close  1 open
	 */
	public void openOrCloseScanner(Context con,int b){
		// Uses the same SCAN_SWITCH action as openScanner and closeScanner; b is passed through
		// unchecked, so values other than 0 and 1 are sent as they are.
		Intent i = new Intent();
		i.setAction("com.evrovel.action.SCAN_SWITCH");
		i.putExtra("extra", b);
		con.sendBroadcast(i);
	}
	
	/**
	 * 开启扫码头
	 */
	public void openScanner(Context con){
		Intent i = new Intent();
		i.setAction("com.evrovel.action.SCAN_SWITCH");
		i.putExtra("extra", 1);
		con.sendBroadcast(i);
	}
	
	/**
	 * 关闭扫码头
	 */
	public void closeScanner(Context con){
		Intent i = new Intent();
		i.setAction("com.evrovel.action.SCAN_SWITCH");
		i.putExtra("extra", 0);
		con.sendBroadcast(i);
	}
	
	/**
	 * 打开扫码
	 */
	public void scan(Context con){
		Intent i = new Intent();
		// START_SCAN carries no extras and returns nothing; GKScannerManager reads scan results
		// from a separate GET_SCANDATA broadcast.
		i.setAction("com.evrovel.action.START_SCAN");
		con.sendBroadcast(i);
	}
	
	/**
	 *  关闭扫码
	 */
	public void stop(Context con){
		Intent i = new Intent();
		i.setAction("com.evrovel.action.STOP_SCAN");
		con.sendBroadcast(i);
	}
	
	/**
	 * 持续扫码
	 * int b 0/1
	 */
	public void continuousScan(Context con,int b){
		Intent i = new Intent();
		i.setAction("com.evrovel.action.CONTINUE_SCAN");
		i.putExtra("extra", b);
		con.sendBroadcast(i);
	}
	
	/**
	 * Home键开关，true/false
	 */
	public void setHomeKeyEnable(Context context, boolean b) {
		Intent intent = new Intent("com.evrovel.action.HOMEKEY_SWITCH_STATE");
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
	
	/**
	 * 拍照功能开关，true/false
	 */
	public static void setNeedPicture(Context context, boolean b) {
		// Static, unlike the other methods, so ScannerConfig.setNeedTakPicture can call it without
		// an instance.
		Intent intent = new Intent("com.evrovel.action.GET_PICTURE");
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
	
	/**
	 * 状态栏开关，true/false
	 */
	public void setStatusbarEnable(Context context, boolean b) {
		Intent intent = new Intent("com.evrovel.action.STATUSBAR_SWITCH_STATE");  //状态栏开关
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
	
	/**
	 * 设置系统时间，long
	 */
	public void setTime(Context context, long time) {
		Intent intent = new Intent("com.evrovel.action.SET_DATETIME");
        // The long goes into the "datetime" extra as given; no unit or conversion is applied here.
        intent.putExtra("datetime", time);
        context.sendBroadcast(intent);
	}
	
	/**
	 * wifi/mobile，true/false
	 */
	public void setNet(Context context, String type, boolean b) {
		Intent intent = new Intent("com.evrovel.action.CHANGE_NETWORK_STATE");
        // type is sent as-is, for example NET_TYPE_WIFI, and the boolean travels in its own
        // "enable" extra.
        intent.putExtra("type", type);
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
	
	/**
	 * 安装APK开关，true/false
	 */
	public void setInstallApkEnable(Context context, boolean b) {
		Intent intent = new Intent("com.evrovel.action.APP_INSTALL_ENABLE");
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
	
	/**
	 *  adb push 功能开关，true/false
	 */
	public void setAdbPushEnable(Context context, boolean b) {
		Intent intent = new Intent("com.evrovel.action.SET_ADB");
        intent.putExtra("enable", b);
        context.sendBroadcast(intent);
	}
}
