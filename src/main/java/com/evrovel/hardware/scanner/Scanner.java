/*
 * Common barcode scanner operations; scan data comes back as a String to ScannerListener, and the
 * serial number comes back to GetSnListener.
 */
package com.evrovel.hardware.scanner;

public interface Scanner {

	public void scan();
	
	public void open();
	
	public void close();
	
	public void setScannerListener(ScannerListener listener);
	
	public void stop();
	
	public void removeScannerListener();
	
	public void setCycleScanControl(CycleScanControl cycleScanControl);

	public void getSn(GetSnListener listener);
	
	interface GetSnListener {
		public void getSn(String sn);
	}
	
	interface ScannerListener {
		public void getScanData(String data);
	}
}
