package com.milavan.iot.device.sdk;

import com.milavan.iot.device.sdk.handler.ServiceHandler;

import java.util.Map;

/**
 * Operations a device offers. Device implements them for a device that talks to the cloud
 * directly.
 */
public interface Thing {

    /**
     * 获取属性
     *
     * @return 属性
     * @throws Exception
     */
    Map<String, Object> getProperties() throws Exception;

    /**
     * @param properties 属性
     */
    void postProperties(Property properties) throws Exception;

    /**
     * 提交事件
     *
     * @param event 事件
     */
    void postEvent(Event event) throws Exception;

    /**
     * 注册服务
     *
     * @param identifier     service标识
     * @param serviceHandler service处理器
     */
    void registerService(String identifier, ServiceHandler serviceHandler);

    /**
     * Calls a cloud-side service and returns its response as a map.
     */
    Map<String, Object> invokeService(Service service) throws Exception;

}
