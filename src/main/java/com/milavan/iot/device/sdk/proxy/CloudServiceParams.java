/*
 * Bundles the device credentials and request settings kept by BaseParam with one Invocation, so a
 * remote service call travels as a single parameter object; the invocation is set once in the
 * constructor and only read afterwards.
 */
package com.milavan.iot.device.sdk.proxy;

import com.milavan.iot.device.sdk.model.BaseParam;

public class CloudServiceParams extends BaseParam {

    private Invocation invocation;

    public CloudServiceParams(String productKey, String deviceName, String deviceSecret, String httpAddress, Long timestamp, Integer temid, Invocation invocation) {
        super(productKey, deviceName, deviceSecret, httpAddress, timestamp, temid);
        this.invocation = invocation;
    }

    public Invocation getInvocation() {
        return invocation;
    }

}
