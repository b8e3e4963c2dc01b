// Stand-in for the UR scan module (ScanModuleEx) behind the i6200S scan service: no engine, no decode result.
package com.evrovel.hardware.scanner.ur.module;

public class ScanModuleEx {
    private static ScanModuleEx instance;

    public interface Callback {
        boolean onScan(byte state, String data);

        void onScanFailure();

        void onScanSuccess();
    }

    public static synchronized ScanModuleEx getInstance() {
        if (instance == null) {
            instance = new ScanModuleEx();
        }
        return instance;
    }

    public void onResume(Callback callback) {
    }

    public void onPause() {
    }

    public void startDecode() {
    }

    public void stopDecode() {
    }
}
