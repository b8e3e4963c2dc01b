// Stand-in for the Chainway 1D scan engine (com.rscja.deviceapi.Barcode1D): nothing in view, so a scan waits
// out its timeout (or a stop) and reads nothing.
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

public class Barcode1D {
    private static Barcode1D instance;
    private boolean powerOn;
    private int timeOut = 5000;

    public static synchronized Barcode1D getInstance() throws ConfigurationException {
        if (instance == null) {
            instance = new Barcode1D();
        }
        return instance;
    }

    public synchronized boolean open() {
        powerOn = true;
        return true;
    }

    public synchronized void close() {
        powerOn = false;
        notifyAll();
    }

    public synchronized boolean isPowerOn() {
        return powerOn;
    }

    public void setTimeOut(int ms) {
        timeOut = ms;
    }

    public synchronized String scan() {
        try {
            wait(timeOut);
        } catch (InterruptedException e) {
        }
        return "";
    }

    public synchronized void stopScan() {
        notifyAll();
    }
}
