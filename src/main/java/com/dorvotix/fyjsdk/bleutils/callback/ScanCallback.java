/*
 * Scan listener for success, failure, and each found device with its RSSI and scan record.
 */
package com.dorvotix.fyjsdk.bleutils.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {

    void onSuccess();

    void onFailed();

    void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord);
}
