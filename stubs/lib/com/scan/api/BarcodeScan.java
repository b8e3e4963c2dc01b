// Stand-in for the GK 1D scanner SDK (com.scan.api.BarcodeScan): no engine, no result.
package com.scan.api;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

public class BarcodeScan {
    private static BarcodeScan instance;

    public static synchronized BarcodeScan getInstance(Context context) {
        if (instance == null) {
            instance = new BarcodeScan();
        }
        return instance;
    }

    public int open() {
        return 0;
    }

    public void closeScanner() {
    }

    public void scan() {
    }

    public void stop() {
    }

    /**
     * The listener is dropped here, so no decoded code reaches it, unlike the SDK.
     */
    public void setOnResultListener(Scanner.ScannerListener listener) {
    }

    public void setCycleScanControl(CycleScanControl control) {
    }
}
