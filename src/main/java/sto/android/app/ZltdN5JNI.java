/*
 * Puts the same scanner and device interface in front of a ScannerManager decoder service. Decoded
 * text reaches the app through one listener: SetScannerOn connects the service and registers it,
 * SetScannerOff removes it and disconnects. The listener filters results before passing them to
 * the callback stored by setmScanCB. Timeout and system-time settings are sent as broadcasts, the
 * machine code comes from the telephony service or a system property, and APK install opens the
 * system installer after a chmod. A static flag records start and stop requests for
 * GetScannerIsScanning, and most other members are empty or return fixed values.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixnevik.industry.ScannerManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZltdN5JNI implements StoJNI {
    private static String TAG = "fgqZltdN5JNI";
    /**
     * Cached instance; only getInstance creates it, since the constructor is private.
     */
    private static ZltdN5JNI zltdJni;
    private Context mContext;

    private ZltdN5JNI(Context context) {
        mContext = context;
    }

    /**
     * Set only on the first getInstance call, so it stays null until then and is shared by every
     * caller.
     */
    private static ScannerManager mScannerManager;


    /**
     * The first call creates the object and fetches ScannerManager; later calls return the same
     * object and ignore the context passed.
     */
    public static ZltdN5JNI getInstance(Context mcontext) {
        if (zltdJni == null) {
            zltdJni = new ZltdN5JNI(mcontext);
            mScannerManager = ScannerManager.getInstance();
        }
        return zltdJni;
    }

    /**
     * Static and public. It is set only by SetScannerStart and cleared by SetScannerStop and
     * SetScannerOff, never by the decoder, so it reflects requests rather than actual decoding.
     */
    public static boolean m_isScanning = false;
    /**
     * Receives results from the listener; while it is null, every decoded string is dropped.
     */
    ScanCallBack mScanCB;

    @Override
    public void SetScannerOn() {
        Log.e(TAG, "SetScannerOn");
        if (mScannerManager != null) {
            // For decoder type 4 no service connection is made; any other type calls
            // connectDecoderSRV, and the returned code is logged but not checked.
            if (mScannerManager.getDecoderType() == 4) {
                Log.d(TAG, "1===========");
            } else {
                int ret = mScannerManager.connectDecoderSRV();
                Log.d(TAG, "2============:" + ret);
            }
            // Removing before adding keeps a single registration, so calling SetScannerOn twice
            // does not deliver each result twice.
            mScannerManager.removeScannerStatusListenerEx(mIScannerStatusListener);
            mScannerManager.addScannerStatusListenerEx(mIScannerStatusListener);
        }
    }

    /**
     * Only sets the flag; no decode is started through ScannerManager here.
     */
    @Override
    public void SetScannerStart() {
        Log.e(TAG, "SetScannerStart");
        //开始扫描
        m_isScanning = true;
    }

    @Override
    public void SetScannerStop() {
        Log.e(TAG, "SetScannerStop");
        //停止扫描
        m_isScanning = false;

    }

    @Override
    public void SetScannerOff() {
        Log.e(TAG, "SetScannerOff");
        //关闭扫描
        if (mScannerManager != null) {
            // The listener is removed before the disconnect, so results that arrive during
            // shutdown no longer reach mScanCB.
            mScannerManager.removeScannerStatusListenerEx(mIScannerStatusListener);
            mScannerManager.disconnectDecoderSRV();
        }
        m_isScanning = false;
    }

    /**
     * Continuous scanning selects mode 2 and single scanning mode 1. mScannerManager is used
     * without a null check, so getInstance must have run first.
     */
    @Override
    public void setScanContinue(boolean isScanContinue) {
        Log.e(TAG, "setScanContinue:" + isScanContinue);
        //设置连扫
        if (isScanContinue) {
            mScannerManager.setScanMode(2);
        } else {
            mScannerManager.setScanMode(1);
        }
    }

    @Override
    public void SetScannerTimerOut(int cfg) {
        Log.e(TAG, "SetScannerTimerOut");
        // The timeout goes out unchanged as the SCAN_TIMEOUT extra of an ACTION_BAR_SCANCFG
        // broadcast; nothing here checks whether any receiver handles it.
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        intent.putExtra("SCAN_TIMEOUT", cfg);
        mContext.sendBroadcast(intent);
    }

    @Override
    public boolean GetScannerIsScanning() {
        return m_isScanning;
    }


    @Override
    public void SetSystemTime(String mm) {
        // The string is passed unchanged in the datetime extra, so the caller must supply the
        // format the receiver expects.
        Intent intent = new Intent("android.intent.action.SET_DATETIME");//设置日期广播
        intent.putExtra("datetime", mm);
        mContext.sendBroadcast(intent);
    }

    @Override
    public String GetMachineCode() {

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String sdkVersionCode = Build.VERSION.SDK;        //版本号
        // Build.VERSION.SDK is a string, so it is parsed before the comparison. For example, "19"
        // is below KITKAT_WATCH and returns getDeviceId, while "21" falls through to the property
        // lookup.
        if (Integer.valueOf(sdkVersionCode) < Build.VERSION_CODES.KITKAT_WATCH) {

            return tm.getDeviceId();
        }
        String imei = "";
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Any
            // reflection failure is printed and leaves imei as the empty string.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // An empty default is passed, so a missing property also returns the empty string
            // rather than null.
            imei = (String) (get.invoke(null, "gsm.mtk.imei1", ""));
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
        return imei;
    }

    @Override
    public void StoJNI_InstallApkWithSilence(String path, boolean run_after_finished) {
        // A null or empty path returns quietly; no intent is sent.
        if (path == null || "".equals(path)) {
            return;
        }

        // Makes the file world-readable so the system installer can open it. waitFor lets the
        // chmod finish before the install intent is sent.
        String[] cmd = {"chmod", "644", path};

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed in finally, so it is released even if exec or waitFor
            // throws.
            if (process != null) {
                process.destroy();
            }
        }

        Intent intent2 = new Intent(Intent.ACTION_VIEW);

        File f = new File(path);

        //安装
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
        installIntent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", f) : Uri.fromFile(f),
                "application/vnd.android.package-archive");
        // Lets the installer read the content Uri that FileProvider hands out.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Needed because startActivity is called from a Context that may not be an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(installIntent);
    }

    @Override
    public void setmScanCB(ScanCallBack cb) {
        mScanCB = cb;
    }

    /**
     * For example, key code 249 returns 110 and key code 24 returns 24.
     */
    @Override
    public int getEventFuction(int keycode) {
        Log.d(TAG, "######" + TAG + "getEventFunction keycode= " + keycode);
        // Only 96 and 249 are remapped; every other key code passes through unchanged
        switch (keycode) {
            case 96:
            case 249:
                keycode = 110;
                break;
        }
        return keycode;
    }

    /**
     * The status callback is ignored; only result strings are handled.
     */
    private ScannerManager.IScannerStatusListenerEx mIScannerStatusListener = new ScannerManager.IScannerStatusListenerEx() {
        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanageEx(String strResult, Bundle bundle) {
            // Null or empty results and results with no callback set are dropped.
            if (strResult != null && !strResult.equals("") && mScanCB != null) {
				// Results starting with the decoder's interrupt/timeout message are discarded
				// instead of being reported as scan data.
				if(strResult.startsWith("Decode is interruptted or timeout")) {
				   Log.e(TAG,"数据不要了");
				   return;
				}
                mScanCB.onScanResults(strResult);
            }
        }
    };
    private int e;

    /**
     * Like the other empty overrides and fixed returns below, this meets the interface without
     * reaching ScannerManager or the system.
     */
    @Override
    public void disableKeypad() {
    }

    @Override
    public void enableKeypad() {

    }

    @Override
    public void disableKeypadEnableCustom(String str) {

    }

    @Override
    public void TurnOffUSBDebug() {

    }

    @Override
    public void TurnOnUSBDebug() {

    }

    @Override
    public int GetStatusUSBDebug() {
        return 0;
    }

    @Override
    public int GetStatusInstallManager() {
        return 0;
    }

    @Override
    public int GetScannerPara(int para) {
        return 0;
    }

    @Override
    public String GetScannerPara(String para) {
        return null;
    }

    @Override
    public int getmScanModel() {
        return 0;
    }

    @Override
    public void SetScannerRetriger() {

    }

    @Override
    public void TurnOnInstallManager() {

    }

    @Override
    public void TurnOffInstallManager() {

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
    public void modifyAudio() {

    }

    @Override
    public void SetGPIOStatusJNI(int gpio, int status) {
    }

    @Override
    public void SetMachineCode(String s) {

    }

    @Override
    public void SetSystemReboot() {

    }

    @Override
    public void SetSystemShutdown() {

    }

    @Override
    public int SetScannerPara(int para, int value) {
        return 0;
    }

    @Override
    public String SetScannerPara(String para, String value) {
        return null;
    }

    @Override
    public void TurnOnOffBrowser(boolean enable) {

    }

    @Override
    public void TurnOnOffGPS(boolean enable) {

    }

    @Override
    public void TurnOffStatusBarExpand() {

    }

    @Override
    public int GetStatusBarExpand() {
        return 0;
    }

    @Override
    public void TurnOnStatusBarExpand() {

    }

    @Override
    public void TurnOnScreenLock() {

    }

    @Override
    public int GetStatusScreenLock() {
        return 0;
    }

    @Override
    public void TurnOffScreenLock() {

    }

    @Override
    public int GetStatusWakeUp() {
        return 0;
    }

    @Override
    public void CfgPowerKeyWakeUp() {

    }

    @Override
    public void CfgAnyKeyWakeUp() {

    }

    @Override
    public void Disable_touch_screen() {

    }

    @Override
    public void Enable_touch_screen() {

    }

    @Override
    public int GetStatusTouch_screen() {
        return 0;
    }

    @Override
    public void Disable_home_touch_screen() {

    }

    @Override
    public void Enable_home_touch_screen() {

    }

    @Override
    public int GetStatusTouch_Home_screen() {
        return 0;
    }

    @Override
    public void Disable_menu_touch_screen() {

    }

    @Override
    public void Enable_menu_touch_screen() {

    }

    @Override
    public int GetStatusTouch_Menu_screen() {
        return 0;
    }

    @Override
    public void Disable_back_touch_screen() {

    }

    @Override
    public void Enable_back_touch_screen() {

    }

    @Override
    public int GetStatusTouch_Back_screen() {
        return 0;
    }

    /**
     * Returns a fixed brand string rather than reading one from the device.
     */
    @Override
    public String getPdaBrand() {
        return "ZLTD";
    }

    @Override
    public void setRegister() {

    }

    @Override
    public int GetStatusKeydownTone() {
        return 0;
    }

    @Override
    public void enableKeydownTone() {

    }

    @Override
    public void disableKeydownTone() {

    }
}
