// Stand-in for the Chainway 2D soft decoder (com.zebra.adc.decoder.Barcode2DWithSoft): nothing in view, so a
// scan ends in a timeout report (length 0) after the timeout of parameter 136 (tenths of a second).
package com.zebra.adc.decoder;

import android.content.Context;

public class Barcode2DWithSoft {
    private static Barcode2DWithSoft instance;
    private boolean powerOn;
    private int timeOutTenths = 50;
    private ScanCallback callback;
    private Thread pending;

    public interface ScanCallback {
        void onScanComplete(int symbology, int length, byte[] data);
    }

    public static synchronized Barcode2DWithSoft getInstance() {
        if (instance == null) {
            instance = new Barcode2DWithSoft();
        }
        return instance;
    }

    public boolean open(Context context) {
        powerOn = true;
        return true;
    }

    public void close() {
        stopScan();
        powerOn = false;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Only id 136 is kept; every other id is ignored yet still returns 0, unlike the decoder,
     * which applies the parameter it is given.
     */
    public int setParameter(int id, int value) {
        if (id == 136) {
            timeOutTenths = value;
        }
        return 0;
    }

    public synchronized void scan() {
        stopScan();
        pending = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeOutTenths * 100L);
                } catch (InterruptedException e) {
                    return;
                }
                if (callback != null) {
                    callback.onScanComplete(0, 0, new byte[0]);
                }
            }
        };
        pending.start();
    }

    public synchronized void stopScan() {
        if (pending != null) {
            pending.interrupt();
            pending = null;
        }
    }
}
