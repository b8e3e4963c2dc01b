/*
 * Adapts ZTOScannerManager to the Scanner2Wei interface, which adds picture capture and
 * serial-number lookup to the plain scanner calls. The constructor builds the manager, which
 * registers its receivers at once, and then calls ZTODeviceControler.setScanner on the same
 * Context. Most calls forward to the manager.
 */
package com.evrovel.hardware.scanner.zto;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;

public class ZTOScanner implements Scanner2Wei {
	private Context activity;
	private ZTOScannerManager ztoScannerManager;

	public ZTOScanner(Context activity) {
		this.activity = activity;
		this.ztoScannerManager = new ZTOScannerManager(activity);
		new ZTODeviceControler().setScanner(activity);
	}

	@Override
	public void close() {
		if (ztoScannerManager != null) {
			ztoScannerManager.close();
		}
	}

	@Override
	public void open() {
		if (ztoScannerManager != null) {
			ztoScannerManager.open();
		}
	}

	@Override
	public void scan() {
		if (ztoScannerManager != null) {
			try {
				// Blocks the caller for 20 ms before delegating. An interrupt is swallowed and the
				// scan still proceeds.
				Thread.sleep(20);
			} catch (InterruptedException e) {

			}
			ztoScannerManager.scan();
		}
	}

	@Override
	public void setScannerListener(Scanner.ScannerListener scannerListener) {
		if (ztoScannerManager != null) {
			ztoScannerManager.setScanListener(scannerListener);
		}
	}

	@Override
	public void stop() {
		if (ztoScannerManager != null) {
			ztoScannerManager.stop();
		}
	}

	@Override
	public void removeScannerListener() {
		ztoScannerManager.setScanListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl cycleScanControl) {
		ztoScannerManager.setCycleScanControl(cycleScanControl);
	}

	@Override
	public void preView() {
	}

	@Override
	public void stopPreView() {
	}

	@Override
	public void takePicture() {
		// Can block the caller for ScannerConfig.autoScanWaitTime, because getPicture sleeps on
		// this thread before restarting cycle scanning when auto-scan is on.
		ztoScannerManager.getPicture();
	}

	@Override
	public void getSn(Scanner.GetSnListener getSnListener) {
		// The listener is stored before the request is sent, so the serial-number broadcast that
		// comes back finds it in place.
		ztoScannerManager.setGetSn(getSnListener);
		ZTODeviceControler ztoDc = new ZTODeviceControler();
		ztoDc.getSn(activity);
	}
}
