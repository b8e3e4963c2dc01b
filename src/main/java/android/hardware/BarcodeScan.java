/*
 * Drives a scanner on a serial port: commands go to the second port listed by SerialManager, and a
 * background ReadThread reads replies and scan results. Power and trigger calls go to PowerManager
 * by reflection, and any failure there is ignored. ReadThread hands each result to mHandler on the
 * constructing thread's looper, which adds the prefix and suffix and broadcasts the text under
 * three actions. Command methods write bytes, usually after a wakeup, and many call startRec;
 * signalscantimes and contscanmode decide when the read thread exits. A second loop, started by
 * startContine5800, re-triggers scans at a set interval until stopContine5800 or the 20 s timer
 * ends it.
 */
package android.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BarcodeScan {
	public static final String ACTION_BAR_SCAN = "ACTION_BAR_SCAN";
	public static final String ACTION_BAR_SCAN_PORT = "ACTION_BAR_SCAN_PORT";
	public static final String ZTO_BAR_SCAN = "com.android.receive_scan_action";
	public static final String ZTO_SCAN_DATA = "data";
	public static final String EXTRA_SCAN_DATA = "EXTRA_SCAN_DATA";
	public static final String EXTRA_SCAN_PACKNAME = "EXTRA_SCAN_PACKNAME";
	public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
	private static final String TAG = "BarcodeScan";
	private static final int MESSAGE_TEXT = 0x1;
	public static final String TYPESCAN = "typescan";
	public static final String CODING = "CODING";
	public static final String CODING_CONVERSION = "CODING_CONVERSION";
	/**
	 * 扫描Action定义
	 */
	public static final String ACTION_BEST_SCAN = "com.best.android.receivescanaction";
	/**
	 * 扫描广播 携带数据
	 */
	public static final String DATA = "data";
	/**
	 * Counts reads by the current ReadThread since the last reset; scanning() sets it to 0 and the
	 * shutdown methods set it to 2, which limits how many more reads are handled outside
	 * continuous mode.
	 */
	private int signalscantimes = 0;
	/**
	 * When true, ReadThread ignores the signalscantimes limit and reads until it is interrupted or
	 * a read fails.
	 */
	private boolean contscanmode = false;
	/**
	 * Read only by the constructor, where it is still false, so the port is opened at 9600 baud.
	 */
	private boolean Scantype = false;
	/**
	 * Picks the decoding in ReadThread: true decodes the bytes as GBK, false uses the platform
	 * default charset.
	 */
	private boolean coding = false;
	private Context mContext;
	private PowerManager pm;
	private Intent intent;
	protected SerialPort mSerialPort;
	private SerialManager mSerialManager;
	private ByteBuffer mInputBuffer;
	private ByteBuffer mOutputBuffer;
	private ReadThread mReadThread;
	// 连续扫描
	private long secondsLeft;
	/**
	 * Loop flag for ReadThreadContinue; stopContine5800 clears it to end the loop.
	 */
	private boolean time = false;
	/**
	 * True while the 5800 continuous loop runs; mHandler then restarts the timeout after each
	 * result.
	 */
	private boolean Continuous_5800 = false;
	private ReadThreadContinue mReadThreadContinue;
	/**
	 * Sleep in milliseconds before each automatic trigger in Scan_Continue; it defaults to 1000
	 * and timescan changes it.
	 */
	private int ScanContinuouZTO = 1000;

	/**
	 * Put around every result in mHandler; both are empty by default, so text passes through
	 * unchanged.
	 */
	private String setsuffixtext = "";
	private String setprefixtext = "";

	/**
	 * Written by setScannerWakeup ahead of most commands, followed by a 20 ms pause.
	 */
	private byte[] Wakeup = new byte[] { 00, 00, 00 };
	private byte[] byteScan966_955 = new byte[] { 0x04, (byte) 0xe4, 0x04,
			0x00, (byte) 0xff, 0x14 };
	private byte[] byteScanShutdown966_955 = new byte[] { 0x04, (byte) 0xe4,
			0x04, 0x00, (byte) 0xff, 0x13 };
	private byte[] byteContinuousScan966_955 = new byte[] { 0x07, (byte) 0xc6,
			0x04, 0x00, (byte) 0xff, (byte) 0x8a, 0x04, (byte) 0xfd,
			(byte) 0xa2 };
	private byte[] byteContinuousScanShutdown966_955 = new byte[] { 0x07,
			(byte) 0xc6, 0x04, 0x00, (byte) 0xff, (byte) 0x8a, 0x08,
			(byte) 0xfd, (byte) 0x9e };
	private byte[] byteFactorySetup955 = new byte[] { 0x04, (byte) 0xd0, 0x00,
			0x00, (byte) 0xff, 0x2c };
	private byte[] byteFactorySetup966 = new byte[] { 0x07, (byte) 0xc6, 0x04,
			0x08, (byte) 0xff, 0x01, 0x00, (byte) 0xfe, 0x27 };

	// SC_HN_3680SETUP
	private byte[] Continu_hn3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x50, 0x41,
			0x50, 0x50, 0x53, 0x54, 0x2E };
	private byte[] single_hn3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x50, 0x41,
			0x50, 0x48, 0x48, 0x46, 0x2E };
	private byte[] getmode_hn3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x74, 0x72,
			0x67, 0x6D, 0x6F, 0x64, 0x3F, 0x2E, 0x2E };
	private byte[] stopscan_3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x48, 0x53,
			0x54, 0x44, 0x45, 0x4E, 0x30, 0x2E };
	private byte[] lightClose_3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x53, 0x43,
			0x4E, 0x4C, 0x45, 0x44, 0x30, 0x2E };// 灯关闭
	private byte[] lightOpen_3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x53, 0x43,
			0x4E, 0x4C, 0x45, 0x44, 0x31, 0x2E };// 灯打开
	private byte[] timeout_pre_3680 = new byte[] { 0x16, 0x4D, 0x0D, 0x54, 0x52,
			0x47, 0x53, 0x54, 0x4F };// 读取时长
	private byte[] Continuopen_hn4313 = new byte[] { 0x16, 0x4D, 0x0D, 0x50,
			0x41, 0x50, 0x50, 0x4D, 0x33, 0x2E };
	private byte[] Continustop_hn4313 = new byte[] { 0x16, 0x4D, 0x0D, 0x41,
			0x4F, 0x53, 0x44, 0x46, 0x54, 0x2E };

	// 5800
	public byte[] ApiVer = new byte[] { 0x04, (byte) 0xa3, 0x04, 0x00,
			(byte) 0xff, 0x55 };
	public byte[] Continue_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x30, 0x34,
			0x30, 0x31, 0x44, 0x30, 0x32, 0x2E };
	public byte[] single_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x30, 0x34, 0x30,
			0x31, 0x44, 0x30, 0x30, 0x2E };
	public byte[] stopscan_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x31, 0x36,
			0x35, 0x35, 0x30, 0x44, 0x2E };
	public byte[] lightClose_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x39, 0x30,
			0x30, 0x31, 0x44, 0x30, 0x30, 0x2E };
	public byte[] lightOpen_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x39, 0x30,
			0x30, 0x31, 0x44, 0x30, 0x33, 0x2E };
	private byte[] getmodel_5800 = new byte[] { 0x16, 0x4D, 0x0D, 0x30, 0x34,
			0x30, 0x31, 0x3F, 0x2E };

	private byte[] ban_onecode = new byte[] { 0x09, (byte) 0xd6, 0x04, 0x08,
			0x01, 0x03, (byte) 0xed, 0x01, 0x00, (byte) 0xfe, 0x23 };
	private byte[] enable_onecode = new byte[] { 0x09, (byte) 0xd6, 0x04, 0x08,
			0x01, 0x03, (byte) 0xed, 0x01, 0x01, (byte) 0xfe, 0x22 };
	private byte[] ban_twocode = new byte[] { 0x09, (byte) 0xd6, 0x04, 0x08,
			0x01, 0x03, (byte) 0xe9, 0x01, 0x00, (byte) 0xfe, 0x27 };
	private byte[] enable_twocode = new byte[] { 0x09, (byte) 0xd6, 0x04, 0x08,
			0x01, 0x03, (byte) 0xe9, 0x01, 0x01, (byte) 0xfe, 0x26 };

	public BarcodeScan(Context context) {
		mContext = context;
		intent = new Intent();
		// Both system services are fetched once; the PowerManager is used later only through
		// reflection in open, stop and scanning.
		pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		mSerialManager = (SerialManager) mContext
				.getSystemService(Context.SERIAL_SERVICE);
		mInputBuffer = ByteBuffer.allocate(1024);
		mOutputBuffer = ByteBuffer.allocate(1024);

		String[] portList;
		if (mSerialManager != null) {
			portList = mSerialManager.getSerialPorts();
			Log.d(TAG, "SerialPortScan " + portList + "and " + (portList != null ? portList.length : 0));
			// A port is opened only when at least two are listed, and it is always the second one.
			// With fewer ports, or when opening throws, mSerialPort stays null and every write and
			// read does nothing.
			if (portList != null && portList.length > 1) {
				try {
					if (Scantype == true) {
						mSerialPort = mSerialManager.openSerialPort(
								portList[1], 115200);
						Log.i(TAG, "no.1" + "115200");
					} else {
						Log.i(TAG, "no.2" + "9600");
						mSerialPort = mSerialManager.openSerialPort(
								portList[1], 9600);
						Log.i(TAG, "mSerialPort" + "mSerialPort");
					}
				} catch (IOException e) {
					Log.e(TAG, "openSerialPort failed", e);
				}
			}
		}
	}

	/**
	 * 触发一次扫描
	 */
	public void scanning() {
		// Called by reflection so the class still runs where PowerManager lacks this method; any
		// exception, including a missing method, is swallowed and the read below still starts.
		try { pm.getClass().getMethod("putScanningTrig").invoke(pm); } catch (Exception e) { } // vendor-ROM method
		// Resetting the counter gives this trigger a fresh budget: reads 1 to 3 are handled, and
		// the 4th makes ReadThread exit unless continuous mode is on.
		signalscantimes = 0;
		startRec();
	}

	/**
	 * Does nothing when no port is open; a write IOException is printed and dropped, so callers
	 * cannot tell that a command failed.
	 */
	private void sendCmd(ByteBuffer cmd, int size) {
		if (mSerialPort == null)
			return;
		try {
			mSerialPort.write(cmd, size);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setScannerWakeup() {
		sendCmd(ByteBuffer.wrap(Wakeup), Wakeup.length);
		try {
			// Gives the scanner 20 ms after the wakeup bytes before the real command is written.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 扫描设置
	 */
	public void setcmd(byte[] cmd) {
		// Sends any command the caller supplies, after a wakeup, but starts no read thread, so a
		// reply is seen only if one is already running.
		setScannerWakeup();
		sendCmd(ByteBuffer.wrap(cmd), cmd.length);
	}

	/**
	 * 扫描设置（连扫模式）（955/966）
	 */
	public void setScannerContinuousMode() {
		setScannerWakeup();
		sendCmd(ByteBuffer.wrap(byteContinuousScan966_955),
				byteContinuousScan966_955.length);
		contscanmode = true;
		startRec();
	}

	/**
	 * 关闭连扫模式（955/966）
	 */
	public void scannerContinusousModeShutdown() {
		setScannerWakeup();
		sendCmd(ByteBuffer.wrap(byteContinuousScanShutdown966_955),
				byteContinuousScanShutdown966_955.length);
		contscanmode = false;
		// Setting the counter to 2 lets one more read, normally the scanner's reply, be handled
		// before the thread exits: that read makes it 3 and the next makes it 4.
		signalscantimes = 2;
		startRec();
	}

	/**
	 * 开启连扫N4313
	 */
	public void OpenContinuousN4313() {
		// Unlike the 955/966 methods, this sends no wakeup before the command.
		sendCmd(ByteBuffer.wrap(Continuopen_hn4313), Continuopen_hn4313.length);
		contscanmode = true;
		startRec();
	}

	/**
	 * 关闭连扫N4313
	 */
	public void StopContinuousN4313() {
		sendCmd(ByteBuffer.wrap(Continustop_hn4313), Continustop_hn4313.length);
		contscanmode = false;
		signalscantimes = 2;
		startRec();
	}

	/**
	 * 获取扫描信息
	 */
	public void getApiVer() {
		setScannerWakeup();
		ByteBuffer bb = ByteBuffer.wrap(ApiVer);
		Log.i(TAG, "buffer: " + bb);
		// There is no startRec here, so the reply is read only if a ReadThread is already running.
		sendCmd(bb, ApiVer.length);
	}

	public void open() {
		// Passes 1 to power on, and stop() passes 0 to power off, through the same reflective call
		// whose failures are ignored.
		try { pm.getClass().getMethod("setScanningGunPowerOnroOff", int.class).invoke(pm, 1); } catch (Exception e) { } // vendor-ROM method
	}

	public void stop() {
		try { pm.getClass().getMethod("setScanningGunPowerOnroOff", int.class).invoke(pm, 0); } catch (Exception e) { } // vendor-ROM method
	}

	/**
	 * True sends the ban_onecode table and false sends enable_onecode; either way a read thread is
	 * started for the reply.
	 */
	public void onecode_enable(boolean motion) {
		setScannerWakeup();
		if (motion) {
			sendCmd(ByteBuffer.wrap(ban_onecode), ban_onecode.length);
			startRec();
		} else {
			sendCmd(ByteBuffer.wrap(enable_onecode), enable_onecode.length);
			startRec();
		}
	}

	public void twocode_enable(boolean motion) {
		setScannerWakeup();
		if (motion) {
			sendCmd(ByteBuffer.wrap(ban_twocode), ban_twocode.length);
			startRec();
		} else {
			sendCmd(ByteBuffer.wrap(enable_twocode), enable_twocode.length);
			startRec();
		}
	}

	/**
	 * Only stops the read thread; the port stays open, and power is handled by stop().
	 */
	public void close() {
		stopRec();
	}

	/*
	 * SerialChat
	 */
	private void stopRec() {
		Log.i(TAG, "---stopRec---");
		if (mReadThread != null) {
			mReadThread.interrupt();
		}
		// Clearing the field lets the next startRec create a fresh thread even before the
		// interrupted one has finished.
		mReadThread = null;
	}

	/*
	 * SerialChat
	 */
	private void startRec() {
		Log.i(TAG, "---StartRec---");
		// Only one read thread runs at a time: if one is running, commands reuse it.
		if (mReadThread != null)
			return;
		mReadThread = new ReadThread();
		mReadThread.start();
	}

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs
	 * BarcodeScan, and that thread must have one; results read in the background are delivered
	 * there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_TEXT:
				String result = (String) msg.obj;
				// For example, prefix "[", result "123" and suffix "]" give "[123]".
				String text = setprefixtext + result + setsuffixtext;
				Log.i(TAG, "Handle" + "----" + "text" + ": " + text);
				// The three sends share one Intent, so extras put by an earlier send stay on it
				// for the later ones; the second and third sends both use the key "data".
				sendBroadcastText(text);
				sendBroadcastText_best(text);
				ZTOsendBroadcastText(text);
				// Each result in 5800 continuous mode restarts the 20 s timer, so the loop stops
				// only after 20 s with no scan.
				if (Continuous_5800) {// 若开启连续扫描功能
					if (text != null) {
						timer.start();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/*
	 * SerialChat
	 */
	private class ReadThread extends Thread {
		/**
		 * Shadows the outer mInputBuffer, so each thread reads into its own 1 KB buffer.
		 */
		private final ByteBuffer mInputBuffer = ByteBuffer.allocate(1024);

		@Override
		public void run() {
			super.run();
			int sizeread = 0;
			while (!isInterrupted()) {
				if (mSerialPort == null)
					break;
				try {
					sizeread = 0;
					Log.d(TAG, "calling read");
					mInputBuffer.clear();
					sizeread = mSerialPort.read(mInputBuffer);
					// The counter rises before the limit check, so the read that takes it past 3
					// is dropped without being handled.
					signalscantimes += 1;
					if (signalscantimes > 3 && contscanmode == false) {
						break;
					}
					Log.d(TAG, "read returned " + sizeread);
				} catch (IOException e) {
					Log.e(TAG, "read failed", e);
					break;
				}

				// Reads of zero or one byte are skipped.
				if (sizeread > 1) {
					byte[] src = new byte[sizeread];
					// clear() set the position to 0 before the read, so the bytes are copied from
					// the start of the buffer.
					mInputBuffer.get(src, 0, sizeread);
					String chat = new String(src, 0, sizeread);
					// The hex form is uppercase with no separators, which the prefix checks below
					// depend on.
					String srcstring = Util.ByteArrayToHexString(src).trim();

					Log.d(TAG, "SerialChat ByteArrayToHexString: " + srcstring);
					Log.d(TAG, "ReadThread -- SerialChat chat: " + chat);

					// 扫描头的命令应答不作为条码数据广播
					if (srcstring.startsWith("04D00000FF2C")
							|| srcstring.startsWith("05D1000001FF29")
							|| srcstring.startsWith("414F53444654062E")
							|| srcstring.startsWith("504150504D33062E")) {
						// This reply switches to continuous mode. The startRec inside
						// setScannerContinuousMode returns at once because mReadThread is this
						// thread, and contscanmode being true keeps this loop running.
						if (srcstring.startsWith("05D1000001FF29")) {
							setScannerContinuousMode();
						}
					} else {
						// In GBK mode the bytes go to hex and back, then are decoded as GBK.
						if (coding) { // 中文转换
							String text = Util.GBK2Chinese(srcstring);
							Message msg = Message.obtain(mHandler, MESSAGE_TEXT);
							msg.obj = text;
							mHandler.sendMessage(msg);
						} else if (!coding) {
							Message msg = Message.obtain(mHandler, MESSAGE_TEXT);
							msg.obj = chat;
							mHandler.sendMessage(msg);
						}
					}
				}
			}
			Log.d(TAG, "-----ReadThread run over!!!!");
			// Clears the field only if no newer thread has replaced this one, so a thread started
			// after stopRec is not lost.
			if (mReadThread == this)
				mReadThread = null;
		}
	}

	/**
	 * 扫描广播
	 * 
	 * @param msg
	 */
	private void sendBroadcastText(String msg) {
		String packagename = mContext.getApplicationContext().getPackageName();
		Log.d(TAG, "---sendbroadcast packagename: " + packagename);
		intent.setAction(ACTION_BAR_SCAN);
		intent.putExtra(EXTRA_SCAN_DATA, msg);
		if (packagename != null) {
			intent.putExtra(EXTRA_SCAN_PACKNAME, packagename);
		}
		// setFlags replaces any flags left on the shared Intent by an earlier send.
		intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
		mContext.sendBroadcast(intent);
	}

	/**
	 * 扫描广播
	 * 
	 * @param msg
	 */
	private void sendBroadcastText_best(String msg) {
		String packagename = mContext.getApplicationContext().getPackageName();
		Log.d(TAG, "---sendbroadcast packagename: " + packagename);
		intent.setAction(ACTION_BEST_SCAN);
		intent.putExtra(DATA, msg);// 扫描数据
		if (packagename != null) {
			intent.putExtra(EXTRA_SCAN_PACKNAME, packagename);// 包名
		}
		intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
		mContext.sendBroadcast(intent);
	}

	/**
	 * 定制版扫描广播
	 * 
	 * @param msg
	 */
	private void ZTOsendBroadcastText(String msg) {
		String packagename = mContext.getApplicationContext().getPackageName();
		Log.d(TAG, "---sendbroadcast packagename: " + packagename);
		intent.setAction(ZTO_BAR_SCAN);
		intent.putExtra(ZTO_SCAN_DATA, msg);
		if (packagename != null) {
			intent.putExtra(EXTRA_SCAN_PACKNAME, packagename);
		}
		intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
		mContext.sendBroadcast(intent);
	}

	public void setprefixText(String pre) {
		setprefixtext = pre;
	}

	public void setsuffixText(String suffix) {
		setsuffixtext = suffix;
	}

	public void gbkcoding() {
		coding = true;
	}

	public void utfcoding() {
		coding = false;
	}

	/**
	 * 连续扫描间隔时间设置
	 * 
	 * @param time
	 */
	public void timescan(int time) {
		// The value is the sleep in milliseconds per round; for example, 500 gives a trigger about
		// every half second, plus the time open and scanning take.
		ScanContinuouZTO = time;
		Log.i("BBQ", " ScanContinuouZTO :" + ScanContinuouZTO);
	}

	/**
	 * 关闭连扫（5800）
	 */
	public void stopContine5800() {
		time = false;
		if (mReadThreadContinue != null) {
			// The interrupt wakes the thread from its sleep in Scan_Continue; since time is
			// already false, the while loop then ends.
			mReadThreadContinue.interrupt();
		}
		Continuous_5800 = false;
		mReadThreadContinue = null;
		Log.i("BBQ", "结束进程..........");
	}

	/**
	 * 开启连扫（5800）
	 */
	public void startContine5800() {
		Log.i(TAG, "---StartRec---");
		// Returns if a loop is already running, so repeated calls never start a second one.
		if (mReadThreadContinue != null)
			return;
		Continuous_5800 = true;
		time = true;
		// This first round runs on the calling thread, which blocks for ScanContinuouZTO ms before
		// the background loop starts.
		Scan_Continue();
		mReadThreadContinue = new ReadThreadContinue();
		mReadThreadContinue.start();
		timer.start();
		Log.i("BBQ", "开始进程..........");
	}

	/**
	 * 连续扫描超时定时器
	 */
	private CountDownTimer timer = new CountDownTimer(20000, 1000) {
		public void onTick(long millisUntilFinished) {
			// Stores whole seconds remaining; for example, 14500 ms gives 14.
			secondsLeft = millisUntilFinished / 1000;
		}

		public void onFinish() {
			// Runs once 20000 ms pass without a restart, and ends the continuous loop.
			stopContine5800();
			Log.i("BBQ", " 超时关闭了");
		}
	};

	private class ReadThreadContinue extends Thread {
		@Override
		public void run() {
			super.run();
			// Each round calls Scan_Continue, which sleeps, powers the scanner and triggers a
			// scan; results then flow through ReadThread and mHandler.
			while (time) {
				if (mReadThreadContinue != null) {
					Scan_Continue();
				}
			}
		}
	}

	private void Scan_Continue() {

		try {
			// An interrupt during this sleep skips open and scanning for that round; the exception
			// is only printed.
			Thread.sleep(ScanContinuouZTO);
			open(); // 打开扫描头电源
			scanning(); // 触发扫描
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
