/*
 * Runs one daemon thread that polls the UHF module's buffer while posting is enabled and passes
 * each tag array to the current BackResult, sleeping 20 ms when nothing is read. Callers get it
 * with getInstance, call startThread, and end it with stopThread.
 */
package cn.jaldavo.android.rfid.cnpda;

import com.daltavel.base.UHFManager;

/**
 * Reads tags from the UHF module's buffer while posting is on and hands each to the BackResult.
 */
public class GetRFIDThread extends Thread {

    private static GetRFIDThread instance;

    private volatile boolean running = true;
    private volatile boolean ifPostMsg;
    private volatile BackResult backResult;

    /** The reader thread; a new one once the last was stopped. */
    public static synchronized GetRFIDThread getInstance() {
        // A stopped thread cannot be started again, so a fresh one is made instead.
        if (instance == null || !instance.running) {
            instance = new GetRFIDThread();
        }
        return instance;
    }

    private GetRFIDThread() {
        super("GetRFIDThread");
        setDaemon(true);
    }

    public synchronized void startThread() {
        // Checking State.NEW keeps a second call from throwing IllegalThreadStateException.
        if (running && getState() == State.NEW) {
            start();
        }
    }

    public void stopThread() {
        running = false;
        // Interrupting wakes the sleep so run returns at once.
        interrupt();
    }

    public void setIfPostMsg(boolean ifPostMsg) {
        this.ifPostMsg = ifPostMsg;
    }

    public void setBackResult(BackResult backResult) {
        this.backResult = backResult;
    }

    @Override
    public void run() {
        while (running) {
            String[] tag = null;
            UHFManager manager = UHFManager.getType() == null ? null : UHFManager.getUHFImplSigleInstance(UHFManager.getType());
            if (ifPostMsg && manager != null) {
                tag = manager.readTagFromBuffer();
            }
            // Read once so the null check and the call use the same callback.
            BackResult result = backResult;
            if (tag != null && result != null) {
                result.postResult(tag);
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
