/*
 * Adapts one handheld device's vendor hardware library to the StoJNI interface that the rest of
 * the app calls. A single shared instance, built once from the first Context it is given, opens
 * the barcode scanner, listens for results and registers a broadcast receiver so the hardware scan
 * button triggers a read. Scan results go to whichever ScanCallBack was last set, and isScanning
 * follows each trigger, stop and result. Time setting and the home key go through the device
 * controller, and the serial number through ProductInfo.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrovel.hardware.HardwareManager;
import com.evrovel.hardware.scanner.EvrovelScanner;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hy.device.ProductInfo;

public class EvrovelJNI implements StoJNI {
    private StoJNI.ScanCallBack mScanCB;
    private static EvrovelJNI mEvrovelJNI;
    private EvrovelScanner scanner;
	/**
	 * Set true when a scan is triggered and cleared when a result arrives or the scanner is
	 * stopped or closed; GetScannerIsScanning reports it.
	 */
	private boolean isScanning = false;
    private String SCAN_KEY_ACTION = "android.intent.action.SCANNER_BUTTON_DOWN";
    
    private Context mContext;
    private GKDeviceControler mGk;
    
    private EvrovelJNI(Context context) {
        mContext = context;
        mGk = new GKDeviceControler();
        // The receiver must exist before registerReceiver below; lk is declared near the end of
        // the class.
        lk = new ListenKey();
        initScanner();
        IntentFilter filter = new IntentFilter();
		filter.addAction(SCAN_KEY_ACTION);
		mContext.registerReceiver(lk, filter);
    }

    /**
     * Later calls return the first instance and ignore their own context, so the scanner setup and
     * receiver registration happen once per process.
     */
    public static synchronized EvrovelJNI getInstance(Context context) {
        if (mEvrovelJNI == null) {
            mEvrovelJNI = new EvrovelJNI(context);
        }
        return mEvrovelJNI;
    }
    
    private void initScanner() {
    	// The hardware manager is initialised before getScanner is asked for the scanner.
    	HardwareManager.getInstance().init(mContext);
		scanner = HardwareManager.getInstance().getScanner();
		scanner.open();
		scanner.setScannerListener(new Scanner.ScannerListener(){
			@Override
			public void getScanData(String result) {
				// The flag is cleared before the callback runs, so a callback that checks
				// GetScannerIsScanning already sees false. If no callback has been set, the result
				// is dropped.
				isScanning = false;
				if(mScanCB != null) {
					mScanCB.onScanResults(result);
				}
			}});
        // These static settings turn off auto scan and set its wait time after the scanner has
        // been opened and its listener attached.
        ScannerConfig.isAutoScan = false;
        ScannerConfig.autoScanWaitTime = 50;
    }
    
    @Override
    public String getJniVer() {
        return "1.0.0";
    }
    
    @Override
    public String getPdaBrand() {
        return "GK";
    }
    
    @Override
    public int getPlatform() {
        return 0;
    }
    
    @Override
    public void setmScanCB(ScanCallBack mCB){
			this.mScanCB=mCB;
    }

	@Override
	public void SetScannerOn(){
		HardwareManager.getInstance().getScanner().open();
	}

	@Override
	public void SetScannerOff(){
		isScanning = false;
		HardwareManager.getInstance().getScanner().close();
	}

	@Override
	public void SetScannerStart(){
		// The flag is set before scan() so that a result delivered during the call, which clears
		// it, is not overwritten afterwards.
		isScanning = true;
		if(scanner != null) {
			scanner.open();
		}
    	HardwareManager.getInstance().getScanner().scan();
    }

	@Override
	public void SetScannerStop(){
		isScanning = false;
		HardwareManager.getInstance().getScanner().stop();
	}

	@Override
	public void SetScannerTimerOut(int timeout){

    }

	@Override
	public void SetScannerRetriger(){

    }

	@Override
	public boolean GetScannerIsScanning(){
		return isScanning;
	}
    
	@Override
	public void SetSystemTime(String time_value){
        // time_value must be a decimal long; a null or non-numeric string makes Long.parseLong
        // throw NumberFormatException before the controller is called.
        mGk.setTime(mContext,Long.parseLong(time_value));
    }

	@Override
	public String GetMachineCode(){
		ProductInfo info = new ProductInfo();
		// A new ProductInfo is built on each call, and the serial number is read through the
		// stored context.
		return info.getSN(mContext);
    }

	@Override
	public void SetMachineCode(String machine_code){

    }

	@Override
	public void Disable_home_touch_screen(){
         mGk.setHomeKeyEnable(mContext,false);
    }

	@Override
	public void Enable_home_touch_screen(){
		mGk.setHomeKeyEnable(mContext,true);
    }

	@Override
	public void Disable_back_touch_screen(){
		
    }

	@Override
	public void Enable_back_touch_screen(){
		
    }

	@Override
	public void Disable_menu_touch_screen(){
        
    }

	@Override
	public void Enable_menu_touch_screen(){
       
    }

	@Override
	public void Disable_touch_screen(){
		
    }

	@Override
	public void Enable_touch_screen(){
		
    }

	@Override
	public void SetSystemReboot(){
    }

	@Override
	public void SetSystemShutdown(){
		
    }

	@Override
	public void TurnOffStatusBarExpand(){
		
    }

	@Override
	public void TurnOnStatusBarExpand(){
		
    }

	@Override
	public void TurnOnOffGPS(boolean set){

    }

	@Override
	public void TurnOnOffBrowser(boolean set){

    }

	@Override
	public void TurnOffScreenLock(){
		
    }

	@Override
	public void TurnOnScreenLock(){
		
    }

	@Override
	public void setRegister(){

    }

	@Override
	public void disableKeypad(){
		
    }

	@Override
	public void enableKeypad(){
		
    }

	@Override
	public void disableKeypadEnableCustom(String str){
		
    }

	@Override
	public void TurnOnUSBDebug(){
		
    }

	@Override
	public void TurnOffUSBDebug(){
		
    }

	@Override
	public void setScanContinue(boolean flag){
		
    }

	@Override
	public int getEventFuction(int keyCode){
		// Key codes pass through unchanged, so for example 139 is returned as 139.
		return keyCode;
    }

	@Override
	public int GetStatusUSBDebug(){
		return 0;
    }

	@Override
	public int GetStatusTouch_screen(){
		return 0;
    }

	@Override
	public int GetStatusTouch_Home_screen(){
		return 0;
    }

	@Override
	public int GetStatusBarExpand(){
		return 0;
    }

	@Override
	public int GetStatusScreenLock(){
		return 0;
    }

	@Override
	public int GetScannerPara(int eType){
		return 0;
	}
	@Override
	public String GetScannerPara(String netid){
		// Returns null rather than a value, so callers must check the result before using it.
		return null;
	}
	@Override
	public int SetScannerPara(int eType,int value){
		return 0;
	}
	@Override
	public String SetScannerPara(String netid,String cliid){
		return null;
	}

	@Override
	public int getmScanModel(){
		return 0;
	}
    
    @Override
    public void modifyAudio() {
       
    }

	@Override
	public void disableKeydownTone(){
        
    }

	@Override
	public void enableKeydownTone(){
        
    }

	@Override
	public void TurnOnInstallManager(){
        
    }

	@Override
	public void TurnOffInstallManager(){
        
    }

	@Override
	public int GetStatusKeydownTone() {
		return 0;
	}

	@Override
	public int GetStatusInstallManager() {
		return 0;
	}

	@Override
	public void SetGPIOStatusJNI(int gpio, int status) {
        
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		return 0;
	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		return 0;
	}

	@Override
	public int GetStatusWakeUp() {
		return 0;
	}

	@Override
	public void CfgAnyKeyWakeUp() {}

	@Override
	public void CfgPowerKeyWakeUp() {}

	@Override
	public void StoJNI_InstallApkWithSilence(String apkPath, boolean isRun) {}
    private ListenKey lk;
    /**
     * Reacts only to the scanner button action registered in the constructor and starts a read on
     * the scanner that initScanner opened.
     */
    private  class ListenKey extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(
                    SCAN_KEY_ACTION)) {
                // With no scanner, the press is ignored and isScanning stays unchanged; otherwise
                // the flag is raised before scan() for the same reason as in SetScannerStart.
                if(scanner != null) {
                    isScanning = true;
					scanner.scan();
                }
            }
        }
    }
}
