/*
 * Callbacks a listener must supply: synchronous service calls that return a result map and may
 * throw ChannelException, asynchronous service and property calls that return nothing, and online
 * and offline notices.
 */
package com.milavan.iot.device.sdk.listener;

import com.milavan.iot.device.sdk.exception.ChannelException;

import java.util.Map;

public interface ChannelClientListener {

    Map<String, Object> onSyncInvokeService(String productKey, String deviceName, String serviceId, String serviceIdentifier, Map<String, Object> property) throws ChannelException;

    void onAsyncInvokeService(String productKey, String deviceName, String serviceId, String serviceIdentifier, Map<String, Object> properties);

    void onAsyncSetProperty(String productKey, String deviceName, Map<String, Object> properties);

    void online();

    void offline();
}
