/*
 * A service handler: it gets the service metadata and a parameter map and returns a result map.
 */
package com.milavan.iot.device.sdk.handler;

import com.milavan.iot.device.sdk.common.ServiceMeta;

import java.util.Map;

public interface ServiceHandler {

    Map<String, Object> handle(ServiceMeta serviceMeta, Map<String, Object> params);

}
