/*
 * Public signing helpers for device authentication that build the same sorted key-value signature
 * as CloudApis. Three helpers fill a map with a timestamp and either productKey, productKey with
 * deviceName, or iotId, then sign it with HMAC-SHA1 using the matching product or device secret.
 * sign() also accepts MD5, computed through MD5Util.
 */
package com.milavan.iot.device.sdk.auth;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    public static final String SIGN_METHOD = "hmacsha1";

    public interface AuthVersion {

        int VERSION_1 = 1;

        int VERSION_2 = 2;

        int VERSION_3 = 3;
    }

    /**
     * Signs "productKey<key>timestamp<millis>" with the product secret.
     */
    public static String productSecretSign(String productKey, String productSecret, long timestamp) {
        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("productKey", productKey);
        signParam.put("timestamp", timestamp + "");
        String sign = sign(signParam, productSecret, SIGN_METHOD);
        return sign;
    }

    /**
     * Keys sort as deviceName, productKey, timestamp, so "d1", "pk" and 100 give
     * "deviceNamed1productKeypktimestamp100".
     */
    public static String deviceSecretSign(String productKey, String deviceName,
            String deviceSecret, long timestamp) {
        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("productKey", productKey);
        signParam.put("deviceName", deviceName);
        signParam.put("timestamp", timestamp + "");
        String sign = sign(signParam, deviceSecret, SIGN_METHOD);
        return sign;
    }

    /**
     * iotId "abc" with timestamp 5 gives the text "iotIdabctimestamp5", signed with the device
     * secret.
     */
    public static String deviceSecretSign(String iotId, String deviceSecret, long timestamp) {
        Map<String, String> signParam = new HashMap<String, String>();
        signParam.put("iotId", iotId);
        signParam.put("timestamp", timestamp + "");
        String sign = sign(signParam, deviceSecret, SIGN_METHOD);
        return sign;
    }

    /**
     * Same algorithm as the signer in CloudApis, but it declares no checked exceptions: any
     * Throwable from the HMAC branch is wrapped in a RuntimeException, and MD5 goes through
     * MD5Util.
     */
    public static String sign(Map<String, String> signParam, String secret, String signMethod) {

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
            return MD5Util.md5With32(plainText).toUpperCase();
        } else {
            try {
                return encryptHMAC(signMethod, sortStr, secret);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String encryptHMAC(String algorithm, String data, String key) throws Exception {
        // getBytes with a charset name can throw the checked UnsupportedEncodingException, which
        // is why this method declares Exception and sign() wraps it.
        SecretKey secretKey = new SecretKeySpec(key.getBytes("utf-8"), algorithm);
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        // The result is uppercase hex, 40 characters for HMAC-SHA1.
        return CipherUtils.bytesToHexString(mac.doFinal(data.getBytes("utf-8")));
    }

}
