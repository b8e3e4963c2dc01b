// Stand-in for the C50Plus/C602 (RongXin AAR) scan-service helper that configures the ROM's keyboard-emulator
// scanner; no service, settings calls do nothing and no scan result is broadcast.
package com.priderex.barcode;

import android.content.Context;

public class BarcodeUtility {
    public enum ModuleType { BARCODE_1D, BARCODE_2D }

    private static BarcodeUtility instance;

    public static synchronized BarcodeUtility getInstance() {
        if (instance == null) {
            instance = new BarcodeUtility();
        }
        return instance;
    }

    public void open(Context context, ModuleType type) {
    }

    public void close(Context context, ModuleType type) {
    }

    public void startScan(Context context, ModuleType type) {
    }

    public void stopScan(Context context, ModuleType type) {
    }

    public void setOutputMode(Context context, int mode) {
    }

    public void setScanResultBroadcast(Context context, String action, String extraName) {
    }

    public void setReleaseScan(Context context, boolean release) {
    }

    public void setScanFailureBroadcast(Context context, boolean enable) {
    }

    public void enableContinuousScan(Context context, boolean enable) {
    }

    public void enablePlayFailureSound(Context context, boolean enable) {
    }

    public void enableEnter(Context context, boolean enable) {
    }

    public void setBarcodeEncodingFormat(Context context, int format) {
    }
}
