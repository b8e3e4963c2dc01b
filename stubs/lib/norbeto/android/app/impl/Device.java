// Stand-in for the Norbeto WDT560 device SDK (scan engine and system settings); no engine and no ROM:
// settings are only remembered and no scan result is reported.
package norbeto.android.app.impl;

public class Device {
    public interface ScanCallback {
        void onDeviceScanResultWithType(String result, int type);

        void onDeviceScanResult(String result);
    }

    private ScanCallback callback;
    private boolean scanning;
    private String customCode;
    private boolean statusBarExpand = true;
    private boolean noInstallApk;
    private boolean keyguard = true;
    private boolean wakeup = true;
    private boolean screen = true;

    public void registerListener(ScanCallback callback) {
        this.callback = callback;
    }

    public void barcodeOn() {
    }

    public void barcodeOff() {
        scanning = false;
    }

    public void setScanMode(boolean continuous) {
    }

    /**
     * Scanning stays true until barcodeStopDecode or barcodeOff, since no decode or timeout ends
     * it here.
     */
    public void barcodeStartDecodeAPP() {
        scanning = true;
    }

    public void barcodeStopDecode() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Every parameter id reads as 0 here, unlike the engine, which reports its configured values.
     */
    public int getScannerParaInt(int id) {
        return 0;
    }

    public void reboot() {
    }

    public void powerOff() {
    }

    public void setTime(long time) {
    }

    public void setCustomCode(String code) {
        customCode = code;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setKeyStatus(boolean enable) {
    }

    public void setButtonSoundStatus(boolean enable) {
    }

    public void setStatusBarEpxand(boolean enable) {
        statusBarExpand = enable;
    }

    public boolean getStatusBarEpxand() {
        return statusBarExpand;
    }

    public void setAdbEnable(boolean enable) {
    }

    public void setNoInstallApkStatus(boolean status) {
        noInstallApk = status;
    }

    public boolean getNoInstallApkStatus() {
        return noInstallApk;
    }

    public void setKeyguardEnable(boolean enable) {
        keyguard = enable;
    }

    public boolean getKeyguardEnable() {
        return keyguard;
    }

    public void setWakeupEnable(boolean enable) {
        wakeup = enable;
    }

    public boolean getWakeupEnable() {
        return wakeup;
    }

    public void setScreenStatus(boolean on) {
        screen = on;
    }

    public boolean getScreenStatus() {
        return screen;
    }

    public void installApp(String apkPath) {
    }

    public void setBrowserStatus(boolean open) {
    }
}
