/*
 * Builds device MQTT topic strings of the form /productKey/deviceName/suffix, and parses
 * productKey and deviceName back out of topics by splitting on /. The builders do no escaping, and
 * a null value becomes the text null. A value that contains / shifts the segments the parsers
 * read.
 */
package com.milavan.iot.device.sdk.common.util;

public class TopicUtils {

    private static final String TOPIC_SEPARATOR = "/";

    public static String[] parseTopicForPkDn(String topic) {

        // A leading / makes element 0 empty, so "/pk1/dn1/property/post" splits into ["", pk1,
        // dn1, property, post]. Only topics that both start with /sys and contain /rrpc skip the
        // sys segment and take elements 2 and 3; every other topic takes elements 1 and 2. A topic
        // with too few segments throws ArrayIndexOutOfBoundsException.
        String[] elements = topic.split(TOPIC_SEPARATOR);

        if (topic.startsWith("/sys") && topic.contains("/rrpc")) {
            return new String[]{elements[2], elements[3]};
        } else {
            return new String[]{elements[1], elements[2]};
        }
    }

    /**
     * 物模型数据上报Topic
     */
    public static String generateThingPubTopic(String productKey, String deviceName) {
        // The suffix brings its own leading /, so p and d give /p/d/atlas/sys/update.
        String topic = String.format("/%s/%s%s", productKey, deviceName, "/atlas/sys/update");
        return topic;
    }


    /**
     * 物模型---事件上报
     */
    public static String generateClinkEventPubTopic(String productKey, String deviceName, String eventId) {
        String topic = String.format("/%s/%s/event/%s/post", productKey, deviceName, eventId);
        return topic;
    }


    /**
     * 物模型---服务请求（物到云）
     */
    public static String generateClinkServiceReqTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s/rpc/sync/request", productKey, deviceName);
        return topic;
    }


    /**
     * 物模型---服务响应
     */
    public static String generateClinkServiceResTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s/rpc/sync/response", productKey, deviceName);
        return topic;
    }

    /**
     * 物模型---属性上报
     */
    public static String generateClinkPropertyPubTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s/property/post", productKey, deviceName);
        return topic;
    }

    /**
     * 发布物模型数据上报应答通知Topic
     */
    public static String generateThingPubRspTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s%s", productKey, deviceName, "/atlas/sys/update/response");
        return topic;
    }

    /**
     * 订阅物模型数据获取Topic
     */
    public static String generateThingSubTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s%s", productKey, deviceName, "/atlas/sys/get");
        return topic;
    }

    /**
     * 消息通道-RRPC Topic
     */
    public static String generateRrpcSubTopic(String productKey, String deviceName) {
        // Produces the same string as generateClinkServiceResTopic.
        String topic = String.format("/%s/%s/rpc/sync/response", productKey, deviceName);
        return topic;
    }


    public static String generateSyncRrpcSubTopic(String productKey, String deviceName) {
        // + is the MQTT single-level wildcard, so this subscription matches any single method-name
        // segment.
        String topic = String.format("/%s/%s/method/+/%s", productKey, deviceName, "sync/request");
        return topic;
    }

    public static String generateAyncRrpcSubTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s/method/+/%s", productKey, deviceName, "async/request");
        return topic;
    }


    public static String generateAyncRpcSubTopic(String productKey, String deviceName) {
        // Gives the same output as generateAyncRrpcSubTopic.
        String topic = String.format("/%s/%s/method/+/%s", productKey, deviceName, "async/request");
        return topic;
    }


    public static String generateOtaSubTopic(String productKey, String deviceName) {
        String topic = String.format("/%s/%s%s", productKey, deviceName, "/ota/get");
        return topic;
    }

    /**
     * parse deviceName of mqtt topic
     */
    public static String parseDeviceName(String topic) {
        String deviceName = "";
        // A topic without a leading / yields the empty string. A topic with fewer than two
        // segments after the / throws ArrayIndexOutOfBoundsException.
        if (topic.startsWith("/")) {
            deviceName = topic.split("/")[2];
        }
        return deviceName;
    }

    public static String parseProductKey(String topic) {
        String productKey = "";
        if (topic.startsWith("/")) {
            productKey = topic.split("/")[1];
        }
        return productKey;
    }

}
