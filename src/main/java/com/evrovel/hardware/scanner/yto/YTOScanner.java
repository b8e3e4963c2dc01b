/*
 * Adapts YTOScannerManager to the Scanner interface, forwarding each call to a manager that the
 * constructor builds on the same Context.
 */
package com.evrovel.hardware.scanner.yto;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

public class YTOScanner implements Scanner {
	private Context activity;
	private YTOScannerManager ytoScannerManager;

	public YTOScanner(Context activity) {
		this.activity = activity;
		ytoScannerManager = new YTOScannerManager(activity);
	}

	@Override
	public void close() {
		if (ytoScannerManager!=null) {
			ytoScannerManager.close();
		}
	}

	@Override
	public void open() {
		if (ytoScannerManager!=null) {
			ytoScannerManager.open();
		}
	}

	@Override
	public void scan() {
		// Calls stop, then blocks the calling thread for 100 ms before triggering. If the sleep is
		// interrupted, the trace is printed and the scan still goes ahead.
		if (ytoScannerManager!=null) {
			ytoScannerManager.stop();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ytoScannerManager.scan();
		}
	}

	@Override
	public void setScannerListener(ScannerListener scannerListener) {
		if (ytoScannerManager!=null) {
			ytoScannerManager.setScanListener(scannerListener);
		}
	}

	@Override
	public void stop() {
		if (ytoScannerManager!=null) {
			ytoScannerManager.stop();
		}
	}

	@Override
	public void removeScannerListener() {
		// Passing null detaches the listener, and later scan calls on the manager then send no
		// trigger.
		ytoScannerManager.setScanListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl cycleScanControl) {
		ytoScannerManager.setCycleScanControl(cycleScanControl);
	}

	@Override
	public void getSn(GetSnListener getSnListener) {

	}

}
