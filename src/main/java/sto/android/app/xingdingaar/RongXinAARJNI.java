/*
 * Implements StoJNI for this device by routing scanner control to a shared Barcode2D and some
 * system controls to XDScanner. The remaining interface methods do nothing or return fixed values.
 * getInstance builds both the singleton and the Barcode2D on its first call, using the context
 * given then, and every later call returns that instance whatever context is passed. The scanner
 * life cycle runs as SetScannerOn to open and register the result receiver, then setmScanCB to
 * install the callback, then SetScannerStart and SetScannerStop around each scan, and finally
 * SetScannerOff to stop and close.
 */
package sto.android.app.xingdingaar;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import sto.android.app.StoJNI;
import sto.android.app.XDScanner;

public class RongXinAARJNI implements StoJNI {

    private String TAG = "devBBQ兴鼎AAR";
    private static RongXinAARJNI rongXinJNI;
    private Context mContext;
    /**
     * Static and created once in getInstance, so all instance methods share it; they can only be
     * used after getInstance has run.
     */
    private static Barcode2D barcode2D;

    private RongXinAARJNI(Context context) {
        this.mContext = context;
    }

    public static RongXinAARJNI getInstance(Context context) {
        if (rongXinJNI == null) {
            // The context from the first call is kept for the life of the process; contexts passed
            // to later calls are ignored.
            barcode2D = new Barcode2D(context);
            rongXinJNI = new RongXinAARJNI(context);
        }
        return rongXinJNI;
    }

    @Override
    public void SetScannerOn() {
        Log.i(TAG, "SetScannerOn open");
        barcode2D.open(mContext);
    }

    @Override
    public void setmScanCB(ScanCallBack back) {
        Log.i(TAG, "setmScanCB init");
        barcode2D.setCallback(back);
    }

    @Override
    public void SetScannerOff() {
        Log.i(TAG, "SetScannerOff");
        // Stops any scan in progress before closing the module and unregistering the receiver.
        barcode2D.stopScan(mContext);
        barcode2D.close(mContext);
    }

    @Override
    public void SetScannerStart() {
        Log.i(TAG, "SetScannerStart startScan");
        barcode2D.startScan(mContext);
    }

    @Override
    public void SetScannerStop() {
        Log.i(TAG, "SetScannerStop");
        barcode2D.stopScan(mContext);
    }


    @Override
    public int GetStatusUSBDebug() {
        // Returns 1 when the adb setting holds any positive value and 0 when it is zero or
        // missing; it reads through Settings.Secure using the Global key name.
        if (Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
            return 1;
        } else {
            return 0;
        }
    }


    //=================getMachineCode===================
    @Override
    public String GetMachineCode() {
        // Delegates to the XDScanner singleton on each call; the value is logged and returned
        // unchanged.
        String machineCode = XDScanner.getInstance(mContext).GetMachineCode();
        Log.i(TAG, "GetMachineCode :" + machineCode);
        return machineCode;
    }

    @Override
    public void SetMachineCode(String mch) {
        //这个暂时无用
    }

    public void CfgAnyKeyWakeUp() {

    }

    public void CfgPowerKeyWakeUp() {

    }

    @Override
    public void Disable_back_touch_screen() {

    }

    @Override
    public void Disable_home_touch_screen() {
        XDScanner.getInstance(mContext).Disable_home_touch_screen();

    }

    @Override
    public void Disable_menu_touch_screen() {
        XDScanner.getInstance(mContext).Disable_menu_touch_screen();

    }

    @Override
    public void Disable_touch_screen() {

    }

    @Override
    public void Enable_back_touch_screen() {

    }

    @Override
    public void Enable_home_touch_screen() {
        XDScanner.getInstance(mContext).Enable_home_touch_screen();

    }

    @Override
    public void Enable_menu_touch_screen() {
        XDScanner.getInstance(mContext).Enable_menu_touch_screen();
    }

    @Override
    public void Enable_touch_screen() {

    }


    @Override
    public void setRegister() {

    }

    @Override
    public void TurnOffStatusBarExpand() {
        XDScanner.getInstance(mContext).TurnOffStatusBarExpand();
    }

    @Override
    public void TurnOnStatusBarExpand() {
        XDScanner.getInstance(mContext).TurnOnStatusBarExpand();
    }

    @Override
    public void TurnOffUSBDebug() {

    }

    @Override
    public void TurnOnUSBDebug() {

    }

    @Override
    public void TurnOffInstallManager() {

    }

    @Override
    public void TurnOnInstallManager() {

    }

    @Override
    public void TurnOffScreenLock() {

    }

    @Override
    public void TurnOnScreenLock() {

    }


    @Override
    public int GetStatusTouch_screen() {
        // This and the following GetStatus methods return a fixed 0 and do not query the device.
        return 0;
    }


    @Override
    public int GetStatusBarExpand() {

        return 0;
    }


    @Override
    public int GetStatusKeydownTone() {
        return 0;
    }


    @Override
    public int GetStatusTouch_Back_screen() {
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
    public int GetStatusWakeUp() {

        return 0;
    }


    @Override
    public int GetStatusScreenLock() {
        return 0;
    }


    @Override
    public int GetStatusInstallManager() {
        return 0;
    }


    @Override
    public void SetSystemShutdown() {
    }


    @Override
    public void SetSystemReboot() {

    }


    @Override
    public void disableKeypadEnableCustom(String tohost) {

    }


    @Override
    public void disableKeypad() {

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
    public void SetSystemTime(String st) {
        XDScanner.getInstance(mContext).SetSystemTime(st);
    }


    @Override
    public void SetScannerRetriger() {
    }

    @Override
    public void SetScannerTimerOut(int nTimeout) {
    }


    @Override
    public String getJniVer() {
        // No version is reported; callers get an empty string, not null.
        return "";
    }


    @Override
    public int getPlatform() {
        return 0;
    }


    @Override
    public String getPdaBrand() {
        // Fixed brand code for this implementation.
        return "RX";
    }


    @Override
    public void setScanContinue(boolean isContinue) {
        Log.d(TAG, "setScanContinue：" + isContinue);
        // The continuous-mode flag is sent as the string "true" or "false" rather than as a
        // boolean extra. The intent has no target package, so any receiver registered for this
        // action gets it.
        Intent intent = new Intent("cn.jaldavo.pda.scan.setting");
        intent.putExtra("setContinueModel", String.valueOf(isContinue));
        mContext.sendBroadcast(intent);
    }


    @Override
    public boolean GetScannerIsScanning() {
        return false;
    }

    @Override
    public int GetScannerPara(int param) {
        return 0;
    }


    @Override
    public int SetScannerPara(int param, int set) {
        return 0;
    }


    @Override
    public String GetScannerPara(String param) {
        // The String parameter getter and setter return null, while the int variants return 0.
        return null;
    }

    @Override
    public String SetScannerPara(String param, String set) {
        return null;
    }


    @Override
    public void StoJNI_InstallApkWithSilence(String apkPath, boolean apkrun) {

    }

    @Override
    public void SetGPIOStatusJNI(int SW_status, int sw_data) {

    }
    @Override
    public void TurnOnOffGPS(boolean IsOn) {

    }

    @Override
    public void TurnOnOffBrowser(boolean set) {

    }
    @Override
    public int getmScanModel() {
        return 0;
    }

    @Override
    public void modifyAudio() {

    }

    /**
     * Returns lowercase hex with two characters per byte, or null for a null or empty array; for
     * example {0x0A, (byte)0xFF} gives "0aff".
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so (byte)0xFF becomes 255 and
            // "ff" instead of a sign-extended "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero, e.g. 10 gives "a" and is written as "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    @Override
    public int getEventFuction(int keyCode) {
        // Key codes pass through unchanged.
        return keyCode;
    }
}
