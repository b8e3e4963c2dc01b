/*
 * Starts, stops and queries repeated scanning by a scanner.
 */
package com.evrovel.hardware.scanner;

public interface CycleScanControl {

	public boolean isCycleScanning();

	public void startCycleScan();

	public void stopCycleScan();
}
