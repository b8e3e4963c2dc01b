// Stand-in for the Zltd (alps simphone / n5) ROM's scanner service; no engine, so no result is reported.
package com.ixnevik.industry;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /**
     * Both kinds of listener are stored here but never called, so no status or scan result ever
     * reaches them, unlike the ROM's scanner service, which reports scans through them.
     */
    private final List<Object> listeners = new ArrayList<>();
    private int scanMode = 1;
    private boolean enabled;
    private final Map<String, String> persistConfig = new HashMap<>();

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

    /** The ROM's persistent settings store, kept in memory here. */
    public synchronized String getPersistConfig(String key, String defVal) {
        String value = persistConfig.get(key);
        return value != null ? value : defVal;
    }

    public synchronized void setPersistConfig(String key, String value) {
        persistConfig.put(key, value);
    }
}
