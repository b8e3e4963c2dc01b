/*
 * Wraps the com.rsk.api Scanner singleton: mOnResultListener receives each result, trims it for
 * the app listener, stops the reader and, under auto scan, restarts cycle scanning after a pause.
 * Two flags keep the order straight: hasRegister tracks whether the result callback is attached,
 * and isOpen gates scan(). close() clears both flags, while open() restores them.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.view.View;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.rsk.api.Scanner;

public class S570ScannerManager {

	private CycleScanControl cs;

	public static final String ACTION_BARCODE_SERVICE_BROADCAST = "action_barcode_broadcast";
	public static final String KEY_BARCODE = "key_barcode";
	private Scanner scanner;
	com.evrovel.hardware.scanner.Scanner.ScannerListener scanListener;
	public Context activity;
	public View view;
	public int scanType;

	/**
	 * Field initializers run before this body, so mOnResultListener is already set here, and the
	 * later hasRegister = false declaration does not overwrite the true written below.
	 */
	public S570ScannerManager(Context activity) {
		this.activity = activity;
		scanner = Scanner.getInstance();
		scanner.SetOnScanResultListener(mOnResultListener);
		hasRegister = true;
	}

	private boolean hasRegister = false;

	public Scanner.ScannerResult mOnResultListener = new Scanner.ScannerResult() {
		@Override
		public void onGetResult(String result) {
			if (cs != null) {
				cs.stopCycleScan();
			}
			// A null result skips both the listener and the stop call, but cycle scanning was
			// already stopped and auto scan still restarts it.
			if (scanListener != null && result != null) {
				scanListener.getScanData(result.trim());
				try {
					stop();
				} catch (Exception e) {
				}
			}
			if (ScannerConfig.isAutoScan) {
				try {
					Thread.sleep(ScannerConfig.autoScanWaitTime);
				} catch (InterruptedException e) {
				}
				if (cs != null) {
					cs.startCycleScan();
				}
			}
		}
	};

	public void setScanListener(com.evrovel.hardware.scanner.Scanner.ScannerListener listener) {
		scanListener = listener;
	}

	public void setCycleScanControl(CycleScanControl mCscANControl) {
		this.cs = mCscANControl;
	}

	public void scan() {
		if (scanner != null && isOpen)
			scanner.Start();
	}

	public void close() {
		scanner.Close();
		isOpen = false;
		if (hasRegister) {
			scanner.SetOnScanResultListener(null);
			hasRegister = false;
		}
	}

	private boolean isOpen = false;

	/**
	 * Reattaches the callback only after a close has detached it, so repeated opens set it once.
	 */
	public void open() {
		if (!hasRegister) {
			scanner.SetOnScanResultListener(mOnResultListener);
			hasRegister = true;
		}
		scanner.Open();
		isOpen = true;
	}

	public void stop() {
		scanner.Stop();
	}

}
