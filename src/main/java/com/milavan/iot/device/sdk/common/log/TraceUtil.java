/*
 * Binds one trace id to each thread and builds new ids from IP_16, the epoch milliseconds, a
 * rolling four-digit counter, the flag d and PID. isValidTraceId checks the character layout of an
 * id.
 */
package com.milavan.iot.device.sdk.common.log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * algorithm:
 * - ip16
 * - 时间戳 size:13
 * - 计数器:原子递增。size:4
 * - 标志位:d
 * - 进程编号:0000
 */
public class TraceUtil {

	private static final AtomicInteger count = new AtomicInteger(1000);
	private static String IP_16 = "ffffffff";
	private static String PID = "0000";
	private static char PID_FLAG = 'd';
	private static final ThreadLocal<String> threadLocalTraceId = new ThreadLocal<String>();

	public static String startTrace() {
		String traceId = generateTraceId();
		threadLocalTraceId.set(traceId);
		return traceId;
	}

	public static String startTrace(String traceId) {
		threadLocalTraceId.set(traceId);
		return traceId;
	}

	public static void endTrace() {
		// Sets null instead of removing the entry. getTraceId then returns null, just as on a
		// thread that never started a trace.
		threadLocalTraceId.set(null);
	}

	public static String getTraceId() {
		return threadLocalTraceId.get();
	}

	public static String generateTraceId() {
		return getTraceId(IP_16, System.currentTimeMillis(), getNextId());
	}

	private static String getTraceId(String ip16, long timestamp, int nextId) {
		// With a 13-digit timestamp the id is 30 characters: 8 + 13 + 4 + 1 + 4.
		return new StringBuilder(32).append(ip16).append(timestamp).append(nextId).append(PID_FLAG).append(PID).toString();
	}

	private static int getNextId() {
		int current;
		int next;
		do {
			current = count.get();
			// Returns 1001 through 9001 in turn, then 1000 after the wrap, so the counter always
			// has four digits. The CAS loop retries if another thread changed the counter first.
			next = (current > 9000 ? 1000 : current + 1);
		} while (!count.compareAndSet(current, next));
		return next;
	}


	/**
	 * 长度小于25时按旧格式校验
	 */
	public static boolean isValidTraceId(String traceId) {
		if (traceId == null) {
			return false;
		}

		int length = traceId.length();
		if (length == 0) {
			return false;
		}


		// Ids of 25 to 48 characters need lowercase hex at indexes 0 to 7, a digit from 1 to 3 at
		// index 8, digits at indexes 9 to 24, and lowercase hex after that. A generated id fits
		// when its timestamp starts with a digit from 1 to 3.
		if (length < 25) {
			return handleOldVersion(traceId);
		} else if (length > 48) {
			return false;
		}

		for (int i = 0; i < 8; i++) {
			if (!isHexNumeric(traceId.charAt(i))) {
				return false;
			}
		}

		char c = traceId.charAt(8);
		if (c < '1' || c > '3') {
			return false;
		}

		for (int i = 9; i < 25; i++) {
			if (!isNumeric(traceId.charAt(i))) {
				return false;
			}
		}

		for (int i = 25; i < length; i++) {
			if (!isHexNumeric(traceId.charAt(i))) {
				return false;
			}
		}

		return true;

	}

	/**
	 * Rejects a leading 0 and any character that is not lowercase hex.
	 */
	private static boolean handleOldVersion(String traceId) {
		char c = traceId.charAt(0);
		if (c == '0') {
			return false;
		}

		for (int i = 0; i < traceId.length(); i++) {
			if (!isHexNumeric(traceId.charAt(i))) {
				return false;
			}
		}

		return true;

	}


	private static boolean isHexNumeric(char c) {
		return (c >= 'a' && c <= 'f') || (c >= '0' && c <= '9');
	}

	private static boolean isNumeric(char c) {
		return c >= '0' && c <= '9';
	}

	public static void main(String[] args) {
		System.out.println(TraceUtil.isValidTraceId("ffffffff15554890251831002d0000"));
	}
}
