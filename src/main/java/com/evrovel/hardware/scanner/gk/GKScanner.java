package com.evrovel.hardware.scanner.gk;

import android.content.Context;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;

public class GKScanner implements Scanner2Wei {

	private GKScannerManager ytoScannerManager;

	private Context activity;

	public GKScanner(Context activity) {
		this.activity = activity;
		ytoScannerManager = new GKScannerManager(activity);
	}

	public void close() {
		if(ytoScannerManager!=null){
			ytoScannerManager.close();
		}
	}

	public void open() {
		if(ytoScannerManager!=null){
			ytoScannerManager.open();
		}
	}

	public void scan() {
		if (ytoScannerManager != null) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			ytoScannerManager.scan();
		}
	}

	public void setScannerListener(Scanner.ScannerListener listener) {
		if (ytoScannerManager != null) {
			ytoScannerManager.setScanListener(listener);
		}
	}

	public void stop() {
		if (ytoScannerManager != null) {
			ytoScannerManager.stop();
		}
	}

	@Override
	public void preView() {
	}

	@Override
	public void removeScannerListener() {
		ytoScannerManager.setScanListener(null);
	}

	@Override
	public void stopPreView() {
		
	}

	@Override
	public void setCycleScanControl(CycleScanControl cycleScanControl) {
		ytoScannerManager.setCycleScanControl(cycleScanControl);
	}

	@Override
	public void takePicture() {
		ytoScannerManager.getPicture();
	}

	public void getSn(Scanner.GetSnListener listener) {
		
	}
}
