/*
 * Repeats stop-then-scan on its own thread while the volatile flag stays set, pausing
 * ScannerConfig.autoScanWaitTime between rounds.
 */
package com.evrovel.hardware.scanner;

/**
 * Test mode: keeps triggering the scanner every autoScanWaitTime until stopped, whether or not a
 * result came back.
 */
public class EvrovelTestScan implements CycleScanControl {

	private volatile boolean cycleScanning = false;
	private volatile Thread scanThread;
	private Scanner scanner;

	public EvrovelTestScan(Scanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public boolean isCycleScanning() {
		return cycleScanning;
	}

	@Override
	public synchronized void startCycleScan() {
		if (cycleScanning) {
			return;
		}
		cycleScanning = true;
		scanThread = new Thread() {
			@Override
			public void run() {
				// Checking scanThread == this ends an old loop once a newer thread replaces it.
				// stopCycleScan only clears the flag, so a loop ends after its current sleep.
				while (cycleScanning && scanThread == this) {
					scanner.stop();
					scanner.scan();
					try {
						Thread.sleep(ScannerConfig.autoScanWaitTime);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		scanThread.start();
	}

	@Override
	public synchronized void stopCycleScan() {
		cycleScanning = false;
	}
}
