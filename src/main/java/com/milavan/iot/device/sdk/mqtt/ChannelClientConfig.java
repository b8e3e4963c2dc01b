/*
 * Mutable per-device settings for a channel client: product key, device name, secret, HTTP
 * address, MQTT address, iot id and callback thread pool bounds. Clients read it through
 * IChannelClientConfig, while callers fill it through the constructor or setters. The HTTP address
 * defaults to HTTP_ADDRESS_PRODUCT and the callback pool bounds to 5 and 50, and isInvalid reports
 * whether the four fields needed for HTTP access are usable.
 */
package com.milavan.iot.device.sdk.mqtt;

import org.apache.commons.lang3.StringUtils;

public class ChannelClientConfig implements IChannelClientConfig {

    /**
     * Host names for selectable deployments; any of them, or another host, can be set as the HTTP
     * address.
     */
    public static final String HTTP_ADDRESS_DAILY = "iot-sh-daily.example";
    public static final String HTTP_ADDRESS_PRE = "iot-sh-pre.example";
    public static final String HTTP_ADDRESS_PRODUCT = "iot.example";

    public static final String HTTP_ADDRESS_SH_PRE = "iot-sh-pre.example";
    public static final String HTTP_ADDRESS_SH_PRODUCT = "iot-sh.example";

    public static final String HTTP_ADDRESS_RU_PRE = "iot-ru-pre.example";
    public static final String HTTP_ADDRESS_RU_PRODUCT = "iot-ru.example";


    // 物联网平台分配的产品ID
    private String productKey;
    // 物联网平台分配的设备ID
    private String deviceName;
    // 物联网平台分配的设备密钥
    private String deviceSecret;
    // 物联网Http链接地址
    private String iotHttpAddress = HTTP_ADDRESS_PRODUCT;
    /**
     * iotId is set by neither constructor, is not part of IChannelClientConfig and is not checked
     * by isInvalid.
     */
    private String iotId;
    private int maxCallbackThreadNum = 50;
    private int minCallbackThreadNum = 5;
    //mqtt的地址
    private String mqttAddress;

    public ChannelClientConfig() {
    }

    /**
     * Passing null for iotHttpAddress replaces the default, which then makes isInvalid return
     * true.
     */
    public ChannelClientConfig(String productKey, String deviceName, String deviceSecret,String iotHttpAddress, String mqttAddress) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
        this.iotHttpAddress = iotHttpAddress;
        this.mqttAddress = mqttAddress;
    }

    @Override
    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    @Override
    public String getIotHttpAddress() {
        return iotHttpAddress;
    }

    public void setIotHttpAddress(String iotHttpAddress) {
        this.iotHttpAddress = iotHttpAddress;
    }

    @Override
    public int getMaxCallbackThreadNum() {
        return maxCallbackThreadNum;
    }

    public void setMaxCallbackThreadNum(int maxCallbackThreadNum) {
        this.maxCallbackThreadNum = maxCallbackThreadNum;
    }

    @Override
    public int getMinCallbackThreadNum() {
        return minCallbackThreadNum;
    }

    public void setMinCallbackThreadNum(int minCallbackThreadNum) {
        this.minCallbackThreadNum = minCallbackThreadNum;
    }

    @Override
    public String getDeviceKey() {
        // Joins the two ids as productKey#deviceName, e.g. "pk1" and "dev1" give "pk1#dev1"; a
        // null part appears as "null".
        return DeviceUtils.getDeviceKey(productKey, deviceName);
    }

    public boolean isInvalid() {
        // True when any of the four is null, empty or whitespace only; mqttAddress and iotId are
        // not checked.
        return StringUtils.isAnyBlank(productKey, deviceName, deviceSecret, iotHttpAddress);
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    @Override
    public String toString() {
        // Masks the secret and leaves out iotId, mqttAddress and the thread settings.
        return "MultichannelClientConfig{" +
                "productKey='" + productKey + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSecret='" + (deviceSecret == null ? null : "******") + '\'' +
                ", iotHttpAddress='" + iotHttpAddress + '\'' +
                '}';
    }

    @Override
    public String getMqttAddress() {
        return this.mqttAddress;
    }

    public void setMqttAddress(String mqttAddress) {
        this.mqttAddress = mqttAddress;
    }
}
