package com.evrovel.hardware.scanner.zto;

import android.content.Context;
import android.content.Intent;

/**
 * Sends commands to the scan service's CommandReceiver.
 */
public class ZTODeviceControler {

	/**
	 * 打开扫码头
	 */
	public void setScanner(Context con) {
		Intent i = new Intent("com.android.service_settings");
		i.putExtra("scanner_open", true);
		con.sendBroadcast(i);
	}

	/**
	 * 获取SN，结果由 com.android.receive_pda_sn 广播返回
	 */
	public void getSn(Context con) {
		con.sendBroadcast(new Intent("com.android.receive_get_pda_sn"));
	}
}
