/*
 * Holds one trace-log record about a device action: its identity fields, timing, result code and
 * text, and a few free-form fields. A record is built either empty and filled by setters, or
 * through a constructor that prefixes the action. TraceLogReporter queues records and serializes
 * them in batches, while prettyPrint turns one record into a single pipe-delimited line. beginTime
 * and resultCode have defaults, so every record has a creation timestamp and a code even when
 * nothing else is set.
 */
package com.milavan.iot.device.sdk.common.log;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class FullLineLog implements Serializable {

	private static final long serialVersionUID = -4505548829708990642L;
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private static final String SPLITTER = "|";

	private LogLine logLine;
	private String productKey;
	private String deviceName;
	private String traceId;
	private String localIp;
	/**
	 * Set when the object is created, in epoch milliseconds, so it marks construction time unless
	 * setBeginTime overwrites it.
	 */
	private long beginTime = System.currentTimeMillis();

	private String actionContent;
	private String resultInfo;
	private long cost;
	private String region;
	/**
	 * Only the no-argument constructor keeps this default; the other constructors overwrite it
	 * with their argument, even when that argument is null.
	 */
	private String resultCode = "S666";

	private String action;
	private String iotId;
	private String resultType;
	private String res2;

	public FullLineLog() {
	}
	
	/**
	 * The action argument goes only into actionContent, with the prefix added, so action "connect"
	 * gives actionContent "[DeviceSDK]connect"; the action field itself stays null.
	 */
	public FullLineLog(String productKey,
			   String deviceName, LogLine logLine, String action, String resultCode, String resultInfo, String traceId) {
		this.productKey = productKey;
		this.deviceName = deviceName;
		this.logLine = logLine;
		this.actionContent = "[DeviceSDK]" + action;
		this.resultCode = resultCode;
		this.resultInfo = resultInfo;
		this.traceId = traceId;
	}
	
	/**
	 * Same as the seven-argument constructor, except that iotId is also set.
	 */
	public FullLineLog(String productKey,
					   String deviceName, String iotId, LogLine logLine, String action, String resultCode, String resultInfo, String traceId) {
		this.productKey = productKey;
		this.deviceName = deviceName;
		this.iotId = iotId;
		this.logLine = logLine;
		this.actionContent = "[DeviceSDK]" + action;
		this.resultCode = resultCode;
		this.resultInfo = resultInfo;
		this.traceId = traceId;
	}

	/**
	 * Builds one line of 14 fields, each followed by |, plus a leading |, so the line starts and
	 * ends with the separator; res2 is left out. Null fields print as the text null. Only
	 * resultInfo is cleaned: each platform line separator becomes a space. On a system whose
	 * separator is \n, "a\r\nb" becomes "a\r b". Other fields keep any line breaks or | characters
	 * they contain.
	 */
	public String prettyPrint() {
		return new StringBuilder()
				.append(SPLITTER)
				.append(logLine)
				.append(SPLITTER)
				.append(productKey)
				.append(SPLITTER)
				.append(deviceName)
				.append(SPLITTER)
				.append(traceId).append(SPLITTER)
				.append(localIp).append(SPLITTER)
				.append(beginTime).append(SPLITTER)
				.append(actionContent).append(SPLITTER)
				.append(StringUtils.replace(resultInfo, LINE_SEPARATOR, " ")).append(SPLITTER)
				.append(cost).append(SPLITTER)
				.append(region)
				.append(SPLITTER)
				.append(resultCode)
				.append(SPLITTER)
				.append(action)
				.append(SPLITTER)
				.append(iotId)
				.append(SPLITTER)
				.append(resultType)
				.append(SPLITTER)
				.toString();
	}

	public LogLine getLogLine() {
		return logLine;
	}

	public void setLogLine(LogLine logLine) {
		this.logLine = logLine;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getLocalIp() {
		return localIp;
	}

	public void setLocalIp(String localIp) {
		this.localIp = localIp;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getCost() {
		return cost;
	}

	public void setCost(long cost) {
		this.cost = cost;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getActionContent() {
		return actionContent;
	}

	public void setActionContent(String actionContent) {
		this.actionContent = actionContent;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getRes2() {
		return res2;
	}

	public void setRes2(String res2) {
		this.res2 = res2;
	}

	public String getIotId() {
		return iotId;
	}

	public void setIotId(String iotId) {
		this.iotId = iotId;
	}
}
