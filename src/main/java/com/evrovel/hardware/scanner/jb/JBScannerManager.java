/*
 * Drives the JB BarcodeManager singleton: the constructor and open() register the dataReceived
 * callback, scan() starts a read, and the callback decodes the bytes and hands the text to the
 * listener. An isOpen flag, set only by open(), gates scan() and close(), so open() must come
 * before scanning even though the constructor already opened the module. With auto scan on, the
 * callback pauses and then restarts cycle scanning after each read.
 */
package com.evrovel.hardware.scanner.jb;

import android.content.Context;
import android.jb.barcode.BarcodeManager;
import android.jb.utils.Tools;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.ScannerConfig;

import java.io.UnsupportedEncodingException;

public class JBScannerManager {
	private boolean isOpen = false;

	/**
	 * 操作二维模块
	 */
	private BarcodeManager barcodeManager;
	private Scanner.ScannerListener scanListener;
	private CycleScanControl cs;
	private Context context;

	public JBScannerManager(Context context) {
		this.context = context;
		if (barcodeManager == null) {
			barcodeManager = BarcodeManager.getInstance();
		}
		barcodeManager.Barcode_Open(context, dataReceived);
	}

	public void setScanListener(Scanner.ScannerListener listener) {
		scanListener = listener;
	}

	BarcodeManager.Callback dataReceived = new BarcodeManager.Callback() {
		public void Barcode_Read(final byte[] barcode, String info, int flag) {
			if (barcode != null) {
				String barcodeStr = null;
				String decoding = Tools.returnType(barcode);
				if (cs != null) {
					cs.stopCycleScan();
				}

				try {
					// If the charset name is not supported, barcodeStr stays null and the listener
					// receives null.
					barcodeStr = new String(barcode, decoding);
				} catch (UnsupportedEncodingException e) {
				}

				if (scanListener != null) {
					scanListener.getScanData(barcodeStr);
				}
				if (ScannerConfig.isAutoScan) {
					try {
						// This sleep runs on the thread that delivered the read, so it holds that
						// thread for the whole wait.
						Thread.sleep(ScannerConfig.autoScanWaitTime);
					} catch (InterruptedException e) {
					}
					if (cs != null) {
						cs.startCycleScan();
					}
				}
			}
		}
	};

	/**
	 * Does nothing unless open() ran since the last close, so repeated close calls reach the
	 * module only once.
	 */
	public void close() {
		if (isOpen) {
			isOpen = false;
			if (barcodeManager != null) {
				barcodeManager.Barcode_Close();
				barcodeManager.Barcode_Stop();
			}
		}
	}

	public void setCycleScanControl(CycleScanControl cscANControl) {
		this.cs = cscANControl;
	}

	public void stop() {
		barcodeManager.Barcode_Stop();
	}

	public void open() {
		isOpen = true;
		if (barcodeManager != null) {
			barcodeManager.Barcode_Open(context, dataReceived);
		}
	}

	public void scan() {
		// Without a listener, or after a close with no reopen, this call is a no-op.
		if (isOpen && scanListener != null) {
			if (barcodeManager != null) {
				barcodeManager.Barcode_Start();
			}
		}

	}

}
