/*
 * Adapts the StoJNI interface to the static Scanner library class. Most device and scanner calls
 * are forwarded to that library, and the rest return fixed values or do nothing. Scan results
 * arrive as broadcasts. A single static receiver, registered by getInstance through initialize and
 * stojni_run, takes the barcode from each intent and passes it to the callback stored by
 * setmScanCB. All state is static, so every caller shares the instance, the current context, the
 * callback and the receiver. getInstance must run before any result can be delivered, and
 * uninitialize releases the library and unregisters the receiver.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.mivabex.scannlibrary.Scanner;

public class MivaBexJNI implements StoJNI {
	private static final String TAG = "MivaBexJNI";
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static MivaBexJNI mivaBexJNI;

	/**
	 * Only setmScanCB assigns this, and it ignores null, so once set it can be replaced but not
	 * cleared; uninitialize leaves it in place.
	 */
	private static StoJNI.ScanCallBack sCallBack = null;
	/**
	 * The context the receiver is registered on. getInstance swaps it and uninitialize clears it,
	 * and stojni_run registers through it rather than through its own argument.
	 */
	private static Context mContext = null;
	/**
	 * One receiver object serves the whole class, so getInstance can unregister it from the old
	 * context before registering it on the new one.
	 */
	private static BroadcastReceiver mReciver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null) {
				return;
			}

			// Results that arrive before any callback is set are dropped, not queued.
			if(sCallBack == null) {
				return;
			}
			String barcode = intent.getStringExtra("scannerdata");

			// A missing or empty scannerdata extra is ignored, so the callback only ever sees
			// non-empty barcodes.
			if(TextUtils.isEmpty(barcode)) {
				return;
			}

			// Each barcode goes to both callback overloads; the second one also receives 0 as its
			// extra argument.
			sCallBack.onScanResults(barcode);
			sCallBack.onScanResults(barcode,0);
			Log.i("", "scannerdata = " + barcode);
		}

	};

	/**
	 * Returns the shared instance and moves the receiver to context c: it unregisters from the
	 * previous context, then initialize registers on c. Because of this, two calls with the same
	 * context leave one registration, not two.
	 */
	public static MivaBexJNI getInstance(Context c) {
		if (mivaBexJNI == null){
			Log.i(TAG,"new MivaBexJNI()");
			mivaBexJNI = new MivaBexJNI();
		}
		if (mContext != null) {
			try {
				mContext.unregisterReceiver(mReciver);
			} catch (IllegalArgumentException e) {
				Log.i(TAG, "receiver not registered on previous context");
			}
		}
		// Must come before initialize, because stojni_run registers on mContext and not on the
		// context passed to initialize.
		mContext = c;
		initialize(c);
		return mivaBexJNI;
	}

	/**
	 * A null context skips both library setup and receiver registration.
	 */
	public static void initialize(Context c){
		if (c != null){
			Scanner.initialize(c);
			stojni_run();
		}
	}
	/**
	 * Acts only while a context is held, so a second call does nothing; the stored callback stays
	 * set.
	 */
	public void uninitialize(){
		if (mContext != null) {
			Scanner.uninitialize();
			mContext.unregisterReceiver(mReciver);
			mContext = null;
		}
	}


	/**
	 * Every broadcast with this action reaches mReciver.onReceive.
	 */
	private static void stojni_run(){
			IntentFilter inf = new IntentFilter();
			inf.addAction("com.android.server.scannerservice.broadcast");
			mContext.registerReceiver(mReciver, inf);
	}

	@Override
	public int getPlatform() {
		return Scanner.getPlatform();
	}

	@Override
	public String getJniVer() {
		return Scanner.getJniVer();
	}

	@Override
	public int getEventFuction(int keyCode) {
		// Keycode 4 (Android BACK) is returned unchanged without asking the library; every other
		// code is mapped by Scanner.getEventFuction.
		if (keyCode == 4){
			return keyCode;
		}
		return Scanner.getEventFuction(keyCode);
	}

	@Override
	public String getPdaBrand() {
		return Scanner.getPdaBrand();
	}

	@Override
	public void setmScanCB(ScanCallBack cb) {
		// A null callback is ignored and the earlier one stays active.
		if(cb != null) {
			sCallBack = cb;
		}
	}

	@Override
	public void disableKeypad() {

	}

	@Override
	public void setScanContinue(boolean state) {

	}
	@Override
	public void modifyAudio() {

	}
	@Override
	public void SetGPIOStatusJNI(int gpio, int status) {
		Scanner.SetGPIOStatusJNI(gpio, status);
	}
	@Override
	public void disableKeypadEnableCustom(String str) {

	}

	@Override
	public void enableKeypad() {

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
		// Fixed value; the library is not asked.
		return 0;
	}
	@Override
	public void SetScannerOn() {
		Scanner.SetScannerOn();
	}

	@Override
	public void SetScannerOff() {
		Scanner.SetScannerOff();
	}

	@Override
	public void SetScannerStart() {
		Scanner.SetScannerStart();
	}

	@Override
	public void SetScannerStop() {
		Scanner.SetScannerStop();
	}

	/**
	 * This method and the three parameter methods below it return 0 or null without reaching the
	 * library.
	 */
	@Override
	public int GetScannerPara(int paraID) {
		return 0;
	}

	@Override
	public String GetScannerPara(String keyword) {
		return null;
	}

	@Override
	public int SetScannerPara(int paraID, int value) {
		return 0;
	}

	@Override
	public String SetScannerPara(String keyword, String value) {
		return null;
	}

	@Override
	public void SetScannerRetriger() {

	}

	@Override
	public void SetScannerTimerOut(int sec) {

	}

	@Override
	public boolean GetScannerIsScanning() {
		return Scanner.GetScannerIsScanning();
	}

	@Override
	public void SetSystemReboot() {
		Scanner.SetSystemReboot();
	}

	@Override
	public void SetSystemShutdown() {
		Scanner.SetSystemShutdown();
	}

	@Override
	public void SetSystemTime(String time) {
		Scanner.SetSystemTime(time);
	}

	@Override
	public void SetMachineCode(String machineCode) {

	}

	@Override
	public String GetMachineCode() {
		return Scanner.GetMachineCode();
	}

	@Override
	public void TurnOffStatusBarExpand() {
		Scanner.TurnOffStatusBarExpand();
	}

	@Override
	public int GetStatusBarExpand() {
		return Scanner.GetStatusBarExpand();
	}

	@Override
	public void TurnOnStatusBarExpand() {
		Scanner.TurnOnStatusBarExpand();
	}

	@Override
	public void TurnOffUSBDebug() {
		Scanner.TurnOffUSBDebug();
	}

	@Override
	public int GetStatusUSBDebug() {
		return Scanner.GetStatusUSBDebug();
	}

	@Override
	public void TurnOnUSBDebug() {
		Scanner.TurnOnUSBDebug();
	}

	@Override
	public void TurnOffInstallManager() {
		Scanner.TurnOffInstallManager();
	}

	@Override
	public int GetStatusInstallManager() {
		return Scanner.GetStatusInstallManager();
	}

	@Override
	public void TurnOnInstallManager() {
		Scanner.TurnOnInstallManager();
	}

	@Override
	public int GetStatusKeydownTone() {
		return 0;
	}

	@Override
	public void TurnOnScreenLock() {

	}

	@Override
	public int GetStatusScreenLock() {
		return 0;
	}

	@Override
	public void TurnOffScreenLock() {

	}

	@Override
	public int GetStatusWakeUp() {
		return 0;
	}

	@Override
	public void CfgPowerKeyWakeUp() {

	}

	@Override
	public void CfgAnyKeyWakeUp() {

	}

	@Override
	public void Disable_touch_screen() {

	}

	@Override
	public void Enable_touch_screen() {

	}

	@Override
	public int GetStatusTouch_screen() {
		return 0;
	}

	@Override
	public void StoJNI_InstallApkWithSilence(String path, boolean isLaunchApp) {
		Scanner.StoJNI_InstallApkWithSilence(path, isLaunchApp);
	}

	@Override
	public void TurnOnOffGPS(boolean isTurnOn) {
		Scanner.TurnOnOffGPS(isTurnOn);
	}

	@Override
	public void TurnOnOffBrowser(boolean isTurnOn) {
		Scanner.TurnOnOffBrowser(isTurnOn);
	}

	@Override
	public void Disable_home_touch_screen() {
		Scanner.Disable_home_touch_screen();
	}

	@Override
	public void Enable_home_touch_screen() {
		Scanner.Enable_home_touch_screen();
	}

	@Override
	public int GetStatusTouch_Home_screen() {
		return Scanner.GetStatusTouch_Home_screen();
	}

	@Override
	public void Disable_menu_touch_screen() {
		Scanner.Disable_menu_touch_screen();
	}

	@Override
	public void Enable_menu_touch_screen() {
		Scanner.Enable_menu_touch_screen();

	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		return Scanner.GetStatusTouch_Menu_screen();
	}

	@Override
	public void Disable_back_touch_screen() {
		Scanner.Disable_back_touch_screen();
	}

	@Override
	public void Enable_back_touch_screen() {
		Scanner.Enable_back_touch_screen();
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		return Scanner.GetStatusTouch_Back_screen();
	}



}
