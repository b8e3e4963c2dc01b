/*
 * Executes invocations by sending them to the cloud service through CloudApis and turning the JSON
 * reply into a ProxyResult, successful or carrying the reply's error code and message.
 */
package com.milavan.iot.device.sdk.proxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.iot.device.sdk.Device;
import com.milavan.iot.device.sdk.api.CloudApis;

import java.util.Map;

public class StarAtlasInvocationProcessor implements InvocationProcessor {

    /**
     * The processor keeps no fields, so this one shared object can serve every caller.
     */
    public static InvocationProcessor instance = new StarAtlasInvocationProcessor();

    @Override
    public ProxyResult process(Invocation invocation) throws Throwable {
        return cloudServiceInvoke(invocation);
    }

    private ProxyResult cloudServiceInvoke(Invocation invocation) throws Exception {
        // The address comes from the invocation's device, but product key, device name and secret
        // come from Device's static accessors.
        String resultString = CloudApis.cloudService(invocation.getDevice().getHttpAddress(), Device.getProductKey(), Device.getDeviceName(), Device.getDeviceSecret(), invocation);
        JSONObject result = JSON.parseObject(resultString);
        Boolean success = result.getBoolean("success");
        ProxyResult proxyResult;
        // A missing success field counts as failure, the same as false.
        if(success != null && success) {
            proxyResult = new ProxyResult(true, null, null, null);
            // Example: the reply {"success":true,"bizResponse":{"a":1}} with no return class set
            // yields a Map holding a=1.
            proxyResult.setBizResponse(result.getObject("bizResponse", invocation.getReturnClass() != null ? invocation.getReturnClass() : Map.class));
        } else {
            proxyResult = new ProxyResult(false, result.getString("errorCode"), result.getString("errorMsg"), null);
        }
        return proxyResult;
    }

}
