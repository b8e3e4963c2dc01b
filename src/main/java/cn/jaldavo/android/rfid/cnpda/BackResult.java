/*
 * Callback passed to GetRFIDThread to deliver tag result arrays and inventory tag counts.
 */
package cn.jaldavo.android.rfid.cnpda;

public interface BackResult {
    void postResult(String[] data);
    void postInventoryRate(long tagCount);
}
