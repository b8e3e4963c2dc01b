// Stand-in for the Zltd (alps simphone / n5) ROM's scanner service; no engine, so no result is reported.
package com.ixnevik.industry;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ScannerManager {
    public interface IScannerStatusListener {
        void onScannerStatusChanage(int status);

        void onScannerResultChanage(byte[] result);
    }

    public interface IScannerStatusListenerEx {
        void onScannerStatusChanage(int status);

        void onScannerResultChanageEx(String result, Bundle bundle);
    }

    private static ScannerManager instance;
    private final List<Object> listeners = new ArrayList<>();
    private int scanMode = 1;
    private boolean enabled;

    public static synchronized ScannerManager getInstance() {
        if (instance == null) {
            instance = new ScannerManager();
        }
        return instance;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int mode) {
        scanMode = mode;
    }

    public void scannerEnable(boolean enable) {
        enabled = enable;
    }

    public void startContinuousScan() {
    }

    public void stopContinuousScan() {
    }

    public int getDecoderType() {
        return 0;
    }

    public int connectDecoderSRV() {
        return 0;
    }

    public void disconnectDecoderSRV() {
    }

    public void addScannerStatusListener(IScannerStatusListener l) {
        listeners.add(l);
    }

    public void removeScannerStatusListener(IScannerStatusListener l) {
        listeners.remove(l);
    }

    public void addScannerStatusListenerEx(IScannerStatusListenerEx l) {
        listeners.add(l);
    }

    public void removeScannerStatusListenerEx(IScannerStatusListenerEx l) {
        listeners.remove(l);
    }
}
