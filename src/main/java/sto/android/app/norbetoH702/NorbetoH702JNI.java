/*
 * Adapts the StoJNI device interface to an H702 handheld by sending scanner commands to ScanerApi
 * and system controls (reboot, shutdown, time, status bar, USB debugging, virtual keys, silent
 * install) to MDMApi. One shared instance is created lazily through getInstance from the
 * application context. Its constructor also registers a receiver for scan-result broadcasts, which
 * passes each result to the ScanCallBack last given to setmScanCB. Serial number reads and writes
 * bypass both API objects and call a content provider directly.
 */
package sto.android.app.norbetoH702;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import sto.android.app.StoJNI;
import sto.android.app.norbetoH702.actionmdm.MDMApi;
import sto.android.app.norbetoH702.actionscaner.ScanerApi;

public class NorbetoH702JNI implements StoJNI {
    private static final String TAG = "norbetoH702";
    public static final String ACTION_SCANER = "com.action.actionscaner.SCAN_RESULT";
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * constructed instance once the field is non-null.
     */
    private volatile static NorbetoH702JNI INSTANCE;
    private MDMApi mdmApi;
    private ScanerApi scanerApi;
    /**
     * Always the application context, because getInstance converts it before construction, so the
     * long-lived singleton holds no activity.
     */
    private final Context context;
    public static final String NORBETO_DISABLE_KEYPAD = "com.norbeto.disable_keypad";
    public static final String NORBETO_DISABLE_KEYPAD_STRING = "norbeto_disable_keypad_string";
    private static final String DEFAULT_OPEN = "default_open";

    /**
     * Exact model match that ignores case: "h702" matches but "H702A" does not; getPlatform and
     * getJniVer depend on this check.
     */
    public static boolean isH702(){
        return Build.MODEL.equalsIgnoreCase("H702");
    }

    private NorbetoH702JNI(Context context){
       this.context = context;
        mdmApi = new MDMApi(context);
        scanerApi =  new ScanerApi(context);
        // The receiver is registered on the application context and stays registered as long as
        // the singleton exists, so scan broadcasts reach it whichever screen is active.
        IntentFilter mIntentFilter = new IntentFilter(ACTION_SCANER);
        Receiver receiver = new Receiver();
        context.getApplicationContext().registerReceiver(receiver,mIntentFilter);
    }

    /**
     * Only the first caller's context is used; context arguments passed on later calls are ignored
     * once INSTANCE is set.
     */
    public static NorbetoH702JNI getInstance(Context context){
        if (INSTANCE == null){
            synchronized (NorbetoH702JNI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NorbetoH702JNI(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Read by Receiver whenever a broadcast arrives; while it is null, scan results are dropped
     * rather than queued.
     */
    private StoJNI.ScanCallBack callback;
    @Override
    public void setmScanCB(ScanCallBack scanCB) {
        this.callback = scanCB;
    }

    @Override
    public void SetScannerOn() {
        scanerApi.setAutoInput(false);
        scanerApi.setEnableScaner(true);
    }

    @Override
    public void SetScannerStop() {

    }

    @Override
    public void setScanContinue(boolean scancontinuestatus) {

    }

    @Override
    public void SetScannerStart() {
        // Triggers a scan but returns nothing; the data arrives later as an ACTION_SCANER
        // broadcast handled by Receiver.
        scanerApi.scan();
    }

    @Override
    public void SetScannerOff() {
        scanerApi.setEnableScaner(false);
    }

    @Override
    public void SetScannerRetriger() {

    }

    @Override
    public void SetScannerTimerOut(int outtime) {

    }

    @Override
    public void SetGPIOStatusJNI(int gpio, int val) {

    }

    @Override
    public int getEventFuction(int keycode) {
        // Home, back and menu keep their own key codes
        switch(keycode){
            case 3: return 3;
            case 4: return 4;
            case 82: return 82;
            default:return keycode;
        }
    }

    @Override
    public boolean GetScannerIsScanning() {
        return false;
    }

    @Override
    public int SetScannerPara(int para, int val) {
        return -1;
    }

    @Override
    public int GetScannerPara(int para) {
        return -1;
    }

    @Override
    public String SetScannerPara(String msg, String val) {
        return "-1";
    }

    @Override
    public String GetScannerPara(String msg) {
        return "-1";
    }

    @Override
    public void setRegister() {

    }

    @Override
    public int getmScanModel() {
        return 10;
    }

    @Override
    public void Enable_touch_screen() {

    }

    @Override
    public void Disable_touch_screen() {

    }

    @Override
    public void enableKeypad() {

    }

    @Override
    public void disableKeypad() {

    }

    @Override
    public void disableKeydownTone() {

    }

    @Override
    public void enableKeydownTone() {

    }

    @Override
    public void SetSystemReboot() {
        mdmApi.reboot();
    }

    @Override
    public void SetSystemShutdown() {
        mdmApi.shutdown();
    }

    @Override
    public void SetSystemTime(String time) {
        // A non-numeric string such as "abc" throws NumberFormatException, which is printed here,
        // so the call returns normally and the time stays unchanged.
        try {
            mdmApi.setTime(Long.parseLong(time));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetMachineCode(String mcode) {
        // Exceptions from writeSn are not caught: an empty code gives IllegalArgumentException and
        // an unreachable provider gives RuntimeException to the caller.
        writeSn(mcode);
    }

    @Override
    public String GetMachineCode() {
        return readSN();
    }

    @Override
    public void disableKeypadEnableCustom(String customString) {
        // The same string is used as both the action and the key of the boolean extra; the custom
        // string goes under its own key for whatever receiver handles the action.
        Intent mIntent = new Intent(NORBETO_DISABLE_KEYPAD);
        mIntent.putExtra(NORBETO_DISABLE_KEYPAD,true);
        mIntent.putExtra(NORBETO_DISABLE_KEYPAD_STRING,customString);
        context.sendBroadcast(mIntent);
    }

    @Override
    public void TurnOnOffGPS(boolean status) {

    }

    @Override
    public void TurnOnOffBrowser(boolean status) {

    }

    @Override
    public int getPlatform() {
        return isH702() ? 11 : -1;
    }

    @Override
    public String getPdaBrand() {
        return "norbetoH702";
    }

    @Override
    public String getJniVer() {
        return isH702() ? "1.0" : "";
    }

    @Override
    public void CfgPowerKeyWakeUp() {

    }

    @Override
    public void CfgAnyKeyWakeUp() {

    }

    @Override
    public int GetStatusTouch_screen() {
        return 1;
    }

    @Override
    public void TurnOffStatusBarExpand() {
        mdmApi.setDisableStatusBar(true);
    }

    @Override
    public int GetStatusBarExpand() {
        // The value is inverted because MDMApi reports whether the bar is disabled: disabled gives
        // 0 and enabled gives 1, matching the TurnOff/TurnOn pair.
        return mdmApi.isDisableStatusBar() ? 0 : 1;
    }

    @Override
    public void TurnOnStatusBarExpand() {
        mdmApi.setDisableStatusBar(false);
    }

    @Override
    public void TurnOffUSBDebug() {
        mdmApi.setAdbEnable(false);
    }

    @Override
    public int GetStatusUSBDebug() {
        return mdmApi.hasAdbEnable() ? 1 : 0;
    }

    @Override
    public void TurnOnUSBDebug() {
        mdmApi.setAdbEnable(true);
    }

    @Override
    public void TurnOffScreenLock() {

    }

    @Override
    public void TurnOnScreenLock() {

    }

    @Override
    public int GetStatusScreenLock() {
        return 1;
    }

    @Override
    public void StoJNI_InstallApkWithSilence(String apkpath, boolean lanuch_after_install) {
        mdmApi.install(apkpath, lanuch_after_install);
    }

    @Override
    public int GetStatusKeydownTone() {
        return 1;
    }

    @Override
    public int GetStatusWakeUp() {
        return 1;
    }

    @Override
    public void TurnOffInstallManager() {

    }

    @Override
    public void Disable_home_touch_screen() {
        mdmApi.setVirtualKeyEnable("home",false);
    }

    @Override
    public void Enable_home_touch_screen() {
        mdmApi.setVirtualKeyEnable("home",true);
    }

    @Override
    public int GetStatusTouch_Home_screen() {
        return mdmApi.hasVirtualKeyEnable("home") ? 1 : 0;
    }

    @Override
    public void Disable_menu_touch_screen() {
        // Menu and app-switch keys are switched together, but GetStatusTouch_Menu_screen queries
        // only "menu", so the reported status reflects that key alone.
        mdmApi.setVirtualKeyEnable("menu",false);
        mdmApi.setVirtualKeyEnable("app_switch",false);
    }

    @Override
    public void Enable_menu_touch_screen() {
        mdmApi.setVirtualKeyEnable("menu",true);
        mdmApi.setVirtualKeyEnable("app_switch",true);
    }

    @Override
    public int GetStatusTouch_Menu_screen() {
        return mdmApi.hasVirtualKeyEnable("menu") ? 1 : 0;
    }

    @Override
    public int GetStatusInstallManager() {
        return 1;
    }

    @Override
    public void TurnOnInstallManager() {

    }

    @Override
    public void Disable_back_touch_screen() {
        mdmApi.setVirtualKeyEnable("back",false);
    }

    @Override
    public void Enable_back_touch_screen() {
        mdmApi.setVirtualKeyEnable("back",true);
    }

    @Override
    public int GetStatusTouch_Back_screen() {
        return mdmApi.hasVirtualKeyEnable("back") ? 1 : 0;
    }

    @Override
    public void modifyAudio() {

    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent mIntent) {
            // The action is checked again so that any other intent delivered to this receiver is
            // ignored.
            if(ACTION_SCANER.equals(mIntent.getAction())){
                if(callback != null){
                    String scandata = mIntent.getStringExtra("scanResult");
                    // Defaults to -1 when the broadcast has no "type" extra; scandata is null when
                    // "scanResult" is missing.
                    int type = mIntent.getIntExtra("type",-1);
                    // Both callback overloads run for every result, so an implementation that
                    // handles both sees each scan twice, once without and once with its type.
                    callback.onScanResults(scandata);
                    callback.onScanResults(scandata, type);
                }
            }
        }
    }

    /**
     * Rejects null or empty input before touching the provider, then sends the value through a
     * provider call and always releases the client.
     */
    private void writeSn(String sn) {
        if (TextUtils.isEmpty(sn)){
            throw new IllegalArgumentException("sn must be assign a valid value");
        }
        Uri uri = Uri.parse("content://cn.norbeto.apiservice.sn");
        // Returns null when no provider is registered under that authority, which the next check
        // turns into an exception.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        if (client == null){
            throw new RuntimeException("can not write SN from H702");
        }
        try {
            // Any Bundle returned by the provider is ignored; success is assumed unless
            // RemoteException is thrown.
            client.call("write_sn", sn, null);
        } catch (RemoteException e) {
            throw new RuntimeException("can not write SN from H702", e);
        }finally {
            // Runs on success and on failure, so the provider client is released even when the
            // RemoteException is rethrown.
            client.close();
        }
    }

    /**
     * Unlike writeSn, a RemoteException here is logged and swallowed, so the caller gets ""
     * instead of an exception; a missing provider still throws.
     */
    private String readSN()  {
        String sn = "";
        Uri uri = Uri.parse("content://cn.norbeto.apiservice.sn");
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        if (client == null){
            throw new RuntimeException("can not read SN from H702");
        }
        try {
            Bundle bundle = client.call("read_sn", null,null);
            if (bundle != null){
                // If the bundle has no "sn" entry, getString gives null, the later "null" check
                // does not match it, and null is returned.
                sn = bundle.getString("sn");
                Log.d(TAG, "readsn:"+sn);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "readSN", e);
        }finally {
            client.close();
        }
        // Maps a literal "null" text from the provider to an empty string; for example "NULL"
        // becomes "".
        if ("null".equalsIgnoreCase(sn)){
            sn = "";
        }
        return sn;
    }
}
