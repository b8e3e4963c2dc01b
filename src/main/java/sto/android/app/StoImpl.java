/*
 * Gives callers one StoJNI object that forwards its calls, with the same arguments and return
 * values, to the instance returned by StojniImpl.getInstance. The delegate is fetched once in the
 * private constructor, so every call made through the single StoImpl reaches the same object, and
 * scan callbacks are stored there rather than here. The only call answered locally is
 * getEventFuction with function 4.
 */
package sto.android.app;

import android.content.Context;

public class StoImpl implements StoJNI {

	private Context mContext;

	/**
	 * Created on the first getInstance call; the context of that call is the one stored and handed
	 * to StojniImpl.
	 */
	private static StoImpl mInstance;

	private StojniImpl stojniImpl;

	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public static StoImpl getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new StoImpl(context);
		}
		return mInstance;
	}

	/**
	 * Private, so getInstance is the only way to get an instance; the delegate is obtained here
	 * once and reused by every method.
	 */
	private StoImpl(Context context) {
		// Kept as passed, not converted to the application context.
		mContext = context;
		stojniImpl = StojniImpl.getInstance(context);
	}

	private boolean home_swith = true;
	private boolean menu_swith = true;
	private boolean back_swith = true;

	/**
	 * Whatever the delegate returns reaches the caller unchanged.
	 */
	public int SetScannerPara(final int Id, int value) {
		return stojniImpl.SetScannerPara(Id, value);
	}

	public int GetScannerPara(int cfg) {
		return stojniImpl.GetScannerPara(cfg);
	}

	public String SetScannerPara(String Id, String strcode_name) {
		return stojniImpl.SetScannerPara(Id, strcode_name);
	}

	public String GetScannerPara(String cfg) {
		return stojniImpl.GetScannerPara(cfg);
	}

	/**
	 * The boolean query is passed straight through; this class keeps no scanning state of its own.
	 */
	public boolean GetScannerIsScanning() {
		return stojniImpl.GetScannerIsScanning();
	}

	// *重启系统
	public void SetSystemReboot() {
		stojniImpl.SetSystemReboot();
	}

	// *关机
	public void SetSystemShutdown() {
		stojniImpl.SetSystemShutdown();
	}

	public int getmScanModel() {
		return stojniImpl.getmScanModel();
	}

	/**
	 * //* 屏蔽硬键盘
	 **/
	public void disableKeypad() {
		stojniImpl.disableKeypad();
	}

	// *允许部分功能键
	public void disableKeypadEnableCustom(String strcode) {
		stojniImpl.disableKeypadEnableCustom(strcode);
	}

	/**
	 * //* 打开硬键盘
	 **/
	public void enableKeypad() {
		stojniImpl.enableKeypad();
	}

	/**
	 * //* 打开硬键盘 提示音
	 **/
	public void enableKeydownTone() {
		stojniImpl.enableKeydownTone();
	}

	/**
	 * //* 获得硬键盘 提示音 开关状态
	 **/
	public int GetStatusKeydownTone() {
		return stojniImpl.GetStatusKeydownTone();
	}

	/**
	 * //* 关闭硬键盘提示音
	 **/
	public void disableKeydownTone() {
		stojniImpl.disableKeydownTone();
	}

	// *禁用usb调试功能
	public void TurnOffUSBDebug() {
		stojniImpl.TurnOffUSBDebug();
	}

	// *获取usb调试开关状态
	public int GetStatusUSBDebug() {
		return stojniImpl.GetStatusUSBDebug();
	}

	// *打开usb调试开关
	public void TurnOnUSBDebug() {
		stojniImpl.TurnOnUSBDebug();
	}

	public void TurnOffInstallManager() {
		stojniImpl.TurnOffInstallManager();
	}

	public int GetStatusInstallManager() {
		return stojniImpl.GetStatusInstallManager();
	}

	public void TurnOnInstallManager() {
		stojniImpl.TurnOnInstallManager();
	}

	// * 自带解锁
	public void TurnOnScreenLock() {
		stojniImpl.TurnOnScreenLock();
	}

	// * 查询状态
	public int GetStatusScreenLock() {
		return stojniImpl.GetStatusScreenLock();
	}

	// *禁止自带解锁
	public void TurnOffScreenLock() {
		stojniImpl.TurnOffScreenLock();
	}

	// *查询唤醒状态
	public int GetStatusWakeUp() {
		return stojniImpl.GetStatusWakeUp();
	}

	// *使用电源键唤醒
	public void CfgPowerKeyWakeUp() {
		stojniImpl.CfgPowerKeyWakeUp();
	}

	// *任意键唤醒
	public void CfgAnyKeyWakeUp() {
		stojniImpl.CfgAnyKeyWakeUp();
	}

	public void Disable_touch_screen() {
		stojniImpl.Disable_touch_screen();
	}

	public void Enable_touch_screen() {
		stojniImpl.Enable_touch_screen();
	}

	public int GetStatusTouch_screen() {
		return stojniImpl.GetStatusTouch_screen();
	}

	// *静默安装安装包
	public void StoJNI_InstallApkWithSilence(String fullPath,
			boolean launchAfterInstall) {
		// The path and launch flag are passed through unchanged, and no check on the file is made
		// here.
		stojniImpl.StoJNI_InstallApkWithSilence(fullPath, launchAfterInstall);
	}

	public void TurnOnOffGPS(boolean bvalue) {
		stojniImpl.TurnOnOffGPS(bvalue);
	}

	public void TurnOnOffBrowser(boolean bvalue) {
		stojniImpl.TurnOnOffBrowser(bvalue);
	}

	public void Disable_home_touch_screen() {
		stojniImpl.Disable_home_touch_screen();
	}

	public void Enable_home_touch_screen() {
		stojniImpl.Enable_home_touch_screen();
	}

	public int GetStatusTouch_Home_screen() {
		return stojniImpl.GetStatusTouch_Home_screen();
	}

	public void Disable_menu_touch_screen() {
		stojniImpl.Disable_menu_touch_screen();
	}

	public void Enable_menu_touch_screen() {
		stojniImpl.Enable_menu_touch_screen();

	}

	public int GetStatusTouch_Menu_screen() {
		return stojniImpl.GetStatusTouch_Menu_screen();
	}

	public void Disable_back_touch_screen() {
		stojniImpl.Disable_back_touch_screen();
	}

	public void Enable_back_touch_screen() {
		stojniImpl.Enable_back_touch_screen();

	}

	public int GetStatusTouch_Back_screen() {
		return stojniImpl.GetStatusTouch_Back_screen();
	}

	public void SetGPIOStatusJNI(int index, int status) {
		stojniImpl.SetGPIOStatusJNI(index, status);
	}

	/**
	 * Scanner calls are forwarded one to one, so the delegate alone decides whether SetScannerOn
	 * must come before SetScannerStart.
	 */
	public void SetScannerOn() {
		stojniImpl.SetScannerOn();
	}

	public void SetScannerStart() {
		stojniImpl.SetScannerStart();
	}

	// * 停止扫描
	public void SetScannerStop() {
		stojniImpl.SetScannerStop();
	}

	public void SetScannerOff() {
		stojniImpl.SetScannerOff();
	}

	public void SetScannerRetriger() {
		stojniImpl.SetScannerRetriger();
	}

	/**
	 * The timeout is forwarded as given, with no range check here.
	 */
	public void SetScannerTimerOut(int nTimeout) {
		stojniImpl.SetScannerTimerOut(nTimeout);
	}

	/**
	 * No copy is kept here; the delegate holds the callback, so replacing it or passing null takes
	 * effect there.
	 */
	public void setmScanCB(ScanCallBack cb) {
		stojniImpl.setmScanCB(cb);
	}

	// *写入系统时间
	public void SetSystemTime(String mm) {
		// The time string goes to the delegate unparsed.
		stojniImpl.SetSystemTime(mm);
	}

	public void SetMachineCode(String mcode) {
		stojniImpl.SetMachineCode(mcode);
	}

	/**
	 * Returns the delegate's string unchanged, including null if it gives one.
	 */
	public String GetMachineCode() {
		return stojniImpl.GetMachineCode();
	}

	boolean isStatusBarExpand = true;

	public void TurnOffStatusBarExpand() {
		stojniImpl.TurnOffStatusBarExpand();
	}

	public int GetStatusBarExpand() {
		return stojniImpl.GetStatusBarExpand();
	}

	public void TurnOnStatusBarExpand() {
		stojniImpl.TurnOnStatusBarExpand();
	}

	public String getPdaBrand() {
		return stojniImpl.getPdaBrand();

	}

	/**
	 * Any other value goes to the delegate: getEventFuction(4) returns 4 at once, while
	 * getEventFuction(3) returns whatever StojniImpl gives for 3.
	 */
	public int getEventFuction(int fun) {
		// Function 4 is answered here without asking the implementation
		if (fun == 4) {
			return fun;
		}
		return stojniImpl.getEventFuction(fun);

	}

	public String getJniVer() {
		return stojniImpl.getJniVer();
	}

	public int getPlatform() {
		return stojniImpl.getPlatform();
	}

	public void modifyAudio() {
		stojniImpl.modifyAudio();
	}

	public void setRegister() {
		stojniImpl.setRegister();
	}

	public void setScanContinue(boolean value) {
		stojniImpl.setScanContinue(value);
	}
}
