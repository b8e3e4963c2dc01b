/*
 * Exposes one device-control interface over several handheld scanner models by reading the device
 * model once and sending each call to a matching per-model singleton. Each method compares the
 * cached model string with "C40" or "C50" and forwards the call to RXC40Scanner or RXC50Scanner.
 * For any other model, scanner control, the system time and the machine code go to RX70Scanner,
 * while most settings calls do nothing and getters return 0, false, null or an empty string. The
 * Context captured by the first getInstance call is shared by every forwarded call that needs one.
 * setmScanCB stores the callback on the same singleton that SetScannerOn later opens, because both
 * choose their branch from the one cached model.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class RongXinJNI implements StoJNI {
    /**
     * Compared with the device model by exact, case-sensitive equals, so only a model string of
     * exactly "C40" or "C50" selects these branches.
     */
    private final String DEV_C40 = "C40";
    private final String DEV_C50 = "C50";

    /**
     * Context from the first getInstance call; passed to scanner methods that need it and used for
     * broadcasts and settings reads.
     */
    private Context mContext;
    /**
     * Lazily filled from Build.MODEL by getDevModel and reused by every dispatch.
     */
    private String strDevModel;

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile RongXinJNI rongXinJNI;

    private RongXinJNI(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking: only the first call creates the instance, so later calls get the
     * same object and their context argument is ignored.
     */
    public static RongXinJNI getInstance(Context context) {
        if (rongXinJNI == null) {
            synchronized (RongXinJNI.class) {
                if (rongXinJNI == null) {
                    rongXinJNI = new RongXinJNI(context);
                }
            }
        }
        return rongXinJNI;
    }

    /**
     * 禁用系统扫描服务
     */
    private void disbleScanService(){
        // Called only by SetScannerOn on C40, before the C40 scanner is opened; it sends two
        // broadcasts, each with scan_para=false, and does nothing when no context was supplied.
        if (mContext == null) return;
        {
            Intent scanButtonIntent = new Intent("com.android.scanservice.scanbtnenable");
            scanButtonIntent.putExtra("scan_para", false);
            mContext.sendBroadcast(scanButtonIntent);
            Intent autoScanIntent = new Intent("AUTO_SCAN_BT_ISCAN");
            autoScanIntent.putExtra("scan_para", false);
            mContext.sendBroadcast(autoScanIntent);
        }
    }

    /**
     * 扫描条码初始化
     */
    @Override
    public void SetScannerOn(){
        // C40 first turns off the system scan service through broadcasts and then opens its
        // scanner; C50 opens directly; every other model opens the RX70 scanner with Barcode_open.
        if(getDevModel().equals(DEV_C40)) {//C40
            disbleScanService();
            RXC40Scanner.getInstance().SetScannerOn();
        }else if(getDevModel().equals(DEV_C50)) {//C50
            RXC50Scanner.getInstance().SetScannerOn();
        }else {
            RX70Scanner.getInstance().Barcode_open();
        }
    }
    /**
     * 扫描条码关闭
     */
    @Override
    public void SetScannerOff(){
        // Closes the scanner on the same branch SetScannerOn used, since both read the one cached
        // model.
        if(getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScannerOff();
        else if(getDevModel().equals(DEV_C50)) {//C50
            RXC50Scanner.getInstance().SetScannerOff();
        }else
            RX70Scanner.getInstance().Barcode_Close();

    }

    /**
     * Starts a scan; other models use Barcode_StartScan.
     */
    @Override
    public void SetScannerStart(){
        if(getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScannerStart();
        else if(getDevModel().equals(DEV_C50)) {//C50
            RXC50Scanner.getInstance().SetScannerStart();
        }else
            RX70Scanner.getInstance().Barcode_StartScan();
    }

    /**
     * Stops a scan; other models use Barcode_StopScan.
     */
    @Override
    public void SetScannerStop(){
        if(getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScannerStop();
        else if(getDevModel().equals(DEV_C50)) {//C50
            RXC50Scanner.getInstance().SetScannerStop();
        }else
            RX70Scanner.getInstance().Barcode_StopScan();
    }

    /**
     * Writes the callback straight into the scanCallBack field of the selected singleton; the
     * parameter type is the nested StoJNI.ScanCallBack, not the top-level ScanCallBack interface
     * of this package.
     */
    @Override
    public void setmScanCB(StoJNI.ScanCallBack mScanCB) {
        if(getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().scanCallBack = mScanCB;
        else if(getDevModel().equals(DEV_C50)) {//C50
            RXC50Scanner.getInstance().scanCallBack = mScanCB;
        }else
            RX70Scanner.getInstance().scanCallBack = mScanCB;
    }

    /**
     * Only C40 and C50 take integer parameters; other models get 0 without any scanner call.
     */
    @Override
    public int SetScannerPara(int type, int para) {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().SetScannerPara(type, para);
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().SetScannerPara(type, para);
        else
            return 0;
    }

    /**
     * Same dispatch as the setter; 0 for other models.
     */
    @Override
    public int GetScannerPara(int para) {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetScannerPara(para);
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetScannerPara(para);
        else
            return 0;
    }

    @Override
    public String SetScannerPara(String type, String para) {
        // Strips a single leading "0x" or "0X" from each argument before forwarding, so "0x8A"
        // becomes "8A"; both arguments must be non-null because startsWith is called on them
        // directly.
        if(type.startsWith("0x") || type.startsWith("0X")){
            type = type.substring(2);
        }
        if(para.startsWith("0x") || para.startsWith("0X")){
            para = para.substring(2);
        }

        // Returns null for models other than C40 and C50.
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().SetScannerPara(type,para);
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().SetScannerPara(type,para);
        else
            return null;
    }

    @Override
    public String GetScannerPara(String para) {
        // The scanner returns raw bytes, which bytesToHexString turns into lowercase hex; the
        // result is null for other models, and also when the scanner returns null or an empty
        // array.
        if (getDevModel().equals(DEV_C40))
            return bytesToHexString(RXC40Scanner.getInstance().GetScannerPara(para));
        if (getDevModel().equals(DEV_C50))
            return bytesToHexString(RXC50Scanner.getInstance().GetScannerPara(para));
        else
            return null;
    }

    @Override
    public void SetScannerRetriger() {
        // Re-triggers the scan; other models just start a new scan.
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScannerRetriger();
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetScannerRetriger();
        else
            RX70Scanner.getInstance().Barcode_StartScan();
    }

    /**
     * Formats each byte as two lowercase hex digits, e.g. {0x0A, (byte)0xFF} gives "0aff"; null or
     * empty input returns null, not an empty string.
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString yields
            // "ff" instead of "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Values below 16 give a single digit, e.g. 10 gives "a", so a 0 is added first to
            // keep two characters per byte.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Forwards the timeout in seconds; ignored on other models.
     */
    @Override
    public void SetScannerTimerOut(int sec) {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScannerTimerOut(sec);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetScannerTimerOut(sec);
    }

    /**
     * Returns false for other models.
     */
    @Override
    public boolean GetScannerIsScanning() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetScannerIsScanning();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetScannerIsScanning();
        else
            return false;
    }

    /**
     * Returns 0 for other models.
     */
    @Override
    public int getmScanModel() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().getmScanModel();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().getmScanModel();
        else
            return 0;
    }

    /**
     * Reboot and shutdown hand the shared context to the scanner; neither does anything on other
     * models.
     */
    @Override
    public void SetSystemReboot() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetSystemReboot(mContext);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetSystemReboot(mContext);
    }

    @Override
    public void SetSystemShutdown() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetSystemShutdown(mContext);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetSystemShutdown(mContext);
    }

    /**
     * Unlike most system calls, this one also reaches RX70Scanner on other models, with the time
     * string passed through unchanged.
     */
    @Override
    public void SetSystemTime(String mm) {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetSystemTime(mContext,mm);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetSystemTime(mContext,mm);
        else
            RX70Scanner.getInstance().SetSystemTime(mContext,mm);
    }

    /**
     * C40 and C50 read the code without a context; only the RX70 path passes mContext.
     */
    @Override
    public String GetMachineCode() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetMachineCode();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetMachineCode();
        else
            return RX70Scanner.getInstance().GetMachineCode(mContext);
    }

    /**
     * disableKeypad and enableKeypad call setInterruptKeys with true and false respectively.
     */
    @Override
    public void disableKeypad() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setInterruptKeys(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setInterruptKeys(mContext, true);
    }

    /**
     * Forwards the custom string unchanged; Disable_menu_touch_screen and
     * Disable_back_touch_screen reuse the same scanner method with a single key code.
     */
    @Override
    public void disableKeypadEnableCustom(String customstr) {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().disableKeypadEnableCustom(mContext, customstr);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().disableKeypadEnableCustom(mContext, customstr);
    }

    @Override
    public void enableKeypad() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setInterruptKeys(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setInterruptKeys(mContext, false);
    }

    @Override
    public void SetGPIOStatusJNI( int pin, int status) {

    }

    /**
     * enableKeydownTone and disableKeydownTone pass true and false to setKeyDownTone.
     */
    @Override
    public void enableKeydownTone() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setKeyDownTone(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setKeyDownTone(mContext, true);
    }

    @Override
    public int GetStatusKeydownTone() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetKeydownTone();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetKeydownTone();
        else
            return 0;
    }

    @Override
    public void disableKeydownTone() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setKeyDownTone(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setKeyDownTone(mContext, false);
    }

    /**
     * This method passes false and TurnOnStatusBarExpand passes true to the same TurnOffStatusBar
     * method.
     */
    @Override
    public void TurnOffStatusBarExpand() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().TurnOffStatusBar(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().TurnOffStatusBar(mContext, false);
    }

    @Override
    public int GetStatusBarExpand() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetStatusBarExpand();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetStatusBarExpand();
        else
            return 0;
    }

    @Override
    public void TurnOnStatusBarExpand() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().TurnOffStatusBar(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().TurnOffStatusBar(mContext, true);
    }

    @Override
    public void TurnOffUSBDebug() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetUSBDebug(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetUSBDebug(mContext, false);
    }

    /**
     * Reads the ADB_ENABLED secure setting directly, so it works on every model; any positive
     * value maps to 1, and a missing setting defaults to 0. It needs a non-null context.
     */
    @Override
    public int GetStatusUSBDebug() {
        int ret = Settings.Secure.getInt(mContext.getContentResolver(),Settings.Secure.ADB_ENABLED, 0) ;
        return ret > 0?1:0;
    }

    @Override
    public void TurnOnUSBDebug() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetUSBDebug(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetUSBDebug(mContext, true);
    }

    /**
     * The install manager is switched through InstallApkEn, with false here and true in
     * TurnOnInstallManager.
     */
    @Override
    public void TurnOffInstallManager() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().InstallApkEn(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().InstallApkEn(mContext, false);
    }

    @Override
    public int GetStatusInstallManager() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetStatusInstallManager();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetStatusInstallManager();
        else
            return 0;
    }

    @Override
    public void TurnOnInstallManager() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().InstallApkEn(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().InstallApkEn(mContext, true);
    }

    /**
     * Passes true to SetScreenLock; TurnOffScreenLock passes false.
     */
    @Override
    public void TurnOnScreenLock() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScreenLock(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetScreenLock(mContext, true);
    }

    @Override
    public int GetStatusScreenLock() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetStatusScreenLock();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetStatusScreenLock();
        else
            return 0;
    }

    @Override
    public void TurnOffScreenLock() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().SetScreenLock(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().SetScreenLock(mContext, false);
    }

    @Override
    public int GetStatusWakeUp() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetStatusWakeUp();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetStatusWakeUp();
        else
            return 0;
    }

    /**
     * Power-key wake-up passes true to setWakeup; CfgAnyKeyWakeUp passes false.
     */
    @Override
    public void CfgPowerKeyWakeUp() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setWakeup(mContext, true); //power key
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setWakeup(mContext, true);
    }

    @Override
    public void CfgAnyKeyWakeUp() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setWakeup(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setWakeup(mContext, false);
    }

    @Override
    public void Disable_touch_screen() {
        if (getDevModel().equals(DEV_C40)) {
            // Reads the current touch status first and returns when it is already 0, so
            // setTouchStatusEn(false) is called only when the state changes.
            if (RXC40Scanner.getInstance().GetTouchStatus() == 0) return;
            RXC40Scanner.getInstance().setTouchStatusEn(mContext, false);
        }else if(getDevModel().equals(DEV_C50)) {
            if (RXC50Scanner.getInstance().GetTouchStatus() == 0) return;
            RXC50Scanner.getInstance().setTouchStatusEn(mContext, false);
        }

    }

    @Override
    public void Enable_touch_screen() {
        if (getDevModel().equals(DEV_C40)) {
            // Mirror of Disable_touch_screen: the call is skipped when the status is already 1.
            if (RXC40Scanner.getInstance().GetTouchStatus() == 1) return;
            RXC40Scanner.getInstance().setTouchStatusEn(mContext, true);
        }else if(getDevModel().equals(DEV_C50)) {
            if (RXC50Scanner.getInstance().GetTouchStatus() == 1) return;
            RXC50Scanner.getInstance().setTouchStatusEn(mContext, true);
        }
    }

    @Override
    public int GetStatusTouch_screen() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetTouchStatus();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetTouchStatus();
        else
            return 0;
    }

    /**
     * The APK path and auto-run flag are forwarded unchanged; nothing happens on other models.
     */
    @Override
    public void StoJNI_InstallApkWithSilence(String apkpath, boolean en_autorun) {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().installApkWithSilence(mContext,apkpath,en_autorun);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().installApkWithSilence(mContext,apkpath,en_autorun);
    }

    @Override
    public void TurnOnOffGPS(boolean en) {
        if (getDevModel().equals(DEV_C40)) {
            // Skips the toggle when isGpsOpened already equals the requested state.
            if(RXC40Scanner.getInstance().isGpsOpened(mContext) == en) return;
            RXC40Scanner.getInstance().turnOnOffGPS(mContext,en);
        }else if(getDevModel().equals(DEV_C50)) {
            if(RXC50Scanner.getInstance().isGpsOpened(mContext) == en) return;
            RXC50Scanner.getInstance().turnOnOffGPS(mContext,en);
        }
    }

    @Override
    public void TurnOnOffBrowser(boolean en) {

        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().TurnOnOffBrowser(mContext,en);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().TurnOnOffBrowser(mContext,en);
    }

    /**
     * The home key goes through disableHomeKeys, with true here and false in
     * Enable_home_touch_screen.
     */
    @Override
    public void Disable_home_touch_screen() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().disableHomeKeys(mContext, true);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().disableHomeKeys(mContext, true);
    }

    @Override
    public void Enable_home_touch_screen() {
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().disableHomeKeys(mContext, false);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().disableHomeKeys(mContext, false);
    }

    @Override
    public int GetStatusTouch_Home_screen() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetHomeKeyStatus();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetHomeKeyStatus();
        else
            return 0;

    }

    @Override
    public void Disable_menu_touch_screen() {
        // 82 matches Android's KeyEvent.KEYCODE_MENU; disabling passes it as a decimal string to
        // disableKeypadEnableCustom, while enabling passes the int to setKeyboardEn.
        final int KEYCODE_MENU = 82;
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().disableKeypadEnableCustom(mContext, String.valueOf(KEYCODE_MENU));
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().disableKeypadEnableCustom(mContext, String.valueOf(KEYCODE_MENU));
    }

    @Override
    public void Enable_menu_touch_screen() {
        final int KEYCODE_MENU = 82;
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setKeyboardEn(mContext, KEYCODE_MENU);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setKeyboardEn(mContext, KEYCODE_MENU);
    }

    @Override
    public int GetStatusTouch_Menu_screen() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetMenuStatus();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetMenuStatus();
        else
            return 0;
    }

    @Override
    public void Disable_back_touch_screen() {
        // 4 matches KeyEvent.KEYCODE_BACK; it uses the same disable/enable split as the menu key.
        final int KEYCODE_BACK = 4;
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().disableKeypadEnableCustom(mContext, String.valueOf(KEYCODE_BACK));
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().disableKeypadEnableCustom(mContext, String.valueOf(KEYCODE_BACK));
    }

    @Override
    public void Enable_back_touch_screen() {
        final int KEYCODE_BACK = 4;
        if (getDevModel().equals(DEV_C40))
            RXC40Scanner.getInstance().setKeyboardEn(mContext, KEYCODE_BACK);
        else if(getDevModel().equals(DEV_C50))
            RXC50Scanner.getInstance().setKeyboardEn(mContext, KEYCODE_BACK);
    }

    @Override
    public int GetStatusTouch_Back_screen() {
        if (getDevModel().equals(DEV_C40))
            return RXC40Scanner.getInstance().GetBackStatus();
        else if(getDevModel().equals(DEV_C50))
            return RXC50Scanner.getInstance().GetBackStatus();
        else
            return 0;
    }

    /**
     * Stays 0 when the model is neither C40 nor C50.
     */
    @Override
    public int getPlatform() {
		int platform = 0;
        if (getDevModel().equals(DEV_C40)) {
            platform = RXC40Scanner.getInstance().getSysBuildVer();
        }else if(getDevModel().equals(DEV_C50)) {
            platform = RXC50Scanner.getInstance().getSysBuildVer();
        }
		return platform;
    }
    @Override
    public String getPdaBrand()
    {
        // Fixed brand string, the same for every model.
        return "RX";
    }
    @Override
    public String getJniVer() {
        // Returns an empty string, not null, for other models.
        if (getDevModel().equals(DEV_C40)) {
            return RXC40Scanner.getInstance().getJniVer();
        }else if(getDevModel().equals(DEV_C50)) {
            return RXC50Scanner.getInstance().getJniVer();
        }else{
            return "";
        }
    }

    /**
     * Remaps key codes per model before the caller handles them: C40 turns 91 into 110, and C50
     * turns 91 or 165 into 110. Any other code or model is returned unchanged, so on C50 165
     * becomes 110, while on C40 165 stays 165.
     */
    @Override
    public int getEventFuction(int keyCode) {
        if (getDevModel().equals(DEV_C40)) {
            if(keyCode == 91) {
                keyCode=110;
            }
        }else if(getDevModel().equals(DEV_C50)) {
            if(keyCode == 91 || keyCode == 165) {
                keyCode=110;
            }
        }
        return keyCode;
    }

    private String getDevModel() {
        // Caches Build.MODEL on first use; the value is read again whenever the cache is null or
        // empty.
        if (strDevModel == null || TextUtils.isEmpty(strDevModel))
            strDevModel = Build.MODEL;
        return strDevModel;
    }
    @Override
    public void modifyAudio()
    {

    }

    @Override
    public void setRegister() {

    }

    @Override
    public void setScanContinue(boolean isContinue) {
        // Sends parameter "8A" with "05" when continuous scanning is requested and "08" otherwise;
        // it bypasses the 0x stripping of SetScannerPara(String, String) and does nothing on other
        // models.
        String fmstr = "08";
        if (isContinue) {
            fmstr = "05";
        }
        if(getDevModel().equals(DEV_C40)) {
            RXC40Scanner.getInstance().SetScannerPara("8A", fmstr);
        }else if(getDevModel().equals(DEV_C50)) {
            RXC50Scanner.getInstance().SetScannerPara("8A", fmstr);
        }
    }

    @Override
    public void SetMachineCode(String macCode) {

    }
}
