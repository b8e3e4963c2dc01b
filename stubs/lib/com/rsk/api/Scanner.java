// Stand-in for the S570 scanner SDK (com.rsk.api.Scanner): no engine, no result.
package com.rsk.api;

public class Scanner {
    private static Scanner instance;

    public interface ScannerResult {
        void onGetResult(String result);
    }

    public static synchronized Scanner getInstance() {
        if (instance == null) {
            instance = new Scanner();
        }
        return instance;
    }

    /**
     * The listener is dropped, so no result ever reaches it, unlike the SDK.
     */
    public void SetOnScanResultListener(ScannerResult listener) {
    }

    public void Open() {
    }

    public void Close() {
    }

    public void Start() {
    }

    public void Stop() {
    }
}
