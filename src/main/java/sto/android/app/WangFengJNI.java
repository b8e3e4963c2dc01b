/*
 * Implements the StoJNI device interface by turning most calls into broadcast Intents for
 * system-side receivers, and by reading some states back from Settings.System. The scanner path
 * runs as follows: SetScannerOn registers the result receiver and broadcasts power-on,
 * SetScannerPara caches a setting and broadcasts it, and the start, retrigger and timeout calls
 * broadcast a trigger. Decoded data comes back through the receiver into ScanResults and then to
 * the callback set with setmScanCB. SetScannerOff unregisters the receiver. Scanner settings and
 * the power and scanning flags are static, so every caller of the getInstance singleton shares
 * them.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class WangFengJNI implements StoJNI{
    private static final String MT60 = "MT60";
    private static final String NLS_MT60 = "NLS-MT60";
    private static String TAG = "wangfengJNI";

	//扫描参数配置
	public static final int SCANNER_CFG_SCAN_ENABLE = 1;
	public static final int SCANNER_CFG_SCAN_MODE = 2;
	public static final int SCANNER_CFG_AUTO_ENTER = 3;
	public static final int SCANNER_CFG_NOTY_SND = 4;
	public static final int SCANNER_CFG_NOTY_VIB = 5;
	public static final int SCANNER_CFG_NOTY_LED = 6;
	public static final int SCANNER_CFG_TRIG_MODE = 7;

    /**
     * Receives decoded results in ScanResults; while it is null, results are dropped and
     * m_isScanning is not cleared.
     */
    StoJNI.ScanCallBack mScanCB;
    /**
     * 1 after TurnOnStatusBarExpand, 0 after TurnOffStatusBarExpand and 0 before either is called;
     * it is only a record of the last call, not a reading from the device.
     */
    public int mStatusBarExpand;
	/**
	 * Guards registration so SetScannerOn can be called repeatedly without registering the
	 * receiver twice, and SetScannerOff does not unregister a receiver that was never registered,
	 * which Context rejects with IllegalArgumentException.
	 */
	private boolean mReceiverRegistered;
	/**
	 * Turns an ACTION_BAR_SCAN broadcast into a ScanResults call: a state of exactly "ok" gives
	 * result code 1; any other state, including a missing one, gives 0, with the code passed on
	 * either way.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("EXTRA_SCAN_DATA"); 
			String state = intent.getStringExtra("EXTRA_SCAN_STATE");
			if("ok".equals(state)){
				ScanResults(code,1);
			}else{
				ScanResults(code,0);
			}

		}

	};



    @Override
    public String getJniVer(){
        return "wangfeng-1.0.0.1";
    }

    @Override
    public String getPdaBrand() {
        return "wangfeng";
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public void modifyAudio() {

    }

    @Override
    public void setRegister() {

    }

    @Override
    public void disableKeypadEnableCustom(String customstr) {

    }

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static WangFengJNI wangfengJNI;
	@SuppressWarnings("unused")
	private Context mContext;
	/**
	 * Last values passed to SetScannerPara, kept static so GetScannerPara can answer without
	 * asking the device; each is 0 until set.
	 */
	public static int mScanPower;
	public static int mScanMode;
	public static int mScanNotySnd;
	public static int mScanNotyLed;
	public static int mScanAutoEnter;
	public static int mScanNotyVib;
	public static int mScanTrigMode;
	public static boolean m_isScanning;
	public static boolean m_isPowerOn;
	
	String mScanCode;
	public static String year="";
	public static String month="";
	public static String day="";
	public static String hour="";
	public static String minute="";
	public static String second="";
	public String UPtime;
	
	
	
	private String model=Build.MODEL;
	
    private WangFengJNI(Context context) {
    	mContext = context;
    }
    
    /**
     * The first call fixes the Context for the life of the process; later calls return the same
     * instance and ignore their argument. No locking is done, so concurrent first calls could each
     * build an instance.
     */
    public static WangFengJNI getInstance(Context context) {
    	if (wangfengJNI == null) {
    		wangfengJNI = new WangFengJNI(context);
		}
    	return wangfengJNI;
    }
    /****************Scanner Configuration Begin**************/ 
	//Set Scanner On
	@Override
	public void SetScannerOn() {
		 // The filter must match the action the receiver expects, so that scan results reach
		 // mReceiver.
		 IntentFilter filter = new IntentFilter("ACTION_BAR_SCAN");
		 if  (mContext != null && !mReceiverRegistered){
			 mContext.registerReceiver(mReceiver, filter);
			 mReceiverRegistered = true;
		 }
		 // Power-on is broadcast and m_isPowerOn set on every call, even when the receiver was
		 // already registered.
		 Intent it = new Intent();
		 it.setAction("ACTION_STO_EXTRA_POWER_ON");
		 mContext.sendBroadcast(it);
		 m_isPowerOn = true;

	}

	@Override
	public int SetScannerPara(int index, int value) {
		 int iRet = -1;
		 Intent it = new Intent();
		 it.setAction("ACTION_BAR_SCANCFG");
		 switch(index){
			case SCANNER_CFG_SCAN_ENABLE:
				iRet = 0;
				// The cache is written before the null-context check below, so GetScannerPara
				// reports the value even if no broadcast was sent.
				mScanPower = value;
				it.putExtra("EXTRA_SCAN_POWER",value);
				break;
			case SCANNER_CFG_SCAN_MODE:
				iRet = 0;
				mScanMode = value;
				it.putExtra("EXTRA_SCAN_MODE",value);
				break;
			case SCANNER_CFG_NOTY_SND:
				iRet = 0;
				mScanNotySnd = value;
				it.putExtra("EXTRA_SCAN_NOTY_SND",value);
				break;
			case SCANNER_CFG_NOTY_VIB:
				iRet = 0;
				mScanNotyVib = value;
				it.putExtra("EXTRA_SCAN_NOTY_VIB",value);
				break;
			case SCANNER_CFG_NOTY_LED:
				iRet = 0;
				mScanNotyLed = value;
				it.putExtra("EXTRA_SCAN_NOTY_LED",value);
				break;
			case SCANNER_CFG_AUTO_ENTER:
				iRet = 0;
				mScanAutoEnter = value;
				it.putExtra("EXTRA_SCAN_AUTOENT",value);
				break;
			case SCANNER_CFG_TRIG_MODE:
				iRet = 0;
				mScanTrigMode = value;
				it.putExtra("EXTRA_TRIG_MODE",value);
				break;
				
				
			default:
				iRet = -1;
				break;		
		}
		 // Unknown indexes leave iRet at -1, so an Intent with no extra is never sent.
		 if  (mContext != null && iRet != -1){
			 mContext.sendBroadcast(it);
		 }
		 
		 return iRet;
	}

//获取参数，未知参数返回 -1
	@Override
	public int GetScannerPara(int para) {
        // Reads only the cache from SetScannerPara; a stored value of -1 cannot be told apart from
        // an unknown index.
        int ret = -1;
        
        switch(para){
		case SCANNER_CFG_SCAN_ENABLE:
			ret = mScanPower;
			break;
		case SCANNER_CFG_SCAN_MODE:
			ret = mScanMode;
			break;
		case SCANNER_CFG_NOTY_SND:
			ret = mScanNotySnd;
			break;
		case SCANNER_CFG_NOTY_VIB:
			ret = mScanNotyVib;
			break;
		case SCANNER_CFG_NOTY_LED:
			ret = mScanNotyLed;
			break;
		case SCANNER_CFG_AUTO_ENTER:
			ret = mScanAutoEnter;
			break;
		case SCANNER_CFG_TRIG_MODE:
			ret = mScanTrigMode;
			break;
		default:
			ret = -1;
            break;
		}
		return ret;
	}

	@Override
	public String GetScannerPara(String para) {
		return null;
	}

	@Override
	public void SetScannerStart() {
	   // Triggering is ignored until SetScannerOn has run, so m_isScanning stays false while
	   // powered off.
	   if(m_isPowerOn){	
		   	Intent intent = new Intent("ACTION_BAR_TRIGSCAN");
		    if  (mContext != null){
		    	 mContext.sendBroadcast(intent);
		    	 m_isScanning = true;
		    }
	   }     
		
	}

	//stop scan
	@Override
	public void SetScannerStop() {
		if(m_isPowerOn){	
		   	// Sends the same trigger action as SetScannerStart; the two methods differ only in the
		   	// m_isScanning value they record.
		   	Intent intent = new Intent("ACTION_BAR_TRIGSCAN");
		    if  (mContext != null){
		    	 mContext.sendBroadcast(intent);
		    	 m_isScanning = false;
		    }
	   }     
		
	}

	@Override
	public void SetScannerOff() {
		   // The power-off broadcast is sent before the receiver is unregistered; the flags are
		   // cleared even when no context is available.
		   Intent intent = new Intent("ACTION_STO_EXTRA_POWER_OFF");
		   if  (mContext != null){
			   mContext.sendBroadcast(intent);
			   if (mReceiverRegistered) {
				   mContext.unregisterReceiver(mReceiver);
				   mReceiverRegistered = false;
			   }
		   } 
		   m_isPowerOn = false;
		   m_isScanning = false;
	}

	//retrig scan
	@Override
	public void SetScannerRetriger() {
	   	// Unlike SetScannerStart, this does not check m_isPowerOn, so it broadcasts and marks
	   	// scanning even after SetScannerOff.
	   	Intent intent = new Intent("ACTION_BAR_TRIGSCAN");
	    if  (mContext != null){
	    	 mContext.sendBroadcast(intent);
	    	 m_isScanning = true;
	    }
	}

	//scan timer out
	@Override
	public void SetScannerTimerOut(int timerout) {
	   	Intent intent = new Intent("ACTION_BAR_TRIGSCAN");
	   	// Same trigger action as the other scan calls, with the caller's value added under
	   	// "timeout"; no power check is made.
	   	intent.putExtra("timeout", timerout);
	    if  (mContext != null){
	    	 mContext.sendBroadcast(intent);
	    	 m_isScanning = true;
	    }
	}

	@Override
	public boolean GetScannerIsScanning() {
		return m_isScanning;
	}

	@Override
	public String SetScannerPara(String index, String value) {
		return null;
	}

	
	//get Scanner work mode
	@Override
	public int getmScanModel(){
		// Read from the system setting, not from the SetScannerPara cache; 0 if the key is absent.
		return Settings.System.getInt(mContext.getContentResolver(), 
	 				"scanner_barcode_model", 0);
    }
	
	/****************Scanner Configuration End**************/
	
	
	/**************** System Control Begin**************/
	
	// Set System Reboot
	@Override
	public void SetSystemReboot() {

		Intent intent = new Intent("android.intent.action.SET_REBOOT");
		if (mContext != null) {
			mContext.sendBroadcast(intent);
		}
	}

	// Set System powerOff
	@Override
	public void SetSystemShutdown() {

		Intent intent = new Intent("android.intent.action.SET_SHUTDOWN");
		if (mContext != null) {
			mContext.sendBroadcast(intent);
		}
	}

	@Override
	public void SetSystemTime(String time) {

		Intent intent = new Intent("android.intent.action.SET_TIME");
		// String.valueOf on a null String yields the text "null", so a null time is still sent as
		// an extra.
		intent.putExtra("time", String.valueOf(time));
		if (mContext != null) {
			mContext.sendBroadcast(intent);
		}
	}

	/**************** System Control End**************/

	
	/**************** Machine Information Begin**************/
	//get machineCode
	@Override
	public String GetMachineCode() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	    // A null device id is reported as the empty string; otherwise the id is logged and
	    // returned.
	    if(telephonyManager.getDeviceId() == null)
	    	return "";
	    Log.i("============id \t", telephonyManager.getDeviceId());
	    return telephonyManager.getDeviceId();
	}
	
	@Override
	public void SetMachineCode(String MachineCode) {

	}
	/****************Machine Information End**************/
	


	/****************Disable/Enable Keypad Begin**************/
	@Override
	public void disableKeypad() {
		Intent intent = new Intent("com.android.action.HOMEKEY_SWITCH_STATE");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}

	@Override
	public void enableKeypad() {
		Intent intent = new Intent("com.android.action.HOMEKEY_SWITCH_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}

	@Override
	public void Disable_touch_screen() {

	}

	@Override
	public void Disable_back_touch_screen() {

	}

	@Override
	public void Disable_home_touch_screen() {

	}

	@Override
	public void Disable_menu_touch_screen() {

	}

	@Override
	public void Enable_touch_screen() {

	}

	@Override
	public void Enable_back_touch_screen() {

	}

	@Override
	public void Enable_home_touch_screen() {

	}

	@Override
	public void Enable_menu_touch_screen() {

	}

	// The touch-key states are not readable on this device; 0 as on the other devices without them.
	@Override
	public int GetStatusTouch_screen() { return 0; }

	@Override
	public int GetStatusTouch_Home_screen() { return 0; }

	@Override
	public int GetStatusTouch_Menu_screen() { return 0; }

	@Override
	public int GetStatusTouch_Back_screen() { return 0; }

	/****************Disable/Enable Keypad End**************/
	
	/**************** Keydown Tone Begin **************/
	@Override
	public void enableKeydownTone() {
		Intent intent = new Intent("com.android.action.KEYDOWN_TONE_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public int GetStatusKeydownTone() {
		// Defaults to 1 when the setting is absent, so an unset key reads as enabled.
		return Settings.System.getInt(mContext.getContentResolver(), 
				"sound_effects_enabled", 1);
	};

	@Override
	public void disableKeydownTone() {
		Intent intent = new Intent("com.android.action.KEYDOWN_TONE_STATE");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}

	/****************Keydown Tone End**************/
	
	
	@Override
	public void StoJNI_InstallApkWithSilence(String InstallPath, boolean RunAfterFinsh) {
		Intent intent = new Intent("android.intent.action.INSTALL_APK_SILENCE");
		intent.putExtra("InstallPath", InstallPath);
		intent.putExtra("RunAfterFinsh", RunAfterFinsh);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public int GetStatusBarExpand(){
		// Reflects only the last TurnOn/TurnOff call made through this instance.
		return mStatusBarExpand;
	}
	
	@Override
	public void TurnOffStatusBarExpand() {
		Intent intent = new Intent("com.android.action.STATUSBAR_SWITCH_STATE");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
			 // Updated only after the broadcast is sent; with no context the recorded state stays
			 // as it was.
			 mStatusBarExpand = 0;
		 }
	}
	
	@Override
	public void TurnOnStatusBarExpand() {
		Intent intent = new Intent("com.android.action.STATUSBAR_SWITCH_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
			 mStatusBarExpand = 1;
		 }
	}
	
	/////////////////////////////USB调试///////////////////////////
	@Override
	public void TurnOffUSBDebug() {
		Intent intent = new Intent("android.intent.action.USB_DEBUG_STATE");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public int GetStatusUSBDebug(){
		// Reads the system setting, defaulting to 1 when absent; the TurnOn/TurnOff calls below
		// only broadcast and do not change what this returns directly.
		return Settings.System.getInt(mContext.getContentResolver(), 
				"adb_enabled", 1);
	}

	@Override
	public void TurnOnUSBDebug() {
		Intent intent = new Intent("android.intent.action.USB_DEBUG_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	//////////////////////////安装程序///////////////////////////
	@Override
	public void TurnOffInstallManager() {
		Intent intent = new Intent("android.intent.action.SET_INSALL_MANAGER");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public int GetStatusInstallManager() {
		// Defaults to 1 when the "install_manager" key is absent.
		return Settings.System.getInt(mContext.getContentResolver(), 
				"install_manager", 1);
	};
	
	@Override
	public void TurnOnInstallManager() {
		Intent intent = new Intent("android.intent.action.SET_INSALL_MANAGER");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public void TurnOnScreenLock(){
		Intent intent = new Intent("android.intent.action.LOCKSCREEN_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	
	@Override
	public int GetStatusScreenLock(){
		// Defaults to 1 when "lockscreen_state" is absent.
		return Settings.System.getInt(mContext.getContentResolver(), 
				"lockscreen_state",1);
	}
	
	@Override
	public void TurnOffScreenLock(){
		Intent intent = new Intent("android.intent.action.LOCKSCREEN_STATE");
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	//// WakeUp 设置 ///////////////////// 
	//////////////////////////////////////////////////////////////
	@Override
	public int GetStatusWakeUp(){
		// 0 by default; CfgAnyKeyWakeUp broadcasts enable=true and CfgPowerKeyWakeUp broadcasts
		// enable=false on the same action.
		return Settings.System.getInt(mContext.getContentResolver(), 
				"anykey_wakeup", 0);
	}
	//Power键可唤醒
	@Override
	public void CfgPowerKeyWakeUp(){
		Intent intent = new Intent("android.intent.action.ANYKEY_WAKEUP_STATE");
		// false selects power-key-only wake-up, as opposed to any-key wake-up below.
		intent.putExtra("enable", false);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	//任意键可唤醒
	@Override
	public void CfgAnyKeyWakeUp(){
		Intent intent = new Intent("android.intent.action.ANYKEY_WAKEUP_STATE");
		intent.putExtra("enable", true);
		if  (mContext != null){
			 mContext.sendBroadcast(intent);
		 }
	}
	//////////////////////////////////////////////////////////////////
		@Override
		public void TurnOnOffGPS(boolean b) {
			Intent intent = new Intent("android.intent.action.GPS_STATE");
			intent.putExtra("enable", b);
			if  (mContext != null){
				 mContext.sendBroadcast(intent);
			 }
		}

		@Override
		public void TurnOnOffBrowser(boolean b) {
			Intent intent = new Intent("android.intent.action.BROWSER_STATE");
			intent.putExtra("enable", b);
			if  (mContext != null){
				 mContext.sendBroadcast(intent);
			 }
		}

		@Override
		public void setmScanCB(ScanCallBack cb) {
			mScanCB = cb;
		}

		/**
		 * Trims the data and calls both callback overloads, so a callback sees each scan twice:
		 * once with the result code and once without. m_isScanning is cleared only when a callback
		 * is set.
		 */
		public void ScanResults(String data,int resultcode){
			System.out.println("#############扫描结果"+data);
			if(mScanCB != null){
				mScanCB.onScanResults(data.trim(),resultcode);
				mScanCB.onScanResults(data.trim());
				m_isScanning = false;
			}
		}
		/**
		 * Reports the trimmed data without a result code; only the single-argument callback is
		 * called.
		 */
		public void ScanResults(String data){
			System.out.println("#############扫描结果"+data);
			if(mScanCB != null){
				mScanCB.onScanResults(data.trim());
				m_isScanning = false;
			}
		}
	
		/**
		 * Goes through SetScannerPara so that the cached trigger mode and the broadcast stay in
		 * step: true stores 1 and false stores 0.
		 */
		@Override
		public void setScanContinue(boolean iscontinue){
			if(iscontinue){
				SetScannerPara(SCANNER_CFG_TRIG_MODE,1);
			}else{
				//不连续
				SetScannerPara(SCANNER_CFG_TRIG_MODE,0);
			}
		}

	@Override
	public void SetGPIOStatusJNI(int GPIOStatu, int isSrc) {
		
	}    		

	// 将 Android 键码映射为统一的功能键码，未识别的键返回 0
	@Override
	public int getEventFuction(int keyCode) {
		Log.d(TAG,"######" + TAG +"getEventFunction");
        // 0 is returned for any key code not listed below.
        int iRet = 0;
       
        switch (keyCode)
        {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 19:
            case 20:
            case 21:
            case 22:
            case 61:
            case 66:
            case 67:
            case 82:
            case 131:
            case 132:
                // These codes are returned unchanged, so, for example, 66 maps to 66.
                iRet = keyCode;
                break;
            // Remapped codes: 24→134, 25→133, 56→17, 69→18, 136→140. Codes 139, 140 and 141 all
            // collapse to 110, so a caller cannot tell them apart.
            case 24:
                iRet = 134;
                break;
            case 25:
                iRet = 133;
                break;
            case 56:
                iRet = 17;
                break;
            case 69:
                iRet = 18;
                break;
            case 136:
                iRet = 140;
                break;
            case 139:
            case 140:
            case 141:
                iRet = 110;
                break;
        }
        return iRet;
	}
	
}
