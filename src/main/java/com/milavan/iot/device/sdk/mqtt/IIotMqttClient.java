/*
 * MQTT client contract: connect, publish a request, report connection state, expose its
 * configuration and release resources with destroy.
 */
package com.milavan.iot.device.sdk.mqtt;

import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.model.PublishRequest;

public interface IIotMqttClient {

    public void connect() throws ChannelException;

    public void publish(PublishRequest request) throws ChannelException;

    public boolean isConnected();

    MqttClientConfig getMqttClientConfig();

    void destroy();
}
