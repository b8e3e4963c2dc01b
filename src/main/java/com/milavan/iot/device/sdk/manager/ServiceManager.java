/*
 * Routes a service call for one device to the ServiceHandler registered for it, keyed by product
 * key, device name and service name joined with underscores. A handler must be registered for a
 * key before handleDeviceService is called with it, otherwise an IllegalStateException is thrown.
 * The iotId is not part of the key and only travels inside the ServiceMeta.
 */
package com.milavan.iot.device.sdk.manager;

import com.milavan.iot.device.sdk.common.ServiceMeta;
import com.milavan.iot.device.sdk.handler.ServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

    private static Map<String, ServiceHandler> serviceHandlers = new HashMap<>();

    public static void registerDeviceService(String productKey, String deviceName, String serviceName, ServiceHandler serviceHandler){
        String key = getKey(productKey, deviceName, serviceName);
        // Registering the same triple again replaces the earlier handler.
        serviceHandlers.put(key, serviceHandler);
    }

    public static Map<String, Object> handleDeviceService(String productKey, String deviceName, String iotId, String serviceName, Map<String, Object> request){
        String key = getKey(productKey, deviceName, serviceName);
        ServiceHandler serviceHandler = serviceHandlers.get(key);
        if (serviceHandler == null) {
            throw new IllegalStateException("No service handler registered for " + key);
        }
        return serviceHandler.handle(new ServiceMeta(productKey, deviceName, iotId, serviceName), request);
    }

    private static String getKey(String productKey, String deviceName, String serviceName){
        return productKey + "_" + deviceName + "_" + serviceName;
    }

}
