/*
 * Creates, registers and tears down IotsChannelClient instances per device key. The registry and
 * lock table here are separate static fields from ClinkDriver's, so a key registered in one is not
 * seen by the other. getCloudDriver builds a config, calls the static initClient and wraps the
 * returned client in a new driver. destroy on that driver removes the client's key under the same
 * per-key lock that initClient and checkState use.
 */
package com.milavan.iot.device.sdk.driver;

import com.milavan.iot.device.sdk.common.log.LogLine;
import com.milavan.iot.device.sdk.common.log.TraceLogReporter;
import com.milavan.iot.device.sdk.common.log.TraceUtil;
import com.milavan.iot.device.sdk.common.util.ThrowableUtil;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.listener.ChannelClientListener;
import com.milavan.iot.device.sdk.mqtt.ChannelClientConfig;
import com.milavan.iot.device.sdk.mqtt.IChannelClient;
import com.milavan.iot.device.sdk.mqtt.IChannelClientConfig;
import com.milavan.iot.device.sdk.mqtt.IotsChannelClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Like ClinkDriver, but it creates IotsChannelClient and never starts the watchdog. The registry
 * and locks are static and shared.
 */
public class CloudDriver implements Driver {

    /**
     * The constructor accepts null, but destroy calls a method on this field first, so it must be
     * non-null there.
     */
    private IChannelClient channel;

    /**
     * Stores the channel for this instance; getChannel and destroy use this client.
     */
    public CloudDriver(IChannelClient channel) {
        this.channel = channel;
    }

    /**
     * Needs no existing driver because initClient is static; each successful call yields a new
     * driver that holds the newly registered client.
     */
    public static CloudDriver getCloudDriver(String productKey, String deviceName, String deviceSecret, String iotHttpAddress, String mqttAddress, ChannelClientListener listener) {
        ChannelClientConfig config = new ChannelClientConfig();
        config.setProductKey(productKey);
        config.setDeviceName(deviceName);
        config.setDeviceSecret(deviceSecret);
        config.setIotHttpAddress(iotHttpAddress);
        config.setMqttAddress(mqttAddress);
        // If initClient throws, the exception propagates before any driver is built.
        IChannelClient client = initClient(config,listener);
        CloudDriver driver = new CloudDriver(client);
        return driver;
    }

    public IChannelClient getChannel() {
        return channel;
    }

    /**
     * Keyed by device key and filled only with clients whose isInited() was true; destroy removes
     * them again.
     */
    private static Map<String, IotsChannelClient> clientMap = new ConcurrentHashMap<String, IotsChannelClient>();

    /**
     * One monitor per key, created on demand by getLock and kept for the life of the class.
     */
    private static Map<String, Object> locks = new ConcurrentHashMap<String, Object>();

    private static final Logger logger = LoggerFactory.getLogger(CloudDriver.class);

    /**
     * Throws ChannelException when isInited() is false after init. Only clients that pass
     * isInited() are registered in clientMap.
     */
    public static IChannelClient initClient(ChannelClientConfig config, ChannelClientListener listener) throws ChannelException {
        try {
            // The checks run inside the try, so even param_null passes through the catch, where a
            // null config skips the failure report.
            if (config == null || listener == null) {
                throw new ChannelException("param_null", String.valueOf(config));
            }
            if (config.isInvalid()) {
                throw new ChannelException("client_config_invalid", String.valueOf(config));
            }

            TraceLogReporter.init(config.getIotHttpAddress());

            String deviceKey = config.getDeviceKey();
            // The lock covers the duplicate check, init and put, so at most one client is
            // registered per key at any time.
            synchronized (getLock(deviceKey)) {
                logger.error("User init device, deviceKey: " + deviceKey);
                if (clientMap.containsKey(deviceKey)) {
                    throw new ChannelException("client_already_inited", deviceKey);
                }
                IotsChannelClient client = new IotsChannelClient(config, listener);
                client.init();
                if (!client.isInited()) {
                    // Thrown inside the try, so the catch reports it and rethrows it unchanged
                    // with code client_init_fail.
                    throw new ChannelException("client_init_fail", deviceKey);
                }
                // No watchdog is started here, so checkState runs only when a caller invokes it.
                clientMap.put(deviceKey, client);
                TraceLogReporter.report(config.getProductKey(), config.getDeviceName(), LogLine.BEHAVIOUR, "init device success", "S666", "SUCCESS", TraceUtil.getTraceId());
                return client;
            }
        } catch (Throwable e) {
            if (config != null) {
                TraceLogReporter.report(config.getProductKey(), config.getDeviceName(), LogLine.BEHAVIOUR, "init device fail", "UNKNOWN", ThrowableUtil.throwableToString(e), TraceUtil.getTraceId());
            }
            if (e instanceof ChannelException) {
                throw (ChannelException) e;
            }
            throw new ChannelException("unknown", e);
        }
    }

    public void checkState() {
        // Each client is checked under its own key's lock, so a check cannot overlap an init or
        // destroy of that device.
        for (IotsChannelClient client : clientMap.values()) {
            synchronized (getLock(client.getChannelClientKey())) {
                client.checkState();
            }
        }
    }

    private static Object getLock(String key) {
        // Check-then-put under the map's monitor gives every caller for a key the same object,
        // even on first use.
        synchronized (locks) {
            if (!locks.containsKey(key)) {
                locks.put(key, new Object());
            }
            return locks.get(key);
        }
    }

    /**
     * Acts only on this driver's channel. Destroying an unregistered key is a
     * silent no-op.
     */
    public void destroy() {
        // Read before the try so the failure report can use it; an exception from this call leaves
        // destroy unreported.
        IChannelClientConfig channelClientConfig = channel.getChannelClientConfig();
        try {
            String channelClientKey = channel.getChannelClientKey();
            synchronized (getLock(channelClientKey)) {
                boolean destroy = false;
                if (clientMap.containsKey(channelClientKey)) {
                    // Closing comes before removal, so if closing throws, the key stays registered
                    // and a later destroy tries again.
                    clientMap.get(channelClientKey).getMqttClient().destroy();
                    clientMap.remove(channelClientKey);
                    logger.error("call MultichannelClientManager destroy, " + channelClientKey);
                    destroy = true;
                }
                // The success report is sent only when an entry was actually removed.
                if (destroy) {
                    TraceLogReporter.report(channelClientConfig.getProductKey(), channelClientConfig.getDeviceName(), LogLine.BEHAVIOUR, "destroy device success", "S666", "SUCCESS", TraceUtil.getTraceId());
                }
            }
        } catch (Throwable e) {
            TraceLogReporter.report(channelClientConfig.getProductKey(), channelClientConfig.getDeviceName(), LogLine.BEHAVIOUR, "destroy device fail", "UNKNOWN", ThrowableUtil.throwableToString(e), TraceUtil.getTraceId());
            if (e instanceof ChannelException) {
                throw (ChannelException) e;
            }
            throw new ChannelException("unknown", e);
        }
    }

}
