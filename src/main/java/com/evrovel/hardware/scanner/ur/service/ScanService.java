/*
 * Runs as a started Android service that turns results from the ScanModuleEx singleton into
 * app-wide broadcasts and, when continuous scanning is on, restarts decoding on a timer. onCreate
 * passes the service to the module as its callback. Each result leaves through onScan, and each
 * success schedules a What_Scanning message that handleMessage turns into a stop-then-start
 * decode. The handler's pending message is the only timer state, and start requests and
 * destruction clear it so no stale restart survives.
 */
package com.evrovel.hardware.scanner.ur.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;

import com.evrovel.hardware.scanner.ur.module.ScanModuleEx;
import com.evrovel.hardware.scanner.ur.tool.SettingHelper;

public class ScanService extends Service implements ScanModuleEx.Callback, Handler.Callback {

    private Vibrator vibrator;
    private ScanModuleEx scanModule;
    /**
     * Message code for the delayed restart, shared by onScanSuccess, handleMessage and the paths
     * that cancel it.
     */
    final private int What_Scanning = 0x91;
    private Handler handler;
    private int SoundIndex_Scan;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scanModule = ScanModuleEx.getInstance();
        // Created on the thread running onCreate, so delayed messages come back to handleMessage
        // on that thread.
        handler = new Handler(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Passes this service, as a ScanModuleEx.Callback, to the module; onDestroy pairs this
        // with onPause.
        scanModule.onResume(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request halts a running decode and drops any pending restart, so launching
        // again resets the continuous cycle.
        ScanModuleEx.getInstance().stopDecode();
        handler.removeMessages(What_Scanning);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the handler is nulled, so no restart fires into a
        // destroyed service.
        handler.removeMessages(What_Scanning);
        handler = null;
        scanModule.stopDecode();
        scanModule.onPause();
        super.onDestroy();
    }

    @Override
    public boolean onScan(byte state, String data) {
        Intent intent = new Intent("com.android.receive_scan_action");
        String prefix = SettingHelper.getScanPrefix(this);
        String suffix = SettingHelper.getScanSuffix(this);
        // Prefix and suffix are read from settings on every scan, so a change takes effect at
        // once. For example, prefix "A", data "123" and an empty suffix give "A123".
        // ZTOScannerManager listens for this action.
        intent.putExtra("data",prefix+data+suffix);
        sendBroadcast(intent);
        return true;
    }

    @Override
    public void onScanFailure() {

    }

    @Override
    public void onScanSuccess() {
        if (SettingHelper.isScanContinue(this)) {
            // Removing first keeps at most one restart pending. The delay is the interval plus 100
            // ms, so an interval of 500 restarts decoding 600 ms after a success.
            handler.removeMessages(What_Scanning);
            handler.sendEmptyMessageDelayed(What_Scanning, SettingHelper.getScanInterval(this) + 100L);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == What_Scanning) {
            // Stopping before starting restarts a decode that may still be running.
            scanModule.stopDecode();
            scanModule.startDecode();
        }
        return false;
    }

    /**
     * 启动此服务
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ScanService.class);
        context.startService(intent);
    }

    /**
     * 停止此服务
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, ScanService.class);
        context.stopService(intent);
    }
}
