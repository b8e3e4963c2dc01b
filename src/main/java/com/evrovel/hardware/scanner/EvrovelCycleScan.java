package com.evrovel.hardware.scanner;

public class EvrovelCycleScan implements CycleScanControl {

	private boolean cycleScanning = false;
	private Scanner scanner;
	
	public EvrovelCycleScan(Scanner scanner) {
		this.scanner = scanner;
	}
	
	@Override
	public boolean isCycleScanning() {
		return cycleScanning;
	}
	CycleScanThread ct;
	@Override
	public synchronized void startCycleScan() {
		if(ct == null){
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
			cycleScanning = true;
			while(cycleScanning && ScannerConfig.isAutoScan){
				scanner.stop();
				if(cycleScanning && ScannerConfig.isAutoScan){
					scanner.scan();
				}
				try {
					int j = 0;
					while(j<60*2 && cycleScanning){
						Thread.sleep(20);
						j++;
					}
				} catch (InterruptedException e) {
				}
			}
			cycleScanning = false;
			if(ct !=null){
				ct = null;
			}
		}
	}
}
