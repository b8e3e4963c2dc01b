/*
 * Adapts the JB barcode module to the Scanner2Wei interface by forwarding open, close, scan, stop,
 * listener and cycle-scan calls to one JBScannerManager built in the constructor. A read starts
 * only after open() has run and a listener is set, because the manager checks both. The preview,
 * picture and serial-number methods have empty bodies.
 */
package com.evrovel.hardware.scanner.jb;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;

public class JBScanner implements Scanner2Wei {

	private JBScannerManager jbScannerManager;
	private Context activity;

	/**
	 * Building the manager already opens the barcode module with its callback, but the manager's
	 * open flag stays false until open() runs.
	 */
	public JBScanner(Context activity) {
		this.activity = activity;
		jbScannerManager = new JBScannerManager(activity);
	}

	@Override
	public void close() {
		if (jbScannerManager != null) {
			jbScannerManager.close();
		}
	}

	@Override
	public void open() {
		if (jbScannerManager != null) {
			jbScannerManager.open();
		}
	}

	@Override
	public void scan() {
		if (jbScannerManager != null) {
			try {
				// Holds the calling thread for 20 ms before triggering; an interrupt ends the
				// pause early and the scan still goes ahead.
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			jbScannerManager.scan();
		}
	}

	@Override
	public void setScannerListener(Scanner.ScannerListener scanListener) {
		if (jbScannerManager != null) {
			jbScannerManager.setScanListener(scanListener);
		}

	}

	@Override
	public void stop() {
		if (jbScannerManager != null) {
			jbScannerManager.stop();
		}
	}

	@Override
	public void removeScannerListener() {
		jbScannerManager.setScanListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl cscANControl) {
		jbScannerManager.setCycleScanControl(cscANControl);
	}

	@Override
	public void getSn(Scanner.GetSnListener getSnListener) {

	}

	@Override
	public void preView() {

	}

	@Override
	public void stopPreView() {

	}

	@Override
	public void takePicture() {

	}

}
