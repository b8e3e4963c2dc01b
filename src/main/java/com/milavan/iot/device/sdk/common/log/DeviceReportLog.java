/*
 * Wraps a list of FullLineLog records in one object whose toString renders the whole wrapper as
 * fastjson JSON.
 */
package com.milavan.iot.device.sdk.common.log;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class DeviceReportLog {

	private List<FullLineLog> logList;

	public List<FullLineLog> getLogList() {
		return logList;
	}

	public void setLogList(List<FullLineLog> logList) {
		this.logList = logList;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

}
