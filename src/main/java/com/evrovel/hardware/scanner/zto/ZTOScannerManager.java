/*
 * Connects the app to a ZTO scanner through broadcasts. The constructor registers a receiver for
 * scan data and serial numbers, deletes any old temp image and starts out open. For the I6200S
 * type it also registers a CommandReceiver, broadcasts a scanner-open setting and launches
 * ScanService, whose onScan emits the scan-data action received here. open and close use isOpen to
 * guard receiver registration. Images come from one fixed temp PNG, read once by getPicture or
 * polled by getBitmap.
 */
package com.evrovel.hardware.scanner.zto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.scanner.ur.receiver.CommandReceiver;
import com.evrovel.hardware.scanner.ur.service.ScanService;
import com.evrovel.hardware.util.BitmapUtil;

import java.io.File;

public class ZTOScannerManager {
	private ZTODeviceControler ztoDC;
	private Context context;
	private Scanner.ScannerListener scanListener;
	Scanner.GetSnListener getSn;
	private boolean isOpen = false;
	private ScanDataBarcodeReceiver scanBarcodeReceiver;
	private CommandReceiver commandReceiver;
	private IntentFilter commandFilter;
	private CycleScanControl cs;
	private boolean isScaning = false;
	private boolean scanable = false;
	private final String GET_SCANDATA_BROADCAST="com.android.receive_scan_action";
	private final String GET_SN_BROADCAST="com.android.receive_pda_sn";

	public ZTOScannerManager(Context context) {
		this.context = context;
		// Only this branch sets commandReceiver. open and close check it for null, so other
		// scanner types skip the command receiver.
		if(ScannerConfig.scannerType == ScannerConfig.SCANNER_TYPE_I6200S){
			CommandReceiver receiver = new CommandReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.android.service_settings");
			intentFilter.addAction("com.android.receive_get_pda_sn");
			context.registerReceiver(receiver, intentFilter);
			commandReceiver = receiver;
			commandFilter = intentFilter;
			// Sends the open setting and then starts ScanService, which produces this type's
			// scan-data broadcasts.
			Intent openIntent = new Intent("com.android.service_settings");
			openIntent.putExtra("scanner_open", true);
			context.sendBroadcast(openIntent);
			ScanService.launch(context);
		}
		scanBarcodeReceiver = new ScanDataBarcodeReceiver();
		ztoDC = new ZTODeviceControler();
		// Removes a leftover temp image so that later reads do not pick up a picture from an
		// earlier session.
		deletePicture();
		// Starts open because the receiver is registered just below, so a following open call does
		// nothing until close runs.
		isOpen = true;
		IntentFilter ifl = new IntentFilter();
		ifl.addAction(GET_SCANDATA_BROADCAST);
		ifl.addAction(GET_SN_BROADCAST);
		context.registerReceiver(scanBarcodeReceiver, ifl);
	}

	public void setGetSn(Scanner.GetSnListener getSn) {
		this.getSn = getSn;
	}

	public void setScanListener(Scanner.ScannerListener scanListener) {
		this.scanListener = scanListener;
	}
	public void close() {
		// The isOpen guard means repeated close calls unregister only once; a second
		// unregisterReceiver would throw IllegalArgumentException.
		if(isOpen){
			isOpen = false;
			context.unregisterReceiver(scanBarcodeReceiver);
			if (commandReceiver != null) {
				context.unregisterReceiver(commandReceiver);
			}
		}

	}
	public void setCycleScanControl(CycleScanControl cs){
		this.cs = cs;
	}
	public void open() {
		// Registering only when closed keeps each receiver registered at most once.
		if(!isOpen){
			isOpen = true;
			if (commandReceiver != null) {
				context.registerReceiver(commandReceiver, commandFilter);
			}
			IntentFilter ifl = new IntentFilter();
			ifl.addAction(GET_SCANDATA_BROADCAST);
			ifl.addAction(GET_SN_BROADCAST);
			context.registerReceiver(scanBarcodeReceiver, ifl);
		}
	}

	public void scan() {

	}

	/**
	 * Rotates about the origin with filtering and falls back to the input when createBitmap yields
	 * null. At 90 degrees, a 200x100 bitmap becomes 100x200.
	 */
	private Bitmap rotated(Bitmap b, int degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
		if (rotatedBitmap != null) {
			return rotatedBitmap;
		} else {
			return b;
		}
	}
	public void stop() {
	}
	public class ScanDataBarcodeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception, such as trim on an absent extra, is caught and dropped, so a
			// malformed broadcast is ignored.
			try {
				if (intent.getAction().equals(GET_SCANDATA_BROADCAST)) {
					// Reads the "data" string extra, the key ScanService.onScan writes.
					String _ScanResult = intent.getStringExtra("data");
					_ScanResult=_ScanResult.trim();
					if (scanListener != null) {
						scanListener.getScanData(_ScanResult);
					}
				}
				// Both actions are tested independently, though one intent matches at most one of
				// them.
				if(intent.getAction().equals(GET_SN_BROADCAST)){
					String sn = intent.getStringExtra("pda_sn");
					sn = sn.trim();
					if (getSn != null) {
						getSn.getSn(sn);
					}
				}
			} catch (Exception e) {
			}

		}
	}

	public void getPicture() {
		if(cs!=null){
			cs.stopCycleScan();
		}
		// The same fixed path, the temp directory plus "temp.png", is used by getBitmap and
		// deletePicture.
		String path = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp"+".png";
		Bitmap bitmap = null;
		File file=new File(path);
		bitmap = BitmapUtil.getBitmapFromFile(file, 200, 200);
		// A null bitmap skips delivery, but the auto-scan restart below still runs.
		if(bitmap!=null){
			// Only Scanner2weiListener implementations receive pictures; a plain ScannerListener
			// gets nothing.
			if(scanListener != null&&scanListener instanceof Scanner2Wei.Scanner2weiListener) {
				((Scanner2Wei.Scanner2weiListener)scanListener).getPicture(bitmap);
			}
		}
		if(ScannerConfig.isAutoScan){
			try{
				// Sleeps on the calling thread. An interrupt cuts the wait short, but cycle
				// scanning still restarts.
				Thread.sleep(ScannerConfig.autoScanWaitTime);
			}catch(InterruptedException e){

			}
			if (cs != null) {
				cs.startCycleScan();
			}
		}
	}

	public Bitmap getBitmap() {
		if(cs!=null){
			cs.stopCycleScan();
		}
		String path = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp"+".png";
		Log.d("geenkscanner","path"+path);
		Bitmap bitmap = null;
		File file;
		// Polls up to 21 times, with i from 0 to 20, and sleeps 100 ms after every read. A file
		// that never appears costs about 2.1 s before null is returned.
		for (int i = 0; i <= 20; i++) {
			System.out.println("\u93b5\u0446\ue511\u5a06\u2103\u669f:" + i);
			Log.d("geenkscanner","\u93b5\u0446\ue511\u5a06\u2103\u669f:"+i );
			file=new File(path);
			bitmap=BitmapUtil.getBitmapFromFile(file, 200, 200);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {

			}
			if(bitmap!=null)
			{
				break;
			}
		}
		return bitmap;
	}

	/**
	 * Deletes the fixed temp image if it exists and ignores the result of delete.
	 */
	private void deletePicture() {
		String path = ScannerConfig.DEFAULT_SAVE_IMAGE_PATH_TEMP + "temp" + ".png";
		File file=new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

}
