/*
 * Device channel over MQTT using Clink topics: init builds MQTT settings from the
 * ChannelClientConfig, then property posts, event posts and service requests are published at QoS
 * 0 with the request object's toString as payload. Each operation opens a trace, stamps a request
 * with the current time, the caller's request id and id and the trace id, publishes it on a topic
 * built by TopicUtils, and ends the trace in finally. Property and event posts do not wait for a
 * reply, while invokeService waits up to five seconds on a future keyed by request id.
 */
package com.milavan.iot.device.sdk.mqtt;

import com.alibaba.fastjson.JSON;
import com.milavan.iot.device.sdk.Event;
import com.milavan.iot.device.sdk.Property;
import com.milavan.iot.device.sdk.Service;
import com.milavan.iot.device.sdk.common.log.Tracer;
import com.milavan.iot.device.sdk.common.util.TopicUtils;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.listener.ChannelClientListener;
import com.milavan.iot.device.sdk.model.PublishRequest;
import com.milavan.iot.device.sdk.model.clink.ClinkResponse;
import com.milavan.iot.device.sdk.model.clink.EventPostRequest;
import com.milavan.iot.device.sdk.model.clink.PropertiesPostRequest;
import com.milavan.iot.device.sdk.model.clink.PropertyWrapper;
import com.milavan.iot.device.sdk.model.clink.ServiceInvokeRequest;
import com.google.common.util.concurrent.SettableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClinkChannelClient extends IotsChannelClient {

    private Logger logger = LoggerFactory.getLogger(ClinkChannelClient.class);
    public ClinkChannelClient(ChannelClientConfig multichannelClientConfig, ChannelClientListener multichannelClientListener) {
        super(multichannelClientConfig, multichannelClientListener);
    }

    @Override
    public void init() {
        // Only the address, product key, device name and secret are copied from the channel
        // config; the HTTP address and callback thread bounds are not passed on.
        MqttClientConfig mqttClientConfig = new MqttClientConfig();
        mqttClientConfig.setServerAddress(getChannelClientConfig().getMqttAddress());
        mqttClientConfig.setProductKey(getChannelClientConfig().getProductKey());
        mqttClientConfig.setDeviceName(getChannelClientConfig().getDeviceName());
        mqttClientConfig.setDeviceSecret(getChannelClientConfig().getDeviceSecret());

        mqttClientConfig.setChannelType(1);

        super.initChannel(mqttClientConfig);
    }

    @Override
    public void postProperty(String productKey, String deviceName, String iotId, Property property) throws ChannelException {
        // The trace id is embedded in the payload, and the trace is closed in finally only when
        // trace() returned a non-null id.
        String traceId = Tracer.trace();
        try {
            String topic = TopicUtils.generateClinkPropertyPubTopic(productKey, deviceName);
            PublishRequest publishRequest = new PublishRequest();

            PropertiesPostRequest propertiesPostRequest = new PropertiesPostRequest();
            propertiesPostRequest.setTime(System.currentTimeMillis());
            propertiesPostRequest.setMethod("thing.property.post");
            propertiesPostRequest.setRequestId(property.getRequestId());
            propertiesPostRequest.setId(property.getId());
            propertiesPostRequest.setTraceId(traceId);
            // PropertyWrapper converts the raw property values into the Clink params shape before
            // the request is serialized.
            propertiesPostRequest.setParams(PropertyWrapper.wrapperClink(property.getPropertyValues()));


            publishRequest.setPayload(propertiesPostRequest.toString());
            publishRequest.setTopic(topic);
            publishRequest.setQos(0);
            // JSON.toJSONString on a String yields a quoted, escaped JSON string, so the log shows
            // the payload in quotes.
            logger.info("[postProperty] payload = " + JSON.toJSONString(publishRequest.getPayload()));

            getMqttClient().publish(publishRequest);
        } catch (Exception e) {

            // Every exception from building or publishing, ChannelException included, reaches the
            // caller wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }finally {
            if(traceId != null){
                Tracer.endTrace();
            }
        }
    }

    @Override
    public void postEvent(String productKey, String deviceName, String iotId, Event event) throws ChannelException {

        String traceId = Tracer.trace();
        try {
            // The event name selects both topic and method, e.g. name "alarm" gives method
            // thing.event.alarm.post.
            String topic = TopicUtils.generateClinkEventPubTopic(productKey, deviceName,event.getName());
            PublishRequest publishRequest = new PublishRequest();

            EventPostRequest eventPostRequest = new EventPostRequest();
            eventPostRequest.setTime(System.currentTimeMillis());
            eventPostRequest.setMethod("thing.event." + event.getName() + ".post");
            eventPostRequest.setRequestId(event.getRequestId());
            eventPostRequest.setId(event.getId());
            eventPostRequest.setTraceId(traceId);

            Map<String,Map<String,Object>> params = new HashMap<String,Map<String,Object>>() ;

            // Event params are nested under one "value" key, e.g. {temp=30} becomes
            // {value={temp=30}}.
            params.put("value",event.getParams());
            eventPostRequest.setParams(params);
            publishRequest.setPayload(eventPostRequest.toString());
            publishRequest.setTopic(topic);
            publishRequest.setQos(0);

            logger.info("[postEvent] payload = " + JSON.toJSONString(publishRequest.getPayload()));

            getMqttClient().publish(publishRequest);
        } catch (Exception e) {

            throw new RuntimeException(e);
        }finally {
            if(traceId != null){
                Tracer.endTrace();
            }
        }
    }

    @Override
    public Map<String, Object> invokeService(String productKey, String deviceName, String iotId, Service service) throws ChannelException {
        String traceId = Tracer.trace();
        try {
            String topic = TopicUtils.generateClinkServiceReqTopic(productKey, deviceName);
            PublishRequest publishRequest = new PublishRequest();

            ServiceInvokeRequest serviceInvokeRequest = new ServiceInvokeRequest();
            serviceInvokeRequest.setTime(System.currentTimeMillis());
            // The method is thing.rpc. plus the service name, e.g. "reboot" gives
            // thing.rpc.reboot.
            serviceInvokeRequest.setMethod("thing.rpc." + service.getName());
            serviceInvokeRequest.setRequestId(service.getRequestId());
            serviceInvokeRequest.setId(service.getId());
            serviceInvokeRequest.setTraceId(traceId);
            serviceInvokeRequest.setParams(service.getParams());
            serviceInvokeRequest.setSessionId(service.getSessionId());
            serviceInvokeRequest.setServiceName(service.getName());
            serviceInvokeRequest.setBizKey(service.getBizKey());
            // 由设备指定响应topic
            String responseTopic = TopicUtils.generateClinkServiceResTopic(productKey, deviceName);
            serviceInvokeRequest.setResponseTopic(responseTopic);

            publishRequest.setPayload(serviceInvokeRequest.toString());
            publishRequest.setTopic(topic);
            publishRequest.setQos(0);

            String requestId = service.getRequestId();
            SettableFuture<ClinkResponse> future = SettableFuture.create();
            // The future is registered under this request id before publishing; this method never
            // completes it, so the result depends on whatever completes the future registered for
            // that id.
            putRpcRspFuture(requestId, future);
            try {
                getMqttClient().publish(publishRequest);
                // Waits at most 5000 ms; on expiry get throws TimeoutException, which the outer
                // catch wraps in a RuntimeException.
                ClinkResponse mqttResponse = future.get(5000L, TimeUnit.MILLISECONDS);
                // Only a non-null response with code 200 counts as success; any other code, e.g.
                // 500, or a null response ends in a ChannelException naming that code.
                if (mqttResponse != null && 200 == mqttResponse.getCode()) {

                } else {
                    throw new ChannelException("publish_fail", "receive publish response, return fail, " + (mqttResponse == null ? null : mqttResponse.getCode()));
                }
                return mqttResponse.getData();

            } finally {
                // Runs after success, timeout or failure alike, so the future does not stay
                // registered once the call ends.
                removeRpcRspFuture(requestId);
            }
        } catch (Exception e) {
            // The ChannelException thrown above is caught here too, so callers receive it wrapped
            // in a RuntimeException.
            throw new RuntimeException(e);
        } finally {
            if (traceId != null) {
                Tracer.endTrace();
            }
        }
    }
}
