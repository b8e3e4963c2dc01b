/*
 * Default values for MQTT client connection options, exposed as interface constants that callers
 * pick up by name.
 */
package com.milavan.iot.device.sdk.common;

public interface MqttClientConfigDefault {

    public static final boolean AUTOMATIC_RECONNECT = true;

    public static final boolean CLEAN_SESSION = true;

    public static final int CONNECTION_TIMEOUT = 10;

    public static final int KEEP_ALIVE_INTERVAL = 60;

    public static final int MQTT_VERSION = 4;

    public static final int MAX_INFLIGHT = 1000;

    /**
     * Mqtt消息超时等待时间
     */
    public static final int TIME_TO_WAIT = 5000;

}
