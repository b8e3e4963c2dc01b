/*
 * Request parameters for a property query that name a target device by product key, device name
 * and iot id, next to the BaseParam connection settings passed through to super. Its only
 * constructor takes all nine values at once, and setters allow each target field to be changed
 * later.
 */
package com.milavan.iot.device.sdk.model;

public class QueryPropertyParam extends BaseParam {

    /**
     * 目标设备的productKey
     */
    private String targetProductKey;

    /**
     * 目标设备的deviceName
     */
    private String targetDeviceName;

    /**
     * 目标设备的iotId
     */
    private String targetIotId;

    /**
     * No check is made here on the target fields, so any of them may be null.
     */
    public QueryPropertyParam(String appKey, String appSecret, String endpoint, String accessToken, Long timeout, Integer retryTimes, String targetProductKey, String targetDeviceName, String targetIotId) {
        super(appKey, appSecret, endpoint, accessToken, timeout, retryTimes);
        this.targetProductKey = targetProductKey;
        this.targetDeviceName = targetDeviceName;
        this.targetIotId = targetIotId;
    }

    public String getTargetProductKey() {
        return targetProductKey;
    }

    public void setTargetProductKey(String targetProductKey) {
        this.targetProductKey = targetProductKey;
    }

    public String getTargetDeviceName() {
        return targetDeviceName;
    }

    public void setTargetDeviceName(String targetDeviceName) {
        this.targetDeviceName = targetDeviceName;
    }

    public String getTargetIotId() {
        return targetIotId;
    }

    public void setTargetIotId(String targetIotId) {
        this.targetIotId = targetIotId;
    }
}
