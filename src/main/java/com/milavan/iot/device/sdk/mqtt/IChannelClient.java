/*
 * Contract for a per-device channel client that posts properties and events and invokes services,
 * with the device given by product key and device name or by the id in the third parameter.
 * Implementations also expose their key and configuration.
 */
package com.milavan.iot.device.sdk.mqtt;

import com.milavan.iot.device.sdk.Event;
import com.milavan.iot.device.sdk.Property;
import com.milavan.iot.device.sdk.Service;
import com.milavan.iot.device.sdk.exception.ChannelException;

import java.util.Map;

public interface IChannelClient {

    void postProperty(String productKey, String deviceName, String aliId, Property property) throws ChannelException;

    void postEvent(String productKey, String deviceName, String aliId, Event event) throws ChannelException;

    Map<String, Object> invokeService(String productKey, String deviceName, String aliId, Service service) throws ChannelException;

    String getChannelClientKey();

    IChannelClientConfig getChannelClientConfig();
}
