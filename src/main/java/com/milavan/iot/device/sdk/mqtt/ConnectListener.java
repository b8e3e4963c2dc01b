/*
 * Callback telling when a device, given by product key and device name, goes online or offline.
 */
package com.milavan.iot.device.sdk.mqtt;

public interface ConnectListener {

    void online(String productKey, String deviceName);

    void offline(String productKey, String deviceName);
}
