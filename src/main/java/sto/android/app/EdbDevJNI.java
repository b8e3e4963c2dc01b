/*
 * Drives the scanner through the BarcodeHelper singleton and keeps power and scanning state in two
 * static flags. Each non-empty decoded byte array is forwarded as a string to the registered
 * ScanCallBack. Starting powers the scanner on when needed and installs the result callback.
 * Stopping and powering off both set scan mode to 0, and powering off also releases the helper, so
 * the next start acquires a fresh one. System time is set by broadcasting a formatted timestamp,
 * and getEventFuction remaps a few key codes.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fenbevio.barcodehelper.BarcodeHelper;

import java.text.SimpleDateFormat;

public class EdbDevJNI implements StoJNI {
	private BarcodeHelper mBarcode;
	/**
	 * Static and public, so every caller shares it. It is set true only when SetScannerOn obtains
	 * a helper, and cleared by SetScannerOff.
	 */
	public static boolean m_isPowerOn = false;
	/**
	 * GetScannerIsScanning returns this flag, so it reflects the last start or stop call made
	 * here, not a hardware query.
	 */
	public static boolean m_isScanning = false;
	private Context mContext = null;
	/**
	 * Created on the first getInstance call with that call's context; later arguments are ignored.
	 */
	private static EdbDevJNI edbDevJni = null;
	private static String TAG = "EdbDevJNI";
	/**
	 * Read when each scan result arrives, not when the callback is installed, so a setmScanCB call
	 * made after SetScannerStart still takes effect.
	 */
	StoJNI.ScanCallBack mScanCB = null;

	private EdbDevJNI(Context mContext) {
		this.mContext = mContext;
	}

	public static EdbDevJNI getInstance(Context mContext) {
		if (edbDevJni == null) {
			edbDevJni = new EdbDevJNI(mContext);
		}
		return edbDevJni;
	}

	/**
	 * 设置扫码回调
	 */
	public void setmScanCB(ScanCallBack mScanCb) {
		mScanCB = mScanCb;
	}

	public int getPlatform(){
		return 0;
	}

	public int getmScanModel() {
		return 0;
	}

	//增加接口获取厂商
	public String getPdaBrand() {
		return "Engine";
	}
	/**
	 * SetScannerOn
	 */
	public void SetScannerOn() {
		// m_isPowerOn stays unchanged when no helper is returned.
		mBarcode = BarcodeHelper.getBarcodeHelper();
		if (mBarcode != null) {
			m_isPowerOn = true;
		}
	}

	/**
	 * SetScannerStart
	 */
	public void SetScannerStart() {
		if (mBarcode != null) {
			mBarcode.startScan();
			// The scan mode is set after startScan here, while stopping sets mode 0 before
			// stopScan.
			mBarcode.setScanMode(3);
			m_isScanning = true;

		} else {
			SetScannerOn();
			mBarcode.startScan();
			mBarcode.setScanMode(3);
			m_isScanning = true;

		}

		// Installed on every start, after scanning has begun.
		mBarcode.setScanCallback(new BarcodeHelper.ScanCallback() {
			@Override
			public void onScanResult(byte[] data) {
				// Null or zero-length data is skipped, and bytes are decoded with the platform
				// default charset.
				if (data != null && data.length != 0) {
					String scanResult = new String(data);
					if (mScanCB != null)
						mScanCB.onScanResults(scanResult);
				}
			}

		});
	}


	/**
	 * SetScannerStop
	 */
	public void SetScannerStop() {
		// Nothing happens if the scanner was never powered on or has already been switched off.
		if (mBarcode != null) {
			mBarcode.setScanMode(0);
			mBarcode.stopScan();
			m_isScanning = false;
		}
	}
	/**
	 * SetScannerOff
	 */
	public void SetScannerOff() {
		if (mBarcode != null) {
			mBarcode.setScanMode(0);
			mBarcode.stopScan();
			mBarcode.release();

			// Clearing the field makes a later SetScannerStart go through SetScannerOn again.
			mBarcode = null;
			m_isPowerOn = false;
			m_isScanning = false;
		}
	}
	/**
	 * SetScannerRetriger
	 */
	public void SetScannerRetriger() {

	}

	/**
	 *  获取扫码器扫描状态
	 */
	public boolean GetScannerIsScanning() {
		return m_isScanning;
	}

	/**
	 * 设置扫码器超时时间
	 * 
	 * @param n
	 *            超时时间,单位:秒
	 */
	public void SetScannerTimerOut(int n) {

	}

	public void SetGPIOStatusJNI(int n, int status) {

	}

	public void SetSystemReboot() {

	}

	public void SetSystemShutdown() {

	}

	public int SetScannerPara(int n, int value) {
		return 0;
	}

	public String SetScannerPara(String str, String val) {
		return null;
	}

	public int GetScannerPara(int index) {
		return 0;
	}

	public String GetScannerPara(String str) {
		return null;
	}

	public void SetSystemTime(String mm) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// mm must be epoch milliseconds written as a decimal string; anything else throws
		// NumberFormatException before any broadcast is sent. Formatting uses the default time
		// zone, so "0" becomes "1970-01-01 00:00:00" when that zone is UTC.
		String time = sdf.format(Long.valueOf(mm));
		Intent intent = new Intent("com.fenbevio.setsystemtime");
		intent.putExtra("time", time+"");
		// The broadcast is skipped when no context was given, though the parsing above still runs.
		if(mContext !=null)
			mContext.sendBroadcast(intent);
	}

	public void SetMachineCode(String c) {

	}

	public String GetMachineCode() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(mContext.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public void CfgPowerKeyWakeUp() {

	}

	public void CfgAnyKeyWakeUp() {

	}

	public void disableKeypad() {

	}

	public void enableKeypad() {

	}

	public void disableKeypadEnableCustom(String str) {

	}

	public void modifyAudio() {

	}

	public void Enable_touch_screen() {

	}

	public void Disable_touch_screen() {

	}

	public void TurnOffStatusBarExpand() {

	}

	public int GetStatusBarExpand() {

		return 0;
	}

	public void TurnOnStatusBarExpand() {

	}

	public void TurnOffUSBDebug() {

	}

	public int GetStatusUSBDebug() {
		return 0;
	}

	public void TurnOnUSBDebug() {

	}

	public void TurnOffInstallManager() {

	}

	public int GetStatusInstallManager() {
		return 0;
	}

	public void TurnOnInstallManager() {

	}

	public void TurnOnScreenLock() {

	}

	public int GetStatusKeydownTone() {
		return 0;
	}

	public void enableKeydownTone() {

	}

	public void disableKeydownTone() {

	}

	public int GetStatusWakeUp() {
		return 0;
	}

	public int GetStatusTouch_screen() {
		return 0;
	}

	public int GetStatusScreenLock() {

		return 0;
	}

	public void TurnOffScreenLock() {

	}

	public void StoJNI_InstallApkWithSilence(String path, boolean autoStart) {

	}

	public void TurnOnOffGPS(boolean set) {

	}

	public void TurnOnOffBrowser(boolean set) {

	}

	public void Disable_home_touch_screen() {

	}

	public void Enable_home_touch_screen() {

	}

	public int GetStatusTouch_Home_screen() {
		return 0;
	}
	
	public void Disable_menu_touch_screen() {

	}

	public void Enable_menu_touch_screen() {

	}

	public int GetStatusTouch_Menu_screen() {
		return 0;
	}
	
	public void Disable_back_touch_screen() {

	}

	public void Enable_back_touch_screen() {

	}

	public int GetStatusTouch_Back_screen() {
		return 0;
	}
	
    public int getEventFuction(int keyCode) {
        // Logs the incoming code, then maps it. 131 and 119 both return 131, 249 returns 110, and
        // every other code comes back unchanged, including the other listed cases. For example,
        // 119 gives 131 and 50 gives 50.
        Log.d(TAG, "######" + TAG + "getEventFunction keycode= " + keyCode);
        int S600funcKeycode = keyCode;
        switch (keyCode) {
            case 19:				//up dir
                S600funcKeycode = 19;
                break;
            case 20:
                S600funcKeycode = 20;	//down dir
                break;
            case 21:		//left dir
                S600funcKeycode = 21;
                break;
            case 22:
                S600funcKeycode = 22;	//right	dir
                break;
            case 82:
                S600funcKeycode = 82;	//	menu key
                break;
            case 24:
                S600funcKeycode = 24;
                break;
            case 25:
                S600funcKeycode = 25;
                break;
            case 66:		//ok key
                S600funcKeycode = 66;
                break;
            case 67:
                S600funcKeycode = 67;
                break;
            case 131:		//f1key
            case 119:		//f1key
                S600funcKeycode = 131;
                break;
            case 249:		//esc
                S600funcKeycode = 110;
                break;
            default:
                S600funcKeycode = keyCode;
                break;
        }
        return S600funcKeycode;
    }

	public String getJniVer(){
	    return null;
    }

	public void setScanContinue(boolean bool) {

	}

	public void setRegister() {

	}

}
