/*
 * Result of a child-device property query, holding a list of DeviceProperty entries on top of the
 * BaseResult status. The constructors only pass the success flag or the error code and message to
 * BaseResult, so properties stays null until setProperties is called.
 */
package com.milavan.iot.device.sdk.model;

import java.util.List;

public class QueryChildPropertyResult extends BaseResult {

    private List<DeviceProperty> properties;

    public QueryChildPropertyResult() {
    }

    public QueryChildPropertyResult(boolean success) {
        super(success);
    }

    public QueryChildPropertyResult(String errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }


    public List<DeviceProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<DeviceProperty> properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        return "QueryChildPropertyResult{" +
                "properties=" + properties +
                "} " + super.toString();
    }
}
