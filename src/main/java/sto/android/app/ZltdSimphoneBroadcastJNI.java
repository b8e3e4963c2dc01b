/*
 * Drives a barcode scanner and a few system UI switches entirely through broadcast intents.
 * Settings, trigger and stop requests go out as broadcasts, and scan results come back as
 * broadcasts caught by a receiver that SetScannerOn registers. The is422 flag, fixed when the
 * single shared instance is created, picks which result action and extra key that receiver uses.
 * The instance holds the context, the callback set by setmScanCB and the current receiver, so
 * SetScannerOn must run before any result is delivered and SetScannerOff detaches it. Many
 * interface methods do nothing or return 0 or null.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class ZltdSimphoneBroadcastJNI implements StoJNI {

	private static String TAG = "ZltdSimphoneBroadcastJNI";
	/**
	 * Static, so it is shared by every instance; SetScannerStart sets it, SetScannerStop and
	 * SetScannerOff clear it, and it is never read back from the device.
	 */
	public static boolean m_isScanning;
	private Context mContext;

	private static ZltdSimphoneBroadcastJNI zltdJni;
	private ScanCallBack mScanCB;
	private BroadcastReceiver mReceiver;
	
	/**
	 * Fixed at construction; it chooses between the two result action and extra pairs below.
	 */
	private boolean is422 = false;

	/**
	 * Result action and extra key used when is422 is false.
	 */
	private String action_scandata = "elmeno.action.SCANNER_RESULT";
	private String extra_scandata = "SCAN_BARCODE1";
	
	/**
	 * Result action and extra key used when is422 is true.
	 */
	private String action_scandata422 = "android.intent.action.RECEIVE_SCANDATA_BROADCAST";
	private String extra_scandata422 = "android.intent.extra.SCAN_BROADCAST_DATA";
	/**
	 * Actions from here on are sent to the device rather than received; the settings action
	 * carries the extra keys that follow it.
	 */
	private String action_startscan = "elmeno.action.SCANNER_TRIG";
	private String action_stopscan = "elmeno.action.STOP_SCAN";
	private String action_setting= "ACTION_BAR_SCANCFG";
	private String extra_repeat_timeout= "NON_REPEAT_TIMEOUT";
	private String extra_scanmode= "EXTRA_SCAN_MODE";
	private String extra_scanpower= "EXTRA_SCAN_POWER";
	private String extra_trigmode= "EXTRA_TRIG_MODE";
	private String extra_timeout= "SCAN_TIMEOUT";
	
	private String action_systime = "elmeno.action.SET_TIME";
	private String extra_systime = "TIME_MS";

	private ZltdSimphoneBroadcastJNI(boolean is422, Context context) {
		this.is422 = is422;
		this.mContext = context;
	}

	/**
	 * Lazily creates the one instance; after the first call the is422 and context arguments are
	 * ignored, so the first caller's context is kept.
	 */
	public static ZltdSimphoneBroadcastJNI getInstance(boolean is422, Context context) {
		if (zltdJni == null) {
			zltdJni = new ZltdSimphoneBroadcastJNI(is422, context);
		}
		return zltdJni;
	}

	@Override
	public void setRegister() {

	}

	@Override
	public void SetScannerOn() {
		Log.e(TAG, "SetScannerOn");
		// Power, repeat timeout and scan mode go out in one settings broadcast; the repeat timeout
		// is put as a long, the others as ints, so the receiving side reads different extra types.
		Intent intent = new Intent(action_setting);
	    intent.putExtra(extra_scanpower, 1);
	    intent.putExtra(extra_repeat_timeout, 2000L);
	    intent.putExtra(extra_scanmode, 3);
		mContext.sendBroadcast(intent);
		
		// Dropping any earlier receiver first keeps repeated SetScannerOn calls from leaving two
		// receivers that would each deliver every scan.
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.e(TAG, "广播来了：");
				// The extra key follows is422; a missing or empty value is dropped, as is any
				// result arriving before setmScanCB. The value is trimmed before it is logged and
				// passed on.
				String vScancode = intent.getStringExtra(is422?extra_scandata422:extra_scandata);
				if(mScanCB!= null && !TextUtils.isEmpty(vScancode)){
					Log.e(TAG, "扫描结果：" + vScancode.trim());
					mScanCB.onScanResults(vScancode.trim());
				}
			}
		};
		
		// The filter action also follows is422, so it matches the extra key read above.
		IntentFilter filter = new IntentFilter(is422?action_scandata422:action_scandata);  
		mContext.registerReceiver(mReceiver, filter);
	}

	@Override
	public void SetScannerOff() {
		Log.e(TAG, "SetScannerOff");
		// No stop broadcast is sent here; only the flag and the receiver are cleared. Nulling
		// mReceiver makes a second call a no-op and lets SetScannerOn skip its unregister.
		m_isScanning=false;
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void SetScannerStart() {
		Log.e(TAG, "SetScannerStart");
		// Only the flag and the trigger broadcast; results reach the callback only if SetScannerOn
		// registered the receiver.
		m_isScanning=true;
		Intent intent = new Intent(action_startscan);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void SetScannerStop() {
		Log.e(TAG, "SetScannerStop");
		m_isScanning=false;
		Intent intent = new Intent(action_stopscan);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void setScanContinue(boolean isContinue) {
		Log.e(TAG, "setScanContinue:" + isContinue);
		Intent intent = new Intent(action_setting);
		// Trigger mode is sent as 1 for continuous and 0 otherwise, in its own settings broadcast.
		intent.putExtra(extra_trigmode, isContinue?1:0);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void SetScannerTimerOut(int sec) {
		Log.e(TAG, "SetScannerTimerOut");
		Intent intent = new Intent(action_setting);
		// The value is forwarded unchanged as an int extra.
		intent.putExtra(extra_timeout, sec);
		mContext.sendBroadcast(intent);
	}

	@Override
	public int getmScanModel() {
		return 0;
	}

	@Override
	public boolean GetScannerIsScanning() {
		return m_isScanning;
	}

	@Override
	public int SetScannerPara(int para, int val) {
		return 0;
	}
	@Override
	public String SetScannerPara(String para, String val) {
		return null;
	}

	@Override
	public int GetScannerPara(int para) {
		return 0;
	}
	@Override
	public String GetScannerPara(String para) {
		return null;
	}

	@Override
	public void SetScannerRetriger() {

	}

	@Override
	public void CfgPowerKeyWakeUp() {
	}

	@Override
	public void Enable_touch_screen() {
	}

	@Override
	public void Disable_touch_screen() {
	}
	@Override
	public void Enable_home_touch_screen() {
		// The home-key switch and the recents switch below each use one action with a boolean
		// ENABLE extra, true to enable and false to disable.
		Intent intent = new Intent("elmeno.action.HOMEKEY_SWITCH_STATE");
        intent.putExtra("ENABLE", true);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void Disable_home_touch_screen() {
		Intent intent = new Intent("elmeno.action.HOMEKEY_SWITCH_STATE");
        intent.putExtra("ENABLE", false);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void Enable_menu_touch_screen() {
		Intent intent = new Intent("elmeno.action.SWITCH_RECENTS");
        intent.putExtra("ENABLE", true);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void Disable_menu_touch_screen() {
		Intent intent = new Intent("elmeno.action.SWITCH_RECENTS");
        intent.putExtra("ENABLE", false);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void Enable_back_touch_screen() {
	}
	@Override
	public void Disable_back_touch_screen() {
	}

	@Override
	public void CfgAnyKeyWakeUp() {
	}

	@Override
	public void SetSystemTime(String mm) {
		// The time string is forwarded as given, with no parsing or checking here.
		Intent intent = new Intent(action_systime);
	    intent.putExtra(extra_systime, mm);
	    mContext.sendBroadcast(intent);
	}

	@Override
	public void SetSystemShutdown() {
		
	}
	@Override
	public void SetSystemReboot() {
	}
	@Override
	public void SetMachineCode(String mm) {
	}
	@Override
	public String GetMachineCode() {
		// getImei exists only from API 26 (O), so older releases fall back to getDeviceId.
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return tm.getDeviceId();
		} else {
		    return tm.getImei();
		}
	}

	@Override
	public void StoJNI_InstallApkWithSilence(String path, boolean autoRun) {
	
	}

	@Override
	public int GetStatusTouch_screen() {
		return 0;
	}

	@Override
	public int GetStatusTouch_Home_screen() {
		return 0;
	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		return 0;
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		return 0;
	}

	@Override
	public int GetStatusWakeUp() {
		return 0;
	}

	@Override
	public void setmScanCB(ScanCallBack mScanCallBack) {
		this.mScanCB = mScanCallBack;
	}

	private boolean isSupportEditorAction() {
		boolean contentS = false;
		// Any exception, such as the class or method being absent, leaves the result false.
		try {
			Class<?> clz = Class.forName("android.view.IScanCallback");
			if (clz.getMethod("performEditorAction", int.class) != null) {
				contentS = true;
			}
		} catch (Exception e) {

		}
		return contentS;
	}

	@Override
	public void SetGPIOStatusJNI(int type, int GPIOStatus) {
		
	}

	@Override
	public void TurnOnScreenLock() {
		
	}

	@Override
	public void TurnOffScreenLock() {
		
	}

	@Override
	public int GetStatusScreenLock() {
		return 0;
	}

	@Override
	public void TurnOnInstallManager() {
		
	}

	@Override
	public void TurnOffInstallManager() {
	}

	@Override
	public int GetStatusInstallManager() {
		return 0;
	}

	@Override
	public void TurnOnStatusBarExpand() {
		// Same ENABLE pattern as the home and recents switches, on the status bar action.
		Intent intent = new Intent("elmeno.action.STATUSBAR_SWITCH_STATE");
        intent.putExtra("ENABLE", true);
		mContext.sendBroadcast(intent);
	}

	@Override
	public void TurnOffStatusBarExpand() {
		Intent intent = new Intent("elmeno.action.STATUSBAR_SWITCH_STATE");
        intent.putExtra("ENABLE", false);
        mContext.sendBroadcast(intent);
	}

	@Override
	public int GetStatusBarExpand() {
		return 0;
	}

	@Override
	public int getEventFuction(int code) {
		// Only code 96 is remapped, to 110; every other code comes back unchanged.
		if(code==96){
			return 110;
		} else {
			return code;
		}
	}

	@Override
	public void TurnOnUSBDebug() {
	
	}

	@Override
	public void TurnOffUSBDebug() {
	
	}

	@Override
	public int GetStatusUSBDebug() {
		return 0;
	}

	@Override
	public void TurnOnOffBrowser(boolean isOpen) {
		
	}

	@Override
	public void enableKeypad() {
	}

	@Override
	public void disableKeypad() {
	}

	@Override
	public void disableKeypadEnableCustom(String customName) {
	}

	@Override
	public void modifyAudio() {
		
	}

	@Override
	public void enableKeydownTone() {
		
	}

	@Override
	public void disableKeydownTone() {
		
	}

	@Override
	public int GetStatusKeydownTone() {
		return 0;
	}

	@Override
	public void TurnOnOffGPS(boolean isOpen) {
		
	}

	@Override
	public String getJniVer() {
		return null;
	}
	@Override
	public String getPdaBrand() {
		return null;
	}

	@Override
	public int getPlatform() {
		return 0;
	}
	
}
