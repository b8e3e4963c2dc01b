/*
 * Read-only view of a channel client's device credentials, addresses and callback thread pool
 * bounds.
 */
package com.milavan.iot.device.sdk.mqtt;

public interface IChannelClientConfig {

    String getProductKey();

    String getDeviceName();


    String getDeviceSecret();

    String getIotHttpAddress();

    String getDeviceKey();

    int getMaxCallbackThreadNum();

    int getMinCallbackThreadNum();

    String getMqttAddress();
}
