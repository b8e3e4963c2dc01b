/*
 * Exposes handheld scanner and device controls as static calls that mostly send broadcast intents
 * through a stored context, and reads state back from system settings and from system properties
 * reached by reflection. initialize must receive a non-null context before any broadcasting method
 * runs. Most of those methods use mContext directly, so calling them before initialize or after
 * uninitialize throws NullPointerException. GetScannerIsScanning and TurnOffUSBDebug check
 * getContext first instead. SetGPIOStatusJNI, SetScannerOn, SetScannerStart and SetScannerOff send
 * their command, then a settingchange broadcast.
 */
package com.mivabex.scannlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Scanner {

    /**
     * Single process-wide context used by every broadcast and settings lookup, and read by Storage
     * through getContext; set by initialize and cleared by uninitialize.
     */
    public static Context mContext;
    static String TAG = "StoJNI";

    /**
     * These code fields are instance fields, not static, so they are reachable only through a
     * Scanner object.
     */
    int GPIO_VIBRATE = 0x10;
    int GPIO_CAMFLASH = 0x20;
	
    int GPIO_LED_LEFT_RED = 0x30;
    int GPIO_LED_WIFI = 0x40;
    int GPIO_LED_RIGHT_BLUE = 0x50;
    int GPIO_LED_RIGHT_GREEN = 0x60;
    int GPIO_ON = 0x00;
    int GPIO_OFF = 0x01;

    int MODEL_SE955 = 0x00;
    int MODEL_SE950 = 0x01;
    int MODEL_SE4500 = 0x02;
    int MODEL_MDL2001 = 0x03;
    int MODEL_UE966 = 0x04;
    int MODEL_SE965 = 0x05;
    int MODEL_N4313 = 0x06;
    int MODEL_N3680 = 0x07;
    int MODEL_SE4710 = 0x08;


    /**
     * A null argument is rejected with only a log line and leaves any previously stored context in
     * place.
     */
    public static void initialize(Context con)
    {
        if (con != null) {
            mContext = con;
            Log.i(TAG,"Scanner -> initialize success");
        } else {
            Log.i(TAG,"Scanner -> initialize fail");
        }
    }

	/**
	 * After clearing, every method that uses mContext directly throws until initialize runs again;
	 * a second call only logs the failure.
	 */
	public static void uninitialize()
	{
		if (mContext != null) {
			mContext = null;
			Log.i(TAG,"Scanner -> uninitialize success");
		} else {
			Log.i(TAG,"Scanner -> uninitialize fail");
		}
	}

	/**
	 * Returns null rather than throwing when uninitialized, so callers can test the result and
	 * skip their work.
	 */
	public static Context getContext()
	{
		if (mContext != null) {
			Log.i(TAG,"Scanner -> success");
			return mContext;
		} else {
			Log.i(TAG,"Scanner -> fail");
			return null;
		}
	}

	/**
	 * Reports the system image's Build.DISPLAY string; nothing native is queried.
	 */
	public static String getJniVer() {
		return Build.DISPLAY;
	}


	/**
	 * Joins Build fields and the version name from getAppVersionName into one string; mContext
	 * must be set because getAppVersionName calls getPackageManager on it.
	 */
	private static String getHandSetInfo() {
		return "手机型号:" + android.os.Build.MODEL + ",SDK版本:"
				+ android.os.Build.VERSION.SDK + ",系统版本:"
				+ Build.VERSION.RELEASE + ",软件版本:" + getAppVersionName(mContext)
				+ "Product: " + android.os.Build.PRODUCT + ", "
				+ "CPU_ABI: " + android.os.Build.CPU_ABI + ", "
				+ "TAGS: " + android.os.Build.TAGS + ", "
				+ "VERSION_CODES.BASE: " + android.os.Build.VERSION_CODES.BASE + ", "
				+ "MODEL: " + android.os.Build.MODEL + ", "
				+ "SDK: " + android.os.Build.VERSION.SDK + ", "
				+ "VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE + ", "
				+ "DEVICE: " + android.os.Build.DEVICE + ", "
				+ "DISPLAY: " + android.os.Build.DISPLAY + ", "
				+ "BRAND: " + android.os.Build.BRAND + ", "
				+ "BOARD: " + android.os.Build.BOARD + ", "
				+ "FINGERPRINT: " + android.os.Build.FINGERPRINT + ", "
				+ "ID: " + android.os.Build.ID + ", "
				+ "MANUFACTURER: " + android.os.Build.MANUFACTURER + ", "
				+ "USER: " + android.os.Build.USER
		;
	}

	/**
	 * The lookup is for a fixed package name; a missing package (NameNotFoundException) or a null
	 * context (NullPointerException) is caught by the general handler and yields "", and a null or
	 * empty versionName also returns "".
	 */
	private static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo("com.sim.sdl", 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getPdaBrand () {
		return Build.MANUFACTURER;
	}

	/**
	 * Returns 0 without querying the device; getPlatform below does the same.
	 */
	public static int getmScanModel()
	{
		return 0;
	}
	
	public static int getPlatform()
	{
		return 0;
	}
	
	/**
	 * The two flags use opposite senses: pEvent1 == 0 closes vibration and any other value opens
	 * it, while pEvent2 == 0 opens the LED and any other value closes it. Example: (0, 0) sends
	 * close.VIBRATE, then open.LED, then settingchange.
	 */
	public static void SetGPIOStatusJNI(int pEvent1, int pEvent2)
	{
		Intent intent;
		if (pEvent1 == 0)
		{
			intent = new Intent("com.android.scannerservice.close.VIBRATE");
		} else
		{
			intent = new Intent("com.android.scannerservice.open.VIBRATE");
		}
		mContext.sendBroadcast(intent);
		
		if (pEvent2 == 0)
		{
			intent = new Intent("com.android.scannerservice.open.LED");
		} else
		{
			intent = new Intent("com.android.scannerservice.close.LED");
		}
        mContext.sendBroadcast(intent);
            
		intent = new Intent("com.android.server.scannerservice.settingchange");
		mContext.sendBroadcast(intent);

	}

	/**
	 * Sends Start.Scanning followed by settingchange; SetScannerOff is the matching Stop.Scanning
	 * pair.
	 */
	public static void SetScannerOn()
	{
		
		Intent intent;

		intent = new Intent("com.android.scannerservice.Start.Scanning");
		mContext.sendBroadcast(intent);
		
		intent = new Intent("com.android.server.scannerservice.settingchange");
		mContext.sendBroadcast(intent);
	}
	/**
	 * Imitates a trigger press with SCANNER_BUTTON_DOWN; SetScannerStop sends the matching
	 * BUTTON_UP and, unlike this method, no settingchange.
	 */
	public static void SetScannerStart()
	{
		Intent intent;
		intent = new Intent("android.intent.action.SCANNER_BUTTON_DOWN");
		mContext.sendBroadcast(intent);
		
        intent = new Intent("com.android.server.scannerservice.settingchange");
		mContext.sendBroadcast(intent);
	}

	public static void SetScannerStop() {
		Intent intent;
		intent = new Intent("android.intent.action.SCANNER_BUTTON_UP");
		mContext.sendBroadcast(intent);
	}

	public static void SetScannerOff()
	{
		Intent intent;


		intent = new Intent("com.android.scannerservice.Stop.Scanning");
		
		mContext.sendBroadcast(intent);
		
		intent = new Intent("com.android.server.scannerservice.settingchange");
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * The value goes out unchecked as the int extra "ScannerTimerOut", with no settingchange
	 * broadcast afterwards.
	 */
	public static void SetScannerTimerOut(int ScannerTimerOut)
	{
		
		Intent intent;
		intent = new Intent("com.android.scannerservice.SetScannerTimerOut");
		intent.putExtra("ScannerTimerOut",ScannerTimerOut);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Reads the SCANNER_STATE system setting: 1 gives true and 0 gives false. If the setting is
	 * missing, in stays -1, falls to the default case, is logged as a failure and gives false.
	 * With no context, false is returned before anything is read.
	 */
	public static boolean GetScannerIsScanning()
	{
		boolean isScaning;
		int in = -1;
		try {
			// getContext and mContext refer to the same field, so the check covers the read on the
			// next line.
			if (getContext() != null) {
				in = Settings.System.getInt(mContext.getContentResolver(), "SCANNER_STATE");
			} else {
				isScaning = false;
				Log.e(TAG,"getContext fail");
				return isScaning;
			}
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		Log.i(TAG,"GetScannerIsScanning -> in = " + in );
		switch (in) {
			case 0:
				isScaning = false;
				break;
			case 1:
				isScaning = true;
				break;
			default:
				isScaning = false;
				Log.e(TAG,"GetScannerIsScanning fail");
				break;
		}
		
		Log.i(TAG,"GetScannerIsScanning -> isScaning = " + isScaning );
		return isScaning;
	}

	/**
	 * Calls SystemProperties.get through reflection. Any reflective failure is logged and the
	 * method returns "".
	 */
	public static String get(String key) {

		String value = "";
		try {
			Log.e(TAG, "get start ");
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			// The receiver is null because SystemProperties.get is static.
			value = (String) get.invoke(null, key);
			Log.e(TAG, "get end");
		} catch (ClassNotFoundException e) {
			Log.e("dev.user", "get error() ", e);
		} catch (NoSuchMethodException e) {
			Log.e("dev.user", "get error() ", e);
		} catch (IllegalAccessException e) {
			Log.e("dev.user", "get error() ", e);
		} catch (IllegalArgumentException e) {
			Log.e("dev.user", "get error() ", e);
		} catch (InvocationTargetException e) {
			Log.e("dev.user", "get error() ", e);
		}
		return value;
	}

	/**
	 * Echoes pFlag back unchanged; the int overload below does the same, and nothing is read from
	 * the scanner.
	 */
	public static String GetScannerPara(String pFlag) {
		return pFlag;
	}
	
	public static int GetScannerPara(int pFlag) {
		return pFlag;
	}

	/**
	 * Both SetScannerPara overloads return pModel and store nothing.
	 */
	public static int SetScannerPara(int pFlag, int pModel) {
		return pModel;
	}
	
	public static String SetScannerPara(String pFlag, String pModel) {
		return pModel;
	}
	
	/**
	 * Needs initialize; TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission and
	 * throws SecurityException without it.
	 */
	public static String GetMachineCode() {
		return getIMEI(mContext);
	}

	public static void SetMachineCode(String MachineCode) {
	}

	private static String getIMEI(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();  
	}

	/**
	 * Only broadcasts the request; the reboot happens only if a receiver handles this action, and
	 * SetSystemShutdown works the same way.
	 */
	public static void SetSystemReboot() {
		Intent it = new Intent("android.intent.action.REBOOT_SYS");
		mContext.sendBroadcast(it);
	}

	public static void SetSystemShutdown() {
		Intent it = new Intent("android.intent.action.SHUTDOWN_SYS");
		mContext.sendBroadcast(it);
	}

	/**
	 * The time string is passed unparsed as the "Time" extra, so its format is whatever the
	 * receiver expects.
	 */
	public static void SetSystemTime(String time) {
		Intent intent = new Intent("android.intent.action.APP_SET_SYSTEM_TIME");
		intent.putExtra("Time", time);
		mContext.sendBroadcast(intent);
	}

	public static int getEventFuction(int pEvent)
	{
		return 0xE3;
	}

	/**
	 * Returns the GPIO_CAMFLASH field, 0x20 on a new instance, without reading any tone state.
	 */
	public int GetStatusKeydownTone()
	{
		return GPIO_CAMFLASH;
	}
	
	public void enableKeydownTone()
	{
	}

	public void disableKeydownTone()
	{
	}

	public void enableKeypad()
	{
	}

	public void disableKeypad()
	{
	}

	public void disableKeypadEnableCustom(String pCustom)
	{
	}

	public static void StoJNI_InstallApkWithSilence(String pPath, boolean pFlag)
	{
	}

	/**
	 * TurnOnStatusBarExpand sends the same action with CMD "enable".
	 */
	public static void TurnOffStatusBarExpand()
	{
		Intent mIntent = new Intent("android.intent.action.STATUSBAR");
		mIntent.putExtra("CMD", "disable");
		mContext.sendBroadcast(mIntent);
	}

	// Maps the "disable" property to an enabled flag: 0 -> 1, 1 -> 0, anything else as is.
	public static int GetStatusBarExpand()
	{
		// getInt gives -1 for an unset property or a reflection failure, and that -1 passes
		// through the final branch unchanged.
		int status = getInt("persist.sys.disable.statusbar");
		Log.i(TAG, "GetStatusBarExpand status = " + status);
		if (status == 0) {
			return 1;
		} else if (status == 1){
			return 0;
		} else {
			return status;
		}

	}

	public static void TurnOnStatusBarExpand()
	{
		Intent mIntent = new Intent("android.intent.action.STATUSBAR");
		mIntent.putExtra("CMD", "enable");
		mContext.sendBroadcast(mIntent);
	}

	public static void CfgPowerKeyWakeUp()
	{
	}
	
	public static void CfgAnyKeyWakeUp()
	{
	}


	public static int GetStatusWakeUp()
	{
		return -1;
	}

	public static void TurnOffScreenLock()
	{
	}

	public static void TurnOnScreenLock()
	{
	}

	public static int GetStatusScreenLock()
	{
		return -1;
	}

	public static int GetStatusTouch_screen()
	{
		return -1;
	}

	/**
	 * Unlike TurnOnUSBDebug, this checks the context and, when it is missing, logs and sends
	 * nothing.
	 */
	public static void TurnOffUSBDebug()
	{
		Intent mIntent;
		mIntent = new Intent("android.intent.action.ADB.ENABLED");
		mIntent.putExtra("adb", "disable");
		if (getContext() != null) {
			getContext().sendBroadcast(mIntent);
		} else {
			Log.e(TAG,"TurnOffUSBDebug -> getContext fail");
		}
	}

	/**
	 * Reads adb_enabled from Settings.Secure; a missing setting leaves -1. mContext is used
	 * without a check, so this throws before initialize.
	 */
	public static int GetStatusUSBDebug()
	{
		int status = -1;
		try {
			status = Settings.Secure.getInt(mContext.getContentResolver(), "adb_enabled");
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "GetStatusUSBDebug = " + status);
		return status;
	}

	public static void TurnOnUSBDebug()
	{
		Intent mIntent;
		mIntent = new Intent("android.intent.action.ADB.ENABLED");
		mIntent.putExtra("adb", "enable");
		mContext.sendBroadcast(mIntent);
	}

	
	
	public static void TurnOffInstallManager()
	{
		Intent mIntent;
		mIntent = new Intent("android.intent.action.InstallManager");
		mIntent.putExtra("InstallManager", "disable");
		mContext.sendBroadcast(mIntent);
	}

	/**
	 * A true property maps to 0; false, unset or a reflection failure all map to 1. The home, menu
	 * and back status getters use the same mapping.
	 */
	public static int GetStatusInstallManager()
	{
		boolean result = getBoolean("persist.sys.use_uninstall");
		return result ? 0 : 1;
	}

	public static void TurnOnInstallManager()
	{
		Intent mIntent;
		mIntent = new Intent("android.intent.action.InstallManager");
		mIntent.putExtra("InstallManager", "enable");
		mContext.sendBroadcast(mIntent);
	}

	/**
	 * The flag travels as a boolean extra named after the action; TurnOnOffBrowser follows the
	 * same pattern.
	 */
	public static void TurnOnOffGPS(boolean status)
	{
		Intent mIntent = new Intent("android.intent.action.TurnOnOffGPS");
		mIntent.putExtra("TurnOnOffGPS", status);
		mContext.sendBroadcast(mIntent);
	}

	public static void TurnOnOffBrowser(boolean status)
	{
		Intent mIntent = new Intent("android.intent.action.TurnOnOffBrowser");
		mIntent.putExtra("TurnOnOffBrowser", status);
		mContext.sendBroadcast(mIntent);
	}
	
	
	
	/**
	 * Enable_home_touch_screen sends the same HOME_KEY action with "enable"; the menu and back
	 * pairs differ only in action and extra name.
	 */
	public static void Disable_home_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.HOME_KEY");
		mIntent.putExtra("home_key", "disable");
		mContext.sendBroadcast(mIntent);
	}

	public static void Enable_home_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.HOME_KEY");
		mIntent.putExtra("home_key", "enable");
		mContext.sendBroadcast(mIntent);
	}

	public static int GetStatusTouch_Home_screen()
	{
		boolean result = getBoolean("persist.sys.evrovel.home");
		return result ? 0 : 1;
	}
	
	
	
	public static void Disable_menu_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.MENU_KEY");
		mIntent.putExtra("menu_key", "disable");
		mContext.sendBroadcast(mIntent);
	}

	public static void Enable_menu_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.MENU_KEY");
		mIntent.putExtra("menu_key", "enable");
		mContext.sendBroadcast(mIntent);
	}

	public static int GetStatusTouch_Menu_screen()
	{
		boolean result = getBoolean("persist.sys.evrovel.menu");
		return result ? 0 : 1;
	}
	
	
	
	public static void Disable_back_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.BACK_KEY");
		mIntent.putExtra("back_key", "disable");
		mContext.sendBroadcast(mIntent);
	}
	
	public static void Enable_back_touch_screen()
	{
		Intent mIntent = new Intent("android.intent.action.BACK_KEY");
		mIntent.putExtra("back_key", "enable");
		mContext.sendBroadcast(mIntent);
	}
	
	public static int GetStatusTouch_Back_screen()
	{
		boolean result = getBoolean("persist.sys.evrovel.back");
		return result ? 0 : 1;
	}
	

	public static void Disable_touch_screen()
	{
	}

	public static void Enable_touch_screen()
	{
	}

	
	 /**
	  * Passes -1 as the default to SystemProperties.getInt, so an unset key and every caught
	  * reflection failure both return -1. The Class object given as receiver is ignored because
	  * the method is static, and the cast unboxes the returned Integer.
	  */
	 public static int getInt(String key) {
	        int isDebugable = -1;

	        try {
	            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
	            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
	            isDebugable = (int) getInt.invoke(SystemProperties, key, -1);
	            Log.i(TAG, "isDebugable = " + isDebugable);
	        } catch (IllegalArgumentException ex) {
	            ex.printStackTrace();
	        } catch (ClassNotFoundException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        }
	        return isDebugable;
	    }

    /**
     * Uses false as the default, so an unset key or a caught failure cannot be told apart from a
     * property that really is false.
     */
    public static boolean getBoolean(String key) {
        boolean isDebugable = false;

        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method getBoolean = SystemProperties.getMethod("getBoolean", String.class, boolean.class);
            isDebugable = (boolean) getBoolean.invoke(SystemProperties, key, false);
            Log.i(TAG, "isDebugable = " + isDebugable);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return isDebugable;
    }

	public static void SetScannerRetriger() {

	}

}
