/*
 * Holder that names a service and the device it belongs to. All four fields are set once in the
 * constructor and exposed only through getters, since the class has no setters.
 */
package com.milavan.iot.device.sdk.common;

public class ServiceMeta {
    private String productKey;
    private String deviceName;
    private String iotId;
    private String serviceName;

    public ServiceMeta(String productKey, String deviceName, String iotId, String serviceName) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.iotId = iotId;
        this.serviceName = serviceName;
    }

    public String getIotId() {
        return iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
