/*
 * Shared string and numeric constants: topic suffixes for publish, subscribe and response topics,
 * message field names, method names, and limits for the callback thread pool.
 */
package com.milavan.iot.device.sdk.common;

public interface MultichannelConst {

    /**
     * A path only, with a leading slash and no host.
     */
    String path_traceLogReport="/iot/log/trace.do";

    /**
     * The suffixes here begin with '/', while the rpc and rrpc suffixes below have none. rpc_sub
     * and async_rrpc share the value "async/request".
     */
    public static final String thing_pub_topic_suffix = "/atlas/sys/update";

    public static final String thing_sub_topic_suffix = "/atlas/sys/get";

    public static final String thing_pub_rsp_topic_suffix = "/atlas/sys/update/response";

    public static final String rrpc_sub_topic_suffix = "/rrpc/request";

    public static final String ota_sub_topic_suffix = "/ota/get";

    public static final String rpc_rsp_topic_suffix = "rpc/sync/response";

    public static final String rpc_sub_topic_suffix = "async/request";

    public static final String async_rrpc_sub_topic_suffix = "async/request";

    public static final String sync_rrpc_sub_topic_suffix = "sync/request";

    /**
     * Constants prefixed key_ hold field-name strings; the event_, service_, value_ and method_
     * constants mixed in among them hold values instead.
     */
    public static final String key_methodName = "methodName";

    public static final String key_id = "id";

    public static final String key_version = "version";

    public static final String key_params = "params";

    public static final String key_iotId = "iotId";

    public static final String key_responseTopic = "responseTopic";

    public static final String key_productKey = "productKey";

    public final static String key_deviceName = "deviceName";

    public static final String key_deviceSecret = "deviceSecret";

    public static final String key_event = "event";

    public static final String event_property = "property";

    public static final String service_property = "propertySet";

    public static final String key_service = "service";

    public static final String value_version = "1.0";

    public static final String key_sync = "sync";

    public static final String key_method = "method";

    // method =thing.method.async
    public static final String method_async = "thing.method.async";

    // sync=thing.method.sync
    public static final String method_sync = "thing.method.sync";

    public static final String key_serverAddress = "serverAddress";

    public static final String key_errorCode = "errorCode";

    public static final String key_errorMsg = "errorMsg";

    public static final String key_success = "success";

    public static final String key_messageId = "messageId";

    /**
     * The defaults of 5 (min) and 50 (max) lie within the bounds of 1 and 200 given by
     * min_callback_thread_num and max_callback_thread_num.
     */
    public static final int default_min_callback_thread_num = 5;
    public static final int min_callback_thread_num = 1;

    public static final int default_max_callback_thread_num = 50;
    public static final int max_callback_thread_num = 200;

    /**
     * A charset name in the form Java's Charset lookup accepts; that lookup ignores case.
     */
    public static final String UTF8 = "utf-8";

    public static final String key_time = "time";

    public static final String key_traceId = "traceId";

}
