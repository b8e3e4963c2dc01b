/*
 * Adapts the Scanner2Wei interface to a GKScannerManager created at construction and forwards each
 * call to it. The preview calls and getSn do nothing, so a GetSnListener is never called back.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;

public class GKScanner implements Scanner2Wei {

	private GKScannerManager gkScannerManager;

	private Context activity;

	public GKScanner(Context activity) {
		this.activity = activity;
		gkScannerManager = new GKScannerManager(activity);
	}

	public void close() {
		if(gkScannerManager!=null){
			gkScannerManager.close();
		}
	}

	public void open() {
		if(gkScannerManager!=null){
			gkScannerManager.open();
		}
	}

	public void scan() {
		if (gkScannerManager != null) {
			try {
				// Leaves a 20 ms gap on the caller's thread before the START_SCAN broadcast, for
				// example after the STOP_SCAN the cycle thread sends just before; an interrupt
				// cuts the wait short.
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			gkScannerManager.scan();
		}
	}

	public void setScannerListener(Scanner.ScannerListener listener) {
		if (gkScannerManager != null) {
			gkScannerManager.setScanListener(listener);
		}
	}

	public void stop() {
		if (gkScannerManager != null) {
			gkScannerManager.stop();
		}
	}

	@Override
	public void preView() {
	}

	@Override
	public void removeScannerListener() {
		gkScannerManager.setScanListener(null);
	}

	@Override
	public void stopPreView() {
		
	}

	@Override
	public void setCycleScanControl(CycleScanControl cycleScanControl) {
		gkScannerManager.setCycleScanControl(cycleScanControl);
	}

	@Override
	public void takePicture() {
		// Reads the temp picture and, under auto-scan, blocks the caller for autoScanWaitTime
		// before restarting the cycle.
		gkScannerManager.getPicture();
	}

	public void getSn(Scanner.GetSnListener listener) {
		
	}
}
