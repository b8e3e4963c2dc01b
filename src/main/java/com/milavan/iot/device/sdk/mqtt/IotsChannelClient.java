/*
 * Connects one device to an MQTT broker, publishes its events and properties as JSON, and routes
 * incoming service calls to a ChannelClientListener. The constructor validates the config. init
 * then builds a channel-type-0 MqttClientConfig from the product key, device name, secret and MQTT
 * address, and connects an IotMqttClient that calls back into online, offline, onService and the
 * two response handlers. postEvent registers a SettableFuture in pubRspFutureMap under a fresh
 * message id before publishing, then blocks until onReceivePubRspMessage completes it or five
 * seconds pass; rpcRspFutureMap works the same way, keyed by request id. checkState dereferences
 * mqttClient, so init must have run first; it rebuilds the connection against the
 * MqttBrokerManager broker address when the current client reports disconnected.
 */
package com.milavan.iot.device.sdk.mqtt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.iot.device.sdk.Event;
import com.milavan.iot.device.sdk.Property;
import com.milavan.iot.device.sdk.Service;
import com.milavan.iot.device.sdk.common.MqttBrokerInfo;
import com.milavan.iot.device.sdk.common.log.LogLine;
import com.milavan.iot.device.sdk.common.log.TraceLogReporter;
import com.milavan.iot.device.sdk.common.log.TraceUtil;
import com.milavan.iot.device.sdk.common.util.CommonUtils;
import com.milavan.iot.device.sdk.common.util.LoggerUtils;
import com.milavan.iot.device.sdk.common.util.ThrowableUtil;
import com.milavan.iot.device.sdk.common.util.TopicUtils;
import com.milavan.iot.device.sdk.common.util.UUIDUtils;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.listener.ChannelClientListener;
import com.milavan.iot.device.sdk.manager.MqttBrokerManager;
import com.milavan.iot.device.sdk.model.EventPostModel;
import com.milavan.iot.device.sdk.model.IotThingRequest;
import com.milavan.iot.device.sdk.model.IotThingResponse;
import com.milavan.iot.device.sdk.model.PublishRequest;
import com.milavan.iot.device.sdk.model.clink.ClinkResponse;
import com.milavan.iot.device.sdk.model.clink.PropertyWrapper;
import com.google.common.util.concurrent.SettableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Multichannel 物联网套件通道客户端（for IOT）
 *
 */
public class IotsChannelClient implements IChannelClient {
    /**
     * Validated by the constructor; supplies the device identity for topics, trace logs and
     * channel settings.
     */
    private ChannelClientConfig clientConfig;
    /**
     * Receives online and offline transitions, property sets and service invocations parsed from
     * incoming messages.
     */
    private ChannelClientListener listener;
    private Logger logger = LoggerFactory.getLogger(IotsChannelClient.class);
    /**
     * Replaced on every initChannel call, including reconnects from checkState.
     */
    private IIotMqttClient mqttClient;
    /**
     * Holds the last state reported to the listener, so repeated online or offline callbacks
     * notify it only when the state actually changes.
     */
    private volatile boolean isConnected = false;

    /**
     * Waiters for publish acknowledgements, keyed by the messageId sent in the event payload.
     * Concurrent because publishing threads add and remove entries while MQTT callback threads
     * also remove them.
     */
    private Map<String, SettableFuture<IotThingResponse>> pubRspFutureMap = new ConcurrentHashMap<String, SettableFuture<IotThingResponse>>();
    /**
     * Waiters for RPC replies keyed by requestId, filled through putRpcRspFuture and completed by
     * onReceiveRpcRspMessage.
     */
    private Map<String, SettableFuture<ClinkResponse>> rpcRspFutureMap =
            new ConcurrentHashMap<String, SettableFuture<ClinkResponse>>();

    /**
     * Leaves clientConfig and listener null, and init, postEvent and the callbacks dereference
     * both.
     */
    public IotsChannelClient() {

    }

    public IotsChannelClient(ChannelClientConfig clientConfig, ChannelClientListener listener) {
        checkMultichannelClientConfig(clientConfig);
        this.clientConfig = clientConfig;
        this.listener = listener;
    }

    /**
     * Rejects a null config, a blank product key, device name, secret or HTTP address, and
     * callback thread counts outside 1..200. It also rejects a minimum above the maximum; for
     * example min 10 with max 5 passes the range checks but fails the last one.
     */
    private void checkMultichannelClientConfig(ChannelClientConfig clientConfig) {
        if (clientConfig == null || StringUtils.isAnyBlank(clientConfig.getProductKey(), clientConfig.getDeviceName(),
                clientConfig.getDeviceSecret(), clientConfig.getIotHttpAddress())) {
            throw new ChannelException("param_illegal", "clientConfig is null or empty.");
        }
        if (clientConfig.getMaxCallbackThreadNum() > 200 || clientConfig.getMaxCallbackThreadNum() < 1) {
            throw new ChannelException("param_illegal", "maxCallbackThreadNum is illegal.");
        }
        if (clientConfig.getMinCallbackThreadNum() > 200 || clientConfig.getMinCallbackThreadNum() < 1) {
            throw new ChannelException("param_illegal", "minCallbackThreadNum is illegal.");
        }
        if (clientConfig.getMinCallbackThreadNum() > clientConfig.getMaxCallbackThreadNum()) {
            throw new ChannelException("param_illegal", "minCallbackThreadNum is bigger than maxCallbackThreadNum.");
        }
    }

    /**
     * Copies the config into the key names parseConfig reads; serverAddress comes from the MQTT
     * address, not from the HTTP address the constructor checks.
     */
    private Map<String, String> generateDefaultConfig() {
        Map<Integer, Map<String, String>> configMap = new HashMap<Integer, Map<String, String>>();

        Map<String, String> defaultConfig = new HashMap<String, String>();
        defaultConfig.put("productKey", clientConfig.getProductKey());
        defaultConfig.put("deviceName", clientConfig.getDeviceName());
        defaultConfig.put("deviceSecret", clientConfig.getDeviceSecret());
        defaultConfig.put("serverAddress", clientConfig.getMqttAddress());

        configMap.put(0, defaultConfig);
        return defaultConfig;
    }

    /**
     * Connects each channel whose type is 0 or 1. The config source yields only type 0, so one
     * IotMqttClient is created, and a connection failure surfaces as ChannelException from
     * initChannel.
     */
    public void init() {
        Map<Integer, Map<String, String>> allConfig = queryMultichannelConfigSafely();

        for (Integer key : allConfig.keySet()) {
            // 只处理通道类型0和1
            if (key == 0 || key == 1) {
                MqttClientConfig config = parseConfig(key, allConfig.get(key));
                initChannel(config);
            }
        }
    }

    /**
     * 建立具体通道
     *
     * @param config 通道配置参数
     */
    protected void initChannel(MqttClientConfig config) {
        try {
            // The field is assigned before connecting, so isInited reports true even if connect
            // then throws.
            mqttClient = new IotMqttClient(config, this);
            mqttClient.connect();
            TraceLogReporter.report(clientConfig.getProductKey(), clientConfig.getDeviceName(), LogLine.BEHAVIOUR,
                    "MultichannelClient.initChannel success: " + config.getChannelKey(),
                    "S666", "SUCCESS", null);
        } catch (Throwable throwable) {
            logger.error("MultichannelClient.initChannel fail: " + getChannelClientKey() + "#" + config.getChannelType(),
                    throwable);
            TraceLogReporter.report(clientConfig.getProductKey(), clientConfig.getDeviceName(), LogLine.BEHAVIOUR,
                    "MultichannelClient.initChannel fail: " + getChannelClientKey() + "#" + config.getChannelType(),
                    "UNKNOWN", ThrowableUtil.throwableToString(throwable), null);
            // Only the message survives in the thrown exception; the full stack trace went to the
            // log and trace report just above.
            throw new ChannelException("connect_mqtt_channel_fail", throwable.getMessage());
        }
    }

    public boolean isInited() {
        return mqttClient != null;
    }

    @Override
    public void postProperty(String productKey, String deviceName, String iotId, Property property) throws ChannelException {
        // Sends the property values as an event named "property", so properties share postEvent's
        // acknowledgement wait and failure handling.
        this.postEvent(productKey, deviceName, iotId, new Event("property", PropertyWrapper.wrapperIots(property.getPropertyValues())));
    }

    @Override
    public Map<String, Object> invokeService(String productKey, String deviceName, String iotId, Service service) throws ChannelException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void postEvent(String productKey, String deviceName, String iotId, Event event) throws ChannelException {
        DeviceUtils.validateId(productKey, deviceName, iotId);
        boolean success = false;
        String trace = String.format("device_post_event, event=%s, channel=%s, device=%s, traceId=%s", event.getName(),
                clientConfig.getDeviceKey(), LoggerUtils.paramsForLog(productKey, deviceName, iotId), TraceUtil.getTraceId());
        // Read once into a local so the connected check and the publish use the same instance even
        // if checkState swaps the field meanwhile. With no connected client, nothing is sent and
        // the failure branch below throws.
        IIotMqttClient currentClient = this.mqttClient;
        if (currentClient != null && currentClient.isConnected()) {
            try {
                PublishRequest request = new PublishRequest();
                // The topic uses this channel's own product key and device name, while the payload
                // carries the target device's identifiers passed in.
                request.setTopic(TopicUtils.generateThingPubTopic(clientConfig.getProductKey(), clientConfig.getDeviceName()));

                EventPostModel model = genEventPostModel(productKey, deviceName, iotId, event.getName(), event.getParams());
                request.setPayload(CommonUtils.toJSONString(model));
                String msgId = model.getMessageId();

                SettableFuture<IotThingResponse> responseFuture = SettableFuture.create();
                // Registered before publishing so a fast reply still finds its waiter; a reply
                // with no waiter makes onReceivePubRspMessage throw.
                putPubRspFuture(msgId, responseFuture);
                try {
                    currentClient.publish(request);
                    // Waits at most 5000 ms. A timeout throws TimeoutException, which the outer
                    // catch logs before publish_fail is thrown below.
                    IotThingResponse iotThingResponse = responseFuture.get(5000, TimeUnit.MILLISECONDS);
                    if (!iotThingResponse.isSuccess()) {
                        throw new ChannelException(
                                "publish_fail",
                                "receive publish response, return fail, "
                                        + iotThingResponse.getErrorCode() + ":" + iotThingResponse.getErrorMsg());
                    }
                } finally {
                    // Runs on timeout and error too, so no future stays in the map. After a normal
                    // reply the entry is already removed, so this returns null.
                    removePubRspFuture(msgId);
                }
                success = true;
            } catch (Throwable throwable) {
                // Every error lands here, including a negative acknowledgement. It is logged with
                // its cause, but the exception thrown below carries only publish_fail.
                logger.error(trace, throwable);
                TraceLogReporter.report(productKey, deviceName, iotId, LogLine.UP, "iots " + trace,
                        "UNKNOWN", ThrowableUtil.throwableToString(throwable), TraceUtil.getTraceId());
            }
        }
        if (!success) {
            TraceLogReporter.report(productKey, deviceName, iotId, LogLine.UP, trace, "UNKNOWN", "FAIL", TraceUtil.getTraceId());
            throw new ChannelException("publish_fail");
        } else {
            TraceLogReporter.report(productKey, deviceName, iotId, LogLine.UP, trace, "S666", "SUCCESS", TraceUtil.getTraceId());
        }
    }

    @Override
    public String getChannelClientKey() {
        return DeviceUtils.getDeviceKey(clientConfig.getProductKey(), clientConfig.getDeviceName());
    }

    @Override
    public IChannelClientConfig getChannelClientConfig() {
        return clientConfig;
    }

    /* MQTT状态回调 */
    public void online(IotMqttClient mqttClient) {
        // The check and set are not atomic, so two concurrent callbacks could both notify the
        // listener.
        if (!isConnected) {
            isConnected = true;
            listener.online();
        }
    }

    public void offline(IotMqttClient mqttClient) {
        if (isConnected) {
            isConnected = false;
            listener.offline();
        }
    }

    /* MQTT订阅消息回调 */
    public void onService(IotMqttClient iotMqttClient, String topic, byte[] payload) throws Exception {
        IotThingRequest request = parseThingPayload(payload);
        // Adopts the payload's traceId so the trace line and reports for this call share it.
        TraceUtil.startTrace(request.getTraceId());
        // Clink topics take sync mode and device identity from the topic, overriding payload
        // values; a topic containing "/sync/request" is sync, while "/async/request" is not.
        if (isClink(topic)) {
            request.setSync(topic.contains("/sync/request"));
            request.setProductKey(TopicUtils.parseProductKey(topic));
            request.setDeviceName(TopicUtils.parseDeviceName(topic));
        }
        String trace = String.format("device_handle_service_invoke, serviceName=%s, channel=%s, device=%s, traceId=%s",
                request.getService(), clientConfig.getDeviceKey(),
                DeviceUtils.getDeviceKey(request.getProductKey(), request.getDeviceName()),
                TraceUtil.getTraceId());
        try {
            // propertySet always goes to the async property handler, even when marked sync, and no
            // reply is published for it.
            if ("propertySet".equals(request.getService())) {
                listener.onAsyncSetProperty(request.getProductKey(), request.getDeviceName(), request.getParams());
            } else if (request.getSync()) {
                // Both reply shapes are filled because the topic decides further down which one is
                // sent.
                IotThingResponse iotsResponse = new IotThingResponse(request);
                ClinkResponse clinkResponse = new ClinkResponse(request);
                try {
                    Map<String, Object>  result = listener.onSyncInvokeService(request.getProductKey(), request.getDeviceName(),
                            request.getIotId(), request.getService(), request.getParams());
                    // 业务返回null，也认为是成功
                    iotsResponse.setSuccess(true);
                    iotsResponse.setParams(result);
                    clinkResponse.setData(result);
                    // Clink replies use code 200 for success and 400 for any exception from the
                    // listener.
                    clinkResponse.setCode(200);
                } catch (ChannelException e) {
                    // A ChannelException keeps its own error code and message, while any other
                    // Throwable maps to service_execute_exception_unknown with the stack trace as
                    // message.
                    iotsResponse.setSuccess(false);
                    iotsResponse.setErrorCode(e.getErrCode());
                    iotsResponse.setErrorMsg(e.getErrMsg());
                    clinkResponse.setCode(400);
                } catch (Throwable e) {
                    iotsResponse.setSuccess(false);
                    iotsResponse.setErrorCode("service_execute_exception_unknown");
                    iotsResponse.setErrorMsg(ThrowableUtil.throwableToString(e));
                    clinkResponse.setCode(400);
                }

                // 回复消息
                String pubTopic;
                String payloadStr;
                if (isClink(topic)) {
                    // Clink replies go to the responseTopic named in the request payload.
                    pubTopic = request.getResponseTopic();
                    payloadStr = CommonUtils.toJSONString(clinkResponse);
                } else {
                    // Only the fixed part after the product key and device name changes. For example,
                    // "/pk/dn/atlas/sys/get" becomes "/pk/dn/atlas/sys/update" and
                    // "/sys/pk/dn/rrpc/request/1" becomes "/sys/pk/dn/rrpc/response/1".
                    pubTopic = topic.endsWith("/atlas/sys/get")
                            ? replaceLast(topic, "/atlas/sys/get", "/atlas/sys/update")
                            : replaceLast(topic, "/rrpc/request", "/rrpc/response");
                    payloadStr = CommonUtils.toJSONString(iotsResponse);
                }
                PublishRequest pubRequest = new PublishRequest();
                pubRequest.setTopic(pubTopic);
                pubRequest.setPayload(payloadStr);
                // QoS 0 sends the reply at most once with no broker acknowledgement.
                pubRequest.setQos(0);
                iotMqttClient.publish(pubRequest);
            } else {
                // Async calls get no reply; only listener errors reach the catch below.
                listener.onAsyncInvokeService(request.getProductKey(), request.getDeviceName(),
                        request.getIotId(), request.getService(), request.getParams());
            }
            TraceLogReporter.report(request.getProductKey(), request.getDeviceName(), LogLine.DOWN,
                    trace, "S666", "SUCCESS", TraceUtil.getTraceId());
        } catch (Throwable e) {
            // Async listener errors and failures publishing the reply are logged and reported but
            // not rethrown to the MQTT client.
            logger.error(trace, e);
            TraceLogReporter.report(request.getProductKey(), request.getDeviceName(), LogLine.DOWN,
                    trace, "UNKNOWN", ThrowableUtil.throwableToString(e), TraceUtil.getTraceId());
        }
    }

    public boolean isClink(String topicToBeJudged) {
        // Matches by substring anywhere in the topic; for example "/pk/dn/thing/async/request"
        // counts as Clink.
        return topicToBeJudged.contains("async/request") || topicToBeJudged.contains("sync/request");
    }

    /**
     * Replaces only the last occurrence of target and returns text unchanged if it is absent. For
     * example ("/x/rrpc/request/1", "/rrpc/request", "/rrpc/response") finds index 2 and yields
     * "/x" + "/rrpc/response" + "/1".
     */
    private static String replaceLast(String text, String target, String replacement) {
        int index = text.lastIndexOf(target);
        if (index < 0) {
            return text;
        }
        return text.substring(0, index) + replacement + text.substring(index + target.length());
    }

    public void onReceivePubRspMessage(IotMqttClient iotMqttClient, String topic, byte[] payload) throws Exception {
        IotThingResponse response = JSON.parseObject(new String(payload, "utf-8"), IotThingResponse.class);
        // Removing the future here completes the handoff to postEvent, whose finally then finds
        // nothing left to remove.
        SettableFuture<IotThingResponse> future = removePubRspFuture(response.getMessageId());
        // 事件发布消息回复返回
        if (future == null) {
            System.out.println("receive_event_no_future, msgId: " + response.getMessageId());
            throw new RuntimeException("receive_event_no_future, msgId: " + response.getMessageId());
        }
        future.set(response);
    }

    public void onReceiveRpcRspMessage(IotMqttClient iotMqttClient, String topic, byte[] payload) throws Exception {
        ClinkResponse response = JSON.parseObject(new String(payload, "utf-8"), ClinkResponse.class);
        // Same handoff as the publish acknowledgement, but the reply is matched by its requestId.
        SettableFuture<ClinkResponse> future = removeRpcRspFuture(response.getRequestId());
        // RPC消息回复返回
        if (future == null) {
            System.out.println("receive_event_no_future, msgId: " + response.getRequestId());
            throw new RuntimeException("receive_event_no_future, msgId: " + response.getRequestId());
        }
        future.set(response);
    }

    public void putPubRspFuture(String msgId, SettableFuture<IotThingResponse> future) {
        pubRspFutureMap.put(msgId, future);
    }
    public SettableFuture<IotThingResponse> removePubRspFuture(String msgId) {
        return pubRspFutureMap.remove(msgId);
    }

    public void putRpcRspFuture(String requestId, SettableFuture<ClinkResponse> future) {
        rpcRspFutureMap.put(requestId, future);
    }
    public SettableFuture<ClinkResponse> removeRpcRspFuture(String msgId) {
        return rpcRspFutureMap.remove(msgId);
    }

    /* iots json格式解析 */
    private IotThingRequest parseThingPayload(byte[] iotTopicPayload) throws Exception {
        // Accepts both the iots field names and the Clink ones. Missing fields become null, except
        // sync, which getBooleanValue turns into false.
        String payJson = new String(iotTopicPayload, "utf-8");
        JSONObject payObj = JSON.parseObject(payJson);
        String traceId = payObj.getString("traceId");
        String messageId = payObj.getString("messageId");
        String version = payObj.getString("version");
        Long timestamp = payObj.getLong("time");

        String productKey = payObj.getString("productKey");
        String deviceName = payObj.getString("deviceName");
        String iotId = payObj.getString("iotId");
        Boolean sync = payObj.getBooleanValue("sync");
        String service = payObj.getString("service");
        String event = payObj.getString("event");
        JSONObject params = payObj.getJSONObject("params");
        // The Clink request id is read from "id" and stored separately from messageId.
        String requestId = payObj.getString("id");

        String method = payObj.getString("method");
        String responseTopic = payObj.getString("responseTopic");

        // Clink payloads name the service in methodName, which is used only when service is blank.
        if (StringUtils.isBlank(service)) {
            // 兼容clink格式
            service = payObj.getString("methodName");
        }
        IotThingRequest request = new IotThingRequest(traceId, messageId, version, timestamp, productKey, deviceName, iotId, sync, service,
                event, params);
        request.setResponseTopic(responseTopic);
        request.setMethod(method);
        request.setId(requestId);
        return request;
    }

    /**
     * Builds a single entry for channel type 0 from the local config; nothing is fetched remotely.
     */
    private Map<Integer, Map<String, String>> queryMultichannelConfigSafely() {
        Map<Integer, Map<String, String>> configMap = new HashMap<Integer, Map<String, String>>();
        configMap.put(0, generateDefaultConfig());
        return configMap;
    }

    private MqttClientConfig parseConfig(int channelType, Map<String, String> config) {
        MqttClientConfig organizedConfig = new MqttClientConfig();
        organizedConfig.setServerAddress(config.get("serverAddress"));
        organizedConfig.setProductKey(config.get("productKey"));
        organizedConfig.setDeviceName(config.get("deviceName"));
        organizedConfig.setDeviceSecret(config.get("deviceSecret"));
        organizedConfig.setChannelType(channelType);
        return organizedConfig;
    }

    /**
     * The channel type is set from the map key, so init's key selects the type on the resulting
     * config.
     */
    private EventPostModel genEventPostModel(String productKey, String deviceName, String iotId, String eventName,
                                             Map<String, Object> params) {
        // 生成msgId
        String msgId = UUIDUtils.generate();
        // Each event gets a fresh UUID messageId, which postEvent uses to match the reply; sync is
        // false and version is "1.0".
        return new EventPostModel(productKey, deviceName, iotId, false, TraceUtil.getTraceId(),
                System.currentTimeMillis(), msgId, "1.0", eventName, params);
    }

    public IIotMqttClient getMqttClient() {
        return mqttClient;
    }

    public void checkState() {

        // Throws NullPointerException if init has not yet set mqttClient.
        if (!mqttClient.isConnected()) {
            mqttClient.destroy();
            // The old config object is reused and changed in place, so device identity and channel
            // type carry over and only the server address changes.
            MqttClientConfig mqttClientConfig = mqttClient.getMqttClientConfig();
            MqttBrokerInfo brokerInfo = MqttBrokerManager.getBrokerInfo();
            logger.error(" checkState initChannel "+ brokerInfo.getAddress());
            mqttClientConfig.setServerAddress(brokerInfo.getAddress());
            // Replaces mqttClient with a new client, and throws ChannelException if this reconnect
            // fails.
            initChannel(mqttClientConfig);
        }
    }
}
