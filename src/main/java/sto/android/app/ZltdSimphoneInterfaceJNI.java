/*
 * Drives the scanner through the ScannerManager library rather than broadcasts. SetScannerOn
 * enables the scanner and attaches a listener that turns raw result bytes into text for the
 * ScanCallBack. setScanContinue switches between single and continuous mode, while SetScannerOff
 * and SetScannerStop detach the listener or stop continuous scanning. One shared instance holds
 * the context, the manager, the callback, the last read device id and the SDK level read when it
 * was created. It also sets the system time by broadcast, hands an APK to the system installer and
 * remaps key codes; many other methods are stubs.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.ixnevik.industry.ScannerManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZltdSimphoneInterfaceJNI implements StoJNI {

	private static String TAG = "fgqZltdSimphoneJNI";
	/**
	 * Static flag set only by SetScannerStart and cleared by SetScannerOff and SetScannerStop; the
	 * manager is never asked.
	 */
	public static boolean m_isScanning;
	private Context mContext;
	/**
	 * Mode values passed to setScanMode and compared against getScanMode in SetScannerOff.
	 */
	public static final int SINGLE_SCAN_MODE = 1;
	public static final int CONTINUOUS_SCAN_MODE = 2;

	private static ZltdSimphoneInterfaceJNI zltdJni;
	ScanCallBack mScanCB;
	private ScannerManager mScannerManager;
	/**
	 * Parsed once from Build.VERSION.SDK in getInstance; GetMachineCode compares against it.
	 */
	private static int version;

	private ZltdSimphoneInterfaceJNI(Context context) {
		this.mContext = context;
	}

	/**
	 * Only the first call creates the instance and reads the SDK level; later context arguments
	 * are ignored.
	 */
	public static ZltdSimphoneInterfaceJNI getInstance(Context context) {
		if (zltdJni == null) {
			zltdJni = new ZltdSimphoneInterfaceJNI(context);
			version = Integer.valueOf(Build.VERSION.SDK);
		}
		return zltdJni;
	}

	@Override
	public void setRegister() {

	}

	@Override
	public void SetScannerOn() {
		Log.e(TAG, "SetScannerOn");
		try {
			// Blocks the calling thread for one second before enabling; an interruption is printed
			// and enabling still goes ahead.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mScannerManager = ScannerManager.getInstance();
		mScannerManager.scannerEnable(true);
		// Removing before adding keeps repeated SetScannerOn calls from registering the same
		// listener twice.
		mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener);
	}

	@Override
	public void SetScannerOff() {
		Log.e(TAG, "SetScannerOff");
		// Fetches the manager if none is held, for example after SetScannerStop cleared it. It
		// then detaches the listener and stops scanning only in continuous mode;
		// scannerEnable(false) is not called.
		if (mScannerManager == null) {
			mScannerManager = ScannerManager.getInstance();
		}
		if (mScannerManager != null) {
			mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
			if (mScannerManager.getScanMode() == CONTINUOUS_SCAN_MODE)
				mScannerManager.stopContinuousScan();
		}
		m_isScanning = false;
	}

	@Override
	public void SetScannerStart() {
		Log.e(TAG, "SetScannerStart");
		// Only the flag changes; nothing is sent to the manager.
		m_isScanning = true;

	}

	@Override
	public void SetScannerStop() {
		Log.e(TAG, "SetScannerStop");
		// Stops continuous scanning and drops the manager reference without removing the listener.
		// setScanContinue uses mScannerManager without a null check, so SetScannerOn must run
		// again before it.
		if (mScannerManager != null) {
			mScannerManager.stopContinuousScan();
			mScannerManager = null;
		}
		m_isScanning = false;
	}

	@Override
	public void setScanContinue(boolean isContinue) {
		Log.e(TAG, "setScanContinue:" + isContinue);
		// Continuous mode is set and then started; single mode is set and any running continuous
		// scan is stopped.
		if (isContinue) {
			mScannerManager.setScanMode(CONTINUOUS_SCAN_MODE);
			mScannerManager.startContinuousScan();
		} else {
			mScannerManager.setScanMode(SINGLE_SCAN_MODE);
			mScannerManager.stopContinuousScan();
		}
	}

	@Override
	public void SetScannerTimerOut(int sec) {
		// The timeout is only logged and never applied.
		Log.e(TAG, "SetScannerTimerOut");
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
	}

	@Override
	public void Disable_home_touch_screen() {
	}

	@Override
	public void Enable_menu_touch_screen() {
	}

	@Override
	public void Disable_menu_touch_screen() {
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
		// The string is forwarded unchanged under the datetime extra.
		Intent intent = new Intent("android.intent.action.SET_DATETIME");
		intent.putExtra("datetime", mm);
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
	/**
	 * Keeps the last value read, so a failed reflective read returns the previous id, or null if
	 * none was ever read.
	 */
	String imei;
	@Override
	public String GetMachineCode() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Below API 20 (KITKAT_WATCH) getDeviceId is used; otherwise the id is read through
		// reflection on SystemProperties.get(key, default) with default "", so a missing property
		// yields "".
		if (version < Build.VERSION_CODES.KITKAT_WATCH) {
			imei = tm.getDeviceId();
			return imei;
		} else {
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class, String.class);
				imei = (String) get.invoke(null, "gsm.mtk.imei1", "");
				return imei;
			} catch (NoSuchMethodException e) {
				// Each reflection failure is printed and falls through to return the cached value.
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return imei;
		}

	}

	@Override
	public void StoJNI_InstallApkWithSilence(String path, boolean autoRun) {
		// A null or empty path returns at once. chmod 644 makes the file readable to the
		// installer; the process is awaited before its streams are closed, and a failure is
		// printed while installation is still attempted.
		if (path == null || "".equals(path))
			return;
		String command = "chmod " + 644 + " " + path;
		try {
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec(command);
			process.waitFor();
			process.getInputStream().close();
			process.getErrorStream().close();
			process.getOutputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 执行安装
		Intent i = new Intent(Intent.ACTION_VIEW);
		File file = new File(path);
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
	    intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
	            ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file) : Uri.fromFile(file),
	            "application/vnd.android.package-archive");
	    // The read grant lets the installer open the content Uri; NEW_TASK is needed because
	    // mContext need not be an Activity.
	    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    mContext.startActivity(intent);
	}

	/**
	 * Status changes are ignored. Results are decoded with the platform default charset, null or
	 * empty arrays are dropped, and text starting with the interrupted-or-timeout message is
	 * discarded instead of passed on.
	 */
	private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

		@Override
		public void onScannerStatusChanage(int status) {

		}

		@Override
		public void onScannerResultChanage(byte[] result) {
			if (result != null && result.length > 0) {
				String str = new String(result);
				if (mScanCB != null) {
					if(str.startsWith("Decode is interruptted or timeout")){
						Log.e(TAG,"数据不要了");
						return;
					}
					mScanCB.onScanResults(str);
				}
			}
		}

	};

	@Override
	public String getPdaBrand() {
		return "ZLTD";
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
	}

	@Override
	public void TurnOffStatusBarExpand() {
	}

	@Override
	public int GetStatusBarExpand() {
		return 0;
	}

	@Override
	public int getEventFuction(int scanCode) {
		Log.d(TAG, "######" + TAG + "getEventFunction keycode= " + scanCode);

		switch (scanCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			scanCode = KeyEvent.KEYCODE_VOLUME_DOWN;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			scanCode = KeyEvent.KEYCODE_VOLUME_UP;
			break;
		case KeyEvent.KEYCODE_ENTER:
			scanCode = KeyEvent.KEYCODE_ENTER;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			scanCode = KeyEvent.KEYCODE_DPAD_CENTER;
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			scanCode = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			scanCode = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			scanCode = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			scanCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		case KeyEvent.KEYCODE_MENU:
			scanCode = KeyEvent.KEYCODE_MENU;
			break;

		case 119:
			scanCode = 119;
			break;
		case 96:
		case 249:
		case 240:
		case 241:
		case 242:
			scanCode = 110;
			break;
		}
		return scanCode;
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
	public int getPlatform() {
		return 0;
	}
	
}
