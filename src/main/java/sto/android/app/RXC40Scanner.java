/*
 * Loads the RXC40Dev native library once and exposes a single instance, reachable only through
 * getInstance because the constructor is private. Scanner control and device status reads are
 * native calls. Each device setting written from Java becomes a broadcast with a fixed action and
 * at most one extra, so its effect depends on the receiver present on the device. The remaining
 * Java methods read the GPS setting, open the package installer for an APK file and forward scan
 * text to scanCallBack.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class RXC40Scanner {
	
	private static final String TAG = "BarcodeAPI";

	
	public StoJNI.ScanCallBack scanCallBack;
	
	static {
		System.loadLibrary("RXC40Dev");
	}
	
	public volatile static RXC40Scanner instance;
	/**
	 * The lock is taken only while instance is null; volatile ensures that the unlocked null check
	 * never sees a partly constructed object.
	 */
	public static RXC40Scanner getInstance() {
		if (instance == null) {
			synchronized (RXC40Scanner.class) {
				if (instance == null) {
					instance = new RXC40Scanner();
				}
			}
		}
		return instance;
	}
	
	private RXC40Scanner() {
	}
	
    public native int GetBackStatus();
	
	public native int GetHomeKeyStatus();
	
	public native int GetMenuStatus();
		
	public native String GetMachineCode();
	
	public native void SetScannerStart();
	
	public native void SetScannerStop();
	
	public native void SetScannerRetriger();
	
	//控制关闭
	public native void SetScannerOff();
	
	//控制启动
	public native void SetScannerOn();
	
	//控制扫描器复位
	public native void scannerReset();
	
	//返回是否还在扫描中
	public native boolean GetScannerIsScanning();
	
	public native String getJniVer();
	
	public native int getmScanModel();
	
	/**
	 * The name is overloaded: this form takes a parameter number and value as strings and returns
	 * a String, while the int form below takes a barcode id and a switch value and returns an int.
	 */
	public native String SetScannerPara(String paranum, String paravalue);
	public native byte[] GetScannerPara(String paranum);
	
	public native int getSysBuildVer();
	
	public native int SetScannerPara(int barcodeId, int enable);
	public native int GetScannerPara(int barcodeId);
	
	
	//设置解码超时时间
	public native void SetScannerTimerOut(int timeout);

	public native int GetStatusScreenLock();
	public native int GetStatusInstallManager();
	public native int GetStatusWakeUp();
	public native String GetStatusUSBDebug(Context context);
	public native int GetStatusBarExpand();
	public native int GetKeydownTone();
	public native int GetTouchStatus();
	
	public boolean isGpsOpened(Context context)
	{
		// The setting is a comma-separated list of allowed providers. A null setting gives false,
		// and the test is a substring match, so "network,gps" gives true.
		String allowedLocationProviders =
		Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if(allowedLocationProviders!=null)
		{
			return allowedLocationProviders.contains("gps"); 
		}
		return false;
	}

	public void SetSystemReboot(Context context)
	{
		Intent intent = new Intent("ACTION_USER_REBOOT");
		context.sendBroadcast(intent);
	}
	
	public void SetSystemShutdown(Context context)
	{
		Intent intent = new Intent("ACTION_USER_SHUTDOWN");
		context.sendBroadcast(intent);
	}
	
	public void SetSystemTime(Context context, String mm)
	{
		// mm is parsed as epoch milliseconds, and null or non-numeric text throws
		// NumberFormatException. In a UTC zone, 86400000 becomes year 1970, month 1, day 2,
		// 00:00:00 once MONTH is shifted.
		long millis = Long.valueOf(mm);
		Date date=new Date(millis);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		int year = cal.get(Calendar.YEAR);//年
		int month = cal.get(Calendar.MONTH)+1;//月,月份值 + 1,因为起始值为 0
		int day = cal.get(Calendar.DAY_OF_MONTH);//日
		int hour = cal.get(Calendar.HOUR_OF_DAY);//小时
		int minute = cal.get(Calendar.MINUTE);//分钟
		int second = cal.get(Calendar.SECOND);//秒
				
		Intent intent = new Intent("ACTION_USER_SETDATETIME");
		// The receiver must read these exact keys; note that the seconds key is plural while the
		// others are singular.
		intent.putExtra("USER_SETDATETIME_YEAR", year);
		intent.putExtra("USER_SETDATETIME_MONTH", month);
		intent.putExtra("USER_SETDATETIME_DAY", day);
		intent.putExtra("USER_SETDATETIME_HOUR", hour);
		intent.putExtra("USER_SETDATETIME_MINUTE", minute);
		intent.putExtra("USER_SETDATETIME_SECONDS", second);
		context.sendBroadcast(intent);
	}

	public void TurnOffStatusBar(Context context, boolean isAllowExpand)
	{
		Intent intent = new Intent("ACTION_USER_SET_STATUSBAR");
		// The flag is sent as given; which value allows and which blocks expansion is decided by
		// the receiver.
		intent.putExtra("USER_SET_STATUSBAR_PARA", isAllowExpand);
		context.sendBroadcast(intent);
	}
	
	
	
	public void SetUSBDebug(Context context, boolean isDebug)
	{
		Intent intent = new Intent("ACTION_USER_USBDEBUG");
		intent.putExtra("USER_USBDEBUG", isDebug);
		context.sendBroadcast(intent);
	}
	
	
	
	public void setKeyDownTone(Context context, boolean isTone)
	{
		Intent intent = new Intent("ACTION_USER_KEYVOICE");
		intent.putExtra("USER_SET_KEYVOICE", isTone);
		context.sendBroadcast(intent);
	}
	
	public void setInterruptKeys(Context context, boolean isen)
	{
		Intent intent = new Intent("ACTION_USER_INTERR_KEYS");
		intent.putExtra("USER_INTERR_KEYS", isen);
		context.sendBroadcast(intent);
	}
	
	public void disableHomeKeys(Context context, boolean isDisabled)
	{
		Intent intent = new Intent("ACTION_INTERCEPT_HOME_KEYS");
		intent.putExtra("INTERCEPT_HOME_KEYS_ENABLE", isDisabled);
		context.sendBroadcast(intent);
	}
	
	public void disableKeypadEnableCustom(Context context, String customstr)
	{
		Intent intent = new Intent("ACTION_USER_DEFINE_INTERR_KEYS");
		// The string goes out unchanged, so its format is whatever the handler of this action
		// expects.
		intent.putExtra("USER_DEFINE_INTERR_KEYS", customstr);
		context.sendBroadcast(intent);
	}
	
	public void turnOnOffGPS(Context context, boolean status)
	{
		Intent intent = new Intent("ACTION_USER_SET_GPS");
		intent.putExtra("USER_SET_GPS", status);
		context.sendBroadcast(intent);
	}
	
	public void setKeyboardEn(Context context, int keyValue)
	{
		Intent intent = new Intent("ACTION_USER_SET_KEYSEN");
		// Unlike the neighbouring setters, this one sends an int extra, which the receiver must
		// read as an int.
		intent.putExtra("USER_SET_KEYSEN", keyValue);
		context.sendBroadcast(intent);
	}
	
	public void TurnOnOffBrowser(Context context, boolean set)
	{
		Intent intent = new Intent("ACTION_USER_SET_BROWSER");
		intent.putExtra("USER_SET_BROWSER", set);
		context.sendBroadcast(intent);
	}
	
	public void InstallApkEn(Context context, boolean set)
	{
		Intent intent = new Intent("ACTION_USER_SET_INSTALL");
		intent.putExtra("USER_SET_INSTALL", set);
		context.sendBroadcast(intent);
	}
	
	
	
	public void SetScreenLock(Context context, boolean isLock)
	{
		Intent intent = new Intent("ACTION_USER_SET_SCREEN_LOCK");
		intent.putExtra("USER_SET_SCREEN_LOCK", isLock);
		context.sendBroadcast(intent);
	}
	
	public void setWakeup(Context context, boolean isPowerKey)
	{
		Intent intent = new Intent("ACTION_USER_SET_WAKEUP");
		intent.putExtra("USER_SET_WAKEUP", isPowerKey);
		context.sendBroadcast(intent);
	}
	
	public void setTouchStatusEn(Context context, boolean isEn)
	{
		Intent intent = new Intent("ACTION_USER_SET_TP");
		intent.putExtra("USER_SET_TP", isEn);
		context.sendBroadcast(intent);
	}
	
	public void installApkWithSilence(Context context, String apkfilepath, boolean isRun)
	{
		Intent intent = new Intent();
		// From Android 7 on a file:// Uri may not leave the app: the installer gets a content Uri from
		// the app's FileProvider and the grant to read it.
		intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkfilepath))
				: Uri.fromFile(new File(apkfilepath)), "application/vnd.android.package-archive");
		// The read grant lets the installer open the content Uri. FLAG_ACTIVITY_NEW_TASK lets
		// startActivity work from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setAction(Intent.ACTION_VIEW); // 查看
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	
	/**
	 * 调用程序设置扫描结果
	 * @param info
	 */
	public void setScanResults(String info) {
		// Null text is ignored, but an empty string is still passed on, unlike the byte path of
		// RX70Scanner, which drops empty results.
		if(info==null) {
			return;
		}
		if(scanCallBack!=null) {
			scanCallBack.onScanResults(info);
		}
	}
	
	
	
}
