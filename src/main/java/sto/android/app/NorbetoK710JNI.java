/*
 * Implements StoJNI for a set of handheld models by splitting the work three ways. Scanner control
 * goes to a NorbetoProviderScanner that wraps the vendor client. Setting changes go out as
 * broadcasts to the com.apiservice package, and status reads go through a ContentResolver call on
 * the com.norbeto.api provider. Setters and getters pair up by action string:
 * android.action.set_adb, for example, is written with an enable boolean and read back as text
 * that is parsed to 1 or 0. A single instance, built on the application context, is shared through
 * getInstance, and several interface methods do nothing or return fixed values.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import cn.norbeto.pda.sdk.PDALog;

public class NorbetoK710JNI implements StoJNI{
	private static final String TAG = "norbetoK710";
	/**
	 * Address of the provider that getValue queries for every status read.
	 */
	private Uri uri = Uri.parse("content://com.norbeto.api");
	/**
	 * The application context supplied by getInstance, used for all broadcasts and provider calls.
	 */
	private final Context mContext;
	private NorbetoProviderScanner scanerApi;
	/**
	 * volatile so that the double-checked lock in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile NorbetoK710JNI INSTANCE;
    // 禁用物理按键action
    public static final String NORBETO_DISABLE_KEYPAD = "com.norbeto.disable_keypad";
    // 禁用物理按键广播CustomString的key
    public static final String NORBETO_DISABLE_KEYPAD_STRING = "norbeto_disable_keypad_string";
	private NorbetoK710JNI(Context context){
		mContext = context;
		scanerApi = new NorbetoProviderScanner(context);
	}
	/**
	 * Compares Build.MODEL against five model names, ignoring case, so k7-10 also matches; any
	 * other model returns false.
	 */
	public static boolean isK710()
	{
		String model = Build.MODEL;
		if(model.equalsIgnoreCase("K7-10") || model.equalsIgnoreCase("K710") || model.equalsIgnoreCase("K7-40")
		|| model.equalsIgnoreCase("K2-30") || model.equalsIgnoreCase("K9-55"))
			return true;
		else
			return false;
	}
	/**
	 * Only the first call's context is used, and later calls get the same instance whatever they
	 * pass. Keeping the application context means the singleton does not hold on to the caller's
	 * Activity.
	 */
	public static NorbetoK710JNI getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (NorbetoK710JNI.class) {
				if (INSTANCE == null) {
					INSTANCE = new NorbetoK710JNI(context.getApplicationContext());
				}
			}
		}
		return INSTANCE;
	}
	/**
	 * Reads one setting. It packs action and param into a Bundle, calls the provider with method
	 * and arg both set to test, and returns the reply's data string. Callers parse that text
	 * themselves.
	 */
	private String getValue(String action, String param) throws RemoteException {
		Bundle input = new Bundle();
		input.putString("action",action);
		input.putString("param", param);
		Bundle output = mContext.getContentResolver().call(uri, "test", "test", input);
		return output.getString("data");
	}
	/**
	 * Both sendMsg forms limit the broadcast to the com.apiservice package; this form carries no
	 * extras.
	 */
	private void sendMsg(String action){
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setPackage("com.apiservice");
		mContext.sendBroadcast(intent);
	}
	private void sendMsg(String action, Bundle bundle){
		Intent intent = new Intent();
		intent.setPackage("com.apiservice");
		intent.setAction(action);
		intent.putExtras(bundle);
		mContext.sendBroadcast(intent);
	}
	//---------------------------------------------------------------------------------------------
	@Override
	public int getPlatform() {
		return 0;
	}

	@Override
	public String getJniVer() {
		return "1.0";
	}

	/**
	 * Keys 3, 82 and 4, and any code not listed, pass through unchanged. Keys 102 and 103 fold
	 * into 110, so a press reporting 103 comes back as 110 and callers only need to check one
	 * code.
	 */
	@Override
	public int getEventFuction(int keycode) {
		switch (keycode) {
		case 3:
			return 3;
		case 82:
			return 82;
		case 4:
			return 4;
		// scan keys
		case 110:
		case 102:
		case 103:
			return 110;
		default:
			return keycode;
		}
	}

	@Override
	public String getPdaBrand() {
		return "norbetoK710";
	}

	@Override
	public void setmScanCB(ScanCallBack callBack) {
		// Registering replaces any earlier observer, as NorbetoProviderScanner.setScannerCallback
		// does.
		scanerApi.setScannerCallback(callBack);
	}

	@Override
	public void disableKeypad() {
	}
	
	@Override
	public void setScanContinue(boolean type) {
	}

	@Override
	public void modifyAudio() {
		
	}

	@Override
	public void SetGPIOStatusJNI(int pin, int status) {
		
	}
	@Override
	public void disableKeypadEnableCustom(String customString) {
        // 禁用物理按键
        Intent intent = new Intent(NORBETO_DISABLE_KEYPAD);
        // Unlike the sendMsg helpers, this broadcast names no target package, so any receiver
        // registered for the action gets it.
        intent.putExtra(NORBETO_DISABLE_KEYPAD, true);
        // 设置物理按键解锁的字符串
        intent.putExtra(NORBETO_DISABLE_KEYPAD_STRING, customString);
        mContext.sendBroadcast(intent);
	}

	@Override
	public void enableKeypad() {
        // 打开物理按键
        Intent intent = new Intent(NORBETO_DISABLE_KEYPAD);
        // Sending the same action with the flag false reverses disableKeypadEnableCustom; no
        // custom string goes with it.
        intent.putExtra(NORBETO_DISABLE_KEYPAD, false);
        mContext.sendBroadcast(intent);
	}

	@Override
	public void disableKeydownTone() {
		
		
	}

	@Override
	public void enableKeydownTone() {
		
	}

	@Override
	public void setRegister() {
		
	}

	@Override
	public int getmScanModel() {
		return 0x14;
	}
	@Override	
	public void SetScannerOn() {
		scanerApi.scannerOn();
	}

	@Override
	public void SetScannerOff() {
		scanerApi.scannerOff();
	}

	@Override
	public void SetScannerStart() {
		scanerApi.startScan();
	}

	@Override
	public void SetScannerStop() {
		scanerApi.stopScan();
	}

	@Override
	public int GetScannerPara(int paraID) {
		return 0;
	}

	@Override
	public String GetScannerPara(String keyword) {
		// Fixed reply; no parameter is read.
		return "-1";
	}

	@Override
	public int SetScannerPara(int paraID, int value) {
		return 0;
	}

	@Override
	public String SetScannerPara(String keyword, String value) {
		// Passes the pair straight to the vendor client and returns an empty string whatever the
		// outcome.
		scanerApi.getScanner().setScannerParameter(keyword, value);
		return "";
	}

	@Override
	public void SetScannerRetriger() {
		scanerApi.getScanner().resetScanner();
	}

	@Override
	public void SetScannerTimerOut(int sec) {
		// Takes seconds; the wrapper multiplies by 1000, so 5 becomes 5000.
		scanerApi.setScannerTimeout(sec);
	}

	@Override
	public boolean GetScannerIsScanning() {
		// Always false, because the wrapper does not track whether a scan is running.
		return scanerApi.isScanning();
	}

	@Override
	public void SetSystemReboot() {
		sendMsg("android.action.set_reboot");
	}

	@Override
	public void SetSystemShutdown() {
		sendMsg("android.action.set_poweroff");
	}

	@Override
	public void SetSystemTime(String time) {
		Bundle b = new Bundle();
		// time must be a decimal long. Otherwise Long.parseLong throws NumberFormatException and
		// nothing is broadcast.
		b.putLong("time",Long.parseLong(time));
		sendMsg("android.action.set_time",b);
	}

	@Override
	public void SetMachineCode(String machineCode) {
		Bundle b = new Bundle();
		b.putString("device", machineCode);
		sendMsg("android.action.machine_code",b);
	}

	@Override
	public String GetMachineCode() {
		// Stays null when the provider call throws RemoteException.
		String MachineCode = null;
		try {
			MachineCode =  getValue("android.action.machine_code", null);
		} catch (RemoteException e) {
		}
		return MachineCode;
	}

	@Override
	public void TurnOffStatusBarExpand() {
		//禁用状态栏下拉
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		sendMsg("android.action.set_status_bar", b);
	}

	@Override
	public int GetStatusBarExpand() {
		//状态栏下拉状态
		try {
			String status =  getValue("android.action.set_status_bar", null);
			PDALog.d("status=" + status);
			// Boolean.parseBoolean gives true only for the text true, ignoring case, so any other
			// reply, including null, reports 0. A RemoteException also ends in 0.
			if(Boolean.parseBoolean(status)) {
				return 1;
			}else{
				return 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void TurnOnStatusBarExpand() {
		//开启状态栏下拉
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		sendMsg("android.action.set_status_bar", b);
	}

	@Override
	public void TurnOffUSBDebug() {
		//禁用usb调试
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		sendMsg("android.action.set_adb", b);
	}

	@Override
	public int GetStatusUSBDebug() {
		//开启usb调试状态
		try {
			String status = getValue("android.action.set_adb", null);
			PDALog.i("PDAProxy", "usb debug=" + status);
			// Same mapping as GetStatusBarExpand: true gives 1 and anything else gives 0.
			if(Boolean.parseBoolean(status)) {
				return 1;
			}else{
				return 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void TurnOnUSBDebug() {
		//开启usb调试
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		sendMsg("android.action.set_adb", b);
	}

	@Override
	public void TurnOffInstallManager() {
		//禁用安装包安装
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		sendMsg("android.action.allow_install_app", b);
	}

	@Override
	public int GetStatusInstallManager() {
		//允许安装包安装状态
		try {
			String status = getValue("android.action.allow_install_app", null);
			PDALog.i("PDAProxy", "allow install=" + status);
			// Same true-to-1 mapping; 0 covers both a refusal and a failed read.
			if(Boolean.parseBoolean(status)) {
				return 1;
			}else{
				return 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void TurnOnInstallManager() {
		//允许安装包安装
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		sendMsg("android.action.allow_install_app", b);
	}

	@Override
	public int GetStatusKeydownTone() {
		//系统键盘提示音状态
		//1为开启状态
		return 1;
	}

	@Override
	public void TurnOnScreenLock() {
		//开启自动锁屏
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		sendMsg("android.action.auto_screen_lock", b);
	}

	@Override
	public int GetStatusScreenLock() {
		//自动锁屏状态
		try {
			String status = getValue("android.action.auto_screen_lock", null);
			PDALog.i("PDAProxy", "auto screen lock=" + status);
			// Same mapping, so a failed read looks the same as auto lock being off.
			if(Boolean.parseBoolean(status)){
				return 1;
			}else{
				return 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void TurnOffScreenLock() {
		//关闭自动锁屏
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		sendMsg("android.action.auto_screen_lock", b);
	}

	@Override
	public int GetStatusWakeUp() {
		//唤醒键类型表（1）：0 任意键唤醒 1电源键唤醒
		try {
			String val = getValue("android.action.wakeup", null);
			PDALog.i("PDAProxy", "wakeup key type=" + val);
			// Integer.decode accepts decimal, 0x or # hex, and leading-zero octal, so a reply of 1
			// gives 1. A null or non-numeric reply throws an exception that the RemoteException
			// catch does not handle, and it passes to the caller.
			return Integer.decode(val);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0 ;
	}

	@Override
	public void CfgPowerKeyWakeUp() {
		//需要按电源键唤醒
		Bundle b = new Bundle();
		// The value 1 sent here is the same code GetStatusWakeUp reports for power-key wake-up.
		b.putInt("key", 1);
		sendMsg("android.action.wakeup", b);
	}

	@Override
	public void CfgAnyKeyWakeUp() {
		//任意键唤醒
		Bundle b = new Bundle();
		b.putInt("key", 0);
		sendMsg("android.action.wakeup", b);
	}

	@Override
	public void Disable_touch_screen() {
		//禁用触摸屏
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		sendMsg("android.action.touchpanel", b);
	}

	@Override
	public void Enable_touch_screen() {
		//允许触摸屏
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		sendMsg("android.action.touchpanel", b);
	}

	@Override
	public int GetStatusTouch_screen() {
		//触摸屏状态
		try {
			String status = getValue("android.action.touchpanel", null);
			PDALog.i("PDAProxy", "touch panel=" + status);
			if(Boolean.parseBoolean(status)){
				return 1;
			}else{
				return 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void StoJNI_InstallApkWithSilence(String path, boolean isLaunchApp) {
		//安装APK
		//第二个参数为true时候，安装完成之后马上打开APK
		//当为false时候，只是安装 
		Bundle b = new Bundle();
		b.putString("path", path);
		// Here the enable key carries isLaunchApp rather than an on/off setting.
		b.putBoolean("enable", isLaunchApp);
		sendMsg("android.action.set_install_app", b);
	}

	@Override
	public void TurnOnOffGPS(boolean isTurnOn) {
	}

	@Override
	public void TurnOnOffBrowser(boolean isTurnOn) {
	}

	@Override
	public void Disable_home_touch_screen() {
		//禁用HOME按键
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		// Home is sent as keycodes 3 and 187 together (Android HOME and APP_SWITCH), so both are
		// blocked or released as one.
		b.putIntArray("key", new int[]{3,187});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public void Enable_home_touch_screen() {
		//允许使用HOME按键
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		b.putIntArray("key", new int[]{3,187});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public int GetStatusTouch_Home_screen() {
		//HOME键状态
		try {
			String status = getValue("android.action.set_key", null);
			PDALog.i("PDAProxy", "disableKey=" + status);
			// The reply is split on commas into keycodes. If 3 is among them, home reports 0,
			// otherwise 1: a reply of 3,187 gives 0 and a reply of 82 gives 1.
			String[] keyArray = status.split(",");
			for (String key:keyArray){
				// A non-numeric entry makes Integer.decode throw NumberFormatException, which the
				// RemoteException catch does not handle.
				if(Integer.decode(key)==3){
					return 0;
				}
			}
			return 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void Disable_menu_touch_screen() {
		//禁用MENU按键
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		b.putIntArray("key", new int[]{82});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public void Enable_menu_touch_screen() {
		//允许使用MENU按键
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		b.putIntArray("key", new int[]{82});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		try {
			String status = getValue("android.action.set_key", null);
			PDALog.i("PDAProxy", "disableKey=" + status);
			String[] keyArray = status.split(",");
			for (String key:keyArray){
				// Same test as for the home key, but looking for 82.
				if(Integer.decode(key)==82){
					return 0;
				}
			}
			return 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void Disable_back_touch_screen() {
		//禁用BACK按键
		Bundle b = new Bundle();
		b.putBoolean("enable", false);
		b.putIntArray("key", new int[]{4});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public void Enable_back_touch_screen() {
		//允许使用BACK按键
		Bundle b = new Bundle();
		b.putBoolean("enable", true);
		b.putIntArray("key", new int[]{4});
		sendMsg("android.action.set_key", b);
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		try {
			String status = getValue("android.action.set_key", null);
			PDALog.i("PDAProxy", "disableKey=" + status);
			String[] keyArray = status.split(",");
			for (String key:keyArray){
				// Same test again, looking for 4, the back keycode.
				if(Integer.decode(key)==4){
					return 0;
				}
			}
			return 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
