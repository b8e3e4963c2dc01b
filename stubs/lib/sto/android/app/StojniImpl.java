// Stand-in for the native driver of the LDM450 / DT50C PDAs behind StoImpl (scanner, keys, system settings);
// no device: settings calls do nothing, keys keep their codes and no scan result is reported.
package sto.android.app;

import android.content.Context;

public class StojniImpl {
    private static StojniImpl instance;
    private StoJNI.ScanCallBack callBack;

    public static StojniImpl getInstance(Context context) {
        if (instance == null) {
            instance = new StojniImpl();
        }
        return instance;
    }

    /**
     * Always the XIAOMI constant whatever the device, unlike the driver, which reports the PDA's
     * own brand.
     */
    public String getPdaBrand() {
        return StoTongJNI.XIAOMI;
    }

    /**
     * Stays false even after SetScannerStart, unlike the driver, which reports an active scan.
     */
    public boolean GetScannerIsScanning() {
        return false;
    }

    public void SetScannerOn() {
    }

    public void SetScannerStart() {
    }

    public void SetScannerStop() {
    }

    public void SetScannerRetriger() {
    }

    public void SetScannerOff() {
    }

    public void setScanContinue(boolean isContinue) {
    }

    public int SetScannerPara(int eType, int value) {
        return 0;
    }

    public int GetScannerPara(int eType) {
        return 0;
    }

    public void SetScannerTimerOut(int nTimeout) {
    }

    public void TurnOnOffGPS(boolean set) {
    }

    public void TurnOnOffBrowser(boolean set) {
    }

    public void modifyAudio() {
    }

    /**
     * Always empty, because a code given to SetMachineCode is not kept, unlike the driver, which
     * reads it back.
     */
    public String GetMachineCode() {
        return "";
    }

    public void SetMachineCode(String machineCode) {
    }

    public void setRegister() {
    }

    public void Enable_home_touch_screen() {
    }

    public void Disable_home_touch_screen() {
    }

    public void Enable_menu_touch_screen() {
    }

    public void Disable_menu_touch_screen() {
    }

    public void Enable_back_touch_screen() {
    }

    public void Disable_back_touch_screen() {
    }

    public void Enable_touch_screen() {
    }

    public void Disable_touch_screen() {
    }

    /**
     * This and the other status getters return 0 whatever the matching Turn, Enable or Disable
     * calls did, as those calls change nothing here.
     */
    public int GetStatusTouch_screen() {
        return 0;
    }

    public int GetStatusTouch_Home_screen() {
        return 0;
    }

    public int GetStatusTouch_Menu_screen() {
        return 0;
    }

    public int GetStatusTouch_Back_screen() {
        return 0;
    }

    public int GetStatusWakeUp() {
        return 0;
    }

    public void CfgAnyKeyWakeUp() {
    }

    public void CfgPowerKeyWakeUp() {
    }

    public void disableKeypad() {
    }

    public void enableKeypad() {
    }

    public void disableKeypadEnableCustom(String str) {
    }

    public void enableKeydownTone() {
    }

    public void disableKeydownTone() {
    }

    public int GetStatusKeydownTone() {
        return 0;
    }

    public void TurnOnScreenLock() {
    }

    public void TurnOffScreenLock() {
    }

    public int GetStatusScreenLock() {
        return 0;
    }

    public int GetStatusInstallManager() {
        return 0;
    }

    public void TurnOnInstallManager() {
    }

    public void TurnOffInstallManager() {
    }

    public void TurnOnUSBDebug() {
    }

    public void TurnOffUSBDebug() {
    }

    public int GetStatusUSBDebug() {
        return 0;
    }

    public void TurnOnStatusBarExpand() {
    }

    public void TurnOffStatusBarExpand() {
    }

    public int GetStatusBarExpand() {
        return 0;
    }

    public void SetSystemShutdown() {
    }

    public void SetSystemReboot() {
    }

    public void SetSystemTime(String time) {
    }

    public void StoJNI_InstallApkWithSilence(String apkPath, boolean isRun) {
    }

    public int getEventFuction(int keycode) {
        return keycode; // no remapping: keys keep their codes
    }

    public void setmScanCB(StoJNI.ScanCallBack callBack) {
        this.callBack = callBack;
    }

    public int getmScanModel() {
        return 0;
    }

    public void SetGPIOStatusJNI(int GPIO_Type, int status) {
    }

    public String getJniVer() {
        return "";
    }

    public int getPlatform() {
        return 0;
    }

    public String SetScannerPara(String netid,String cliid) {
        return "";
    }

    public String GetScannerPara(String netid) {
        return "";
    }
}
