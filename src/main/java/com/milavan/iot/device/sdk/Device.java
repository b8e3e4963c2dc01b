/*
 * Connects one device that talks to the cloud directly and exposes its property, event and service
 * calls. Either init or autoInit is used to set it up, and autoInit first registers the device
 * with the product secret to get its secret and iot id. Both paths then fetch the HTTP gateway
 * address and the MQTT broker info. register checks the arguments and returns the device already
 * cached under that product key and device name, or builds a new one with a clink or cloud driver
 * chosen by the broker version. Later instance calls use that driver's channel or CloudApis with
 * the instance's own credentials, while the static key, name, secret and iot id fields hold
 * whatever was written last.
 */
package com.milavan.iot.device.sdk;

import com.alibaba.fastjson.JSON;
import com.milavan.iot.device.sdk.api.CloudApis;
import com.milavan.iot.device.sdk.common.Env;
import com.milavan.iot.device.sdk.common.MqttBrokerInfo;
import com.milavan.iot.device.sdk.common.log.Tracer;
import com.milavan.iot.device.sdk.driver.ClinkDriver;
import com.milavan.iot.device.sdk.driver.CloudDriver;
import com.milavan.iot.device.sdk.driver.Driver;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.handler.ServiceHandler;
import com.milavan.iot.device.sdk.listener.ChannelClientListener;
import com.milavan.iot.device.sdk.manager.MqttBrokerManager;
import com.milavan.iot.device.sdk.manager.ServiceManager;
import com.milavan.iot.device.sdk.model.InitParam;
import com.milavan.iot.device.sdk.model.QueryPropertyResult;
import com.milavan.iot.device.sdk.model.RegisterResult;
import com.milavan.iot.device.sdk.mqtt.ConnectListener;
import com.milavan.iot.device.sdk.mqtt.DeviceUtils;
import com.milavan.iot.device.sdk.proxy.Invocation;
import com.milavan.iot.device.sdk.proxy.ProxyResult;
import com.milavan.iot.device.sdk.proxy.StarAtlasInvocationProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 非网关子设备,设备直连指自身可以与云端直接建立通信连接,而网关子设备要借助网关下行通信
 *
 */
public class Device implements Thing {

    private final static Logger logger = LoggerFactory.getLogger(Device.class);

    /**
     * Live devices keyed by DeviceUtils.getDeviceKey(productKey, deviceName). register adds to it
     * and destroy removes from it, and both do so while holding its monitor so that creation and
     * teardown never interleave.
     */
    private static Map<String, Device> devices = new ConcurrentHashMap<String, Device>(1);

    /**
     * 服务容器
     */
    private Driver driver;

    /**
     * Gateway address used by getProperties. Replacing it through setHttpAddress does not touch
     * the string already passed to the driver factory.
     */
    private String httpAddress;

    /**
     * Broker address from MqttBrokerManager; it is only handed on to the driver factory.
     */
    private String mqttAddress;

    /**
     * These four fields are static and hold the values last written by a constructor or by
     * autoInit. Each Device instance keeps its own values in the fields that follow them.
     */
    private static String productKey;

    private static String deviceName;

    private static String deviceSecret;

    private static String iotId;

    /**
     * Per-instance copies that are fixed at construction. Every instance method uses these rather
     * than the static fields, so a device created later does not change them.
     */
    private final String devProductKey;

    private final String devDeviceName;

    private final String devDeviceSecret;

    /**
     * Copied from the static iotId when the constructor runs. autoInit sets that value just before
     * building a device, but init leaves it alone, so an init-built device gets the value autoInit
     * last wrote, or null.
     */
    private final String devIotId;

    public String getIotId() {
        return devIotId;
    }

    private void setIotId(String iotId) {
        Device.iotId = iotId;
    }

    /**
     * Writes this device's key, name and secret into the shared static fields and also keeps them
     * in the final per-instance fields.
     */
    private Device(String _productKey, String _deviceName, String _deviceSecret, String httpAddress, String mqttAddress) {
        Device.productKey = _productKey;
        Device.deviceName = _deviceName;
        Device.deviceSecret = _deviceSecret;
        this.devProductKey = _productKey;
        this.devDeviceName = _deviceName;
        this.devDeviceSecret = _deviceSecret;
        this.devIotId = Device.iotId;
        this.httpAddress = httpAddress;
        this.mqttAddress = mqttAddress;
    }

    /**
     * 初始化Device对象.
     *
     * @param env         服务端环境
     * @param productKey  产品key
     * @param deviceName  设备名称
     * @param deviceSecret 设备密钥
     * @param listener    连接监听器
     * @return Device实例
     */
    public static Device init(Env env, String productKey, String deviceName, String deviceSecret,
                              ConnectListener listener) throws Exception {
        // Any failure here, including the null broker check and register's argument checks, is
        // caught and rethrown as a ChannelException that carries only the original message, so
        // callers see a single exception type.
        try {
            String httpAddress = CloudApis
                    .getGatewayAddress(env, productKey, deviceName, deviceSecret)
                    .getHttpAddress();
            MqttBrokerInfo brokerInfo = MqttBrokerManager.getBrokerInfo();
            // brokerInfo不能为null
            if (brokerInfo == null) {
                throw new ChannelException(" brokerInfo is null ");
            }
            // A broker version of exactly "2.0" selects the clink driver; any other version,
            // including null, selects the cloud driver.
            boolean isClinkChannel = getChannelType(brokerInfo.getVersion());
            logger.info("[brokerInfo info] = " + JSON.toJSONString(brokerInfo));
            return Device.register(brokerInfo.getAddress(), httpAddress, isClinkChannel,
                    productKey, deviceName, deviceSecret, listener);
        } catch (Exception e) {
            throw new ChannelException(" Device init error +" + e.getMessage());
        }
    }

    /**
     * 直连设备自动入驻的初始化方式.
     *
     * @param env           服务端环境
     * @param productKey    产品key
     * @param productSecret 产品密钥
     * @param deviceName    设备名称
     * @param initParam     初始化参数
     * @param listener      连接监听器
     * @return Device实例
     */
    public static Device autoInit(Env env, String productKey, String productSecret, String deviceName, InitParam initParam, ConnectListener listener) throws Exception {
        // On a successful registration, the returned secret and iot id are written to the static
        // deviceSecret and iotId fields, which the constructor then reads. After that it follows
        // the same gateway, broker and register steps as init.
        try {
            String _deviceName = deviceName;
            RegisterResult registerResult = CloudApis
                    .deviceRegister(env, productKey, productSecret, _deviceName, initParam);
            if (registerResult.isSuccess()) {
                deviceSecret = registerResult.getDeviceSecret();
                iotId = registerResult.getIotId();
                String httpAddress = CloudApis
                        .getGatewayAddress(env, productKey, _deviceName, deviceSecret)
                        .getHttpAddress();
                MqttBrokerInfo brokerInfo = MqttBrokerManager.getBrokerInfo();
                // brokerInfo不能为null
                if (brokerInfo == null) {
                    throw new ChannelException(" brokerInfo is null ");
                }
                boolean isClinkChannel = getChannelType(brokerInfo.getVersion());
                logger.info("[brokerInfo info] = " + JSON.toJSONString(brokerInfo));
                return Device.register(brokerInfo.getAddress(), httpAddress, isClinkChannel, productKey,
                        _deviceName, deviceSecret, listener);
            } else {
                // A failed registration becomes a RuntimeException naming the result, and the
                // catch below rewraps it as a ChannelException.
                throw new RuntimeException("device autoRegister fail: " + registerResult);
            }
        } catch (Exception e) {
            throw new ChannelException(" Device init error +" + e.getMessage());
        }
    }

    /**
     * 设备直连的自动初始化方式，使用自生成的一个设备id作为设备名称
     *
     * @param env           服务端环境
     * @param productKey    产品key
     * @param productSecret 产品密钥
     * @param initParam     初始化参数
     * @param listener      连接监听器
     * @return Device实例
     */
    public static Device autoInit(Env env, String productKey, String productSecret, InitParam initParam, ConnectListener listener) throws Exception {
        // The device name is a random id stored in the user's home directory, so repeated runs on
        // one machine reuse the same name instead of producing a new one.
        String deviceKey = createDeviceId(WorkSpace.getWorkSpace());
        return Device.autoInit(env, productKey, productSecret, deviceKey, initParam, listener);
    }

    /**
     * 创建一个设备id
     *
     * @param workSpace 工作空间
     * @return 设备id
     * @throws IOException IO异常
     */
    private static String createDeviceId(WorkSpace workSpace) throws IOException {
        // The workspace path always ends with a separator, so a home of /home/admin gives the id
        // file /home/admin/deviceId.
        File file = new File(workSpace.getAbsolutePath() + "deviceId");
        String result = null;
        // 已存在就读取
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                // Only the first line is read; a read error is rethrown with its cause attached,
                // and close errors are ignored.
                result = reader.readLine();
            } catch (Exception e) {
                throw new RuntimeException("read device id from local exception", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
            // A stored id is trimmed of surrounding whitespace. If the first line is missing or
            // blank it counts as no id, so the file is deleted and a fresh id is written.
            if (result != null && result.trim().length() > 0) {
                return result.trim();
            } else {
                file.delete();
            }
        }

        // createNewFile returns false if the file exists again by this point, and that case is
        // reported as an error instead of overwriting the file.
        boolean createResult = file.createNewFile();
        if (!createResult) {
            throw new RuntimeException("create device id file exception");
        }

        // A random UUID is 36 characters; dropping its four hyphens leaves a 32-character hex
        // string.
        result = UUID.randomUUID().toString().replace("-", "");

        // 写内容
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(result);
        } catch (Exception e) {
            throw new RuntimeException("write device id to file exception", e);
        } finally {
            // Flush and close errors are swallowed, so the method still returns the generated id
            // if they fail.
            if (fw != null) {
                try {
                    fw.flush();
                } catch (Exception e) {
                }
                try {
                    fw.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * 是否为clink通道
     */
    private static boolean getChannelType(String version) {
        if ("2.0".equals(version)) {
            return true;
        } else {
            return false;
        }
    }

    private static Device register(String mqttAddress, String httpAddress, boolean channelType, String productKey, String deviceName,
                                   String deviceSecret, ConnectListener listener) throws Exception {
        // Null, empty and whitespace-only values are all rejected before any cache lookup or
        // driver setup.
        if (productKey == null || productKey.trim().length() <= 0) {
            throw new IllegalArgumentException("productKey can't be empty");
        }
        if (deviceName == null || deviceName.trim().length() <= 0) {
            throw new IllegalArgumentException("deviceName can't be empty");
        }
        if (deviceSecret == null || deviceSecret.trim().length() <= 0) {
            throw new IllegalArgumentException("deviceSecret can't be empty");
        }
        if (mqttAddress == null || mqttAddress.trim().length() <= 0) {
            throw new IllegalArgumentException("mqttAddress can't be empty");
        }
        if (httpAddress == null || httpAddress.trim().length() <= 0) {
            throw new IllegalArgumentException("httpAddress can't be empty");
        }
        // Double-checked lookup: the first get avoids locking when the device is cached, and the
        // second, inside the lock, stops two threads from building drivers for the same key. A
        // cached device is returned unchanged, so a later call with a different secret, address or
        // listener has no effect on it.
        String key = DeviceUtils.getDeviceKey(productKey, deviceName);
        Device device = devices.get(key);
        if (device == null) {
            synchronized (devices) {
                device = devices.get(key);
                if (device == null) {
                    // The constructor rewrites the shared static fields even if driver setup then
                    // throws; in that case nothing is cached and the exception propagates.
                    device = new Device(productKey, deviceName, deviceSecret, httpAddress, mqttAddress);
                    if (channelType) { // clink通道
                        device.initClinkDriver(listener);
                    } else { // cloud通道
                        device.initCloudDriver(listener);
                    }
                    // Caching happens only after the driver is set, so the unlocked get above
                    // never returns a device that lacks one.
                    devices.put(key, device);
                }
            }
        }
        return device;
    }

    /**
     * 初始化云环境
     *
     * @param listener 连接监听器
     * @throws Exception
     */
    private void initCloudDriver(final ConnectListener listener) throws Exception {
        // The online and offline callbacks pass this device's own product key and device name.
        Driver driver = CloudDriver.getCloudDriver(devProductKey, devDeviceName, devDeviceSecret, httpAddress, mqttAddress,
                new ChannelClientListener() {

                    @Override
                    public void online() {
                        if (listener != null) {
                            listener.online(devProductKey, devDeviceName);
                        }
                    }

                    @Override
                    public void offline() {
                        if (listener != null) {
                            listener.offline(devProductKey, devDeviceName);
                        }
                    }

                    // Incoming calls are handed to ServiceManager with the product key and device
                    // name the channel supplies, not with this device's own.
                    @Override
                    public Map<String, Object> onSyncInvokeService(String productKey, String deviceName, String name, String identifier,
                                                                   Map<String, Object> params)
                            throws ChannelException {
                        return ServiceManager.handleDeviceService(productKey, deviceName, name, identifier, params);
                    }

                    @Override
                    public void onAsyncInvokeService(String productKey, String deviceName, String name, String identifier,
                                                     Map<String, Object> params) {
                        // Runs the same handler as the synchronous path and discards the result.
                        ServiceManager.handleDeviceService(productKey, deviceName, name, identifier, params);
                    }

                    @Override
                    public void onAsyncSetProperty(String productKey, String deviceName, Map<String, Object> properties) {

                    }
                });
        // The driver is stored only after the factory returns, which register relies on before
        // caching the device.
        setDriver(driver);
    }

    private void setDriver(Driver driver) {
        this.driver = driver;
    }

    /**
     * Does the same as initCloudDriver, but takes the driver from the ClinkDriver singleton; the
     * callbacks behave identically.
     */
    private void initClinkDriver(final ConnectListener listener) throws Exception {
        Driver driver = ClinkDriver.getInstance().initDriver(devProductKey, devDeviceName, devDeviceSecret, httpAddress,
                mqttAddress, new ChannelClientListener() {

                    @Override
                    public void online() {
                        if (listener != null) {
                            listener.online(devProductKey, devDeviceName);
                        }
                    }

                    @Override
                    public void offline() {
                        if (listener != null) {
                            listener.offline(devProductKey, devDeviceName);
                        }
                    }

                    @Override
                    public Map<String, Object> onSyncInvokeService(String productKey, String deviceName, String name, String identifier,
                                                                   Map<String, Object> params)
                            throws ChannelException {
                        return ServiceManager.handleDeviceService(productKey, deviceName, name, identifier, params);
                    }

                    @Override
                    public void onAsyncInvokeService(String productKey, String deviceName, String name, String identifier,
                                                     Map<String, Object> params) {
                        ServiceManager.handleDeviceService(productKey, deviceName, name, identifier, params);
                    }

                    @Override
                    public void onAsyncSetProperty(String productKey, String deviceName, Map<String, Object> properties) {

                    }

                });
        setDriver(driver);
    }

    /**
     * 获取属性值
     */
    @Override
    public Map<String, Object> getProperties() throws Exception {
        // The device queries itself: its own key, name and secret authenticate the request, and
        // the same key and name pick the target.
        QueryPropertyResult properties = CloudApis.getProperties(this.httpAddress, devProductKey, devDeviceName, devDeviceSecret,
                devProductKey, devDeviceName, null);
        // A successful reply with null or empty properties yields a new empty HashMap, so callers
        // never get null. A failed reply throws with its error code and message.
        if (properties.isSuccess()) {
            if (properties.getProperties() != null && !properties.getProperties().isEmpty()) {
                return properties.getProperties();
            } else {
                //如果properties返回为null或为空,则返回一个空的Map
                return new HashMap<String, Object>();
            }
        }
        throw new IllegalStateException(
                "errorCode:" + properties.getErrorCode() + ",errorMsg:" + properties.getErrorMsg());
    }

    /**
     * 上报一个设备的属性
     */
    @Override
    public void postProperties(Property properties) throws Exception {
        // Goes over the driver's channel, unlike getProperties, which calls the HTTP gateway
        // directly.
        driver.getChannel().postProperty(devProductKey, devDeviceName, null, properties);
    }

    /**
     * 上报事件
     */
    @Override
    public void postEvent(Event event) {
        postEvent(devProductKey, devDeviceName, event);
    }

    private void postEvent(String productKey, String deviceName, Event event) {
        driver.getChannel().postEvent(productKey, deviceName, null, event);
    }

    /**
     * 暴露一个服务出来
     */
    @Override
    public void registerService(String identifier, ServiceHandler serviceHandler) {
        // Handlers go into ServiceManager under this device's key and name, the same store that
        // the channel listeners route incoming calls to.
        ServiceManager.registerDeviceService(devProductKey, devDeviceName, identifier, serviceHandler);
    }

    /**
     * The static getters return values from the most recent constructor or autoInit call, which
     * need not belong to any particular instance.
     */
    public static String getProductKey() {
        return productKey;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    /**
     * 底层调用的云端服务
     *
     * @param service  调用的云端服务
     * @return call response.
     */
    @Override
    public Map<String, Object> invokeService(Service service) throws Exception {
        return driver.getChannel().invokeService(devProductKey, devDeviceName, "", service);
    }

    /**
     * 底层调用的云端服务
     *
     * @param serviceId      服务id
     * @param methodId       服务方法id
     * @param parameterTypes 服务参数类型数组
     * @param params         参数对象
     * @return 响应
     */
    @Deprecated
    public Map invokeCloudService(String serviceId, String methodId, String[] parameterTypes, Object[] params)
            throws Throwable {
        // The finally block calls endTrace only when trace() returned a non-null value, and it
        // does so whether the invocation succeeds or throws.
        String trace = Tracer.trace();
        try {
            Invocation invocation = new Invocation(Tracer.getTraceId(), this, serviceId, methodId, parameterTypes, params,
                    Map.class);
            // The processor receives this device and the current trace id. A failed result becomes
            // a RuntimeException with its error code and message, and a successful one is cast to
            // Map.
            ProxyResult result = StarAtlasInvocationProcessor.instance.process(invocation);
            if (result.isSuccess()) {
                return (Map) result.getBizResponse();
            } else {
                throw new RuntimeException(
                        "invokeCloudService fail, errorCode:" + result.getErrorCode() + ",errorMsg:" + result.getErrorMsg());
            }
        } finally {
            if (trace != null) {
                Tracer.endTrace();
            }
        }
    }

    /**
     * 销毁，设备从服务中退出
     *
     * @throws Exception
     * @desc 释放资源，设备从服务器退出
     */
    public void destroy() throws Exception {
        // Removal and driver teardown happen under the lock register uses for creation, so a new
        // device for this key can only be built after this driver has been destroyed.
        String key = DeviceUtils.getDeviceKey(devProductKey, devDeviceName);
        synchronized (devices) {
            devices.remove(key);
            driver.destroy();
        }
    }

    public static String getDeviceSecret() {
        return deviceSecret;
    }

    public String getHttpAddress() {
        return httpAddress;
    }

    public void setHttpAddress(String httpAddress) {
        this.httpAddress = httpAddress;
    }
}
