/*
 * Loads the RX70Dev native library once, when the class is initialised, and hands callers one
 * shared object whose methods pass open, close, trigger and write requests to native code.
 * ScanResults turns raw scan bytes into UTF-8 text and passes non-empty text to scanCallBack.
 * SetSystemTime breaks a millisecond value into local calendar fields and sends them out by
 * broadcast.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

public class RX70Scanner {
	
	boolean m_soft = false;
	Context m_contextContext = null;
	private static boolean  bScanning = false;
	public StoJNI.ScanCallBack scanCallBack;
	
	static {
		System.loadLibrary("RX70Dev");
	}

	public volatile static RX70Scanner instance;

	/**
	 * Double-checked locking takes the class lock only while instance is null, and volatile keeps
	 * other threads from seeing a half-built object.
	 */
	public static RX70Scanner getInstance() {
		if (instance == null) {
			synchronized (RX70Scanner.class) {
				if (instance == null) {
					instance = new RX70Scanner();
				}
			}
		}
		return instance;
	}
	
    public native void setpowerstate(int k);

	public native int GetPlatform();

	public native String GetMachineCode(Context applicationContext);

	private native void close();

	private native void open();

	private native void SetScannerStart();

	private native void SetScannerStop();

	public native int write(byte[] cmd);
	
	public void Barcode_open() {
		close();
		close();
		open();
	}

	public void Barcode_Close() {
		close();
	}

	public void Barcode_StartScan() {
		// Stopping and waiting 10 ms means the new start is not issued on top of a running scan;
		// if the sleep is interrupted, the start still follows.
		SetScannerStop();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
			
		}
		SetScannerStart();
	}

	public void Barcode_StopScan() {
		SetScannerStop();
	}

	public void ScanResults(byte[] data) {
		String showBarcodeData = null;
		if (scanCallBack != null) {
			try {
				showBarcodeData = new String(data, "UTF-8");
				// An empty array gives an empty string, which is not forwarded; with no callback
				// set, the bytes are dropped.
				if (showBarcodeData.length() > 0) {
					scanCallBack.onScanResults(showBarcodeData);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int Barcode_Write(byte[] data) {
		int writeCount =write(data);
		return writeCount;
	}
	
	/**
	 * 设置系统时间
	 * @param context
	 * @param mm 毫秒数，字符串形式的系统时间毫秒数
	 */
	public void SetSystemTime(final Context context, String mm)
	{
		// A null or non-numeric mm throws NumberFormatException. The fields come from the default
		// time zone, so "3600000" yields hour 1 only in a UTC zone.
		long millis = Long.valueOf(String.valueOf(mm));
		Date date=new Date(millis);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		int year = cal.get(Calendar.YEAR);			//年
		int month = cal.get(Calendar.MONTH) + 1;	//月,月份值 + 1,因为起始值为 0
		int day = cal.get(Calendar.DAY_OF_MONTH);	//日
		int hour = cal.get(Calendar.HOUR_OF_DAY);	//小时
		int minute = cal.get(Calendar.MINUTE);		//分钟
		int second = cal.get(Calendar.SECOND);		//秒

		Intent intent = new Intent("com.System.TimeSetting");
		intent.putExtra("year", year);
		intent.putExtra("month", month);
		intent.putExtra("day", day);
		intent.putExtra("hour", hour);
		intent.putExtra("minute", minute);
		intent.putExtra("second", second);
		context.sendBroadcast(intent);
	}

}
