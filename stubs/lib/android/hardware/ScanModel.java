// Stand-in for the vendor ROM's scan-engine control behind android.hardware.ScanDevice; no engine, calls do nothing.
package android.hardware;

import android.content.Context;

public class ScanModel {
    public ScanModel(Context context) {
    }

    public void openScan() {
    }

    public void closeScan() {
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public void scannerGBK() {
    }

    public void scannerUTF() {
    }

    public void ContinousStart() {
    }

    public void ContinousStop() {
    }

    public void TimeScan(int time) {
    }

    public void code_enable(int code, boolean value) {
    }

    public void EnableAllCode() {
    }

    public void DisableAllCode() {
    }

    public void SetprefixText(String text) {
    }

    public void SetsuffixText(String text) {
    }
}
