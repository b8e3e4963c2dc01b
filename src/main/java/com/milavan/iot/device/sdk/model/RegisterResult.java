/*
 * Registration result carrying the issued device secret and iot id on top of the BaseResult status
 * fields, serializable with a fixed serialVersionUID.
 */
package com.milavan.iot.device.sdk.model;

import java.io.Serializable;

public class RegisterResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 3983799715236329382L;

    private String deviceSecret;

    private String iotId;


    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    @Override
    public String toString() {
        // The secret is printed as a mask or as null, never in clear text, and iotId is left out
        // of this string.
        return "RegisterResult{" +
                "deviceSecret='" + (deviceSecret == null ? null : "******") + '\'' +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
