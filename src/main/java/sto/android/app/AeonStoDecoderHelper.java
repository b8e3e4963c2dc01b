/*
 * Adapts the StoJNI scanner and device-control interface to the DecoderHelper library through one
 * process-wide instance. Scanner calls such as connect, start, single trigger, stop, disconnect
 * and state go straight to DecoderHelper. Device settings are sent as broadcasts that carry a
 * setting key, a value and the caller's package name. Setting states are read back from a content
 * provider by passing a status key to getStreamTypes and parsing the first returned string as an
 * integer. Decode results arrive through the DecoderHelperListener callback and go to the
 * ScanCallBack most recently set with setmScanCB.
 */
package sto.android.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.cyvolin.decoderapi.DecoderHelper;
import com.cyvolin.decoderapi.DecoderHelperListener;
import com.cyvolin.decoderapi.DecoderHelperResult;

public class AeonStoDecoderHelper implements StoJNI, DecoderHelperListener{
	private Context mContext = null;
	/**
	 * Created lazily by getInstance and never reset, so it lives as long as the class stays
	 * loaded.
	 */
	private static AeonStoDecoderHelper instance = null;
	/**
	 * Stays null until setmScanCB is called, and decode results that arrive before then are
	 * dropped.
	 */
	private ScanCallBack mScanCallBack = null;

	/**
	 * Set once in the constructor along with scanUri, and shared by every GetStatus... method that
	 * reads a setting back.
	 */
	private ContentResolver	contentResolver;
	private Uri scanUri;
	
	/**
	 * Broadcasts the continue flag to the scanner service, then starts a scan that matches it. For
	 * example, true ends in startScan for continuous scanning, and false ends in startScanOneTimes
	 * for a single trigger.
	 */
	public void setScanContinue(boolean isContinue) {
		Intent ItScannerSettings=new Intent("com.android.scanner.service_settings");
		ItScannerSettings.putExtra("scan_continue", isContinue);
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(ItScannerSettings);

		if(isContinue)
			this.SetScannerStart();
		else
			this.SetScannerRetriger();
	}

	/**
	 * Private, so instances come only from getInstance. Registering this object as the listener
	 * here is what routes decode results to onDecodeTwoResultCallback.
	 */
	private AeonStoDecoderHelper(Context mContext) {
		this.mContext = mContext;
		DecoderHelper.getInstance(mContext).setDecoderHelperListeners(this);
		contentResolver = mContext.getContentResolver();
		scanUri = Uri.parse("content://com.cyvolin.scandecoderservice.ScanServiceContentProvider");
	}

	/**
	 * Only the context from the first call is kept. Later calls return the same object and ignore
	 * their argument.
	 */
	public static AeonStoDecoderHelper getInstance(Context mContext) {
		if(instance == null) {
			instance = new AeonStoDecoderHelper(mContext);
		}
		return instance;
	}
	/**
	 * 设置扫码回调
	 */
	public void setmScanCB(ScanCallBack mScanCb) { //统一接口
		mScanCallBack = mScanCb;
	}

	@Override
	public int getPlatform() {
		return 0;
	}

	/**
	 * Fixed model number for this implementation; no device query is made.
	 */
	public int getmScanModel() {
		return 9;
	}

	//增加接口获取厂商
	public String getPdaBrand() {
		// Fixed brand string, returned without any device lookup.
		return "iwist";
	}

	/**
	 * SetScannerOn
	 */
	public void SetScannerOn() {
		// Connection progress and failures are reported through the onStartDecoder... and
		// onDecoder... listener methods near the end of the class.
		DecoderHelper.getInstance(mContext).connect();
	}
	
	/**
	 * SetScannerStart
	 */
	public void SetScannerStart() {
		//开始连续扫描
		DecoderHelper.getInstance(mContext).startScan();
	}

	/**
	 * SetScannerStop
	 */
	public void SetScannerStop() {
		DecoderHelper.getInstance(mContext).stopScan();
	}

	/**
	 * SetScannerOff
	 */
	public void SetScannerOff() {
		DecoderHelper.getInstance(mContext).disconnect();
	}
	/**
	 * SetScannerRetriger
	 */
	public void SetScannerRetriger() {
		// Single-shot trigger; setScanContinue(false) also ends here.
		DecoderHelper.getInstance(mContext).startScanOneTimes();
	}

	/**
	 *  获取扫码器扫描状态
	 */
	public boolean GetScannerIsScanning() {
		// Asks DecoderHelper directly, so the answer reflects the library's state rather than a
		// flag kept in this class.
		return DecoderHelper.getInstance(mContext).isScaning();
	}
	
	/**
	 * 设置扫码器超时时间
	 * @param n 超时时间,单位:秒
	 */
	public void SetScannerTimerOut(int n) { //统一接口
		Intent itSetScannerTimerOut=new Intent("com.android.service_settings");
		itSetScannerTimerOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// The timeout goes out in milliseconds, so n = 5 is sent as 5000. The product is an int,
		// so any n above 2147483 wraps around.
		itSetScannerTimerOut.putExtra("scanner_timeout", n*1000);
		// Every settings broadcast in this class carries the caller's package name alongside the
		// setting key.
		itSetScannerTimerOut.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itSetScannerTimerOut);
	}

	public void SetGPIOStatusJNI(int index, int mode) { //统一接口

	}

	public void SetSystemReboot() { //统一接口
		DecoderHelper.getInstance(mContext).reboot();
	}

	public void SetSystemShutdown() { //统一接口
		DecoderHelper.getInstance(mContext).shutdown();
	}
	
	public int SetScannerPara(int para, int value) {
		return 0;
	}

	public String SetScannerPara(String para, String value) {
		return null;
	}

	public int GetScannerPara(int para) {
		return 0;
	}

	public String GetScannerPara(String para) {
		return null;
	}

	public void SetSystemTime(String systime) {
		Intent itSystemTime=new Intent("com.android.service_settings");
		itSystemTime.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// The time string is passed through unparsed and unchecked.
		itSystemTime.putExtra("pda_systime", systime);
		itSystemTime.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itSystemTime);
	}

	public void SetMachineCode(String SetMachineCode){
		Intent itMachineCode=new Intent("com.android.service_settings");
		itMachineCode.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		itMachineCode.putExtra("pda_machine_code", SetMachineCode);
		itMachineCode.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itMachineCode);
	}

    public String GetMachineCode() {
        // getDeviceId needs the READ_PHONE_STATE permission. Without it the platform throws
        // SecurityException, and this method does not catch it.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

    public void CfgPowerKeyWakeUp() {

	}

	public void CfgAnyKeyWakeUp() {

	}

	public void disableKeypad() {

	}

	public void  enableKeypad() {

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
		Intent itStatusbar=new Intent("com.android.service_settings");
		itStatusbar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// Sends "off" under the same "pda_statusbar" key that TurnOnStatusBarExpand sets to "on".
		itStatusbar.putExtra("pda_statusbar", "off");
		itStatusbar.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itStatusbar);
	}

	public int  GetStatusBarExpand() {
		// The cursor's contents are never read. It is closed straight away, and the value comes
		// from getStreamTypes below.
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// The status key goes in the MIME-filter argument of getStreamTypes, and the code treats
		// the first element of the returned array as the setting's state.
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_statusbar_status");
		// A null or empty array gives 0. A first element such as "1" gives 1, and one that is not
		// a decimal integer makes Integer.valueOf throw NumberFormatException.
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void TurnOnStatusBarExpand() {
		Intent onStatusbar=new Intent("com.android.service_settings");
		onStatusbar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onStatusbar.putExtra("pda_statusbar", "on");
		onStatusbar.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onStatusbar);
	}

	public void TurnOffUSBDebug() {
		Intent offUSBDebug=new Intent("com.android.service_settings");
		offUSBDebug.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		offUSBDebug.putExtra("pda_usb_debug", "off");
		offUSBDebug.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(offUSBDebug);
	}

	public int GetStatusUSBDebug() {
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// Same provider lookup as GetStatusBarExpand, keyed by "pda_usb_debug_status".
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_usb_debug_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void TurnOnUSBDebug() {
		Intent onUSBDebug=new Intent("com.android.service_settings");
		onUSBDebug.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onUSBDebug.putExtra("pda_usb_debug", "on");
		onUSBDebug.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onUSBDebug);
	}

	public void TurnOffInstallManager() {
		Intent offInstallManager=new Intent("com.android.service_settings");
		offInstallManager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		offInstallManager.putExtra("pda_block_install", "off");
		offInstallManager.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(offInstallManager);
	}

	public int GetStatusInstallManager() {
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// Same provider lookup, keyed by "pda_block_install_status".
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_block_install_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void TurnOnInstallManager() {
		Intent onInstallManager=new Intent("com.android.service_settings");
		onInstallManager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onInstallManager.putExtra("pda_block_install", "on");
		onInstallManager.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onInstallManager);
	}

	public void TurnOnScreenLock() {
		Intent onScreenLock=new Intent("com.android.service_settings");
		onScreenLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onScreenLock.putExtra("pda_lockscreen", "on");
		onScreenLock.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onScreenLock);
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
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// Same provider lookup, keyed by "pda_lockscreen_status"; a missing answer also reads as
		// 0.
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_lockscreen_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void TurnOffScreenLock() {
		Intent offScreenLock=new Intent("com.android.service_settings");
		offScreenLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		offScreenLock.putExtra("pda_lockscreen", "off");
		offScreenLock.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(offScreenLock);
	}

	public void StoJNI_InstallApkWithSilence(String apkpath, boolean autoStar) {
		Intent itInstallApk=new Intent("com.android.service_settings");
		itInstallApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// The APK path and the auto-start flag go out as extras for whichever component handles
		// the broadcast.
		itInstallApk.putExtra("pda_istall_apk", apkpath);
		itInstallApk.putExtra("apkautostart", autoStar);
		itInstallApk.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itInstallApk);
	}

	public void TurnOnOffGPS(boolean set) {
		Intent itGpsSet = new Intent("com.android.service_settings");
		itGpsSet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// Unlike the settings that send "on" or "off" strings, the GPS and browser toggles send a
		// boolean extra.
		itGpsSet.putExtra("pda_gps", set);
		itGpsSet.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itGpsSet);
	}

	public void TurnOnOffBrowser(boolean set) {
		Intent itBrowserSet = new Intent("com.android.service_settings");
		itBrowserSet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		itBrowserSet.putExtra("pda_browser", set);
		itBrowserSet.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(itBrowserSet);
	}

	public void Disable_home_touch_screen() {

	}

	public void Enable_home_touch_screen() {
		Intent onKnHome=new Intent("com.android.service_settings");
		onKnHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		// Sends "on" under the "pda_key_home" key; its state is read back by
		// GetStatusTouch_Home_screen.
		onKnHome.putExtra("pda_key_home", "on");
		onKnHome.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onKnHome);
	}

	public int GetStatusTouch_Home_screen() {
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_key_home_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void Disable_menu_touch_screen() {
		Intent offKnMenu=new Intent("com.android.service_settings");
		offKnMenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		offKnMenu.putExtra("pda_key_menu", "off");
		offKnMenu.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(offKnMenu);
	}

	public void Enable_menu_touch_screen() {
		Intent onKnMenu=new Intent("com.android.service_settings");
		onKnMenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onKnMenu.putExtra("pda_key_menu", "on");
		onKnMenu.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onKnMenu);
	}

	public int GetStatusTouch_Menu_screen() {
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// Same provider lookup, keyed by "pda_key_menu_status".
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_key_menu_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

	public void Disable_back_touch_screen() {
		Intent offKnBack=new Intent("com.android.service_settings");
		offKnBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		offKnBack.putExtra("pda_key_back", "off");
		offKnBack.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(offKnBack);
	}

	public void Enable_back_touch_screen() {
		Intent onKnBack=new Intent("com.android.service_settings");
		onKnBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   // Set in an Activity object not from start activity.
		onKnBack.putExtra("pda_key_back", "on");
		onKnBack.putExtra("packageName", mContext.getPackageName());
		DecoderHelper.getInstance(mContext).sendBroadcastByuser(onKnBack);
	}

	public int GetStatusTouch_Back_screen() {
		Cursor cursor = contentResolver.query(scanUri,
				null, null, null, null);
		if (cursor != null)
			cursor.close();
		// Same provider lookup, keyed by "pda_key_back_status".
		String[] streamTypes = contentResolver.getStreamTypes(scanUri, "pda_key_back_status");
		if (streamTypes != null && streamTypes.length > 0)
			return Integer.valueOf(streamTypes[0]);
		else
			return 0;
	}

    public int getEventFuction(int keyCode) {
		// Key codes pass through unchanged.
		return keyCode;
	}

	public String getJniVer() {
		return null;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////连接成功/////
	@Override
	public void onDecoderConnected() {
	}
	/////断开连接/////
	@Override
	public void onDecoderDisconnected() {
	}
	/////开始链接/////
	@Override
	public void onStartDecoderConnect() {
	}
	/////开始断开连接/////
	@Override
	public void onStartDecoderDisconnect() {
	}
	/////连接失败/////
	@Override
	public void onDecoderFailed(int failType, String failDetail) {
	}
	/////扫码显示回调/////
	@Override
	public void onDecodeTwoResultCallback(DecoderHelperResult decoderHelperResult) {
		// With no callback set, the result is dropped.
		if (mScanCallBack != null) {
			// Both overloads are called for each result: first with the barcode text alone, then
			// with the text plus its code id. A listener that handles both therefore sees every
			// scan twice.
			mScanCallBack.onScanResults(decoderHelperResult.barcodeString);
			mScanCallBack.onScanResults(decoderHelperResult.barcodeString, decoderHelperResult.codeId);
		}
	}
	@Override
	public void onDecodeMultiResultCallback() {
	}

	public void setRegister() {

	}

}
