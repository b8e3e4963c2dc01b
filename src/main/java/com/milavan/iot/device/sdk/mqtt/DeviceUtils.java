/*
 * Static helpers for device identity: building a productKey#deviceName key and checking that a
 * device is identified.
 */
package com.milavan.iot.device.sdk.mqtt;

public class DeviceUtils {

    public static String getDeviceKey(String productKey, String deviceName){
        return productKey +"#"+ deviceName;
    }

    /**
     * (productKey和deviceName) 与 iotId 不能全部为null
     * @param productKey
     * @param deviceName
     * @param iotId
     */
    public static void validateId(String productKey, String deviceName, String iotId){
        // Passes when both key parts are non-null or iotId is non-null; empty strings count as
        // present.
        if((productKey != null && deviceName != null) || (iotId != null)){

        }else {
            throw new IllegalArgumentException("(productKey and deviceName) and iotId can't both be empty");
        }
    }
}
