/*
 * Defines error codes as string constants, grouped by their leading digit. Each S-prefixed name
 * maps to a readable code text.
 */
package com.milavan.iot.device.sdk.common;

/**
 * Fields of an interface are implicitly public static final, so classes that implement it can use
 * these codes without qualifying them.
 */
public interface ChannelExceptionCode {
    public static final String S001 = "client_config_invalid";

    public static final String S002 = "param_null";

    public static final String S003 = "param_illegal";

    public static final String S004 = "unknown";

    public static final String S005 = "client_already_inited";


    /**
     * 1xx: 失败
     */
    public static final String S100 = "query_channel_config_fail";
    public static final String S101 = "connect_mqtt_channel_fail";
    public static final String S102 = "publish_fail";
    public static final String S103 = "notify_child_status_fail";


    /**
     * 2xx: 服务失败
     */
    public static final String S200= "service_execute_exception_unknown";
}
