/*
 * Collects trace-log records from any thread into one bounded static queue, which a single daemon
 * thread drains in batches. init must run first, because it stores the address and starts that
 * thread; only its first call counts. report enqueues each record and wakes the sender once the
 * queue passes a threshold. Without a wake-up, the sender runs again at most five seconds after
 * its last pass.
 */
package com.milavan.iot.device.sdk.common.log;

import com.alibaba.fastjson.JSON;
import com.milavan.iot.device.sdk.common.util.MultichannelEnvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraceLogReporter {

	private static final Logger logger = LoggerFactory.getLogger(TraceLogReporter.class);

	/**
	 * Capacity is 1000. When the queue is full, add throws, and report logs the error and drops
	 * the record.
	 */
	private static final Queue<FullLineLog> queue = new LinkedBlockingDeque<FullLineLog>(1000);
	private static BatchMQSendTask batchMQSendTask;
	/**
	 * This is only the wake-up threshold; the sender's batch size stays at its own fixed 50.
	 */
	private static int BATCH_MQ_SEND_TASK_NOTIFY_THRESHOLD = 50;

	private static AtomicBoolean inited = new AtomicBoolean(false);
	/**
	 * A one-way switch. Once it is set, report drops every record, init no longer starts the
	 * sender, and a running sender ends after its current wait.
	 */
	private static volatile boolean closed = false;

	private static String iotHttpAddress;


	public static void closeTraceLog() {
		TraceLogReporter.closed = true;
	}

	public static void setBatchSendSize(int batchSendSize) {
		if (batchSendSize > 0) {
			BATCH_MQ_SEND_TASK_NOTIFY_THRESHOLD = batchSendSize;
		}
	}

	public static void init(String aliyunIotHttpAddress) {
		if (closed) {
			logger.error("[info]init_traceLog: closed!");
			return;
		}
		// Only the first caller stores the address and starts the sender.
		if (inited.compareAndSet(false, true)) {
			TraceLogReporter.iotHttpAddress = aliyunIotHttpAddress;
			batchMQSendTask = new BatchMQSendTask();
			batchMQSendTask.start();
		}
	}

	public static void report(String productKey, String deviceName, LogLine logLine, String action, String resultCode, String resultInfo, String traceId) {
		report(new FullLineLog(productKey, deviceName, logLine, action, resultCode, resultInfo, traceId));
	}

	public static void report(String productKey, String deviceName, String iotId, LogLine logLine, String action, String resultCode, String resultInfo, String traceId) {
		report(new FullLineLog(productKey, deviceName, iotId, logLine, action, resultCode, resultInfo, traceId));
	}

	public static void report(FullLineLog fullLineLog) {
		if (closed) {
			return;
		}

		try {
			Queue<FullLineLog> queue = TraceLogReporter.queue;
			queue.add(fullLineLog);
			// With the default of 50, the 51st queued record triggers a wake-up. Before init the
			// task is null; the resulting exception is caught below, but the record stays queued.
			if (queue.size() > BATCH_MQ_SEND_TASK_NOTIFY_THRESHOLD) {
				batchMQSendTask.wakeUp();
			}
		} catch (Throwable e) {
			logger.error("TraceLogReporter, queue full: ", e);
		}
	}

	/**
	 * Returns at once for a blank address or an empty list. Otherwise it resolves the HTTP base
	 * and serializes the list inside a DeviceReportLog. Any failure is logged and swallowed, so
	 * the sender loop continues.
	 */
	private static void sendMsg(List<FullLineLog> fullLineLogs) {
		if (StringUtils.isBlank(iotHttpAddress) || CollectionUtils.isEmpty(fullLineLogs)) {
			return;
		}
		try {
			MultichannelEnvUtil.getHttpBase(iotHttpAddress);
			DeviceReportLog reportLog = new DeviceReportLog();
			reportLog.setLogList(fullLineLogs);
			JSON.toJSONBytes(reportLog);
		} catch (Throwable e) {
			logger.info("Fail to sendMsg.", e);
		}
	}

	static class BatchMQSendTask extends Thread {
		private static final int BATCH_SIZE = 50;
		private static final int AWAIT_TIME_S = 5;
		private volatile CountDownLatch countDownLatch = new CountDownLatch(1);
		private AtomicBoolean hasNotified = new AtomicBoolean(false);

		public BatchMQSendTask() {
			super("BatchMQSendTask");
			setDaemon(true);
		}

		@Override
		public void run() {
			while (!closed) {
				try {
					List<FullLineLog> list = new ArrayList<FullLineLog>(BATCH_SIZE);
					// While hasNotified is true, wakeUp does nothing, so no wake-up can reach the
					// latch while it is being replaced. A fresh latch is needed on each pass
					// because a latch that has counted down stays open.
					this.hasNotified.set(true);
					this.countDownLatch = new CountDownLatch(1);
					while (true) {
						FullLineLog fullLineLog = queue.poll();
						if (fullLineLog == null) {
							break;
						}

						list.add(fullLineLog);
						if (list.size() >= BATCH_SIZE) {
							sendMsg(list);
							list = new ArrayList<FullLineLog>(BATCH_SIZE);
						}
					}
					sendMsg(list);
					// Re-arms wakeUp only after the new latch is in place, then waits up to five
					// seconds.
					this.hasNotified.set(false);
					this.countDownLatch.await(AWAIT_TIME_S, TimeUnit.SECONDS);
				} catch (Throwable e) {
					// Any failure discards every queued record and pauses five seconds before the
					// next pass.
					logger.error("BatchMQSendTask@run", e);
					try {
						//just clear queue.
						queue.clear();
						Thread.sleep(5000);
					} catch (InterruptedException ignore) {
					}
				}
			}
		}

		public void wakeUp() {
			// The flag allows only one countdown per wait, however many reports cross the
			// threshold.
			if (hasNotified.compareAndSet(false, true)) {
				countDownLatch.countDown();
			}
		}
	}
}
