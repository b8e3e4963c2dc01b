// Stand-in for the Norbeto 2D scan engine driver (KaiScanner2D of WDT420/520/585 PDAs); no engine, no result.
package sto.android.app;

import android.content.Context;

public class KaiScanner2D {
    private final StoJNI.ScanCallBack callBack;
    private boolean open;
    private boolean scanning;
    private int timeout;

    public KaiScanner2D(StoJNI.ScanCallBack callBack) {
        this.callBack = callBack;
    }

    public void doOpen(Context context) {
        open = true;
    }

    public void doClose() {
        open = false;
        scanning = false;
    }

    /**
     * Without doOpen this stays false; once on, only doStop or doClose end it, as no decode or
     * timeout does here.
     */
    public void doStart() {
        scanning = open;
    }

    public void doStop() {
        scanning = false;
    }

    public void doSetValue(int key, int value) {
    }

    public void resetTrigger() {
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public boolean isScanning() {
        return scanning;
    }
}
