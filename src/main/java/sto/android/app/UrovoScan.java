/*
 * Drives a urovo ScanManager in host-trigger mode, either for single scans or for a continuous
 * loop that stops itself after a long run with no barcode. switchTriggerMode toggles the loop:
 * starting it spawns AutoScanThread, which triggers decodes while isContinuousMode holds and the
 * thread is still the current one. The broadcast receiver decodes each result, filters repeats in
 * continuous mode, resets the idle counter and hands the barcode to the ScanListener. The flags
 * and the counter are volatile because the loop thread and the receiver share them.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.util.Log;

/**
 * 这是urovo的扫描类，1，单次，2，连续扫描，其中连续扫描长时间没扫到条码会自动停止扫描。
 * <br/>1，在oncreat()中调用
 * openScanner();registerScanReceiver(Context).
 * <br/>2，switchTriggerMode()切换连续扫描，
 * 停止连续扫描调用stopContinueScan()。
 * <br/>3在activity的ondestroy()中调用closeScanner()和unregisterScanReceiver(Context).
 * 本类是通过接口回调给activity传递处理结果。
 * <br/>4，监听接口ScanListener,实现它的方法onScan（）接收扫描结果。
 */
public class UrovoScan {
    private ScanManager mScanManager;
    /**
     * Set by the receiver while it handles a result; meanwhile the loop thread waits in 100 ms
     * steps instead of triggering a decode.
     */
    private volatile boolean isScanning = false;
    public volatile boolean isContinuousMode = false;
    private static final String SCAN_ACTION = "urovo.rcv.message";//扫描结束action
    private String barcodeStr;
    volatile int notScannedCounter = 0;//用于连续扫描时 一定时间内没扫到条码则自行停止。
    /**
     * Loop cycles allowed without a barcode. Each cycle takes about 1.1 s, and the stop fires once
     * the counter passes 100, so roughly 101 × 1.1 ≈ 111 s without a barcode ends continuous
     * scanning.
     */
    private final int AUTO_STOP_MAX_COUNT = 100;

    public UrovoScan() {
        mScanManager = new ScanManager();
    }


    public UrovoScan(UrovoScan.ScanListener scanListener) {
        mScanManager = new ScanManager();
        this.scanListener = scanListener;
    }


    /**
     * Opens the scanner only when it reports closed, and unlocks the trigger only when the lock
     * state reads false. Any exception is printed and the remaining steps are skipped.
     */
    public void openScanner() {

        try {
            if (!mScanManager.getScannerState()) {
                mScanManager.openScanner();
            }
            if (!mScanManager.getTriggerLockState()) {
                mScanManager.unlockTriggler();
            }
            mScanManager.switchOutputMode(0);
            mScanManager.setTriggerMode(Triggering.HOST);//由程序控制触发
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 连续扫描线程，循环触发解码。
     **/
    private volatile AutoScanThread autoScanThread = null;

    /**
     * A start resets the idle counter and sets the flag before the thread runs, so the new
     * thread's loop condition already holds. Storing the thread in autoScanThread makes any
     * earlier thread exit.
     */
    public void switchTriggerMode() {
        try {
            if (isContinuousMode) {
                stopContinueScan();
            } else {
                notScannedCounter = 0;
                isContinuousMode = true;
                autoScanThread = new AutoScanThread();
                autoScanThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the flag ends the loop thread's inner loop at its next check, and stopDecode halts
     * any decode in progress.
     */
    public void stopContinueScan() {
        isContinuousMode = false;
        notScannedCounter = 0;
        mScanManager.stopDecode();
        try {
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d("[BroadcastReceiver]", "连续扫描停止");
    }

    /**
     * Stops decoding, then locks the trigger only when getTriggerLockState reports true, and
     * closes the scanner only when it reports open.
     */
    public void closeScanner() {
        if (mScanManager != null) {
            this.mScanManager.stopDecode();
        }
        boolean is_lock_trigger_state = mScanManager.getTriggerLockState();

        if (mScanManager != null) {
            if (is_lock_trigger_state) {
                this.mScanManager.lockTriggler();
            }
        }
        boolean scanner_state = mScanManager.getScannerState();

        if (mScanManager != null && scanner_state) {
            mScanManager.closeScanner();
        }
    }

    public String getLastScanResult() {
        return barcodeStr;
    }

    public void registerScanReceiver(Context context) {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SCAN_ACTION);
        context.registerReceiver(mScanReceiver, iFilter);
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {//扫描结果广播
        // Counts consecutive repeats of the last delivered barcode; it lives in the receiver, so
        // the count carries across broadcasts.
        private int repeatCount = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            isScanning = true;
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barcodelen = intent.getIntExtra("length", 0);
            // Decodes with the platform default charset. The local name shadows the field, which
            // changes only when a result is delivered, so getLastScanResult returns the last
            // delivered barcode, not the last one read.
            String barcodeStr = new String(barcode, 0, barcodelen);

            Log.d("[BroadcastReceiver]", barcodeStr);

            // 连续扫描时同一条码需重复出现3次以上才再次回调
            if (isContinuousMode) {
                // Worked example in continuous mode with last result A: three more A scans count
                // 1, 2 and 3. Only the third exceeds 2, so it is delivered and the count resets. A
                // different code is delivered at once.
                if (barcodeStr.equals(getLastScanResult())) {
                    repeatCount++;
                    if (repeatCount > 2) {
                        repeatCount = 0;
                        UrovoScan.this.barcodeStr = barcodeStr;
                        scanListener.onScan(UrovoScan.this.barcodeStr);
                    }
                } else {
                    repeatCount = 0;
                    UrovoScan.this.barcodeStr = barcodeStr;
                    scanListener.onScan(UrovoScan.this.barcodeStr);
                }
            } else {
                repeatCount = 0;
                UrovoScan.this.barcodeStr = barcodeStr;
                scanListener.onScan(UrovoScan.this.barcodeStr);
            }
            notScannedCounter = 0;
            isScanning = false;
        }
    };

    public void unregisterScanReceiver(Context context) {
        context.unregisterReceiver(mScanReceiver);
    }

    public interface ScanListener {
        void onScan(String result);
    }

    private UrovoScan.ScanListener scanListener;

    class AutoScanThread extends Thread {

        @Override
        public void run() {
            // The outer loop exists only to end the thread: once the inner loop stops, interrupt
            // sets the flag that the next pass checks.
            while (true) {
                if (isInterrupted()) {
                    break;
                }
                // A thread that a later start has replaced ends here, so one thread triggers decoding.
                while (isContinuousMode && autoScanThread == this) {
                    try {
                        if (isScanning) {
                            sleep(100);
                            continue;
                        }
                        sleep(100);
                        // Each cycle waits 100 ms, triggers one decode, waits 1 s for a result and
                        // counts one idle cycle; the receiver zeroes that count when a barcode
                        // arrives.
                        mScanManager.startDecode();
                        sleep(1000);
                        notScannedCounter++;
                        if (notScannedCounter > AUTO_STOP_MAX_COUNT) {
                            stopContinueScan();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every pass, including the waiting pass while isScanning is set,
                        // so each triggered decode is stopped before the next one starts.
                        mScanManager.stopDecode();
                    }
                }
                this.interrupt();
            }
        }
    }


}
