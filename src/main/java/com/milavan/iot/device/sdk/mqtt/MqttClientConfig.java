/*
 * Holds the broker address, device identity, secret and channel type for one MQTT connection;
 * IotsChannelClient builds it and checkState retargets it to a new broker. equals and hashCode
 * compare all five fields null-safely, and toString masks the secret.
 */
package com.milavan.iot.device.sdk.mqtt;

/**
 * Mqtt客户端配置对象
 *
 */
public class MqttClientConfig {
    private String serverAddress;
    private String productKey;
    private String deviceName;
    private String deviceSecret;
    private int channelType;
    public String getServerAddress() {
        return serverAddress;
    }
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
    public String getProductKey() {
        return productKey;
    }
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getDeviceSecret() {
        return deviceSecret;
    }
    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }
    public int getChannelType() {
        return channelType;
    }
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getDeviceKey() {
        // Uses the same DeviceUtils key as IotsChannelClient.getChannelClientKey.
        return DeviceUtils.getDeviceKey(productKey, deviceName);
    }

    public String getChannelKey() {
        // Joins the three values with '#', for example "pk#dn#0". A null part appears as "null",
        // and initChannel logs this key on success.
        return productKey + '#' + deviceName + '#' + channelType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MqttClientConfig cc = (MqttClientConfig) obj;

        return (this.getChannelType() == cc.getChannelType())
                && (this.getServerAddress() == null ? cc.getServerAddress() == null : this.getServerAddress().equals(cc.getServerAddress()))
                && (this.getProductKey() == null ? cc.getProductKey() == null : this.getProductKey().equals(cc.getProductKey()))
                && (this.getDeviceName() == null ? cc.getDeviceName() == null : this.getDeviceName().equals(cc.getDeviceName()))
                && (this.getDeviceSecret() == null ? cc.getDeviceSecret() == null : this.getDeviceSecret().equals(cc.getDeviceSecret()));
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with multiplier 31, and null counts as 0, so
        // equal configs always hash equal.
        int result = (this.getServerAddress() != null ? this.getServerAddress().hashCode() : 0);
        result = 31 * result + (this.getProductKey() != null ? this.getProductKey().hashCode() : 0);
        result = 31 * result + (this.getDeviceName() != null ? this.getDeviceName().hashCode() : 0);
        result = 31 * result + (this.getDeviceSecret() != null ? this.getDeviceSecret().hashCode() : 0);
        result = 31 * result + (this.getChannelType());
        return result;
    }

    @Override
    public String toString() {
        // Prints the secret only as asterisks, or null when unset, so the config can be logged.
        return "MqttClientConfig{serverAddress='" + serverAddress + '\''
                + ", productKey='" + productKey + '\''
                + ", deviceName='" + deviceName + '\''
                + ", deviceSecret=" + (deviceSecret == null ? "null" : "'******'")
                + ", channelType=" + channelType + '}';
    }
}
