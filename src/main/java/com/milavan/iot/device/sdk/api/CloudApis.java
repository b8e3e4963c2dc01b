/*
 * Builds signed HTTP calls from a device to the cloud: registering a device, reading its
 * properties, invoking a cloud service and finding the gateway and MQTT broker addresses. Each
 * call puts a few identity fields and the current time in milliseconds into a map, signs the map
 * with sign() using a product or device secret, wraps the signature in a parameter object and
 * posts it as JSON. The reply is parsed with fastjson. Hosts come from the two read-only
 * environment maps, with fixed fallbacks for other environments, and gateway lookup also registers
 * the brokers it finds with MqttBrokerManager.
 */
package com.milavan.iot.device.sdk.api;

import com.alibaba.fastjson.JSON;
import com.milavan.iot.device.sdk.common.ChannelAddress;
import com.milavan.iot.device.sdk.common.Env;
import com.milavan.iot.device.sdk.common.HttpSimpleClient;
import com.milavan.iot.device.sdk.common.MqttBrokerInfo;
import com.milavan.iot.device.sdk.common.util.HttpUtils;
import com.milavan.iot.device.sdk.manager.MqttBrokerManager;
import com.milavan.iot.device.sdk.model.BaseParam;
import com.milavan.iot.device.sdk.model.DataResult;
import com.milavan.iot.device.sdk.model.DeviceGatewayResponse;
import com.milavan.iot.device.sdk.model.GetGatewayResult;
import com.milavan.iot.device.sdk.model.InitParam;
import com.milavan.iot.device.sdk.model.QueryPropertyParam;
import com.milavan.iot.device.sdk.model.QueryPropertyResult;
import com.milavan.iot.device.sdk.model.RegisterResult;
import com.milavan.iot.device.sdk.proxy.CloudServiceParams;
import com.milavan.iot.device.sdk.proxy.Invocation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.collections4.CollectionUtils;

public class CloudApis {

    /**
     * Used both for the bytes fed to the digest or MAC and for decoding responses in cloudService.
     */
    private static Charset UTF8 = Charset.forName("utf-8");

    /**
     * Any method other than MD5 (ignoring case) takes the HMAC branch of sign(), so this string
     * also becomes the algorithm name given to SecretKeySpec and Mac.getInstance.
     */
    private static String SIGN_METHOD = "hmacsha1";

    /**
     * Milliseconds; used only by the HttpSimpleClient call in the network branch of
     * getGatewayAddress, together with readTimeout.
     */
    private static int connectTimeout = 5000;

    private static int readTimeout = 5000;

    /**
     * deviceRegister sends VERSION_1; getProperties, getGatewayAddress and cloudService send
     * VERSION_3.
     */
    private interface AuthVersion {

        int VERSION_1 = 1;

        int VERSION_2 = 2;

        int VERSION_3 = 3;
    }

    /**
     * Keyed by Env.name(), it covers the same three environments that getGatewayAddress answers
     * without a network call. Wrapping it unmodifiable stops callers from changing the shared
     * public map.
     */
    public static final Map<String,String> mqttAddressMapper;
    static {
        Map<String,String> mapper=new HashMap<String,String>();
        mapper.put(Env.RU_PRE.name(), "ssl://mqtt-secure-region2-staging.iot.example:443");
        mapper.put(Env.RU_PRO.name(), "ssl://mqtt-secure-region2.iot.example:443");
        mapper.put(Env.PRE.name(), "ssl://mqtt-secure-staging.iot.example:443");
        mqttAddressMapper=Collections.unmodifiableMap(mapper);
    }
    
    /**
     * Bare host names with no scheme; getUrlPrefix adds one at registration, and getGatewayAddress
     * always prefixes http.
     */
    public static final Map<String,String> httpAddressMapper;
    static {
    	Map<String,String> mapper=new HashMap<String,String>();
    	mapper.put(Env.RU_PRE.name(), "api-region2-staging.iot.example");
    	mapper.put(Env.RU_PRO.name(), "api-region2.iot.example");
    	mapper.put(Env.PRE.name(), "api-staging.iot.example");
    	httpAddressMapper=Collections.unmodifiableMap(mapper);
    }

    /**
     * Only productKey and the timestamp are signed, with the product secret, so deviceName travels
     * unsigned. A null initParam leaves node code, node id and tenant key unset; otherwise only
     * those three fields are copied from it.
     */
    public static RegisterResult deviceRegister(Env env, String productKey, String productSecret,
                                                String deviceName, InitParam initParam) throws Exception {

        // getUrlPrefix gives https only for the production fallback host, so region and staging
        // hosts are called over http.
        String address = getRegisterAddress(env);
        String url = getUrlPrefix(address) + "/iot/thing/register.do";

        long timestamp = System.currentTimeMillis();
        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("productKey", productKey);
        signParam.put("timestamp", timestamp + "");

        // With productKey "pk" and timestamp 100 the signed text is "productKeypktimestamp100".
        String sign = sign(signParam, productSecret, SIGN_METHOD);

        InitParam param = new InitParam(productKey, deviceName, SIGN_METHOD, sign, timestamp,
                AuthVersion.VERSION_1);
        if (initParam != null) {
            param.setNodeCode(initParam.getNodeCode());
            param.setNodeId(initParam.getNodeId());
            param.setTenantKey(initParam.getTenantKey());
        }
        byte[] result = httpPost(url, toJSONBytes(param));
        return jsonToObject(result, RegisterResult.class);
    }

    /**
     * The map is checked first; failing that, DAILY gets the dev host and every other environment,
     * e.g. PRO, falls to the production host, which getUrlPrefix then serves over https.
     */
    private static String getRegisterAddress(Env env) {
    	if(httpAddressMapper.containsKey(env.name())) {
    		return httpAddressMapper.get(env.name());
    	}
    	return env.equals(Env.DAILY) ? "api-dev.iot.example"
                :env.equals(Env.PRE) ? "api-staging.iot.example" : "api.iot.example";
    }

    /**
     * address must already carry its scheme because only the path is appended. productKey,
     * deviceName and timestamp are signed with the secret passed as productSecret, while nodeId,
     * tenantKey and env are sent unsigned inside the parameter object.
     */
    public static QueryPropertyResult getProperties(String address, String productKey,
                                                    String deviceName, String productSecret, String nodeId, String tenantKey,
                                                    String env) throws Exception {
        String url = address + "/iot/thing/property.do";
        long timestamp = System.currentTimeMillis();
        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("productKey", productKey);
        signParam.put("deviceName", deviceName);
        signParam.put("timestamp", timestamp + "");
        String sign = sign(signParam, productSecret, SIGN_METHOD);

        QueryPropertyParam param = new QueryPropertyParam(productKey, deviceName, SIGN_METHOD, sign, timestamp,
                AuthVersion.VERSION_3, nodeId, tenantKey, env);

        byte[] bytes = toJSONBytes(param);
        byte[] result = httpPost(url, bytes);

        return jsonToObject(result, QueryPropertyResult.class);
    }

    private static <T> T jsonToObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);

    }

    /**
     * Parses the raw response bytes directly, with no separate String step.
     */
    private static <T> T jsonToObject(byte[] jsonBytes, Class<T> type) {
        return JSON.parseObject(jsonBytes, type);
    }

    private static <T> List<T> jsonToList(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }

    /**
     * Delegates to HttpUtils.post with null for its second argument and returns the raw response
     * body.
     */
    private static byte[] httpPost(String url, byte[] param) throws Exception {

        return HttpUtils.post(param, null, url);
    }

    private static String toJSONString(BaseParam param) {
        return JSON.toJSONString(param);
    }

    private static byte[] toJSONBytes(BaseParam param) {
        return JSON.toJSONBytes(param);
    }

    /**
     * Keys are sorted in String natural order (case-sensitive), any key equal to "sign" ignoring
     * case is skipped, and each key is joined to its value with no separator. For {timestamp=100,
     * productKey=pk, deviceName=d1} the text is "deviceNamed1productKeypktimestamp100". MD5 hashes
     * secret+text+secret to uppercase hex; any other method computes an HMAC keyed by the secret,
     * and its checked exceptions are rethrown as RuntimeException.
     */
    private static String sign(Map<String, String> signParam, String secret, String signMethod)
            throws Exception {

        // Sorting is needed because HashMap iteration order is undefined and the receiver must
        // rebuild the identical string.
        String[] sortKey = signParam.keySet().toArray(new String[0]);
        Arrays.sort(sortKey);
        StringBuilder sign = new StringBuilder();
        for (String key : sortKey) {
            if (!"sign".equalsIgnoreCase(key)) {
                sign.append(key).append(signParam.get(key));
            }
        }

        String sortStr = sign.toString();
        if ("MD5".equalsIgnoreCase(signMethod)) {
            String plainText = secret + sortStr + secret;
            return md5To32(plainText).toUpperCase();
        } else {
            try {
                return encryptHMAC(signMethod, sortStr, secret);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns 32 lowercase hex characters; the caller uppercases them.
     */
    private static String md5To32(String s) throws Exception {

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(s.getBytes(UTF8));
        byte[] md5 = md.digest();

        StringBuffer hexValue = new StringBuffer("");
        int val = 0;
        for (int i = 0; i < md5.length; i++) {
            // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff" rather
            // than "ffffffff".
            val = ((int) md5[i]) & 0xff;
            // Values under 16 give one hex digit, so a leading zero keeps two characters per byte:
            // 0x0A becomes "0a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));

        }
        return new String(hexValue.toString().getBytes(UTF8), UTF8);
    }

    /**
     * Standard JCA provider lookup matches algorithm names without regard to case, which lets the
     * lowercase method name select HMAC-SHA1.
     */
    private static String encryptHMAC(String algorithm, String data, String key) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key.getBytes(UTF8), algorithm);
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        return bytesToHexString(mac.doFinal(data.getBytes(UTF8)));
    }

    /**
     * Writes two uppercase hex digits per byte, zero-padded, e.g. 0x05 gives "05" and 0xAB gives
     * "AB"; a 20-byte HMAC-SHA1 result becomes 40 characters.
     */
    private final static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * RU_PRE, RU_PRO and PRE are answered locally with one broker built from mqttAddressMapper.
     * Any other environment makes a signed request to the gateway service using the device secret
     * and keeps only MQTT entries of online gateways. Both paths hand the broker list to
     * MqttBrokerManager before returning.
     */
    public static ChannelAddress getGatewayAddress(final Env env, final String productKey, final String deviceName,
                                                   final String deviceSecret) throws Exception {
        if(env.equals(Env.RU_PRE)||env.equals(Env.RU_PRO)||env.equals(Env.PRE)) {
        	ChannelAddress address=new ChannelAddress();
        	address.setHttpAddress("http://"+httpAddressMapper.get(env.name()));
        	
        	List<MqttBrokerInfo> brokers=new ArrayList<MqttBrokerInfo>();
        	MqttBrokerInfo broker=new MqttBrokerInfo();
        	broker.setProtocol("mqtt");
        	broker.setAddress(mqttAddressMapper.get(env.name()));
            // Protocol and version are fixed here, not read from any server reply.
            broker.setVersion("1.0");
            
            brokers.add(broker);
            address.setProtocolList(brokers);
            MqttBrokerManager.addBrokerAddress(brokers);
        	return address;
        }else {
        	Map<String, String> params = new HashMap<String, String>();
        	// The base comes from getUrl, which maps only DAILY and PRO.
        	String url = getUrl(env) + "/global/server/findDeviceGateway";
        	List<MqttBrokerInfo> brokers = new ArrayList<MqttBrokerInfo>();
        	ChannelAddress channelAddress = new ChannelAddress();
        	long timestamp = System.currentTimeMillis();
        	params.put("productKey", productKey);
        	params.put("deviceName", deviceName);
        	params.put("timestamp", timestamp + "");
        	// Signs productKey, deviceName and timestamp with the device secret, unlike register,
        	// which uses the product secret.
        	String sign = sign(params, deviceSecret, SIGN_METHOD);
        	BaseParam param = new BaseParam(productKey, deviceName, SIGN_METHOD, sign, timestamp, AuthVersion.VERSION_3);
        	
        	Map<String, String> headers = new HashMap<String, String>();
        	headers.put("Content-Type", "application/json; charset=UTF-8");
        	// Sends the parameter object as a JSON string with an explicit UTF-8 content type and
        	// the class-level 5000 ms timeouts, then parses the response content into
        	// GetGatewayResult.
        	GetGatewayResult getGatewayResult = jsonToObject(HttpSimpleClient.httpPost(url, headers,
                    JSON.toJSONString(param), "utf-8", connectTimeout, readTimeout).getContent(), GetGatewayResult.class);
        	// 判断返回值是否成功
        	if (getGatewayResult.isSuccess() && getGatewayResult.getResult() != null) {
        		DataResult dataResult = getGatewayResult.getResult();
        		
        		// On an unsuccessful reply or one with no result this is skipped, so the HTTP
        		// address stays unset.
        		channelAddress.setHttpAddress(dataResult.getSupervisorHost());
        		List<DeviceGatewayResponse> deviceGateways = dataResult.getDeviceGatewayResponses();
        		if (CollectionUtils.isNotEmpty(deviceGateways)) {

        			for (DeviceGatewayResponse deviceGatewayResponse : deviceGateways) {
        				// A gateway is skipped unless its status is exactly "online" and it has
        				// protocol entries; within it, only entries whose protocol is exactly
        				// "mqtt" are kept. Two online gateways with one mqtt entry each give two
        				// brokers.
        				if ("online".equals(deviceGatewayResponse.getStatus())
        						&& CollectionUtils.isNotEmpty(deviceGatewayResponse.getProtocolInfoList())) {
        					for (MqttBrokerInfo brokerInfo : deviceGatewayResponse.getProtocolInfoList()) {
        						if ("mqtt".equals(brokerInfo.getProtocol())) {
        							brokers.add(brokerInfo);
        						}
        					}
        				}
        			}
        		}
        	}
        	// After a failed or empty reply the list is empty, yet it is still set and passed to
        	// MqttBrokerManager.
        	channelAddress.setProtocolList(brokers);
        	MqttBrokerManager.addBrokerAddress(brokers);
        	return channelAddress;
        }
    }

    /**
     * Signs like getProperties; the invocation rides unsigned inside CloudServiceParams, and the
     * reply is returned as undecoded JSON text in UTF-8.
     */
    public static String cloudService(String address, String productKey, String deviceName,
                                      String productSecret, Invocation invocation) throws Exception {

        String url = address + "/iot/service/invoke.do";
        long timestamp = System.currentTimeMillis();

        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("productKey", productKey);
        signParam.put("deviceName", deviceName);
        signParam.put("timestamp", timestamp + "");
        String sign = sign(signParam, productSecret, SIGN_METHOD);

        CloudServiceParams param = new CloudServiceParams(productKey, deviceName, SIGN_METHOD,
                sign, timestamp, AuthVersion.VERSION_3, invocation);

        byte[] bytes = toJSONBytes(param);
        byte[] result = httpPost(url, bytes);

        return new String(result, UTF8);
    }

    /**
     * Only an exact match with the production host gets https; any other host, such as a staging
     * host, gets http.
     */
    private static String getUrlPrefix(String address) {
        if (address.equals("api.iot.example")) {
            return "https://" + address;
        } else {
            return "http://" + address;
        }
    }

    /**
     * Package-private; returns a base URL for DAILY and PRO and null for every other environment.
     */
    static String getUrl(Env env) {
        String result = null;
        if (env.equals(Env.DAILY)) {
            result = "http://203.0.113.10";
        } else if (env.equals(Env.PRO)) {
            result = "https://gateway.iot.example";
        }

        return result;
    }

}
