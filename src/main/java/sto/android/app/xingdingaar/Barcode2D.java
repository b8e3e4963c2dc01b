/*
 * Drives the device's barcode scanner module through BarcodeUtility and forwards decoded text to a
 * StoJNI.ScanCallBack. The constructor reads a hardware-type setting once. Every start, stop, open
 * and close call then uses that value to pick the 2D module (value 2) or the 1D module (any other
 * value). open configures the scanner to announce results by broadcast and registers an inner
 * receiver for that action. The receiver hands each non-cancelled result to whatever callback
 * setCallback last stored, and close unregisters it, so open and close are meant to be called in
 * pairs.
 */
package sto.android.app.xingdingaar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.priderex.barcode.BarcodeUtility;

import sto.android.app.StoJNI;

public class Barcode2D {
    private Context context;
    private String TAG = "devBBQ兴鼎AAR";
    private BarcodeUtility barcodeUtility = null;
    private BarcodeDataReceiver barcodeDataReceiver = null;
    private StoJNI.ScanCallBack iBarcodeResult;

    /**
     * Hardware type read from global settings; it stays 0 when the setting is absent, which
     * selects the 1D module.
     */
    private int scanner_type = 0;


    /**
     * The receiver filters on this action, and it reads the same key names as literals, so these
     * must match what open passes to setScanResultBroadcast.
     */
    private static final String action = "com.scanner.broadcast";
    private static final String extra = "data";
    private static final String state = "SCAN_STATE";


    //Barcode not repeat ACTION
    private static final String ACTION_BARCODE_NOT_REPEAT_6 = "android.intent.action.BARCODE_NOT_REPEAT"; // below API 29
    private static final String ACTION_BARCODE_NOT_REPEAT_new = "com.priderex.scanner.action.BARCODE_NOT_REPEAT"; // API 29 and later

    public Barcode2D(Context context) {
        barcodeUtility = BarcodeUtility.getInstance();
        this.context = context;
        // Read only here, so changing the setting later has no effect on an existing instance.
        scanner_type = Settings.Global.getInt(context.getContentResolver(), "Hardware_type", 0);
    }

    public void startScan(Context context) {
        if (barcodeUtility != null) {
            Log.i(TAG, "startScan scanner_type" + scanner_type);
            if (scanner_type == 2) {
                barcodeUtility.startScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
            } else {
                barcodeUtility.startScan(context, BarcodeUtility.ModuleType.BARCODE_1D);
            }
        }
    }

    public void stopScan(Context context) {
        if (barcodeUtility != null) {
            Log.i(TAG, "stopScan scanner_type" + scanner_type);
            if (scanner_type == 2) {
                barcodeUtility.stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
            } else {
                barcodeUtility.stopScan(context, BarcodeUtility.ModuleType.BARCODE_1D);
            }
        }
    }

    public void open(Context context) {
        if (barcodeUtility != null) {
            barcodeUtility.setOutputMode(context, 2);
            // Results arrive as a broadcast with this action and extra key, which must stay equal
            // to what BarcodeDataReceiver listens for and reads.
            barcodeUtility.setScanResultBroadcast(context, "com.scanner.broadcast", "data");

            if (scanner_type == 2) {
                barcodeUtility.open(context, BarcodeUtility.ModuleType.BARCODE_2D);
            } else {
                barcodeUtility.open(context, BarcodeUtility.ModuleType.BARCODE_1D);
            }
            barcodeUtility.setReleaseScan(context, false);
            //Enable scan fail broadcast
            barcodeUtility.setScanFailureBroadcast(context, true);
            // Enable or disable continuous scanning
            barcodeUtility.enableContinuousScan(context, false);
            //Set whether scan failure plays a prompt tone
            barcodeUtility.enablePlayFailureSound(context, false);
            //Set whether the enter key is appended
            barcodeUtility.enableEnter(context, false);
            //设置字符编码
            barcodeUtility.setBarcodeEncodingFormat(context, 1);
            //设置不重复上报
            enableBarcodeNotRepeat(context, false);

            // The null check keeps repeated open calls from registering a second receiver; close
            // resets the field so the next open registers again.
            if (barcodeDataReceiver == null) {
                barcodeDataReceiver = new BarcodeDataReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(action);
                context.registerReceiver(barcodeDataReceiver, filter);
            }
        }
    }


    public void close(Context context) {
        if (barcodeUtility != null) {
            if (scanner_type == 2) {
                barcodeUtility.close(context, BarcodeUtility.ModuleType.BARCODE_2D);
            } else {
                barcodeUtility.close(context, BarcodeUtility.ModuleType.BARCODE_1D);
            }
            // Unregisters only when open registered a receiver, so close without a prior open does
            // not hit the exception unregisterReceiver throws for an unknown receiver.
            if (barcodeDataReceiver != null) {
                context.unregisterReceiver(barcodeDataReceiver);
                barcodeDataReceiver = null;
            }
        }
    }

    public void enableBarcodeNotRepeat(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "output repeated barcode: " + enable
                + ", android_ver = " + Build.VERSION.SDK_INT);

        // API 29 (Q) and later use the newer action and older releases the legacy one; the intent
        // is limited to the scanner service package and carries the flag under "enable".
        String ACTION_BARCODE_NOT_REPEAT = ACTION_BARCODE_NOT_REPEAT_6;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ACTION_BARCODE_NOT_REPEAT = ACTION_BARCODE_NOT_REPEAT_new;
        }
        Intent intent = new Intent(ACTION_BARCODE_NOT_REPEAT);
        intent.putExtra("enable", enable);
        intent.setPackage("com.priderex.scanner");
        context.sendBroadcast(intent);
    }

    public void setCallback(StoJNI.ScanCallBack callback) {
        this.iBarcodeResult = callback;
    }

    /**
     * Receiver for scan data
     */
    protected class BarcodeDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data"); //scan data
            String status = intent.getStringExtra("SCAN_STATE");//send status
            Log.i(TAG, "data = " + data + ", status=" + status);
            // A status of "cancel" ends processing before the data is used; a missing status is
            // treated as a normal result.
            if (status != null && status.equals("cancel")) {
                return;
            }
            // Nothing is delivered when no callback is set or the intent carries no data.
            if (iBarcodeResult != null && data != null) {
                Log.i(TAG, "扫描回调的数据：" + data);
                iBarcodeResult.onScanResults(data);
            }
        }
    }
}
