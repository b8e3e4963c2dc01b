/*
 * Delivers scan results, as a string with an integer code id or as a string alone.
 */
package sto.android.app;

public interface ScanCallBack {
    void onScanResults(String encode,int codeid);
    void onScanResults(String ScanResults);
}
