/*
 * Generates string ids from an 8-hex-digit form of the host's IPv4 address, the epoch
 * milliseconds, the letter S, a rolling five-digit counter and a five-digit random suffix. The
 * address and suffix are set once during class initialization; only the timestamp and counter
 * change between calls.
 */
package com.milavan.iot.device.sdk.common.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * algorithm:
 * - ip16
 * - 时间戳
 * - type
 * - 计数器模拟
 * - 5位随机数字
 */
public class UUIDUtils {
    private static final int maxIndex = 90000;
    private static final int minIndex = 10000;
    private static AtomicInteger count = new AtomicInteger(minIndex);
    /**
     * Static initializers run in textual order, so this field is set before the static block runs
     * and its length check sees the value.
     */
    private static String randomSuffix = generateSuffix();
    private static String IP_16 = "ffffffff";

    static {
        String localIp = null;
        try {
            // A SocketException here fails class initialization, so the first use of UUIDUtils
            // throws ExceptionInInitializerError. With no usable address, IP_16 stays ffffffff.
            localIp = getLocalInetAddress();
        } catch (SocketException e) {
            throw new RuntimeException(e);
        }
        if (localIp != null) {
            IP_16 = getIP_16(localIp);
        }
        int length = randomSuffix.length();
        if (length != 5) {
            throw new RuntimeException("randomSuffix's length is not valid");
        }
    }

    public static String generate() {
        return generate(IP_16, System.currentTimeMillis(), getNextId());
    }

    private static String generate(String ip16, long timestamp, int nextId) {
        // With a 13-digit timestamp the id is 32 characters: 8 + 13 + 1 + 5 + 5.
        return new StringBuilder(32).append(ip16).append(timestamp).append("S").append(nextId).append(randomSuffix).toString();
    }

    private static String getIP_16(String ip) {
        // Each octet becomes two lowercase hex digits, padded with a leading zero when needed, so
        // 10 becomes 0a and 192 becomes c0.
        String[] ips = ip.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (String s : ips) {
            String hex = Integer.toHexString(Integer.parseInt(s));
            if (hex.length() == 1) {
                sb.append('0');
                sb.append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString();
    }


    /**
     * Skips interfaces whose display name starts with "virbr". Returns the first non-loopback
     * address in enumeration order that has no ':', which excludes IPv6. Returns null if none is found.
     */
    private static String getLocalInetAddress() throws SocketException {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            String name = networkInterface.getDisplayName();
            if (name != null && name.startsWith("virbr")) {
                continue;
            }
            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress inetAddress = inetAddresses.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    if (inetAddress.getHostAddress().indexOf(":") == -1) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        return null;
    }

    private static String generateSuffix() {
        Random random = new Random();
        // nextInt(90000) gives 0 to 89999, so the suffix runs from 10000 to 99999 and always has
        // five digits.
        return "" + (random.nextInt(maxIndex) + minIndex);
    }

    private static int getNextId() {
        int current;
        int next;
        do {
            current = count.get();
            // Returns 10001 through 90001 in turn, then 10000 after the wrap, so the counter keeps
            // five digits. The CAS loop retries if another thread changed the counter first.
            next = (current > maxIndex ? minIndex : current + 1);
        } while (!count.compareAndSet(current, next));
        return next;
    }


    public static void main(String[] args) {
        String uuid = generate();
        String string = "" + System.currentTimeMillis();
        System.out.println(string + ",," + string.length());
        System.out.println(uuid + ",," + uuid.length());
    }
}
