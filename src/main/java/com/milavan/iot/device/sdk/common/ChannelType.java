/*
 * Int codes 0 and 1 that identify the two link types.
 */
package com.milavan.iot.device.sdk.common;

public interface ChannelType {
    /**
     * 链路类型
     */
    public static final int iots_mqtt = 0;
    public static final int clink_mqtt = 1;
}
