/*
 * Implements StoJNI for urovo handsets through the platform ScanManager and DeviceManager. The
 * constructor sets output mode 0 and registers a receiver for the urovo.rcv.message broadcast.
 * That receiver decodes each barcode with the chosen charset and passes it to the callback set by
 * setmScanCB. Start and stop requests go to a UrovoScan helper, whose background loop triggers
 * decoding; its listener also forwards barcodes to the same callback. One shared instance lives in
 * a static field until Close clears it.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.device.ScanManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class UboxunJNI implements StoJNI {


    /**
     * Cached status-bar state reported by GetStatusBarExpand. It starts at true and changes only
     * through TurnOnStatusBarExpand and TurnOffStatusBarExpand; it is never read back from the
     * device.
     */
    private boolean isStatusBarExpand = true;

    private static UboxunJNI uboxunJNI;
    private final String SCAN_ACTION = "urovo.rcv.message";//扫描结束action
    private final String Extra_BarcodeType = "barcodeType";
    /**
     * Same key spelling that UrovoScan reads, so both receivers look up the barcode bytes under
     * one name.
     */
    private final String Extra_Barcode = "barocode";
    private final String Extra_Length = "length";
    private boolean start_scan_flag = false;
    private Context ctx;
    private ScanManager scanMgr = new ScanManager();
    private ScanCallBack scanCallback;
    private DeviceManager dvcMgr = new DeviceManager();
    private BroadcastReceiver receiver = new ScanDataReceiver();
    /**
     * Charset used to decode barcode bytes in ScanDataReceiver; SetScannerCharset replaces it. An
     * unknown name makes decoding throw inside the receiver, where the exception is printed and
     * that scan is dropped.
     */
    private String charset = "UTF-8";
    public UrovoScan urovoScan;


    /**
     * Registers the receiver on the given context at once, so that context stays referenced until
     * Close unregisters it. The UrovoScan listener reports barcode type 0 because its callback
     * carries only the text.
     */
    public UboxunJNI(Context ctx) {
        this.ctx = ctx;
        scanMgr.switchOutputMode(0);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SCAN_ACTION);
        this.ctx.registerReceiver(receiver, iFilter);
        urovoScan = new UrovoScan(new UrovoScan.ScanListener() {
            @Override
            public void onScan(String barcode) {
                if (scanCallback != null) {
                    scanCallback.onScanResults(barcode, 0);
                    scanCallback.onScanResults(barcode);
                }
            }
        });
    }

    /**
     * Forces the flag to false before calling switchTriggerMode, so the toggle takes its start
     * branch and launches a new decode loop whatever the prior state was.
     */
    public void startScanContinue() {
        urovoScan.isContinuousMode = false;
        urovoScan.switchTriggerMode();
    }

    /**
     * Sets the flag to true first, so switchTriggerMode takes its stop branch. That branch clears
     * the flag again and lets the loop thread exit.
     */
    public void endScanContinue() {
        urovoScan.isContinuousMode = true;
        urovoScan.switchTriggerMode();
    }

    /**
     * Creates the shared instance lazily. The context from the first call is kept, and later
     * contexts are ignored until Close clears the instance.
     */
    public static synchronized UboxunJNI getInstance(Context ctx) {
        if (uboxunJNI == null) {
            uboxunJNI = new UboxunJNI(ctx);
        }
        return uboxunJNI;
    }

    public void SetScannerCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public int getEventFuction(int keyCode) {
        Log.d("Ubox", "######" + keyCode + "getEventFunction");
        if (keyCode == 140) {
            return 110;
        }
        return keyCode;
    }

    @Override
    public void setmScanCB(ScanCallBack mScanCB) {
        this.scanCallback = mScanCB;
    }

    @Override
    public void setRegister() {

    }

    /**
     * Stops the decode loop before it unregisters the receiver and drops references. The static
     * instance is cleared only when it is this object, so getInstance then builds a fresh one.
     * This object's managers and context are null afterwards, and it must not be used again.
     */
    public void Close() {
        endScanContinue();
        ctx.unregisterReceiver(receiver);
        scanMgr = null;
        dvcMgr = null;
        receiver = null;
        ctx = null;
        synchronized (UboxunJNI.class) {
            if (uboxunJNI == this) {
                uboxunJNI = null;
            }
        }
    }

    @Override
    public void SetScannerOn() {
        scanMgr.openScanner();
    }

    public void SetGPIOStatus(int gpio, int status) {

    }

    @Override
    public void SetGPIOStatusJNI(int gpio, int status) {

    }

    @Override
    public void SetScannerStart() {
        startScanContinue();
    }

    @Override
    public void SetScannerStop() {
        endScanContinue();
    }


    @Override
    public void SetScannerOff() {
        scanMgr.closeScanner();
    }

    /**
     * Behaves exactly like SetScannerStart and begins a new decode loop.
     */
    @Override
    public void SetScannerRetriger() {
        SetScannerStart();
    }


    /**
     * Values below 1 or above 20 become 3. The value is then multiplied by 10 and written as the
     * int parameter with id 40. For example 5 writes 50, while 0 or 30 both write 30.
     */
    @Override
    public void SetScannerTimerOut(int timeoutSEC) {
        if (timeoutSEC < 1 || timeoutSEC > 20) {
            timeoutSEC = 3;
        }
        scanMgr.setParameterInts(new int[]{40}, new int[]{10 * timeoutSEC});
    }

    @Override
    public int SetScannerPara(int hardID, int softID) {

        return 0;
    }

    @Override
    public String SetScannerPara(String hardID, String softID) {
        return "";
    }

    @Override
    public boolean GetScannerIsScanning() {

        return this.start_scan_flag;
    }

    @Override
    public int GetScannerPara(int hardID) {

        return 0;
    }

    @Override
    public String GetScannerPara(String hardID) {

        return "";
    }

    @Override
    public void modifyAudio() {

    }

    /**
     * Parses the whole string with Long.valueOf and passes the number to setCurrentTime. The
     * string must therefore be a plain decimal long; any other text throws NumberFormatException
     * to the caller.
     */
    @Override
    public void SetSystemTime(String mm_dd_hh_mm_ss) {

        dvcMgr.setCurrentTime(Long.valueOf(mm_dd_hh_mm_ss));
    }

    @Override
    public void SetSystemReboot() {

    }

    @Override
    public void SetMachineCode(String mId) {

    }

    /**
     * Prefixes the DeviceManager device id with the digit 5; an id of ABC123 gives 5ABC123.
     */
    @Override
    public String GetMachineCode() {
        String str = "5";
        return str + dvcMgr.getDeviceId();
    }

    @Override
    public void SetSystemShutdown() {

    }

    @Override
    public void enableKeydownTone() {

    }

    @Override
    public void disableKeydownTone() {
    }

    @Override
    public void disableKeypadEnableCustom(String str) {
    }

    @Override
    public int GetStatusKeydownTone() {
        return 0;
    }

    @Override
    public void enableKeypad() {
    }

    @Override
    public void disableKeypad() {
    }

    @Override
    public void TurnOffScreenLock() {
    }

    @Override
    public void TurnOnScreenLock() {
    }

    @Override
    public int GetStatusScreenLock() {
        return 0;
    }

    @Override
    public void TurnOnUSBDebug() {
    }

    @Override
    public void TurnOffUSBDebug() {
    }

    @Override
    public int GetStatusUSBDebug() {
        return 0;
    }

    @Override
    public void TurnOnInstallManager() {
    }

    @Override
    public void TurnOffInstallManager() {
    }

    @Override
    public int GetStatusInstallManager() {
        return 0;
    }

    @Override
    public void TurnOnStatusBarExpand() {
        dvcMgr.enableStatusBar(true);
        isStatusBarExpand = true;
    }

    @Override
    public void TurnOffStatusBarExpand() {
        dvcMgr.enableStatusBar(false);
        isStatusBarExpand = false;
    }

    @Override
    public int GetStatusBarExpand() {

        return isStatusBarExpand ? 1 : 0;
    }

    /**
     * Sets the parent directory to 755 and the file to 644, waiting for each chmod to finish, so
     * the separate installer process can read the file. If either command fails, the trace is
     * printed and the install still goes ahead.
     */
    @Override
    public void StoJNI_InstallApkWithSilence(final String pkgfile, boolean runAfterFinished) {
        final File apkfile = new File(pkgfile);

        String command = "chmod 644 " + apkfile.getAbsolutePath();
        String commad2 = "chmod 755 " + apkfile.getParent();

        try {
            Runtime.getRuntime().exec(commad2).waitFor();
            Runtime.getRuntime().exec(command).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
        final Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apkfile) : Uri.fromFile(apkfile);
        // NEW_TASK is required to start an activity from a non-activity context. The read grant
        // lets the installer open the content Uri.
        Intent installApk = new Intent();
        installApk.setAction(Intent.ACTION_VIEW);
        installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installApk.setDataAndType(uri, "application/vnd.android.package-archive");
        ctx.startActivity(installApk);
    }

    @Override
    public void Enable_touch_screen() {
    }

    @Override
    public void Disable_touch_screen() {
    }

    @Override
    public void CfgAnyKeyWakeUp() {
    }

    @Override
    public void CfgPowerKeyWakeUp() {
    }

    @Override
    public int GetStatusWakeUp() {
        return 0;
    }

    @Override
    public void Disable_back_touch_screen() {
    }

    @Override
    public void Disable_menu_touch_screen() {
    }

    @Override
    public void Enable_back_touch_screen() {
    }

    @Override
    public void Enable_menu_touch_screen() {
    }

    @Override
    public int GetStatusTouch_screen() {
        return 0;
    }

    @Override
    public int GetStatusTouch_Home_screen() {
        return 0;
    }

    @Override
    public int GetStatusTouch_Back_screen() {
        return 0;
    }

    @Override
    public int GetStatusTouch_Menu_screen() {
        return 0;
    }

    /**
     * Broadcasts HOME_LOCK_FLAG with lock_flag false; Enable_home_touch_screen sends the same
     * action with true.
     */
    @Override
    public void Disable_home_touch_screen() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.HOME_LOCK_FLAG");
        intent.putExtra("lock_flag", false);
        ctx.sendBroadcast(intent);
    }

    @Override
    public void Enable_home_touch_screen() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.HOME_LOCK_FLAG");
        intent.putExtra("lock_flag", true);
        ctx.sendBroadcast(intent);
    }

    @Override
    public void TurnOnOffGPS(boolean bOnOff) {


    }

    @Override
    public void TurnOnOffBrowser(boolean bOnOff) {


    }

    /**
     * Returns the urovo key on every model, including CT48, which StoTongJNI routes to a different
     * implementation.
     */
    @Override
    public String getPdaBrand() {
        return StoTongJNI.Urovo;
    }

    @Override
    public String getJniVer() {

        return null;
    }

    @Override
    public int getPlatform() {

        return 0;
    }


    @Override
    public void setScanContinue(boolean isContinue) {

    }

    @Override
    public int getmScanModel() {

        return 0;
    }

    /**
     * Decodes exactly length bytes of the barcode array with the current charset. A length longer
     * than the array throws, and the exception is only printed. Each decoded barcode goes to both
     * callback overloads, the first with the byte type from the broadcast.
     */
    private class ScanDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (SCAN_ACTION.equals(intent.getAction())) {

                byte btBarcodeType = intent.getByteExtra(Extra_BarcodeType, (byte) 0);
                byte[] btBarcode = intent.getByteArrayExtra(Extra_Barcode);
                int nLength = intent.getIntExtra(Extra_Length, 0);
                try {
                    String barcode = new String(btBarcode, 0, nLength, charset);
                    // A scan came in, so continuous scanning does not stop for want of one.
                    urovoScan.notScannedCounter = 0;

                    if (scanCallback != null) {
                        scanCallback.onScanResults(barcode, btBarcodeType);
                        scanCallback.onScanResults(barcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
