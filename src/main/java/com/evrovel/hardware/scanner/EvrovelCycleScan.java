/*
 * Repeats stop-then-scan passes on a background thread until stopCycleScan runs, auto-scan is
 * turned off, or a newer thread replaces ct. Start, stop and thread exit all synchronize on this
 * object.
 */
package com.evrovel.hardware.scanner;

public class EvrovelCycleScan implements CycleScanControl {

	private volatile boolean cycleScanning = false;
	private Scanner scanner;
	
	public EvrovelCycleScan(Scanner scanner) {
		this.scanner = scanner;
	}
	
	@Override
	public boolean isCycleScanning() {
		return cycleScanning;
	}
	volatile CycleScanThread ct;
	@Override
	public synchronized void startCycleScan() {
		if(ct == null || !cycleScanning){
			cycleScanning = true;
			ct = new CycleScanThread();
			ct.start();
		}
	}
	
	@Override
	public synchronized void stopCycleScan() {
		cycleScanning = false;
	}

	public class CycleScanThread extends Thread{
		@Override
		public void run() {
			while(cycleScanning && ct == this && ScannerConfig.isAutoScan){
				scanner.stop();
				if(cycleScanning && ct == this && ScannerConfig.isAutoScan){
					scanner.scan();
				}
				try {
					int j = 0;
					// Waits up to 120 × 20 ms = 2.4 s, and ends early once cycleScanning is
					// cleared.
					while(j<60*2 && cycleScanning){
						Thread.sleep(20);
						j++;
					}
				} catch (InterruptedException e) {
				}
			}
			synchronized(EvrovelCycleScan.this){
				// Only the current thread clears the state, so a thread started by a quick stop
				// and start keeps running.
				if(ct == this){
					cycleScanning = false;
					ct = null;
				}
			}
		}
	}
}
