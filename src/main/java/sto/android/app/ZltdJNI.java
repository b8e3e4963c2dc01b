/*
 * Adapts the StoJNI device interface to a ScannerManager barcode scanner, and adds a few system
 * helpers: a time-setting broadcast, reading a machine code, launching the package installer and
 * remapping a key code. Callers get the single shared instance from getInstance, which keeps the
 * first Context and the SDK level for later calls. SetScannerOn turns the scanner on, switches it
 * to continuous mode and registers a listener. That listener turns each barcode into a String and
 * passes it to the ScanCallBack set through setmScanCB. SetScannerStop and SetScannerOff end
 * continuous scanning and clear the static power and scanning flags that GetScannerIsScanning
 * reports.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixnevik.industry.ScannerManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZltdJNI implements StoJNI {

    /**
     * These names match the mode numbers 1 and 2 that the scanner code passes to
     * ScannerManager.getScanMode and setScanMode as plain literals.
     */
    public final static int SINGLE_SCAN_MODE = 1;
    public final static int CONTINUOUS_SCAN_MODE = 2;
    /**
     * SetScannerOn sets both flags to true; SetScannerStop and SetScannerOff set them to false.
     */
    public static boolean m_isPowerOn = false;
    public static boolean m_isScanning = false;
    /**
     * The SDK level, stored once by getInstance and compared in GetMachineCode. It stays 0 until
     * getInstance has run.
     */
    private static int version;
    private static ZltdJNI zltdJni = null;
    private static String TAG = "ZltdJNI";
    private ScannerManager mScannerManager;
    private Context mContext;
    /**
     * Holds the last machine code read; a failed reflective read leaves the earlier value (or
     * null) in place.
     */
    String imei;
    Method getMethod;
    private boolean continousScanMode = false;

    StoJNI.ScanCallBack mScanCB;

    //constructor
    private ZltdJNI(Context c) {
        mContext = c;

    }

    //get object
    public static ZltdJNI getInstance(Context c) {
        // Lazy single instance: only the Context of the first call is kept, and later Contexts are
        // ignored.
        if (zltdJni == null) {
            zltdJni = new ZltdJNI(c);
            // Build.VERSION.SDK is the API level as a string, for example "19", which is parsed to
            // the int 19.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        }
        return zltdJni;
    }

    /**
     * Changes mode only when the current mode is the other one, so calling twice with the same
     * flag does nothing the second time. The manager is fetched again if SetScannerStop has
     * cleared it.
     */
    private void continuousScanMode(boolean bSwitch) {
        if (mScannerManager == null) {
            mScannerManager = ScannerManager.getInstance();
        }
        if (bSwitch && mScannerManager.getScanMode() == 1) {
            mScannerManager.setScanMode(2);
            mScannerManager.startContinuousScan();
            continousScanMode = true;
        } else if (!bSwitch && mScannerManager.getScanMode() == 2) {
            mScannerManager.setScanMode(1);
            mScannerManager.stopContinuousScan();
            continousScanMode = false;
        }
    }

    private void scanSwitch(boolean bSwitch) {
        mScannerManager.scannerEnable(bSwitch);

    }


    /**
     * Scanner events arrive here. Status changes are ignored, and each non-empty result is passed
     * to the current callback.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int i) {

        }

        @Override
        public void onScannerResultChanage(byte[] bytes) {
            if (bytes != null && bytes.length > 0) {
                // The bytes are decoded with the platform default charset.
                String sBarCode = new String(bytes);
                // A null callback, for example after setmScanCB(null), silently drops the barcode.
                if (mScanCB != null) {
                    mScanCB.onScanResults(sBarCode);
                }
            }
        }
    };


    @Override
    public void setRegister() {

    }

    @Override
    public void CfgPowerKeyWakeUp() {

    }

    @Override
    public void CfgAnyKeyWakeUp() {

    }

    @Override
    public void SetScannerOn() {
        try {
            // Waits one second before fetching the manager and enabling the scanner. An interrupt
            // skips the rest of the wait but not the setup.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mScannerManager = ScannerManager.getInstance();
        scanSwitch(true);
        // Forcing mode 1 first makes sure the following continuousScanMode(true) sees single mode,
        // so it switches to mode 2 and starts continuous scanning.
        mScannerManager.setScanMode(1);
        continuousScanMode(true);
        m_isPowerOn = true;
        // Removing before adding means a repeated SetScannerOn leaves one registration, not two.
        mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        m_isScanning = true;

    }

    @Override
    public int SetScannerPara(int x, int y) {
        return 0;
    }

    @Override
    public String SetScannerPara(String x, String y) {

        return null;
    }

    @Override
    public int GetScannerPara(int x) {
        return 0;
    }

    @Override
    public String GetScannerPara(String x) {
        return null;
    }

    @Override
    public void SetScannerStart() {

    }

    @Override
    public void SetScannerStop() {
        // Only acts after SetScannerOn. Continuous scanning is stopped only when the mode is 2.
        if (m_isPowerOn) {
            if (mScannerManager != null) {
                if (mScannerManager.getScanMode() == 2) {
                    mScannerManager.stopContinuousScan();
                }
                // Dropping the reference makes the next call that needs the manager fetch it again
                // through getInstance.
                mScannerManager = null;
            }
            m_isPowerOn = false;
            m_isScanning = false;
        }

    }

    @Override
    public void SetScannerRetriger() {

    }

    @Override
    public void SetScannerOff() {
        // Works even after SetScannerStop cleared the manager. The listener is removed before the
        // scanner is disabled, so no results are delivered after this.
        if (mScannerManager == null) {
            mScannerManager = ScannerManager.getInstance();
        }
        if (mScannerManager != null) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
            if (mScannerManager.getScanMode() == 2) {
                mScannerManager.stopContinuousScan();
            }
            scanSwitch(false);
        }
        m_isPowerOn = false;
        m_isScanning = false;
    }

    @Override
    public void SetScannerTimerOut(int timerout) {
        continuousScanMode(true);
    }

    @Override
    public boolean GetScannerIsScanning() {
        return m_isScanning;
    }

    @Override
    public void SetSystemTime(String beforeDate) {
        // The date string is passed unchanged in the "datetime" extra; whichever receiver handles
        // this action decides its format.
        Intent intent = new Intent("android.intent.action.SET_DATETIME");
        intent.putExtra("datetime", beforeDate);
        mContext.sendBroadcast(intent);
    }

    @Override
    public String GetMachineCode() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Below KITKAT_WATCH (API 20) the IMEI comes from TelephonyManager. From that level on it
        // is read from the system property "gsm.mtk.imei1" through reflection on the hidden
        // SystemProperties.get(key, default), with "" as the default.
        if (version < Build.VERSION_CODES.KITKAT_WATCH) {
            imei = tm.getDeviceId();
        } else {
            try {
                imei = (String) Class.forName("android.os.SystemProperties")
                        .getMethod(
                                "get",
                                new Class[]{String.class, String.class})
                        .invoke(null, new Object[]{"gsm.mtk.imei1", ""});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return imei;
    }

    @Override
    public void SetMachineCode(String cmd) {

    }

    @Override
    public void SetSystemReboot() {

    }

    @Override
    public void SetSystemShutdown() {

    }

    @Override
    public void StoJNI_InstallApkWithSilence(String pathName, boolean bInstall) {
        //添加权限
        if (pathName == null || "".equals(pathName))
            return;
        File file = new File(pathName);
        try {
            // Passing false for ownerOnly makes the file readable by every user, so the installer
            // process can open it through a file Uri.
            file.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Intent("android.intent.action.VIEW");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file) : Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri. NEW_TASK is needed because
        // mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    @Override
    public void SetGPIOStatusJNI(int TheGPIO, int status) {

    }

    @Override
    public int getEventFuction(int keyCode) {
        Log.d(TAG, "######" + TAG + "getEventFunction keycode= " + keyCode);
        // only key 249 is remapped; every other key code passes through
        switch (keyCode) {
            case 249:
                // For example, a press reported as 249 reaches the caller as 110.
                keyCode = 110;
                break;
            default:
                break;
        }
        return keyCode;
    }

    @Override
    public void modifyAudio() {

    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getJniVer() {
        return null;
    }

    @Override
    public void TurnOnScreenLock() {

    }

    @Override
    public void TurnOffScreenLock() {

    }

    @Override
    public void TurnOnStatusBarExpand() {

    }

    @Override
    public void TurnOffStatusBarExpand() {

    }

    @Override
    public void TurnOnInstallManager() {

    }

    @Override
    public void TurnOffInstallManager() {

    }

    @Override
    public void TurnOnOffGPS(boolean isOpen) {

    }

    @Override
    public void enableKeypad() {

    }

    @Override
    public void disableKeypad() {

    }

    @Override
    public void enableKeydownTone() {

    }

    @Override
    public void disableKeydownTone() {

    }

    @Override
    public void TurnOnUSBDebug() {

    }

    @Override
    public void TurnOffUSBDebug() {

    }

    @Override
    public int GetStatusScreenLock() {
        return 0;
    }

    @Override
    public int GetStatusBarExpand() {
        return 0;
    }

    @Override
    public int GetStatusInstallManager() {
        return 0;
    }

    @Override
    public int GetStatusUSBDebug() {
        return 0;
    }

    @Override
    public int GetStatusKeydownTone() {
        return 0;
    }

    @Override
    public void TurnOnOffBrowser(boolean isOpen) {

    }

    @Override
    public void setmScanCB(StoJNI.ScanCallBack callBack) {
        // Replaces any earlier callback; the listener reads this field each time a result arrives.
        this.mScanCB = callBack;
    }

    @Override
    public int getmScanModel() {
        return 0;
    }

    @Override
    public void disableKeypadEnableCustom(String model) {

    }

    @Override
    public String getPdaBrand() {
        return "ZLTD";
    }

    @Override
    public void setScanContinue(boolean canScancontinue) {

    }

    @Override
    public void Disable_touch_screen() {

    }

    @Override
    public void Enable_touch_screen() {

    }

    @Override
    public void Disable_home_touch_screen() {

    }

    @Override
    public void Enable_home_touch_screen() {

    }

    @Override
    public void Disable_back_touch_screen() {

    }

    @Override
    public void Enable_back_touch_screen() {

    }

    @Override
    public void Disable_menu_touch_screen() {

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

    @Override
    public int GetStatusWakeUp() {
        return 0;
    }

}
