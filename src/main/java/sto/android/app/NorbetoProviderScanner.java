/*
 * Wraps one vendor NorbetoPDAClient for NorbetoK710JNI. scannerOn creates the client session and
 * records four of its settings. It then turns system scan on, switches to broadcast-callback
 * delivery, and turns off scan sound and the scan-key trigger. scannerOff stops scanning, writes
 * the recorded values back and destroys the session, so it depends on an earlier scannerOn.
 * Results reach the caller through a single registered observer.
 */
package sto.android.app;

import android.content.Context;

import cn.norbeto.pda.sdk.NorbetoPDAClient;
import cn.norbeto.pda.sdk.ScanReceiveMode;
import cn.norbeto.pda.sdk.Symbology;

class NorbetoProviderScanner {

	private final NorbetoPDAClient scanner;
	private ScanObserverAdapter scanObserverAdapter;
	/**
	 * Saved by scannerOn and restored by scannerOff; until scannerOn runs they still hold false
	 * and null.
	 */
	private boolean lastSystemScanEnabled;
	private ScanReceiveMode lastScanReceiveMode;
	private boolean lastScanSoundEnabled;
	private boolean lastScanKeyTriggerEnabled;

	public void startScan() {
		scanner.startScan();
	}

	public void stopScan() {
		scanner.stopScan();
	}

	public void enableSystemScan(boolean enable) {
		scanner.enableSystemScan(enable);
	}

	public NorbetoProviderScanner(Context ctx) {
		scanner = NorbetoPDAClient.newClient(ctx);
	}

	public boolean isScanning() {
		return false;
	}

	public void setScannerTimeout(int sec) {
		// The client takes milliseconds, so 3 seconds are passed as 3000.
		scanner.setScannerTimeout(sec * 1000);
	}

	public NorbetoPDAClient getScanner() {
		return this.scanner;
	}

	public synchronized void scannerOn() {
		this.scanner.create();
		lastSystemScanEnabled = scanner.getSystemScanState();
		lastScanReceiveMode = scanner.getReceiveMode();
		lastScanSoundEnabled = scanner.isScanSoundEnabled();
		lastScanKeyTriggerEnabled = scanner.isScanKeyTriggerEnabled();
		scanner.enableSystemScan(true);
		scanner.setScanReceiveMode(ScanReceiveMode.BROADCAST_CALLBACK);
		scanner.enableScanSound(false);
		scanner.enableScanKeyTrigger(false);
	}

	public synchronized void scannerOff() {
		scanner.stopScan();
		scanner.enableSystemScan(lastSystemScanEnabled);
		scanner.setScanReceiveMode(lastScanReceiveMode);
		scanner.enableScanSound(lastScanSoundEnabled);
		scanner.enableScanKeyTrigger(lastScanKeyTriggerEnabled);
		scanner.destroy();
	}

	/**
	 * A null callback leaves the current observer in place. Otherwise the old adapter is
	 * unregistered first, so only one adapter forwards results.
	 */
	public synchronized void setScannerCallback(StoJNI.ScanCallBack cb) {
		if (cb != null) {
			if (scanObserverAdapter != null) {
				scanner.unregisterScanObserver(scanObserverAdapter);
			}
			scanObserverAdapter = new ScanObserverAdapter(cb);
			scanner.registerScanObserver(scanObserverAdapter);
		}
	}

	private static class ScanObserverAdapter implements NorbetoPDAClient.ScanObserver {
		private final StoJNI.ScanCallBack callback;

		public ScanObserverAdapter(StoJNI.ScanCallBack callback) {
			this.callback = callback;
		}

		@Override
		public void onScanResult(String data, Symbology symbology) {
			// The symbology is dropped; only the one-argument onScanResults is called.
			callback.onScanResults(data);
		}
	}
}
