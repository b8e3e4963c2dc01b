/*
 * Serializable description of one relation between two devices, a source and a target, each
 * identified by product key, device name and iot id, plus an integer relation type and a
 * string-to-string map of extra parameters. Every field is a plain get/set property without
 * checks, so a new instance has null strings, a null map and relationType 0 until set.
 */
package com.milavan.iot.device.sdk.model;

import java.io.Serializable;
import java.util.Map;

public class ThingRelation implements Serializable {

    private static final long serialVersionUID = 4185385966388489600L;

    /**
     * Public separator "#", the same character DeviceUtils.getDeviceKey places between product key
     * and device name.
     */
    public static final String SEPARATOR = "#";
    /**
     * 关系源的productKey
     */
    private String srcProductKey;
    /**
     * 关系源的deviceName
     */
    private String srcDeviceName;
    /**
     * 关系源的iotId
     */
    private String srcIotId;
    /**
     * 关系目标的productKey
     */
    private String targetProductKey;
    /**
     * 关系目标的deviceName
     */
    private String targetDeviceName;
    /**
     * 关系目标的iotId
     */
    private String targetIotId;
    /**
     * 关系类型
     */
    private int relationType;
    /**
     * 额外信息
     */
    private Map<String, String> params;

    public String getSrcProductKey() {
        return srcProductKey;
    }

    public void setSrcProductKey(String srcProductKey) {
        this.srcProductKey = srcProductKey;
    }

    public String getSrcDeviceName() {
        return srcDeviceName;
    }

    public void setSrcDeviceName(String srcDeviceName) {
        this.srcDeviceName = srcDeviceName;
    }

    public String getSrcIotId() {
        return srcIotId;
    }

    public void setSrcIotId(String srcIotId) {
        this.srcIotId = srcIotId;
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

    public int getRelationType() {
        return relationType;
    }

    /**
     * Any int is accepted; this class defines no range for the relation type.
     */
    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The map reference is stored as given, so later changes made by the caller to that map are
     * visible through getParams.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // Lists every field, with params printed through the map's own toString; when no params
        // are set it prints params=null.
        return "ThingRelation{" +
                "srcProductKey='" + srcProductKey + '\'' +
                ", srcDeviceName='" + srcDeviceName + '\'' +
                ", srcIotId='" + srcIotId + '\'' +
                ", targetProductKey='" + targetProductKey + '\'' +
                ", targetDeviceName='" + targetDeviceName + '\'' +
                ", targetIotId='" + targetIotId + '\'' +
                ", relationType=" + relationType +
                ", params=" + params +
                '}';
    }
}
