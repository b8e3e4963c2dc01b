/*
 * Drives the GK scan head through GKDeviceControler broadcasts and receives each result as a
 * GET_SCANDATA broadcast on a private HandlerThread. For each result, the receiver pauses cycle
 * scanning and decodes the barcode. It then posts the barcode to the listener on the main thread,
 * optionally with the picture read from temp.png, and under auto-scan it waits and restarts the
 * cycle. open() must run before scan() has any effect; it registers the receiver that close()
 * removes.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.evrovel.hardware.DeviceType;
import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.util.BitmapUtil;

import java.io.File;

public class GKScannerManager {
	private Context context;
	private ScanDataBarcodeReceiver scanBarcodeReceiver;
	/**
	 * Guards scan and close. close only unregisters after an open, so a second close never reaches
	 * unregisterReceiver, which throws for a receiver that isn't registered.
	 */
	private boolean isOpen = false;
	private boolean isScaning = false;
	private GKDeviceControler gkDC;
	private Scanner.ScannerListener scanListener;
	private boolean scanable = false;
	private final String GET_SCANDATA_BROADCAST = "com.evrovel.action.GET_SCANDATA";
	private CycleScanControl cs;
	private Handler receiverHandler;

	public GKScannerManager(Context context) {
		this.context = context;
		scanBarcodeReceiver = new ScanDataBarcodeReceiver();
		// The receiver waits for the picture and the auto-scan pause on this thread, not the UI thread.
		HandlerThread receiverThread = new HandlerThread("GKScanReceiver");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());
		gkDC = new GKDeviceControler();
		// Removes any leftover temp.png so the first picture read can't return an old image.
		deletePicture();
	}

	public void setScanListener(Scanner.ScannerListener scanListener) {
		this.scanListener = scanListener;
	}

	public void close() {
		if(isOpen){
			isOpen = false;
			gkDC.closeScanner(context);
			context.unregisterReceiver(
					scanBarcodeReceiver);
		}
	}
	
	public void setCycleScanControl(CycleScanControl cs) {
		this.cs = cs;
	}
	
	public void stop(){
		gkDC.stop(context);
	}

	public void open() {
		isOpen = true;
		if(gkDC != null)gkDC.openScanner(context);
		IntentFilter barCodefilter = new IntentFilter();  
		barCodefilter.addAction(GET_SCANDATA_BROADCAST);  
		context.registerReceiver(  
                scanBarcodeReceiver, barCodefilter, null, receiverHandler);  
	}

	public void scan() {
		// Without an open scanner or a listener, the call silently does nothing.
		if (isOpen && scanListener != null){
			if(gkDC != null){
				isScaning = true;
				gkDC.scan(context);
			}
		}
	}

	public class ScanDataBarcodeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
			String action = intent.getAction();
			if (action.equals(GET_SCANDATA_BROADCAST)) {
				if (cs != null) {
					// Paused first so the cycle thread doesn't trigger another scan while this
					// result is handled.
					cs.stopCycleScan();
				}
				Bundle bundle = intent.getExtras();
				byte[] barcodeData = bundle.getByteArray("data");
				// Decoded with the platform default charset and trimmed; a missing "data" extra
				// throws NullPointerException, which the outer catch prints.
				final String barcode = new String(barcodeData).trim();
				// Read once into a final local so the posted Runnable uses the listener that was
				// current when the result arrived.
				final Scanner.ScannerListener listener = scanListener;
				if (listener != null) {
					if(ScannerConfig.is2Wei && ScannerConfig.isNeedTakPicture()
							&& listener instanceof Scanner2Wei.Scanner2weiListener){
						// Blocks this receiver thread while the picture file is polled, for up to
						// about 2.1 s.
						final Bitmap bitmap = getBitmap();
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								((Scanner2Wei.Scanner2weiListener)listener).getData(barcode, bitmap);
							}
						});
						// Deleted after reading so the next scan waits for a fresh file; on STH36
						// devices the file is kept.
						if(DeviceType.TYPE != DeviceType.STH36){
							deletePicture();
						}
					}else{
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.getScanData(barcode);
							}
						});
					}
				}
				// With the default 600 ms, the next cycle starts about 0.6 s after the result, and
				// only if the scanner is still open.
				if (ScannerConfig.isAutoScan) {
					try {
						Thread.sleep(ScannerConfig.autoScanWaitTime);
					} catch (InterruptedException e) {
					}
					if (isOpen && cs != null)
						cs.startCycleScan();
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns a filtered, rotated copy, or the original bitmap if createBitmap returns null.
	 */
	private Bitmap rotated(Bitmap bitmap,int angle){
		 Matrix matrix = new Matrix();  
		 matrix.postRotate(angle);  
		 Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),  
		         bitmap.getHeight(), matrix, true);  
		 if (b2!=null) {
			 return b2;
		 }
		 return bitmap;
	}

	/**
	 * 拍照，
	 */
	public void getPicture(){
		// Unlike the receiver, this reads the file only once, calls the listener on the caller's
		// thread, and does its auto-scan wait there too.
		if (cs != null) 
			cs.stopCycleScan();
		Bitmap bitmap = null;
		String path = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP+"temp" +".png";
		bitmap = BitmapUtil.getBitmapFromFile(new File(path),200,200);
		if(bitmap != null){
			if(scanListener != null && scanListener instanceof Scanner2Wei.Scanner2weiListener){
				((Scanner2Wei.Scanner2weiListener)scanListener).getPicture(bitmap);
			}
		}
		if (ScannerConfig.isAutoScan) {
			try {
				Thread.sleep(ScannerConfig.autoScanWaitTime);
			} catch (InterruptedException e) {
			}
			if (cs != null)
				cs.startCycleScan();
		}
	}

	public Bitmap getBitmap(){
		 if (cs != null) {
			 cs.stopCycleScan();
		 }
		 Bitmap bitmap = null;
		 String path = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP+"temp" +".png";
		 Log.d("geenkscanner", "path"+path);
		 int cont = 0;
		 boolean flag = true;
		 // retry until the picture file can be read, at most 21 times
		 while(flag && cont <= 20){
			 System.out.println("\u93b5\u0446\ue511\u5a06\u2103\u669f:" + cont);
			 Log.d("geenkscanner", "\u93b5\u0446\ue511\u5a06\u2103\u669f:" + cont);
			 bitmap = BitmapUtil.getBitmapFromFile(new File(path), 200, 200);
			 cont++;
			 try {
				 // Sleeps even after a successful read, so a first-try success still costs 100 ms
				 // and 21 failed reads cost about 2.1 s.
				 Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			if(bitmap != null){
				 flag = false;
			}
		}
		return bitmap;
	}
	private void deletePicture(){
		String oldpath = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp" + ".png";
		File file = new File(oldpath);
		if(file.exists()){
			file.delete();
		}
	}
}
