/*
 * Exposes S570ScannerManager through the Scanner interface with one-line delegations. Removing the
 * listener sets it to null in the manager, and getSn has an empty body, so its listener is never
 * called.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;

public class S570OneWeiScanner implements Scanner {

	/**
	 * The field is public, so callers can reach the manager directly, outside this wrapper.
	 */
	public S570ScannerManager bs;

	public S570OneWeiScanner(Context activity) {
		bs = new S570ScannerManager(activity);
	}

	@Override
	public void close() {
		bs.close();
	}

	@Override
	public void open() {
		bs.open();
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
		bs.setScanListener(scanListener);
	}

	@Override
	public void removeScannerListener() {
		bs.setScanListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl control) {
		bs.setCycleScanControl(control);
	}

	@Override
	public void getSn(GetSnListener getSnListener) {

	}

}
