/*
 * Implements StoJNI by turning each scanner and system call into a broadcast Intent for a
 * device-side service. A single shared instance from getInstance registers a receiver for
 * scan-result broadcasts and forwards each result to the callback set by setmScanCB. The
 * isScanning flag is raised when a scan is started and cleared on stop, off or any received
 * result. Outgoing setting intents are aimed at a package chosen from the brand reported by
 * StoTongJNI. The machine code is read per brand from an NV content provider or system properties,
 * falling back to the telephony IMEI.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

import static sto.android.app.StoScanConstant.*;

public class StoScanJNI implements StoJNI {

    /**
     * Lazily created shared instance; see getInstance.
     */
    private static StoScanJNI stoScanJNI;
    /**
     * Context from the first getInstance call, used for every broadcast, service start and
     * system-service lookup.
     */
    private Context context;
    private String TAG="fgqsto";
    /**
     * True from SetScannerStart until SetScannerStop, SetScannerOff or the next result broadcast;
     * it is public, so callers can also change it directly.
     */
    public boolean isScanning=false;
    /**
     * Null until setmScanCB is called; results that arrive before then are only logged.
     */
    private ScanCallBack scanCallBack;

    /**
     * Registers the result receiver before the service is started and asked for its result type.
     */
    private StoScanJNI(Context context){
        this.context = context;
        initBroadcastReceiver();
        startService();
    }

    /**
     * 服务需要预启动
     */
    private void startService(){
        // Runs only when the brand from StoTongJNI equals the literal here; the service Intent is
        // made explicit with setPackage because newer Android versions reject implicit service
        // intents.
        if (TextUtils.equals(StoTongJNI.getPdaBrand(),"DDJC")){
            Log.d(TAG,"扫描东集服务启动");
            Intent conf=new Intent("cn.jaldavo.pda.service").setPackage(SEUIC_SERVICE);
            context.startService(conf);
            // Result type 0 goes out on ScanSetting without setIntentPackage, so any receiver for
            // that action can get it.
            Intent intent=new Intent(ScanSetting);
            intent.putExtra(setResultType,0);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 注册扫描结果的广播接收
     */
    private void initBroadcastReceiver() {
        // 注册广播接收
        IntentFilter filter = new IntentFilter(ScanReceiver);
        // Reads the "result" extra, hands it to the one-argument onScanResults and clears
        // isScanning; the two-argument overload is not called from here.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, ScanReceiver)) {
                    String scanResult = intent.getStringExtra("result");
                    Log.d(TAG, "扫描结果scanResult" + scanResult);
                    if (scanCallBack != null) scanCallBack.onScanResults(scanResult);
                    isScanning=false;
                }
            }
        };
        // Registered on the application context, so the registration is not tied to the lifetime
        // of the Context that was passed in.
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /**
     * Constructs only on the first call; later calls return the same instance and ignore their
     * context argument.
     */
    public static StoScanJNI getInstance(Context context){
        if (stoScanJNI==null) stoScanJNI=new StoScanJNI(context);
        return stoScanJNI;
    }

    @Override
    public String getPdaBrand() {
        // Returns Build.BRAND directly, while the brand checks elsewhere in this class call
        // StoTongJNI.getPdaBrand() instead of this method.
        return Build.BRAND;
    }

    @Override
    public void SetGPIOStatusJNI(int GPIO_Type, int status) {
    }


    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String SetScannerPara(String netid, String cliid) {
        return null;
    }

    @Override
    public void setmScanCB(ScanCallBack scanCB) {
        this.scanCallBack=scanCB;
    }

    @Override
    public int getmScanModel() {
        return 0;
    }

    @Override
    public void SetScannerOn() {
        Log.d(TAG, "SetScannerOn");
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        // Switches are sent as the strings "true" or "false", not as boolean extras.
        intent.putExtra(setScanOpen,"true");
        context.sendBroadcast(intent);
    }

    @Override
    public void SetScannerStart() {
        Log.d(TAG, "SetScannerStart");
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        intent.putExtra(setScanStart ,"true");
        context.sendBroadcast(intent);
        // Set as soon as the request is broadcast, without any confirmation from the service.
        isScanning = true;
    }

    @Override
    public void SetScannerStop() {
        Log.d(TAG, "SetScannerStop");
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        intent.putExtra(setScanStart ,"false");
        context.sendBroadcast(intent);
        isScanning = false;
    }

    @Override
    public void SetScannerRetriger() {

    }

    @Override
    public void SetScannerOff() {
        Log.d(TAG, "SetScannerOff");
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        intent.putExtra(setScanOpen,"false");
        context.sendBroadcast(intent);
        isScanning = false;
    }

    @Override
    public void setScanContinue(boolean isContinue) {
        Log.d(TAG, "扫描模式：" + isContinue);
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        // Sent on the ScanSetting action; for example, true becomes the string extra "true".
        intent.putExtra(setContinueModel,String.valueOf(isContinue));
        context.sendBroadcast(intent);
    }

    @Override
    public int SetScannerPara(int eType, int value) {
        // Only eType 0, the continuous-scan interval, is handled, and it is sent as an int extra;
        // other types send nothing, and every call returns 0.
        if (eType==0){
            Log.d(TAG, "扫描间隔："+value);
            Intent intent=new Intent(ScanSetting);
            setIntentPackage(intent);
            intent.putExtra(setContinueInterval,value);
            context.sendBroadcast(intent);
        }
        return 0;
    }

    @Override
    public String GetScannerPara(String netid) {
        return null;
    }

    @Override
    public int GetScannerPara(int eType) {
        return 0;
    }

    @Override
    public void SetScannerTimerOut(int nTimeout) {
        Log.d(TAG, "SetScannerTimerOut:" + nTimeout);
        Intent intent=new Intent(ScanSetting);
        setIntentPackage(intent);
        // Converts seconds to milliseconds, e.g. 5 becomes 5000; this is int arithmetic, so inputs
        // above 2147483 wrap around.
        intent.putExtra(setTimeOut,nTimeout*1000);
        context.sendBroadcast(intent);
    }

    @Override
    public boolean GetScannerIsScanning() {
        return isScanning;
    }

    @Override
    public void SetSystemShutdown() {

    }

    @Override
    public void SetSystemReboot() {

    }

    @Override
    public void SetSystemTime(String time) {
        Log.d(TAG, "SetSystemTime:" + time);
        // Null or empty input returns without sending; otherwise the string must be a decimal
        // long, e.g. "123" is sent as 123L, and anything else makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(time))return;
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setSystemTime ,Long.parseLong(time));
        context.sendBroadcast(intent);
    }

    public String getJniVer() {
        return null;
    }

    @Override
    public void TurnOnOffGPS(boolean set) {
        //不提供关闭gps功能
    }

    @Override
    public void TurnOnOffBrowser(boolean set) {
    }

    @Override
    public String GetMachineCode() {
        // Tries a brand-specific source first and falls back to the telephony IMEI when that
        // source yields null or empty, which includes every brand matched by neither branch.
        String sn = "";
        String brand = StoTongJNI.getPdaBrand();
        if ("WEICL".equals(brand)) {
            sn = getWcDeviceSn();
        }else if("LIGHTPDA".equals(brand)){
            sn = getCnPdaImei();
        }
        if (TextUtils.isEmpty(sn)) {
            sn = getDefaultSn();
        }
        return sn;
    }

    private String getDefaultSn() {
        String sn = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei is used from API 26 up and getDeviceId below that; both need phone-state
        // permission and may return null.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O){
            sn = tm.getImei();
        }else{
            sn = tm.getDeviceId();
        }
        return sn;
    }

    private String getWcDeviceSn(){
        String sn = "";
        String model = android.os.Build.MODEL;
        // Picks the serial source by Build.MODEL; models that are not listed leave sn empty, so
        // GetMachineCode then uses the IMEI.
        switch (model) {
            case "W28":
            case "W45":
                // Reads one NV item and, if it is empty, a second one; readNvStr retries each read
                // once.
                sn = readNvStr(context, 6853);
                if (TextUtils.isEmpty(sn)){
                    sn = readNvStr(context, 6854);
                }
                break;
            case "W60":
            case "W40L":
                try {
                    // SystemProperties is hidden from the SDK, so it is reached by reflection; the
                    // class passed as receiver is ignored because get is static. Any failure is
                    // printed and leaves sn empty.
                    final Class<?> spClz = Class.forName("android.os.SystemProperties");
                    final Method method = spClz.getMethod("get", String.class);
                    sn = (String) method.invoke(spClz, "ro.serialno");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        if (!TextUtils.isEmpty(sn)) {
            // Strips underscores, hyphens and NUL characters, e.g. "AB-12_3" becomes "AB123".
            sn = sn.replaceAll("_", "").replaceAll("-", "").replaceAll("\0", "");
        }
        return sn;
    }

    private String readNvStrInternal(Context context, int item) {
        // The client is null when no provider is registered under this URI, and the method then
        // returns null.
        final ContentProviderClient providerClient = context.getContentResolver().
                acquireContentProviderClient(Uri.parse("content://com.action.nvprovider.api"));

        String result = null;
        if (providerClient != null) {
            final Bundle data = new Bundle();
            data.putInt("nv_item", item);
            Bundle ret = null;
            try {
                // ContentProviderClient.call exists only from API 17, so older devices skip the
                // read and get null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ret = providerClient.call("read_str", null, data);
                }
                if (ret != null) {
                    result = ret.getString("nv_value");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // Released in finally, so the client is freed even when the call throws.
                providerClient.release();
            }
        }
        return result;
    }

    private String readNvStr(Context context, int item) {
        String value = readNvStrInternal(context, item);
        if (TextUtils.isEmpty(value)) {
            // Retries once after a 100 ms pause when the first read is null or empty; a second
            // empty read is returned as it is.
            SystemClock.sleep(100);
            value = readNvStrInternal(context, item);
        }
        return value;
    }

    private String getCnPdaImei(){
        String sn = "";
        try {
            if (TextUtils.isEmpty(sn)) {
                // Tries the first property key, then the second one if the first is empty.
                sn = getProperty("persist.hw.imei", "");
                if (TextUtils.isEmpty(sn)) {
                    sn = getProperty("persist.sys.hw.imei", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sn;
    }

    /**
     * Calls the two-argument SystemProperties.get by reflection; value starts as defValue and the
     * finally returns it, so any failure yields defValue, e.g. getProperty(k, "") returns "" on
     * error.
     */
    private static String getProperty(String key, String defValue) {
        String value = defValue;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            method.setAccessible(true);
            value = (String) method.invoke(spClz, key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return value;
        }
    }

    @Override
    public void SetMachineCode(String machineCode) {

    }

    @Override
    public void setRegister() {

    }

    @Override
    public void TurnOffStatusBarExpand() {
        // Status bar, home and menu toggles all go on the SystemSetting action with "true" or
        // "false" under their own key.
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setStatusBarModel,"false");
        context.sendBroadcast(intent);
    }

    @Override
    public void TurnOnStatusBarExpand() {
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setStatusBarModel,"true");
        context.sendBroadcast(intent);
    }

    @Override
    public void StoJNI_InstallApkWithSilence(String apkPath,boolean runAfterInstall) {
        // Unlike the setting calls, this Intent gets no package from setIntentPackage, and silent
        // install is always requested; only the path and the run-after-install flag come from the
        // caller.
        Intent intent=new Intent(InstallStoApk);
        intent.putExtra(stoApkPath,apkPath);
        intent.putExtra(setSilence,true);
        intent.putExtra(StoScanConstant.runAfterInstall,runAfterInstall);
        context.sendBroadcast(intent);
    }

    @Override
    public void Enable_home_touch_screen() {
        Log.d(TAG, "Enable_home_touch_screen");
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setHomeModel,"true");
        context.sendBroadcast(intent);
    }

    @Override
    public void Disable_home_touch_screen() {
        Log.d(TAG, "Disable_home_touch_screen");
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setHomeModel,"false");
        context.sendBroadcast(intent);
    }

    @Override
    public void Enable_menu_touch_screen() {
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setMenuModel,"true");
        context.sendBroadcast(intent);
    }

    @Override
    public void Disable_menu_touch_screen() {
        Intent intent=new Intent(SystemSetting);
        setIntentPackage(intent);
        intent.putExtra(setMenuModel,"false");
        context.sendBroadcast(intent);
    }

    @Override
    public void Enable_back_touch_screen() {
    }

    @Override
    public void Disable_back_touch_screen() {

    }

    @Override
    public void Enable_touch_screen() {

    }

    @Override
    public void Disable_touch_screen() {

    }

    /**
     * The status getters here return 0 whatever the device state is.
     */
    @Override
    public int GetStatusTouch_screen() {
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
    public int GetStatusTouch_Back_screen() {
        return 0;
    }

    @Override
    public int GetStatusWakeUp() {
        return 0;
    }

    @Override
    public void CfgAnyKeyWakeUp() {

    }

    @Override
    public void CfgPowerKeyWakeUp() {

    }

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
    public void enableKeydownTone() {

    }

    @Override
    public void disableKeydownTone() {

    }

    @Override
    public int GetStatusKeydownTone() {
        return 0;
    }

    @Override
    public void TurnOnScreenLock() {

    }

    @Override
    public void TurnOffScreenLock() {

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
    public void TurnOnInstallManager() {

    }

    @Override
    public void TurnOffInstallManager() {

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
    public int GetStatusBarExpand() {
        // Returns 0 whatever TurnOnStatusBarExpand or TurnOffStatusBarExpand last sent, because no
        // state is kept.
        return 0;
    }

    @Override
    public int getEventFuction(int keycode) {
        // Returns the keycode unchanged, so no key is remapped.
        return keycode;
    }

    @Override
    public void modifyAudio() {

    }

    private void setIntentPackage(Intent intent) {
        // Only one brand literal maps to a target package; for any other brand the Intent keeps no
        // package, so every receiver registered for its action can get it. A null brand throws
        // NullPointerException in the String switch.
        String brand = StoTongJNI.getPdaBrand();
        String name = "";
        switch (brand){
            case "LIGHTPDA":
                name="com.android.mdmservice";
                break;
            default:
                name="";
        }
        if (!TextUtils.isEmpty(name))intent.setPackage(name);
    }
}
