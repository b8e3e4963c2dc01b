// Stand-in for the scan-engine manager of the EVROVEL_Z2 (K2) phone: no engine, no result.
package com.evrovel.hardware.scanner.k2;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

public class K2ScannerManager {

    public K2ScannerManager(Context context) {
    }

    public void setScanListener(Scanner.ScannerListener listener) {
    }

    public void setCycleScanControl(CycleScanControl cycleScanControl) {
    }

    public void open() {
    }

    public void close() {
    }

    public void scan() {
    }

    public void stop() {
    }
}
