/*
 * Adapts the com.scan.api BarcodeScan singleton, obtained with the given context, to the Scanner
 * interface. Most calls map one-to-one onto a BarcodeScan method, and the app's listener and
 * cycle-scan control are handed straight to it.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.util.Log;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.scan.api.BarcodeScan;

public class Gk1WeiScanner implements Scanner {
	public BarcodeScan bs;

	public Gk1WeiScanner(Context activity) {
		bs = BarcodeScan.getInstance(activity);
	}

	@Override
	public void close() {
		bs.closeScanner();
	}

	@Override
	public void open() {
		// A negative return from open() counts as failure; it is only logged and is not reported
		// to the caller.
		int ret = bs.open();
		Log.d("BarcodeScan", "open:" + (ret < 0 ? "failed" : "successful"));
	}

	@Override
	public void stop() {
		bs.stop();
	}

	@Override
	public void scan() {
		bs.scan();
	}

	@Override
	public void setScannerListener(ScannerListener scanListener) {
		bs.setOnResultListener(scanListener);
	}

	@Override
	public void removeScannerListener() {
		bs.setOnResultListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl control) {
		bs.setCycleScanControl(control);
	}

	@Override
	public void getSn(GetSnListener getSnListener) {

	}

}
