/*
 * Wraps a concrete Scanner and forwards each call when one was given. It also picks the cycle-scan
 * control (test or repeating) that the wrapped scanner uses to pause and resume auto-scan. scan()
 * either starts that control or scans once, depending on ScannerConfig.
 */
package com.evrovel.hardware.scanner;

public class EvrovelScanner implements Scanner{

	private Scanner scanner;
	private Scanner2Wei scanner2Wei = null;
	public CycleScanControl cs;
	public boolean isNeedPreView = false;
	private boolean is2Wei = false;
	private boolean hasOpen = false;

	public EvrovelScanner(Scanner scanner,boolean is2Wei) {
		// With a null scanner, every field keeps its default and the guarded methods do nothing.
		if(scanner == null)return;
		this.scanner = scanner;
		this.is2Wei = is2Wei;
		// When is2Wei is true, the scanner must implement Scanner2Wei, or this cast throws
		// ClassCastException.
		if(is2Wei)
			scanner2Wei = ((Scanner2Wei)scanner);
		if(scanner!=null){
			if(ScannerConfig.isTest){
				cs = new EvrovelTestScan(scanner);
			}else{
				cs = new EvrovelCycleScan(scanner);
			}
		}
		setCycleScanControl(cs);
	}
	
	public void scan() {
		// Mode 1 turns scan() into a no-op, even under auto-scan.
		if(ScannerConfig.scanControlMode == 1){
			return;
		}
		if(scanner != null){
			if (ScannerConfig.isAutoScan) {
				// Skips starting when a cycle is already running.
				if (!cs.isCycleScanning())
					cs.startCycleScan();
			}else {
				scanner.scan();
			}
		}
	}

	@Override
	public void close() {
		if(scanner != null){
			cs.stopCycleScan();
			scanner.close();
		}
	}

	@Override
	public void open() {
		if(scanner != null){
           scanner.open();
		}
	}

	@Override
	public void setScannerListener(ScannerListener listener) {
		if(scanner != null)scanner.setScannerListener(listener);
	}
	
	public void takePicture() {
		if (scanner2Wei != null && ScannerConfig.isNeedTakPicture() && is2Wei) {
			scanner2Wei.takePicture();
		}
	}

	public void preView() {
		if(scanner2Wei != null)scanner2Wei.preView();
	}

	@Override
	public void stop() {
		if(scanner != null)scanner.stop();
	}

	@Override
	public void removeScannerListener() {
		if(scanner != null)scanner.setScannerListener(null);
	}

	@Override
	public void setCycleScanControl(CycleScanControl cycleScanControl) {
		if(scanner != null) scanner.setCycleScanControl(cycleScanControl);
	}

	@Override
	public void getSn(GetSnListener listener) {
		scanner.getSn(listener);
	}

}
