/*
 * Adapts a scanner and device-control interface to a scanner object obtained via
 * XDScanner.getInstance(mContext). Each implemented method fetches that object again on every call
 * and forwards its arguments. Some methods log the returned value under TAG before passing it back
 * unchanged. The other interface methods do nothing, or return a fixed 0, false or null, so
 * callers get no error for operations this class does not back. The only state here is the cached
 * instance and the Context that is passed on each time the scanner is fetched.
 */
package sto.android.app;

import android.content.Context;
import android.util.Log;

public class XingDinJNI implements StoJNI{
	private String TAG="fgqBBQ兴鼎";
	/**
	 * Cached instance that getInstance creates on its first call and returns on every later call.
	 */
	private static XingDinJNI mXingDinJNI;
	Context mContext;
	/**
	 * The constructor is public, so building an object directly skips the cache and leaves
	 * mXingDinJNI untouched.
	 */
	public XingDinJNI(Context context)
	{
		mContext=context;
	}
	/**
	 * Only the Context from the first call is kept; later calls return the cached object and
	 * ignore the context they pass.
	 */
	public static XingDinJNI getInstance(Context context)
	{
		if(mXingDinJNI==null)
		{
			mXingDinJNI=new XingDinJNI(context);
		}
		return mXingDinJNI;
	}
	/**
	 * Forwards the key code and returns the scanner's result unchanged; the log line is the only
	 * thing added.
	 */
	public  int getEventFuction(int keycode)
	{
		int rec=XDScanner.getInstance(mContext).getEventFuction(keycode);
		Log.i(TAG, "getEventFuction :"+rec);
		return rec;
	}
	public String getPdaBrand()
	{
		String rec=XDScanner.getInstance(mContext).getPdaBrand();
		Log.i(TAG, "getPdaBrand :"+rec);
		return rec;
	}
	/**
	 * Writes the callback straight into the scanner's public scanCallBack field, replacing any
	 * earlier one, with no logging or null check.
	 */
	public  void setmScanCB(ScanCallBack cb)
	{
		XDScanner.getInstance(mContext).scanCallBack=cb;
	}
	public  void SetScannerOn()
	{
		Log.i(TAG, "SetScannerOn");
		XDScanner.getInstance(mContext).SetScannerOn();
	}
	public  void SetScannerStart()
	{
		Log.i(TAG, "SetScannerStart");
		XDScanner.getInstance(mContext).SetScannerStart();
	}
	public  void SetScannerStop()
	{
		Log.i(TAG, "SetScannerStop");
		XDScanner.getInstance(mContext).SetScannerStop();
	}
	public  void SetScannerOff()
	{
		Log.i(TAG, "SetScannerOff");
		XDScanner.getInstance(mContext).SetScannerOff();
	}
	/**
	 * Only this int overload is forwarded; the String overloads of SetScannerPara and
	 * GetScannerPara return null without reaching the scanner.
	 */
	public  int SetScannerPara(int para ,int value)
	{
		int rec=XDScanner.getInstance(mContext).SetScannerPara(para, value);
		Log.i(TAG, "SetScannerPara :"+rec);
		return rec;
	}
	/**
	 * The seconds value is logged before it is forwarded, so the log shows the request even if the
	 * scanner call throws.
	 */
	public  void SetScannerTimerOut(int sec)
	{
		Log.i(TAG, "SetScannerTimerOut :"+sec);
		XDScanner.getInstance(mContext).SetScannerTimerOut(sec);
	}
	/**
	 * Forwarded unchanged and without logging, so the string must already be in whatever form the
	 * scanner expects.
	 */
	@Override
	public void SetSystemTime(String mm) {
		XDScanner.getInstance(mContext).SetSystemTime(mm);
	}
	@Override
	public String GetMachineCode() {
		String rec= XDScanner.getInstance(mContext).GetMachineCode();
		Log.i(TAG, "GetMachineCode :"+rec);
		return rec;
	}
	/**
	 * Fixed value; no platform detection happens here.
	 */
	@Override
	public int getPlatform() {
		return 0;
	}
	@Override
	public String getJniVer() {
		return null;
	}
	/**
	 * Empty overrides like this one meet the interface but do nothing, and the caller gets no sign
	 * that the request was ignored.
	 */
	@Override
	public void modifyAudio() {
		
	}
	@Override
	public void SetGPIOStatusJNI(int ports, int value) {
		
	}
	@Override
	public void SetMachineCode(String serialNumber) {
		
	}
	@Override
	public void SetSystemReboot() {
		
	}
	@Override
	public void SetSystemShutdown() {
		
	}
	@Override
	public void TurnOnOffBrowser(boolean enable) {
		
	}
	@Override
	public void TurnOnOffGPS(boolean enable) {
		
	}
	/**
	 * Keypad, status-bar, screen-lock, wake-up and touch-area methods below are plain forwards
	 * with no added logic.
	 */
	@Override
	public void disableKeypad() {
		XDScanner.getInstance(mContext).disableKeypad();
	}
	@Override
	public void enableKeypad() {
		XDScanner.getInstance(mContext).enableKeypad();
	}
	@Override
	public void disableKeypadEnableCustom(String str) {
		
	}
	@Override
	public void TurnOffStatusBarExpand() {
		XDScanner.getInstance(mContext).TurnOffStatusBarExpand();
		
	}
	@Override
	public int GetStatusBarExpand() {
		return XDScanner.getInstance(mContext).GetStatusBarExpand();
	}
	@Override
	public void TurnOnStatusBarExpand() {
		XDScanner.getInstance(mContext).TurnOnStatusBarExpand();
		
	}
	@Override
	public void TurnOnScreenLock() {
		XDScanner.getInstance(mContext).TurnOnScreenLock();
		
	}
	@Override
	public int GetStatusScreenLock() {
		return XDScanner.getInstance(mContext).GetStatusScreenLock();
	}
	@Override
	public void TurnOffScreenLock() {
		XDScanner.getInstance(mContext).TurnOffScreenLock();
		
	}
	@Override
	public int GetStatusWakeUp() {
		return XDScanner.getInstance(mContext).GetStatusWakeUp();
	}
	@Override
	public void CfgPowerKeyWakeUp() {
		XDScanner.getInstance(mContext).CfgPowerKeyWakeUp();
		
	}
	@Override
	public void CfgAnyKeyWakeUp() {
		XDScanner.getInstance(mContext).CfgAnyKeyWakeUp();
		
	}
	@Override
	public void Disable_touch_screen() {
		XDScanner.getInstance(mContext).Disable_touch_screen();
	}
	@Override
	public void Enable_touch_screen() {
		XDScanner.getInstance(mContext).Enable_touch_screen();
		
	}
	/**
	 * These touch status getters log the result, while the status-bar, screen-lock and wake-up
	 * getters return theirs without logging.
	 */
	@Override
	public int GetStatusTouch_screen() {
		int rec=XDScanner.getInstance(mContext).GetStatusTouch_screen();
		Log.i(TAG, "GetStatusTouch_screen :"+rec);
		return rec;
	}
	@Override
	public void StoJNI_InstallApkWithSilence(String path,
			boolean run_after_finished) {
		XDScanner.getInstance(mContext).StoJNI_InstallApkWithSilence(path, run_after_finished);
		
	}
	@Override
	public void Disable_home_touch_screen() {
		XDScanner.getInstance(mContext).Disable_home_touch_screen();
	}
	@Override
	public void Enable_home_touch_screen() {
		XDScanner.getInstance(mContext).Enable_home_touch_screen();
		
	}
	@Override
	public int GetStatusTouch_Home_screen() {
		int rec=XDScanner.getInstance(mContext).GetStatusTouch_Home_screen();
		Log.i(TAG, "GetStatusTouch_Home_screen :"+rec);
		return rec;
	}
	@Override
	public void Disable_menu_touch_screen() {
		XDScanner.getInstance(mContext).Disable_menu_touch_screen();
	}
	@Override
	public void Enable_menu_touch_screen() {
		XDScanner.getInstance(mContext).Enable_menu_touch_screen();
		
	}
	@Override
	public int GetStatusTouch_Menu_screen() {
		int rec=XDScanner.getInstance(mContext).GetStatusTouch_Menu_screen();
		Log.i(TAG, "GetStatusTouch_Menu_screen :"+rec);
		return rec;
	}
	@Override
	public void Disable_back_touch_screen() {
		XDScanner.getInstance(mContext).Disable_back_touch_screen();
	}
	@Override
	public void Enable_back_touch_screen() {
		XDScanner.getInstance(mContext).Enable_back_touch_screen();
		
	}
	@Override
	public int GetStatusTouch_Back_screen() {
		int rec=XDScanner.getInstance(mContext).GetStatusTouch_Back_screen();
		Log.i(TAG, "GetStatusTouch_Back_screen :"+rec);
		return rec;
	}
	@Override
	public void TurnOffUSBDebug() {
		
	}
	@Override
	public void TurnOnUSBDebug() {
		
	}
	/**
	 * Always 0, whatever the real USB debugging state is.
	 */
	@Override
	public int GetStatusUSBDebug() {
		return 0;
	}
	@Override
	public void setScanContinue(boolean isScanContinue) {
		Log.i(TAG, "setScanContinue :"+isScanContinue);
		XDScanner.getInstance(mContext).setScanContinue(isScanContinue);
	}
	/**
	 * Always false; scanning state is neither kept here nor read from the scanner.
	 */
	@Override
	public boolean GetScannerIsScanning() {
		return false;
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
	/**
	 * Always 0, even though the int SetScannerPara above does reach the scanner.
	 */
	@Override
	public int GetScannerPara(int para) {
		return 0;
	}
	@Override
	public String GetScannerPara(String para) {
		return null;
	}
	@Override
	public String SetScannerPara(String para, String value) {
		return null;
	}
	/**
	 * Forwarded and logged; the value comes from the scanner, unlike the fixed-value getters in
	 * this class.
	 */
	@Override
	public int getmScanModel() {
		int rec=XDScanner.getInstance(mContext).getmScanModel();
		Log.i(TAG, "getmScanModel :"+rec);
		return rec;
	}
	@Override
	public void setRegister() {
		
	}
	@Override
	public void SetScannerRetriger() {
		
	}
	@Override
	public void TurnOffInstallManager() {
		
	}
	@Override
	public void TurnOnInstallManager() {
		
	}
	@Override
	public int GetStatusInstallManager() {
		return 0;
	}
}
