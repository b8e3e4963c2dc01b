/*
 * Adapts the K2 scanner to the Scanner2Wei interface by forwarding open, close, scan, stop,
 * listener and cycle-scan calls to one K2ScannerManager built in the constructor. The preview,
 * picture and serial-number methods have empty bodies, so callers get no effect or callback from
 * them.
 */
package com.evrovel.hardware.scanner.k2;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;

public class K2Scanner implements Scanner2Wei {

	private K2ScannerManager k2ScannerManager;
	private Context activity;

	public K2Scanner(Context activity) {
		this.activity = activity;
		k2ScannerManager = new K2ScannerManager(activity);
	}

	@Override
	public void close() {
		if (k2ScannerManager != null) {
			k2ScannerManager.close();
		}
	}

	@Override
	public void open() {
		if (k2ScannerManager != null) {
			k2ScannerManager.open();
		}
	}

	@Override
	public void scan() {
		if (k2ScannerManager != null) {
			try {
				// Holds the calling thread for 20 ms before triggering the manager; an interrupt
				// only shortens the pause.
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			k2ScannerManager.scan();
		}
	}

	@Override
	public void setScannerListener(Scanner.ScannerListener scanListener) {
		if (k2ScannerManager != null) {
			k2ScannerManager.setScanListener(scanListener);
		}

	}

	@Override
	public void stop() {
		if (k2ScannerManager != null) {
			k2ScannerManager.stop();
		}
	}

	@Override
	public void removeScannerListener() {
		k2ScannerManager.setScanListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl cscANControl) {
		k2ScannerManager.setCycleScanControl(cscANControl);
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
