/*
 * Adapts the platform LE scan callback to ScanCallback. Each result goes to onScanning only while
 * a callback is set and forwarding is on.
 */
package com.dorvotix.fyjsdk.bleutils.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleDevceScanCallback  implements BluetoothAdapter.LeScanCallback {

    private ScanCallback mScanCallback;
    /**
     * When false, results keep arriving from the scan but are dropped.
     */
    private boolean addDevice = true;


    public void setAddDevice(boolean addDevice) {
        this.addDevice = addDevice;
    }

    public BleDevceScanCallback(ScanCallback scanCallback){
        this.mScanCallback = scanCallback;
    }


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        // Exceptions from the forwarded callback are caught here, so they never leave onLeScan.
        try{
            // 扫描到设备之后直接转发给回调
            if(mScanCallback != null  && addDevice){
                mScanCallback.onScanning(device, rssi, scanRecord);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
