/*
 * Mutable bean that carries one device's identity fields, secret, HTTP address and channel status,
 * and derives a composite id from product key and device name.
 */
package com.milavan.iot.device.sdk.common;

public class DeviceInfo {

    private String clusterId;

    //产品Key
    private String productKey;

    //设备三元组中的名称
    private String deviceName;

    private String iotId;

    private String thingSecret;

    private  String nodeId;

    private String httpAddress;

    /**
     * Stored as free text; this class sets no allowed values and no default, so it stays null
     * until it is set.
     */
    private String channelStatus;

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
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

    /**
     * Joins the product key and the device name with '#'. For example, productKey "pk1" and
     * deviceName "d1" give "pk1#d1". A null part appears as the text "null".
     */
    public String getDevId(){
        return this.productKey+"#"+this.deviceName;
    }

    public String getIotId() {
        return iotId;
    }

    public String getThingSecret() {
        return thingSecret;
    }

    public void setThingSecret(String thingSecret) {
        this.thingSecret = thingSecret;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setHttpAddress(String httpAddress) {
        this.httpAddress = httpAddress;
    }

    public String getHttpAddress() {
        return httpAddress;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }


    /**
     * The space id getter and setter read and write the nodeId field; no other accessor exposes
     * that field.
     */
    public String getSpaceId() {
        return nodeId;
    }

    public void setSpaceId(String nodeId) {
        this.nodeId = nodeId;
    }
}
