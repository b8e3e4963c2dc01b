/*
 * Wraps a Paho MQTT client as one channel of a multichannel device client: the constructor builds
 * signed credentials, TLS and connect options, and installs the callbacks, and connect() opens the
 * link and subscribes. Incoming messages are handed to reqPool and sorted by topic suffix into the
 * multichannel client's service, publish-response and RPC-response handlers. Connection loss and
 * (re)connection are turned into offline/online calls on a single-thread statusPool, so they reach
 * the multichannel client in the order the callbacks fired. destroy() stops reconnects, closes the
 * client and shuts both pools; a connect callback arriving after that triggers destroy again.
 */
package com.milavan.iot.device.sdk.mqtt;

import com.milavan.iot.device.sdk.auth.IotX509TrustManager;
import com.milavan.iot.device.sdk.auth.SignUtil;
import com.milavan.iot.device.sdk.common.log.LogLine;
import com.milavan.iot.device.sdk.common.log.TraceLogReporter;
import com.milavan.iot.device.sdk.common.log.TraceUtil;
import com.milavan.iot.device.sdk.common.util.MultichannelWatchdog;
import com.milavan.iot.device.sdk.common.util.ThrowableUtil;
import com.milavan.iot.device.sdk.common.util.TopicUtils;
import com.milavan.iot.device.sdk.exception.ChannelException;
import com.milavan.iot.device.sdk.model.PublishRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IotMqttClient implements IIotMqttClient {

	private static final Logger logger = LoggerFactory.getLogger(IotMqttClient.class);
	/**
	 * Random value in 0..999999 that is only written into log lines, so that instances serving the
	 * same channel key can be told apart.
	 */
	private int channelNonce = new Random().nextInt(1000000);
	private MqttClientConfig mqttClientConfig;
	private MqttClient mqttClient;
	private MqttConnectOptions connOpts;
	private IotsChannelClient multichannelClient;
	/**
	 * Written by destroy() under the instance lock but read by checkDestroyed() on the Paho
	 * callback thread without it, hence volatile.
	 */
	private volatile boolean destroyed = false;
	
	private ExecutorService reqPool;
	private ExecutorService statusPool;
	
	public IotMqttClient(MqttClientConfig mqttClientConfig, IotsChannelClient multichannelClient) throws Exception {
		this.mqttClientConfig = mqttClientConfig;
		this.multichannelClient = multichannelClient;
		// The pools must exist before the callback is installed below, because every callback
		// submits to them.
		initCallbackThread();
		
		String serverURI = mqttClientConfig.getServerAddress();
		// 使用ssl且地址中不含端口时，追加端口443
		if (mqttClientConfig.getServerAddress().startsWith("ssl://")
				&& !mqttClientConfig.getServerAddress().substring("ssl://".length()).contains(":")) {
			serverURI = mqttClientConfig.getServerAddress() + ":443";
		}
		
		// One timestamp feeds both the client id and the signed parameters, so the two agree; they
		// are built once here, so every automatic reconnect reuses the same id and password.
		long timestamp = System.currentTimeMillis();
		// With device name d1 and timestamp T this gives
		// "d1|securemode=2,signmethod=hmacsha1,version=3,connecttype=device,timestamp=T|".
		String clientId = mqttClientConfig.getDeviceName()
				+ "|securemode=2,signmethod=hmacsha1,version=3,connecttype=device,timestamp=" + timestamp + "|";
		
		String productKey = mqttClientConfig.getProductKey();
		String deviceName = mqttClientConfig.getDeviceName();
		String deviceSecret = mqttClientConfig.getDeviceSecret();
		
		// Example: device d1 of product pk logs in as "d1&pk".
		String username = deviceName + "&" + productKey;
		Map<String, String> signParam = new HashMap<String, String>();
		signParam.put("productKey",productKey);
		signParam.put("deviceName",deviceName);
		signParam.put("timestamp",String.valueOf(timestamp));
		// The password is whatever SignUtil.sign returns for these three parameters, the device
		// secret and "hmacsha1"; the same three values must also be in the client id.
		String password = SignUtil.sign(signParam, deviceSecret, "hmacsha1");

		
		connOpts = new MqttConnectOptions();
		connOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
		connOpts.setAutomaticReconnect(true);
		// A clean session keeps no subscriptions on the broker, which is why both connect() and
		// the reconnect path subscribe explicitly.
		connOpts.setCleanSession(true);
		connOpts.setUserName(username);
		connOpts.setPassword(password.toCharArray());

		connOpts.setKeepAliveInterval(60); // 心跳维持间隔，单位s
		connOpts.setMaxInflight(1000); // 并发处理消息个数
		connOpts.setConnectionTimeout(10); // 连接超时时间，单位s

		if (mqttClientConfig.getServerAddress().startsWith("ssl://")) {
			connOpts.setSocketFactory(createSSLSocket(mqttClientConfig.getChannelType()));
		}

		MemoryPersistence persistence = new MemoryPersistence();
		// Unacknowledged QoS state lives in memory only and is lost with the process.
		mqttClient = new MqttClient(serverURI, clientId, persistence);
		
		// 超时5秒
		mqttClient.setTimeToWait(5 * 1000);
		
		//连接重置后自动resubscribe
		mqttClient.setCallback(new MqttCallbackExtended() {
			
			@Override
			public void connectionLost(Throwable cause) {
				// Runs on Paho's callback thread; the offline handling is pushed to statusPool so
				// this thread is not held while the multichannel client reacts.
				final String logParam = String.format("channel=%s, channelNonce=%s, cause=%s",
						mqttClientConfig.getChannelKey(), channelNonce, cause);
				logger.error("device connectionLost: " + logParam);
				
				try{
					// If statusPool is shut down or already has 10 waiting tasks, submit throws
					// and the outer catch only reports it, so that offline notice is dropped.
					statusPool.submit(new Runnable() {
						public void run() {
							try {
								TraceUtil.startTrace();
								
								TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
										LogLine.BEHAVIOUR, "device connectionLost callback begin: " + logParam, "S666", "SUCCESS", TraceUtil.getTraceId());
								
								// While automatic reconnect is on, Paho keeps retrying after this
								// and later calls connectComplete with reconnect=true.
								multichannelClient.offline(IotMqttClient.this);
							}catch(Throwable th){
								TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
										LogLine.BEHAVIOUR, "handle device connectionLost exception: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
								
								logger.error("IotMqttClient.connectionLost run", th);
							}finally {
								TraceUtil.endTrace();
							}
						}
					});
				}catch(Throwable th){
					TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
							LogLine.BEHAVIOUR, "submit device connectionLost exception: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
					logger.error("IotMqttClient.connectionLost", th);
				}
			}
			
			@Override
			public void connectComplete(final boolean reconnect, final String serverURI) {
				// After destroy() this only schedules another destroy; the code below still runs,
				// and since statusPool is by then shut down, the online submit is rejected and
				// ends in the outer catch.
				checkDestroyed();
				
				final String logParam = String.format("channel=%s, channelNonce=%s, reconnect=%s, serverURI=%s",
						mqttClientConfig.getChannelKey(), channelNonce, reconnect, serverURI);
				logger.info("device connectComplete: " + logParam);
				
				try{
					// With clean session the broker drops subscriptions on disconnect, so an
					// automatic reconnect must resubscribe. The first connect subscribes in
					// connect() instead. A failed resubscribe is reported, and the online status
					// below is still submitted, because the connection is up.
					if (reconnect) {
						logger.info("reconnect resubscribe...");
						try {
							// Resubscribing runs on the callback thread and may block up to the 5
							// s time to wait per subscribe.
							resubscribe();
						}catch(Throwable th){
							TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
									LogLine.BEHAVIOUR, "device reconnect resubscribe exception: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
							logger.error("IotMqttClient.resubscribe", th);
						}
					}
					
					statusPool.submit(new Runnable() {
						public void run() {
							try {
								TraceUtil.startTrace();
								
								TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
										LogLine.BEHAVIOUR, "device connectComplete callback begin: " + logParam, "S666", "SUCCESS", TraceUtil.getTraceId());
								
								// Shares the single statusPool thread with offline(), so a
								// lost/reconnected pair is applied as offline then online.
								multichannelClient.online(IotMqttClient.this);
							}catch(Throwable th){
								TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
										LogLine.BEHAVIOUR, "handle device connectComplete exception: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
								
								logger.error("IotMqttClient.connectComplete run", th);
							}finally {
								TraceUtil.endTrace();
							}
						}
					});
				}catch(Throwable th){
					TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
							LogLine.BEHAVIOUR, "submit device connectComplete exception: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
					logger.error("IotMqttClient.connectComplete", th);
				}
			}
			
			//消息送达时的回调，不做处理
			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
			}
			
			@Override
			public void messageArrived(final String topic, final MqttMessage message)
					throws Exception {
				try {
					// reqPool keeps 5 threads and grows toward 50 only after its 10000-slot queue
					// fills; beyond that submit throws and the message is reported and dropped in
					// the outer catch. Because several threads run, handlers may finish out of
					// arrival order.
					reqPool.submit(new Runnable() {
						
						@Override
						public void run() {
							try{
								// Example: a topic ending in "/atlas/sys/get" or containing
								// "/rrpc/request" goes to onService; one ending
								// "/atlas/sys/update/response" goes to the publish-response
								// handler; a topic matching none of the branches is ignored
								// without a log line.
								if(topic.endsWith("/atlas/sys/get") //是否物模型查询
										|| topic.contains("/rrpc/request") //是否老rrpc请求
										|| topic.contains("sync/request") //是否Rpc同步请求
										|| topic.contains("async/request")){//是否Rpc异步请求
									multichannelClient.onService(IotMqttClient.this, topic, message.getPayload());
								} else if (topic.endsWith("/atlas/sys/update/response")) { //是否属性上报响应
									multichannelClient.onReceivePubRspMessage(IotMqttClient.this, topic, message.getPayload());
								} else if(topic.endsWith("rpc/sync/response")){ //是否Rpc同步请求的应答
									multichannelClient.onReceiveRpcRspMessage(IotMqttClient.this, topic, message.getPayload());
								}
							}catch(Throwable th){
								String logParam = String.format("messageArrived_process_exception, topic=%s, channel=%s", topic, mqttClientConfig.getChannelKey());
								TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
										LogLine.DOWN, logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
								
								logger.error(logParam, th);
							}
						}
					});
				}catch(Throwable th){
					String logParam = String.format("messageArrived_submit_threadpool_exception, topic=%s, channel=%s", topic, mqttClientConfig.getChannelKey());
					TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
							LogLine.DOWN, logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), TraceUtil.getTraceId());
					logger.error(logParam, th);
				}
				
			}
		});
	}
	
	/**
	 * Handles a connect callback that arrives after destroy(): it reports the event and hands
	 * destroy() to the watchdog with the log text, so the callback thread does not wait on
	 * destroy's lock and its 1 s sleep.
	 */
	private void checkDestroyed() {
		if (destroyed) {
			String logParam = "receive connect/disconnect msg after destroy IotMqttClient, channel: " + mqttClientConfig.getChannelKey();
			TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
					LogLine.BEHAVIOUR, logParam, "S666", "SUCCESS", TraceUtil.getTraceId());
			
			MultichannelWatchdog.getInstance().execute(logParam, new Runnable() {
				
				@Override
				public void run() {
					destroy();
				}
			});
		}
	}
	
	/**
	 * Must subscribe the same topic set as connect(): the thing topic always, and the sync RPC,
	 * async RPC and old rrpc topics only for channel type 1. Any change to one list must be made
	 * in both.
	 */
	private void resubscribe() throws MqttException {
		String productKey = mqttClientConfig.getProductKey();
		String deviceName = mqttClientConfig.getDeviceName();
		
		String deviceThingSubTopic = TopicUtils.generateThingSubTopic(productKey, deviceName);
		mqttClient.subscribe(deviceThingSubTopic);
		if (mqttClientConfig.getChannelType() == 1) {
			String syncRrpcSubTopic = TopicUtils.generateSyncRrpcSubTopic(productKey, deviceName);
			mqttClient.subscribe(syncRrpcSubTopic);
			String ayncRrpcSubTopic = TopicUtils.generateAyncRrpcSubTopic(productKey, deviceName);
			mqttClient.subscribe(ayncRrpcSubTopic);
			String deviceRrpcSubTopic = TopicUtils.generateRrpcSubTopic(productKey, deviceName);
			mqttClient.subscribe(deviceRrpcSubTopic);
		}
	}

	@Override
	public MqttClientConfig getMqttClientConfig() {
		return mqttClientConfig;
	}

	@Override
	public synchronized void connect() throws ChannelException {
		String productKey = mqttClientConfig.getProductKey();
		String deviceName = mqttClientConfig.getDeviceName();
		
		try {
			// A successful first connect fires connectComplete with reconnect=false, so the
			// initial subscriptions are made below on the caller's thread rather than in the
			// callback.
			mqttClient.connect(connOpts);
		}catch(Throwable th) {
			logger.error("IotMqttClient.connect fail: " + mqttClientConfig.getChannelKey(), th);
			TraceLogReporter.report(productKey, deviceName, 
					LogLine.BEHAVIOUR, "IotMqttClient.connect fail: " + mqttClientConfig.getChannelKey(), "UNKNOWN", 
					ThrowableUtil.throwableToString(th), null);
			
			throw new ChannelException("connect_mqtt_channel_fail", th);
		}
		
		// A subscribe failure is thrown with the same error code as a connect failure, but the
		// client stays connected, and any topics already subscribed remain.
		try {
			//订阅物模型下行
			String deviceThingSubTopic = TopicUtils.generateThingSubTopic(productKey, deviceName);
			mqttClient.subscribe(deviceThingSubTopic);
			
			if (mqttClientConfig.getChannelType() == 1) {
				//订阅同步Rpc请求
				String syncRrpcSubTopic = TopicUtils.generateSyncRrpcSubTopic(productKey, deviceName);
				mqttClient.subscribe(syncRrpcSubTopic);
				//订阅异步Rpc请求
				String ayncRrpcSubTopic = TopicUtils.generateAyncRrpcSubTopic(productKey, deviceName);
				mqttClient.subscribe(ayncRrpcSubTopic);
				//订阅老rrpc
				String deviceRrpcSubTopic = TopicUtils.generateRrpcSubTopic(productKey, deviceName);
				mqttClient.subscribe(deviceRrpcSubTopic);
			}
		}catch (Throwable th) {
			logger.error("IotMqttClient.subscribe fail: " + mqttClientConfig.getChannelKey(), th);
			TraceLogReporter.report(productKey, deviceName, 
					LogLine.BEHAVIOUR, "IotMqttClient.subscribe fail: " + mqttClientConfig.getChannelKey(), "UNKNOWN", 
					ThrowableUtil.throwableToString(th), null);
			
			throw new ChannelException("connect_mqtt_channel_fail", th);
		}
	}
	
	@Override
	public boolean isConnected() {
		// Returns false when no Paho client exists; otherwise it reflects Paho's own state, which
		// is false while an automatic reconnect is pending.
		if (mqttClient != null) {
			return mqttClient.isConnected();
		} else {
			return false;
		}
	}

	@Override
	public synchronized void destroy() {
		String logParam = String.format("channel=%s, channelNonce=%s", mqttClientConfig.getChannelKey(), channelNonce);
		try {
			TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
					LogLine.BEHAVIOUR, "IotMqttClient.destroy: " + logParam, "S666", "SUCCESS", null);
			
			// Turns the flag off on the same options object given to connect, before the forced
			// disconnect.
			connOpts.setAutomaticReconnect(false); //关闭自动重连
			
			// Each teardown step has its own catch, so a failing disconnect still lets close and
			// the pool shutdowns run.
			try {
				mqttClient.disconnectForcibly();
			}catch (Throwable th) {
				logger.error("IotMqttClient.destroy.disconnectForcibly fail: " + logParam, th);
				TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
						LogLine.BEHAVIOUR, "IotMqttClient.destroy.disconnectForcibly fail: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), null);
			}
			
			try {
				// close(true) forces the client closed; after it this instance cannot reconnect.
				mqttClient.close(true);
			}catch (Throwable th) {
				logger.error("IotMqttClient.destroy.close fail: " + logParam, th);
				TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
						LogLine.BEHAVIOUR, "IotMqttClient.destroy.close fail: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), null);
			}

			// shutdown() lets already queued tasks finish but rejects new submits, which the
			// callbacks catch and report.
			reqPool.shutdown();
			statusPool.shutdown();
			
			// Set only after the pools are shut down; callbacks seeing true then schedule a
			// further destroy, which repeats these steps.
			destroyed = true;
			
			// The sleep happens while holding the instance lock, so concurrent connect() or
			// destroy() calls wait at least 1 s; an interrupt here ends in the outer catch.
			Thread.sleep(1000); //等待1s
		}catch (Throwable th) {
			logger.error("IotMqttClient.destroy fail: " + logParam, th);
			TraceLogReporter.report(multichannelClient.getChannelClientConfig().getProductKey(), multichannelClient.getChannelClientConfig().getDeviceName(), 
					LogLine.BEHAVIOUR, "IotMqttClient.destroy fail: " + logParam, "UNKNOWN", ThrowableUtil.throwableToString(th), null);
		}
	}

	@Override
	public void publish(PublishRequest pubReq) throws ChannelException {
		try {
			MqttMessage msg = new MqttMessage(pubReq.getPayload().getBytes("utf-8"));
			msg.setQos(pubReq.getQos());
			// The blocking Paho publish waits for completion subject to the 5 s time to wait set
			// in the constructor.
			mqttClient.publish(pubReq.getTopic(), msg);
		}catch(Throwable th) {
			logger.error(mqttClientConfig.getChannelKey() + " fail to publish", th);
			throw new ChannelException("publish_fail", ThrowableUtil.throwableToString(th));
		}
	}
	
	private void initCallbackThread() {
		// Idle threads above the core count of 5 are released after 600 s.
		reqPool = new ThreadPoolExecutor(5, 50,
				600L, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(10000));
		
		// One thread and a 10-slot queue keep status changes strictly serial; an 11th pending
		// status task is rejected.
		statusPool = new ThreadPoolExecutor(1, 1,
				600L, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(10));
	}
	
	/**
	 * 建立tls链接
	 * @return SSLSocketFactory
	 * @throws Exception
	 */
	private static SSLSocketFactory createSSLSocket(int channelType) throws Exception {
		// Null key managers mean no client certificate is presented, and a null random source
		// selects the platform default; IotX509TrustManager for the channel type is the only trust
		// manager.
		SSLContext context = SSLContext.getInstance("TLSV1.2");
		context.init(null, new TrustManager[] {new IotX509TrustManager(channelType) }, null);
		SSLSocketFactory socketFactory = context.getSocketFactory();
		return socketFactory;
	}
}
