/*
 * Declares the device-control contract for a handheld terminal: scanner power, triggering,
 * continuous mode, interval and timeout; system settings such as navigation keys, keypad, touch
 * screen, status bar, screen lock, USB debugging, install manager, time, shutdown and reboot;
 * machine-code access; and silent APK install. Scan results reach the caller only through the
 * ScanCallBack registered with setmScanCB, not as return values. The int constants give model
 * codes and GPIO line and state values.
 */
package sto.android.app;

public interface StoJNI {

	/**
	 * Scanner model codes, in the same number space that getmScanModel returns; StoScanJNI always
	 * reports 0.
	 */
	int MODEL_SE955 = 0;
	int MODEL_SE950 = 1;
	int MODEL_SE4500 = 2;
	int MODEL_MDL2001 = 3;
	int MODEL_UE966 = 4;
	int MODEL_SE965 = 5;
	int MODEL_N4313 = 6;
	int MODEL_N3680 = 7;
	int MODEL_EM1350 = 8;
	int MODEL_SE4710 = 9;
	int MODEL_HN5600 = 10;
	int MODEL_SE4710_TC = 11;
	int MODEL_W170 = 12;
	int MODEL_K9 = 13;
	int MODEL_N6603 = 9;
	int MODEL_CM60 = 20;


	/**
	 * GPIO line identifiers, passed as the GPIO_Type argument of SetGPIOStatusJNI.
	 */
	int GPIO_VIBRATE = 0x10;
	int GPIO_CAMFLASH = 0x20;
	int GPIO_LED_WIFI = 0x40;
	int GPIO_LED_LEFT_RED = 0x30;
	int GPIO_LED_RIGHT_GREEN = 0x60;
	int GPIO_LED_RIGHT_BLUE = 0x50;

	/**
	 * Values for the status argument of SetGPIOStatusJNI: 0 means on and 1 means off.
	 */
	int GPIO_ON = 0;
	int GPIO_OFF = 0x01;


	/**
	 * Brand string of the device; StoScanJNI answers with Build.BRAND.
	 */
	public String getPdaBrand();
	/**判断扫描头是否是在使用中*/
	public boolean GetScannerIsScanning();
	/**开机*/
	public void SetScannerOn();
	/**启动扫描*/
	public void SetScannerStart();
	/**停止扫描*/
	public void SetScannerStop();

	public void SetScannerRetriger();
	/**去使能*/
	public void SetScannerOff();
	/**设置扫描模式 true/false*/
	public void setScanContinue(boolean isContinue);
	/**设置扫描间隔时间*/
	public int SetScannerPara(int eType, int value);
	/**读取扫描间隔时间*/
	public int GetScannerPara(int eType);
	/**设置扫描超时时间（秒）*/
	public void SetScannerTimerOut(int nTimeout);

	public void TurnOnOffGPS(boolean set);

	public void TurnOnOffBrowser(boolean set);

	public void modifyAudio();

	public String GetMachineCode();

	public void SetMachineCode(String machineCode);

	public void setRegister();

	public void Enable_home_touch_screen();

	public void Disable_home_touch_screen();

	public void Enable_menu_touch_screen();

	public void Disable_menu_touch_screen();

	public void Enable_back_touch_screen();

	public void Disable_back_touch_screen();

	public void Enable_touch_screen();

	public void Disable_touch_screen();

	public int GetStatusTouch_screen();

	public int GetStatusTouch_Home_screen();

	public int GetStatusTouch_Menu_screen();

	public int GetStatusTouch_Back_screen();

	public int GetStatusWakeUp();

	public void CfgAnyKeyWakeUp();

	public void CfgPowerKeyWakeUp();

	/**禁用键盘*/
	public void disableKeypad();
	/**启用键盘*/
	public void enableKeypad();
	/**除了自定义之外，屏蔽其他全部键*/
	public void disableKeypadEnableCustom(String str);

	public void enableKeydownTone();

	public void disableKeydownTone();

	public int GetStatusKeydownTone();

	public void TurnOnScreenLock();

	public void TurnOffScreenLock();

	public int GetStatusScreenLock();

	public int GetStatusInstallManager();

	public void TurnOnInstallManager();

	public void TurnOffInstallManager();

	public void TurnOnUSBDebug();

	public void TurnOffUSBDebug();

	public int GetStatusUSBDebug();

	public void TurnOnStatusBarExpand();

	public void TurnOffStatusBarExpand();

	public int GetStatusBarExpand();

	public void SetSystemShutdown();

	public void SetSystemReboot();

	public void SetSystemTime(String time);

	public void StoJNI_InstallApkWithSilence(String apkPath, boolean isRun);
	
	public int getEventFuction(int keycode);
	
	public void setmScanCB(ScanCallBack scanCB);
	
	/**
	 * Receives decoded barcodes asynchronously; StoScanJNI calls only the one-argument overload,
	 * once per result broadcast, and may pass null when the broadcast carries no result.
	 */
	public interface ScanCallBack{
    public void onScanResults(String barcode, int nlength);
    public void onScanResults(String barcode);
    }
	
	
		public int getmScanModel();
		public void SetGPIOStatusJNI(int GPIO_Type, int status);
	
		public String getJniVer();
		public int getPlatform();
		
		/**
		 * String overloads of the scanner parameter calls; StoScanJNI returns null from both.
		 */
		public String SetScannerPara(String netid,String cliid);
		public String GetScannerPara(String netid);
}
