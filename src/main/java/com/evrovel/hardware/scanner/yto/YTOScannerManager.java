/*
 * Drives a YTO scanner through YTODeviceControler and receives its results as GET_SCANDATA
 * broadcasts. open marks the manager open, opens the device and registers the receiver. close
 * reverses these steps, so open must come before close or unregisterReceiver throws. Each received
 * result pauses cycle scanning, is decoded from a byte-array extra and trimmed, then goes to the
 * listener. With auto-scan on, cycle scanning resumes after ScannerConfig.autoScanWaitTime.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.ScannerConfig;

public class YTOScannerManager {
	private YTODeviceControler ytoDC;
	private Context context;
	private Scanner.ScannerListener scanListener;
	private boolean isOpen = false;
	private ScanDataBarcodeReceiver scanBarcodeReceiver;
	private CycleScanControl cs;
	private boolean isScaning = false;
	private boolean scanable = false;
	private final String GET_SCANDATA_BROADCAST = "com.yto.action.GET_SCANDATA";
	private static final String SCAN_ACTION = "urovo.rcv.message";
	public YTOScannerManager(Context context) {
		this.context = context;
		scanBarcodeReceiver = new ScanDataBarcodeReceiver();
		ytoDC = new YTODeviceControler();
	}

	public void setCycleScanControl(CycleScanControl cs){
		this.cs = cs;
	}
	public void setScanListener(Scanner.ScannerListener scanListener) {
		this.scanListener = scanListener;
	}

	public void close() {
		isOpen = false;
		ytoDC.closeScanner(context);
		context.unregisterReceiver(scanBarcodeReceiver);
	}

	public void open() {
		isOpen = true;
		if(ytoDC!=null){
			ytoDC.openScanner(context);
		}
		IntentFilter ifl = new IntentFilter();
		ifl.addAction(GET_SCANDATA_BROADCAST);
		context.registerReceiver(scanBarcodeReceiver, ifl);

	}

	public void scan() {
		// The device is triggered only while open and with a listener set, so a scan without a
		// listener sends no trigger.
		if (isOpen && scanListener != null) {
			if(ytoDC!=null){
				isScaning = true;
				ytoDC.scan(context);
			}
		}
	}

	public void stop() {
	}

	public class ScanDataBarcodeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(GET_SCANDATA_BROADCAST)) {
				if (cs != null) {
					// Cycle scanning is paused before delivery and restarted only by the auto-scan
					// branch below.
					cs.stopCycleScan();
				}
				Bundle bundle = intent.getExtras();
				byte[] code = bundle.getByteArray("data");
				// The bytes are decoded with the platform default charset and stripped of leading
				// and trailing whitespace.
				final String _ScanResult = new String(code).trim();

				if (scanListener != null) {
					scanListener.getScanData(_ScanResult);
				}
				// 自动扫描
				if (ScannerConfig.isAutoScan && isOpen) {
					// Posted to the main looper so that startCycleScan runs on the main thread.
					// isOpen is checked again when the post runs, so a close during the wait
					// cancels the restart.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isOpen && cs != null) {
								cs.startCycleScan();
							}
						}
					}, ScannerConfig.autoScanWaitTime);
				}
			}
		}
	}
}
