/*
 * Maps a known HTTP host name to its MQTT server address and to its HTTP scheme. Both tables are
 * unmodifiable and are built once at class load. Lookups are exact string matches on the bare host
 * name, and unknown hosts fall back to defaults.
 */
package com.milavan.iot.device.sdk.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MultichannelEnvUtil {


    public static final Map<String, String> mqttAddressMapper;
    public static final Map<String, String> protocolMapper;


    static {
        Map<String, String> m = new HashMap<String, String>();
        m.put("http-shiot.milavan.test", "ssl://ssl-shiot-test.iot.example:443");
        m.put("http-preshiot.milavan.com", "ssl://ssl-preshiot.iot.example:443");

        m.put("http-iot.milavan.com", "ssl://ssl-iot.iot.example:443");
        m.put("http-preshiot.milavan.com", "ssl://ssl-preshiot.iot.example:443");
        m.put("http-shiot.milavan.com", "ssl://ssl-shiot.iot.example:443");

        m.put("http-ruiot-pre.milavan.com", "ssl://ssl-ruiot-pre.iot.example:443");
        m.put("http-ruiot.milavan.com", "ssl://ssl-ruiot.iot.example:443");

        mqttAddressMapper = Collections.unmodifiableMap(m);


        Map<String, String> protocolMap = new HashMap<String, String>();
        protocolMap.put("http-shiot.milavan.test", "http");
        protocolMap.put("http-preshiot.milavan.com", "http");

        protocolMap.put("http-iot.milavan.com", "https");
        protocolMap.put("http-preshiot.milavan.com", "http");
        protocolMap.put("http-shiot.milavan.com", "https");

        protocolMap.put("http-ruiot-pre.milavan.com", "http");
        protocolMap.put("http-ruiot.milavan.com", "https");

        protocolMapper = Collections.unmodifiableMap(protocolMap);
    }

    public static String getDefaultIotsServerAddress(String aliyunIotHttpAddress) {
        String iotMqttAddress = mqttAddressMapper.get(aliyunIotHttpAddress);
        if (iotMqttAddress == null) {
            //其它环境默认1884端口
            iotMqttAddress = "ssl://" + aliyunIotHttpAddress + ":1884";
        }
        return iotMqttAddress;
    }


    public static String getHttpBase(String aliyunIotHttpAddress) {
        String protocol = getHttpProtocol(aliyunIotHttpAddress);
        return protocol + "://" + aliyunIotHttpAddress;
    }

    private static String getHttpProtocol(String aliyunIotHttpAddress) {
        String protocol = protocolMapper.get(aliyunIotHttpAddress);
        return protocol == null ? "http" : protocol;
    }

}
