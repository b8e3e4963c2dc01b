/*
 * Creates one MQTT channel client per device key, registers it and tears it down again. initDriver
 * copies its arguments into a ChannelClientConfig and passes it to initClient. initClient
 * validates the config, builds and registers the client under a per-key lock, starts the watchdog
 * and reports the outcome to the trace log. destroy removes that same key under the same lock, and
 * checkState takes each key's lock while it checks that client. Failures inside initClient and
 * inside destroy's try block reach the caller as ChannelException, wrapped with code unknown when
 * they are not one already.
 */
package com.milavan.iot.device.sdk.driver;

import com.milavan.iot.device.sdk.common.log.LogLine;
import com.milavan.iot.device.sdk.common.log.TraceLogReporter;
import com.milavan.iot.device.sdk.common.log.TraceUtil;
import com.milavan.iot.device.sdk.common.util.MultichannelWatchdog;
import com.milavan.iot.device.sdk.common.util.ThrowableUtil;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.listener.ChannelClientListener;
import com.milavan.iot.device.sdk.mqtt.ChannelClientConfig;
import com.milavan.iot.device.sdk.mqtt.ClinkChannelClient;
import com.milavan.iot.device.sdk.mqtt.IChannelClient;
import com.milavan.iot.device.sdk.mqtt.IChannelClientConfig;
import com.milavan.iot.device.sdk.mqtt.IotsChannelClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client registry and the lock table are static, so every instance shares them. Each driver
 * from initDriver keeps its own channel.
 */
public class ClinkDriver implements Driver {

    /**
     * Set by initDriver and used by destroy: the client of this driver's device.
     */
    private IChannelClient channel;

    /**
     * Null on the object from getInstance, since only drivers built by initDriver are given a
     * channel.
     */
    public IChannelClient getChannel() {
        return channel;
    }

    /**
     * Holds clients keyed by device key, put there only after isInited() was true and removed
     * again by destroy; ClinkChannelClient instances are stored under the IotsChannelClient type.
     */
    private static Map<String, IotsChannelClient> clientMap = new ConcurrentHashMap<String, IotsChannelClient>();

    /**
     * getLock creates one monitor per key and never removes it, so a key keeps the same lock
     * object across repeated init and destroy.
     */
    private static Map<String, Object> locks = new ConcurrentHashMap<String, Object>();

    private static final Logger logger = LoggerFactory.getLogger(ClinkDriver.class);

    /**
     * Created when the class loads; getInstance is the only other writer and assigns only when the
     * field is null, so it returns this object without entering its synchronized block.
     */
    private static volatile ClinkDriver instance = new ClinkDriver();

    /**
     * Private, so drivers come only from getInstance and initDriver.
     */
    private ClinkDriver() {

    }

    public static ClinkDriver getInstance() {
        if (instance == null) {
            synchronized (ClinkDriver.class) {
                if (instance == null) {
                    instance = new ClinkDriver();
                }
            }
        }
        return instance;
    }

    /**
     * If initClient throws, the exception propagates and no driver is returned.
     */
    public ClinkDriver initDriver(String productKey, String deviceName, String deviceSecret, String iotHttpAddress, String mqttAddress, ChannelClientListener listener) {
        ChannelClientConfig config = new ChannelClientConfig();
        config.setProductKey(productKey);
        config.setDeviceName(deviceName);
        config.setDeviceSecret(deviceSecret);
        config.setIotHttpAddress(iotHttpAddress);
        config.setMqttAddress(mqttAddress);
        // Each call builds a new driver instead of reusing this one, so the singleton's own
        // channel stays unset.
        ClinkDriver driver = new ClinkDriver();
        // The channel is assigned only after initClient returns, so a failed init leaves no driver
        // behind.
        driver.channel = initClient(config,listener);
        return driver;
    }

    /**
     * Throws client_already_inited for a deviceKey that is already registered. The client is
     * registered, returned and reported as a success only when isInited() is true; otherwise the
     * init fails.
     */
    public IChannelClient initClient(ChannelClientConfig config, ChannelClientListener listener) throws ChannelException {
        try {
            // A null listener is rejected as well, but only the config goes into the message, e.g.
            // param_null:null when the config is missing.
            if (config == null || listener == null) {
                throw new ChannelException("param_null", String.valueOf(config));
            }
            if (config.isInvalid()) {
                throw new ChannelException("client_config_invalid", String.valueOf(config));
            }

            // Runs for every valid config before the lock is taken, ahead of the success or
            // failure report that follows.
            TraceLogReporter.init(config.getIotHttpAddress());

            String deviceKey = config.getDeviceKey();
            // The per-key lock makes the duplicate check and the later put one step, so two
            // threads initializing the same key cannot both register a client, while other keys
            // proceed in parallel.
            synchronized (getLock(deviceKey)) {
                logger.info("User init device, deviceKey: " + deviceKey);
                if (clientMap.containsKey(deviceKey)) {
                    throw new ChannelException("client_already_inited", deviceKey);
                }
                ClinkChannelClient client = new ClinkChannelClient(config, listener);
                // init runs while the lock is held, so checkState and destroy for this key wait
                // until it returns.
                client.init();
                if (!client.isInited()) {
                    throw new ChannelException("unknown", deviceKey);
                }
                // A client is registered only after isInited() is true, so checkState never
                // iterates over a client that failed to start.
                clientMap.put(deviceKey, client);
                // The watchdog is started on each successful init and given this driver, whose
                // checkState covers the whole registry.
                MultichannelWatchdog.getInstance().start(this);
                TraceLogReporter.report(config.getProductKey(), config.getDeviceName(), LogLine.BEHAVIOUR, "init device success", "S666", "SUCCESS", TraceUtil.getTraceId());
                return client;
            }
        } catch (Throwable e) {
            // A null config has no product or device to report, so the exception is only rethrown.
            if (config != null) {
                TraceLogReporter.report(config.getProductKey(), config.getDeviceName(), LogLine.BEHAVIOUR, "init device fail", "UNKNOWN", ThrowableUtil.throwableToString(e), TraceUtil.getTraceId());
            }
            if (e instanceof ChannelException) {
                throw (ChannelException) e;
            }
            // Any other Throwable, errors included, is wrapped with code unknown, so callers only
            // see ChannelException.
            throw new ChannelException("unknown", e);
        }
    }

    public void checkState() {
        // The concurrent map's iterator is weakly consistent, so inits and destroys on other
        // threads do not break the loop, and a client read just before its destroy may still have
        // checkState called on it.
        for (IotsChannelClient client : clientMap.values()) {
            synchronized (getLock(client.getChannelClientKey())) {
                client.checkState();
            }
        }
    }

    /**
     * Synchronizing on the map makes check-then-put atomic: two threads asking for a new key both
     * receive the single object stored first.
     */
    private static Object getLock(String key) {
        synchronized (locks) {
            if (!locks.containsKey(key)) {
                locks.put(key, new Object());
            }
            return locks.get(key);
        }
    }

    /**
     * Acts only on this driver's channel, which must be non-null. Its config is read before the try
     * block, so a failure there is not reported.
     */
    public void destroy() {
        IChannelClientConfig channelClientConfig = channel.getChannelClientConfig();
        try {
            String channelClientKey = channel.getChannelClientKey();
            synchronized (getLock(channelClientKey)) {
                // Stays false when the key is not registered, so a second destroy of the same
                // device removes nothing and reports nothing.
                boolean destroy = false;
                if (clientMap.containsKey(channelClientKey)) {
                    // The MQTT client is closed before the entry is removed; if closing throws,
                    // the entry stays registered and the failure is reported.
                    clientMap.get(channelClientKey).getMqttClient().destroy();
                    clientMap.remove(channelClientKey);
                    logger.error("call MultichannelClientManager destroy, " + channelClientKey);
                    destroy = true;
                }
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
