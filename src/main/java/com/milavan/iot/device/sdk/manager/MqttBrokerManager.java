/*
 * Keeps one process-wide list of MQTT broker entries under a fixed key and hands out a randomly
 * chosen entry from it. Each addBrokerAddress call replaces the stored list, and getBrokerInfo
 * returns null while no list, or only an empty one, is stored.
 */
package com.milavan.iot.device.sdk.manager;

import com.milavan.iot.device.sdk.common.MqttBrokerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 当前只支持单个jvm进程维护单个broker地址集合
 */
public class MqttBrokerManager {
    //目前只有一个broker地址列表需求，所以保持了一个固定的key
    private static final String key = "broker";
    private static Map<String, List<MqttBrokerInfo>> broker = new HashMap<>(20);

    /**
     * 获取mqtt连接信息，随机返回一个
     */
    public static MqttBrokerInfo getBrokerInfo() {
        if(broker.containsKey(key)) {
            List<MqttBrokerInfo> list = broker.get(key);
            if(CollectionUtils.isNotEmpty(list)) {
                // nextInt(size) gives an index from 0 to size-1, so with three entries any of the
                // three can be returned.
                return list.get((new Random()).nextInt(list.size()));
            }
        }
        return null;
    }

    public static void addBrokerAddress(List<MqttBrokerInfo> brokers) {
        broker.put(key, brokers);
    }
}
