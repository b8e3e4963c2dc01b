/*
 * Drives one Bluetooth LE device, chosen by MAC address, that shows a rendered label or switches
 * position on command. init stores the label fields and listener, then setBlueTool connects and
 * asks for the battery level. The battery reply (bb11) either sends a position command in change
 * mode, or in delivery mode renders the label through toLattice or measureSize and sends it with
 * Write. Each frame goes out in 20-byte writes, and each write is chained from the setSend
 * callback. Three CountdownUtils timers and the reconnect callback retry failed steps by closing
 * and reconnecting. A retry counter, a frame index and the frame lists are shared across these
 * callbacks, and close resets them.
 */
package com.dorvotix.fyjsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotix.fyjsdk.Sdkinterface.OnBitmapListener;
import com.dorvotix.fyjsdk.bledata.BleStateErrorData;
import com.dorvotix.fyjsdk.bleutils.BleController;
import com.dorvotix.fyjsdk.bleutils.callback.ConnectCallback;
import com.dorvotix.fyjsdk.bleutils.callback.OnReceiverCallback;
import com.dorvotix.fyjsdk.bleutils.callback.OnWriteCallback;
import com.dorvotix.fyjsdk.bleutils.callback.ScanCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FyjSdkManager {

	/**
	 * Also used as the key under which the receive listener is registered with BleController.
	 */
	String TAG = "@@@";
	private BleController mBleController;
	private boolean isChange = false;//是否为换货
	private boolean isFirst = false;//换货是否取货主动返回结果
	private int changePosition = 1;//0 点阵屏上  1 取货主动返回结果机 2 点屏旁 3 升降柱
	/**
	 * Field initializers run inside the constructor, after getInstance has stored acontext, so the
	 * context passed to the first getInstance call must be an Activity or this cast throws
	 * ClassCastException.
	 */
	public Activity activity = (Activity) acontext;
	private UUID read_UUID_service, notify_UUID_service, write_UUID_service, indicate_UUID_service;
	private UUID read_UUID_chara, notify_UUID_chara, write_UUID_chara, indicate_UUID_chara;
	private boolean isWrite;//判断是不是头包
	CountdownUtils countdownChangeUtils;
	CountdownUtils countdownUtilsPower;
	CountdownUtils countdownUtilsEach;
	/**
	 * Commands picked by changePosition in the battery-reply handler: 1, 2 and 3 send the first
	 * three. The second is also sent after a split-frame image transfer.
	 */
	private String mShockinstructions="aa01000101b4fd";
	private String mShockinstruction2="aa01000102b5bd";
	private String mShockinstruction3="aa01000103757c";
	private String mShockinstruction4="aa01000104b73d";
	/**
	 * Written right after connecting to request the battery level; the device answers with a reply
	 * starting with bb11.
	 */
	private String mShockinstruction5="aa110000f971";
	/**
	 * Counts sends of the current frame when the device rejects it with bb03001501. It starts at 1
	 * and is reset by a frame acknowledgement and by close.
	 */
	private int packageCount = 1;
	/**
	 * Counts sends of the current 20-byte piece while setSend reports it as not verified.
	 */
	private int smallPackageCount = 1;
	private int currentPosition = 0;//记录包数
	/**
	 * Protocol frames built by writeData or writeFullData, sent one at a time; currentPosition
	 * indexes the frame in flight.
	 */
	private List<String> mData = new ArrayList<>();//所有数据包
	/**
	 * The current frame cut into perCount-byte pieces; currentPositionSend indexes the piece being
	 * written.
	 */
	private List<String> mDataSend = new ArrayList<>();//发送的包


	private int currentPositionSend = 0;//记录包数
	private BluetoothDevice bluetoothDeviceOne;//设备
	private String mDeviceAddress;//地址
	private String mac;//mac地址
	private String locationNum;//货道
	private String transfer;//转运中心
	private String destination;//目的地名称
	private String areaNumber;//区域编码
	private String nums;
	private String origin;//取货点
	private String time;//时间
	private String state;
	private String nowWriteData;
	private boolean isNow = true;//主动中断与上一笔
	private boolean isGoing = false;//电量/发送情况
	int qietuCount =1;//换货切图次数
	int reconnectCount = 1;//重连次数
	int powerCount = 1;//电量次数
	int eachCount = 1;//每包发送次数
	private boolean mixUpPackage = true;//设置发送指令是否合包发送
	private String content;

	private static Context acontext;

	private FontParse fontParse;

	private OnBitmapListener listener;

	private Date startDate;

	private static FyjSdkManager instance;

	/**
	 * Largest piece passed to a single WriteBuffer call. 20 bytes is the payload of a default
	 * 23-byte ATT MTU.
	 */
	private int perCount = 20;

	/**
	 * The context is stored only when no instance exists. Later calls ignore their argument and
	 * return the same object until destroy clears it.
	 */
	public static FyjSdkManager getInstance(Context context) {
		if (instance == null) {
			acontext = context;
			instance = new FyjSdkManager(context);
		}
		return instance;

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	/**
	 * Sets up the controller and registers one receive listener plus three timeout listeners.
	 * Together they form the protocol state machine. The listener field is set only by init, so
	 * init must run before the device sends anything.
	 */
	private FyjSdkManager(Context context) {
		if (mBleController == null) {
			isWrite = true;
			isGoing = false;
			countdownChangeUtils = new CountdownUtils();
			countdownUtilsPower = new CountdownUtils();
			countdownUtilsEach = new CountdownUtils();
			LogUtils.e(TAG, "FyjSdkManager: " + "1" + isGoing);
			mBleController = BleController.getInstance().initble(activity);
			//扫描设备
			scanDevices(true);
			mBleController.RegistReciveListener(TAG, new OnReceiverCallback() {
				@Override
				public void onReceiver(byte[] bytes) {
					// The raw reply is passed to the listener before any of the prefix checks
					// below, so the listener sees every notification.
					String actionDataStr = HexUtil.bytesToHexString(bytes);
					listener.EleResult(actionDataStr);
					LogUtils.e(TAG,
							"onReceiver: " + actionDataStr + "Data.size()" + mData.size() +  "currentPosition" + currentPosition+
									"isFirst" + isFirst +"isChange"+ isChange +
							"isGoing" + isGoing);
					// The four prefixes checked below differ in their first bytes, so at most one
					// branch runs per reply.
					if (actionDataStr.startsWith("bb11")) {//返回电量判断
						// A battery reply ends the battery wait, so its retry counter and timer
						// are cleared before the next step.
						powerCount = 1;
						stopTimer(countdownUtilsPower);
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (isChange) {//换货
							// The change timer is armed before the command is written. If no
							// bb0101b5c1 reply closes the session in time, its onFinish retries
							// the switch.
							countdownChangeUtils.start(2000, 1000);
							if (changePosition == 1) {
								writeDataToBlue(mShockinstructions);
								listener.SendingCommand(1);
							} else if (changePosition == 2) {
								listener.SendingCommand(1);
								writeDataToBlue(mShockinstruction2);
							}else  if (changePosition == 3) {
								listener.SendingCommand(1);
								writeDataToBlue(mShockinstruction3);
								listener.SendingCommand(1);
							}

						} else {//发货
							// isFirst makes the label render and send once per session. close
							// clears it, so a reconnect renders again.
							if(!isFirst){
								listener.SendingCommand(1);
								toLattice();
								isFirst=true;
							}
						}

						// Characters 8 and 9 of the hex string are the fifth byte of the reply, so
						// the reply must be at least five bytes long.
						listener.setElectricity(mac,actionDataStr.substring(8,10));
					}
					// A frame was accepted. With three frames, an acknowledgement at index 0 or 1
					// sends the next frame; at index 2 the transfer ends. With mixUpPackage on
					// there is one frame, so the first acknowledgement ends it.
					if (actionDataStr.startsWith("bb0301d5c0")) {//返回切图判断
						packageCount=1;
						eachCount=1;
						stopTimer(countdownUtilsEach);
						// isWrite is set by Write and cleared at the end of a transfer, so
						// acknowledgements outside an image transfer are ignored.
						if(isWrite){
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							if (currentPosition < mData.size() - 1) {//是否存在下包
								countdownUtilsEach.start(6000, 1000);
								currentPosition++;
								writeDataToBlue(mData.get(currentPosition));
							} else {
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (!mixUpPackage) {
									writeDataToBlue(mShockinstruction2);
								}
								currentPosition = 0;
								mData.clear();
								isWrite = false;
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								close();
								listener.Finish(1);
							}
						}

					}
					// The device rejected the current frame, so the same frame is written again.
					// packageCount runs 1 to 3 for three resends; the fourth rejection reports
					// SEND_FAILED.
					if (actionDataStr.startsWith("bb03001501")) {//返回数据判断
						eachCount=1;
						stopTimer(countdownUtilsEach);
						if(currentPosition <= mData.size()-1){
							if(packageCount < 4){
								countdownUtilsEach.start(6000, 1000);
								writeDataToBlue(mData.get(currentPosition));
								packageCount++;
							}else {
								listener.ConnectingBluetooth(BleStateErrorData.SEND_FAILED.getState());
								close();
							}
						}else {
							listener.ConnectingBluetooth(BleStateErrorData.SEND_FAILED.getState());
							close();
						}
					}
					// Success reply for the pickup or switch. close also stops the change timer
					// armed in the battery branch.
					if (actionDataStr.equals("bb0101b5c1")) {//取货成功返回
						close();
						qietuCount = 1;
						listener.Finish(1);
					}
				}
			});


			countdownChangeUtils.setCountdownListener(new CountdownUtils.setOnCountDownListener() {
				@Override
				public void onTick(int time) {
				}

				@Override
				public void onFinish() {
					LogUtils.e("countdownChangeUtils", "countdownChangeUtils" );
					// qietuCount runs 1 to 4, giving four retries through setChange, which
					// reconnects in change mode. The fifth timeout reports SWITCH_FAILED and
					// resets the count.
					if (qietuCount <= 4) {
						qietuCount++;
						close();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						setChange(changePosition,mac,listener);
						listener.SendingCommand(1);
					}else {
						listener.ConnectingBluetooth(BleStateErrorData.SWITCH_FAILED.getState());
						qietuCount=1;
						close();
					}
				}
			});

			countdownUtilsPower.setCountdownListener(new CountdownUtils.setOnCountDownListener() {
				@Override
				public void onTick(int time) {
				}

				@Override
				public void onFinish() {
					LogUtils.e("countdownUtilsPower", "countdownUtilsPower" );
					// No battery reply in time: up to four reconnects that keep the current mode,
					// then ELECTRIC_FAILED.
					if (powerCount <= 4) {
						powerCount++;
						close();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						setBlueTool(isChange);
					}else {
						listener.ConnectingBluetooth(BleStateErrorData.ELECTRIC_FAILED.getState());
						powerCount=1;
						close();
					}

				}
			});

			countdownUtilsEach.setCountdownListener(new CountdownUtils.setOnCountDownListener() {
				@Override
				public void onTick(int time) {

				}

				@Override
				public void onFinish() {
					LogUtils.e("countdownUtilsEach", "countdownUtilsEach" );
					// eachCount below 5 allows four reconnects after a frame times out. Because
					// close clears isFirst, a delivery reconnect renders and sends the label again
					// from the start.
					if (eachCount < 5) {
						eachCount++;
						close();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						setBlueTool(isChange);
					}else {
						listener.ConnectingBluetooth(BleStateErrorData.SEND_FAILED.getState());
						close();
					}
				}
			});

		}else {
			LogUtils.e("FyjSdkManager", "FyjSdkManager is not null");
			bleConnState(-1);
			mBleController = BleController.getInstance().initble(activity);
			setBlueTool(isChange);
		}




	}





	private void scanDevices(boolean isScan) {
		mBleController.ScanBle(isScan, new ScanCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed() {

			}

			@Override
			public void onScanning(BluetoothDevice result, int rssi, byte[] scanRecord) {

			}
		});
	}

	private void scanDevices(boolean isScan, ScanCallback scanCallback) {
		mBleController.ScanBle(isScan, scanCallback);
	}


	/**
	 * Delivery mode: changePosition 1 with isChange false.
	 */
	public void init(String mac, String locationNum, String transfer, String destination, String areaNumber, String nums, String origin, String time,String state, OnBitmapListener listener){
		init(mac,locationNum,transfer,destination,areaNumber,nums,origin,time,state,1,false,listener);
	}


	public void init(String mac, String locationNum, String transfer, String destination, String areaNumber, String nums, String origin, String time,String state, int changePosition,boolean isChange, OnBitmapListener listener){
		LogUtils.e(TAG, "init: " + isGoing );
		// A session still in progress is closed and the controller released; -1 keeps bleConnState
		// from reporting it to the listener.
		if(isGoing){
			bleConnState(-1);
		}
		this.isChange = isChange;
		this.changePosition = changePosition;
		// BluetoothAdapter.getRemoteDevice accepts only upper-case hex addresses, so the MAC is
		// normalised here.
		this.mac= mac.toUpperCase();
		this.locationNum = locationNum;
		this.transfer = transfer;
		this.destination = destination;
		this.areaNumber = areaNumber;
		this.nums = nums;
		this.origin = origin;
		this.time = time;
		this.state = state;
		this.listener = listener;
		// Per-session progress is reset so the next battery reply sends again and frames start at
		// index 0.
		isFirst = false;
		currentPosition = 0;
		// Bluetooth LE needs API 18. On older versions isGoing stays false and no connection is
		// attempted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			isGoing = true;
			setBlueTool(isChange);
		} else {
			isGoing = false;
		}



	}


	/**
	 * Change mode needs no label text, so every label field is passed as an empty string.
	 */
	public void init(String mac,int changePosition,boolean isChange, OnBitmapListener listener){
		init(mac,"","","","","","","","",changePosition, isChange,listener);

	}


	/**
	 * Always runs in change mode. The change timer also calls it to retry with the stored position
	 * and MAC.
	 */
	public void setChange(int changePosition,String mac, OnBitmapListener listener){

		init(mac,changePosition,true, listener);

	}

	/**
	 * 设置蓝牙
	 */
	private void setBlueTool(boolean b) {
		// Starts or restarts a session: it drops old frames, turns the adapter on if needed and
		// connects. The three callbacks either begin the battery request or hand failures to
		// bleConnState and onReconnect.
		LogUtils.e(TAG, "setBlueTool: " + isGoing);
		mData = new ArrayList<>();
		mData.clear();
		isChange = b;
		final BluetoothManager bluetoothManager =
				(BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

		//判断蓝牙是否开启
		if (!mBluetoothAdapter.isEnabled()) {
			// enable() only asks for the adapter to be turned on; the connect call below follows
			// without waiting for it.
			mBluetoothAdapter.enable();
		}
		bluetoothDeviceOne = mBluetoothAdapter.getRemoteDevice(mac);
		this.mDeviceAddress = bluetoothDeviceOne.getAddress();
		mBleController.Connect(mDeviceAddress, new ConnectCallback() {
			@Override
			public void onConnSuccess() {
				reconnectCount = 1;
				LogUtils.e(TAG, "onConnSuccess: " + isGoing);
				try {
					Thread.sleep(200);
					// The power timer is armed before the request, so a missing bb11 reply leads
					// to a retry.
					countdownUtilsPower.start(3000, 1000);//设置倒计时
					writeDataToBlue(mShockinstruction5);//读取设备电量
					listener.ConnectingBluetooth(BleStateErrorData.SUCCESS.getState());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onConnFailed(int type) {
				bleConnState(type);

			}

			@Override
			public void reConnect() {
				onReconnect();
			}
		});
	}

	/**
	 * 重连
	 */
	private void onReconnect() {
		// reconnectCount runs 1 to 4 for four fresh setBlueTool attempts. After that TIMEOUT is
		// reported, and bleConnState resets the count for the next session.
		if (reconnectCount <= 4) {
			reconnectCount++;
			close();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			setBlueTool(isChange);
			LogUtils.e(TAG, "onFinish: " + reconnectCount);
		} else {
			bleConnState(BleStateErrorData.TIMEOUT.getState());
		}

	}




	/**
	 * Closes and releases the controller, then reports state to the listener unless it is -1. It
	 * also resets the reconnect and frame counters.
	 */
	private void bleConnState(int state){
		close(true);
		if (state != -1) {
			this.listener.ConnectingBluetooth(state);
		}
		reconnectCount = 1;
		currentPosition =0;
	}


	private void writeByte(byte[] bytesAll) {
		mData.clear();
		if (bytesAll.length > 1024) {
			int packetNum = 0;
			byte[] bytes;
			if (bytesAll.length % 1024 != 0) {
				packetNum = (bytesAll.length / 1024 + 1);
			} else {
				packetNum = (bytesAll.length / 1024);
			}
			for (int i = 0; i < packetNum; i++) {
				if (i == packetNum - 1) {
					bytes = new byte[bytesAll.length - i * 1024];
					System.arraycopy(bytesAll, i * 1024, bytes, 0, bytesAll.length - i * 1024);

				} else {

					bytes = new byte[1024];
					System.arraycopy(bytesAll, i * 1024, bytes, 0, 1024);
				}

				String payload = HexUtil.bytesToHexString(bytes);
				StringBuffer sb = new StringBuffer();
				String packageIndex = Integer.toHexString(i + 1);
				if (packageIndex.length() == 1) {
					packageIndex = "0" + packageIndex;
				}
				Integer.toHexString(payload.length());
				sb.append("aa03")
						.append("1280")
						.append(packageIndex);
				byte[] sendBuf = CRCUtil.getSendBuf(payload);
				String hexStr = CRCUtil.byte2Hex(sendBuf);
				CRCUtil.getBufHexStr(sendBuf);
				// hexStr截取后四位
				String str = hexStr.substring(hexStr.length() - 4);
				sb.append(str)
						.append(payload);
				mData.add(sb.toString());
			}

			stopTimer(countdownUtilsEach);
			countdownUtilsEach.start(6000, 1000);//设置倒计时
			writeDataToBlue(mData.get(0));
		} else {
			String s = HexUtil.bytesToHexString(bytesAll);
			LogUtils.e(TAG, "writeData: " + "1" + "    "+ s);
		}
	}


	/**
	 * Splits hex data into 1024-byte frames of the form aa03 1280, a one-byte index, two CRC bytes
	 * and the payload. It then sends the first frame; the bb0301d5c0 handler sends the rest.
	 */
	private void writeData(String str) {
		byte[] bytesAll = HexUtil.hexStringToBytes(str);
		mData.clear();
		if (bytesAll.length > 1024) {
			int packetNum = 0;
			byte[] bytes;
			// Example: 2500 bytes leaves a remainder of 452, so three frames of 1024, 1024 and 452
			// bytes.
			if (bytesAll.length % 1024 != 0) {
				packetNum = (bytesAll.length / 1024 + 1);
			} else {
				packetNum = (bytesAll.length / 1024);
			}
			for (int i = 0; i < packetNum; i++) {
				if (i == packetNum - 1) {
					bytes = new byte[bytesAll.length - i * 1024];
					System.arraycopy(bytesAll, i * 1024, bytes, 0, bytesAll.length - i * 1024);

				} else {

					bytes = new byte[1024];
					System.arraycopy(bytesAll, i * 1024, bytes, 0, 1024);
				}

				String payload = HexUtil.bytesToHexString(bytes);
				StringBuffer sb = new StringBuffer();
				// The index is 1-based and padded to two hex digits, so frame 1 is 01 and frame 16
				// is 10. Two digits can number at most 255 frames.
				String packageIndex = Integer.toHexString(i + 1);
				if (packageIndex.length() == 1) {
					packageIndex = "0" + packageIndex;
				}
				Integer.toHexString(payload.length());



				sb.append("aa03")
						.append("1280")
						.append(packageIndex);
				byte[] sendBuf = CRCUtil.getSendBuf(payload);
				String hexStr = CRCUtil.byte2Hex(sendBuf);
				CRCUtil.getBufHexStr(sendBuf);
				// hexStr截取后四位
				String tempStr = hexStr.substring(hexStr.length() - 4);
				sb.append(tempStr)
						.append(payload);

				mData.add(sb.toString());
			}


			stopTimer(countdownUtilsEach);
			countdownUtilsEach.start(6000, 1000);
			writeDataToBlue(mData.get(0));
		} else {
			// Data of 1024 bytes or fewer is only logged; mData stays empty and nothing is
			// written.
			String s = HexUtil.bytesToHexString(bytesAll);
			LogUtils.e(TAG, "writeData: " + "1" + "    "+ s);
		}
	}


	private void writeFullData(String str) {
		// Same frame layout as writeData, but the whole payload goes into a single frame with
		// index 01. Only data longer than 1024 bytes is sent.
		byte[] bytesAll = HexUtil.hexStringToBytes(str);
		mData.clear();
		if (bytesAll.length > 1024) {

			String payload = HexUtil.bytesToHexString(bytesAll);
			StringBuffer sb = new StringBuffer();
			String packageIndex = Integer.toHexString(1);
			if (packageIndex.length() == 1) {
				packageIndex = "0" + packageIndex;
			}
			Integer.toHexString(payload.length());



			sb.append("aa03")
					.append("1280")
					.append(packageIndex);
			byte[] sendBuf = CRCUtil.getSendBuf(payload);
			String hexStr = CRCUtil.byte2Hex(sendBuf);
			CRCUtil.getBufHexStr(sendBuf);
			// hexStr截取后四位
			String tempStr = hexStr.substring(hexStr.length() - 4);
			sb.append(tempStr)
					.append(payload);

			mData.add(sb.toString());

			stopTimer(countdownUtilsEach);
			// One large frame takes longer to go out in 20-byte pieces, so this timer gets 20000
			// instead of the 6000 used for split frames.
			countdownUtilsEach.start(20000, 1000);
			writeDataToBlue(mData.get(0));
		} else {
			String s = HexUtil.bytesToHexString(bytesAll);
			LogUtils.e(TAG, "writeData: " + "1" + "    "+ s);
		}
	}


	/**
	 * 写数据到蓝牙
	 *
	 * @param tempStr
	 */
	private void writeDataToBlue(String tempStr) {
		// Cuts one frame into perCount-byte pieces and writes only the first here; setSend writes
		// each later piece once the previous one is reported. currentPositionSend is expected to
		// be 0 here, as close and the end of the previous frame set it.
		mDataSend.clear();
		byte[] sendBuf = HexUtil.hexStringToBytes(tempStr);
		if (sendBuf.length > perCount) {
			int packetNum = 0;
			byte[] bytes;
			if (sendBuf.length % perCount != 0) {
				// Example: a frame with a 1024-byte payload has 7 header bytes, so 1031 bytes make
				// 51 full pieces plus one of 11, 52 in all.
				packetNum = (sendBuf.length / perCount + 1);
			} else {
				packetNum = (sendBuf.length / perCount);
			}
			for (int i = 0; i < packetNum; i++) {
				if (i == packetNum - 1) {
					bytes = new byte[sendBuf.length - i * perCount];
					System.arraycopy(sendBuf, i * perCount, bytes, 0, sendBuf.length - i * perCount);

				} else {
					bytes = new byte[perCount];
					System.arraycopy(sendBuf, i * perCount, bytes, 0, perCount);
				}

				String piece = HexUtil.bytesToHexString(bytes);
				nowWriteData=piece;
				mDataSend.add(piece);

			}
			mBleController.WriteBuffer(mDataSend.get(currentPositionSend), onWriteCallback);

		} else {
			// Commands of 20 bytes or fewer go out in one write; mDataSend stays empty, so setSend
			// just resets the piece index.
			String s = HexUtil.bytesToHexString(sendBuf);
			mBleController.WriteBuffer(s,onWriteCallback);
			nowWriteData = s;
		}


	}

	//分包成功回调监听
	OnWriteCallback onWriteCallback= new OnWriteCallback() {
		// 拼接所有分包
		private String getData(List<String> list) {
			StringBuilder sb = new StringBuilder(64);
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i));
			}
			return sb.toString().trim();
		}

		@Override
		public void setSend(boolean isBidui) {
			// Called after each piece is written, with whether it was verified. It either moves to
			// the next piece, resends the same one, or gives up.
			Date endDate = new Date();
			if (mDataSend.size() != 0) {
				LogUtils.e(TAG, "setSend: " + mDataSend.size() + "currentPositionSend" + currentPositionSend +
						isBidui+smallPackageCount+  mDataSend.get(currentPositionSend) + "  "
						+String.format("cost of time  %d", endDate.getTime() - startDate.getTime()));
			}

			// Only a frame that was cut into pieces is tracked; after single-write commands the
			// else branch below resets the index.
			if (mDataSend.size() > 0 && currentPositionSend <= mDataSend.size()-1) {//已发送分包数量小于原分包数量
				if (isBidui) {//是否校验通过
					listener.SendingData(1);
					smallPackageCount = 1;
					currentPositionSend++;
					// After the last piece the list is cleared and the index reset; the next frame
					// is then driven by the device's reply, not from here.
					if (currentPositionSend > mDataSend.size()-1) {//继续判断分包数量是否已全部发送
						currentPositionSend = 0;
						mDataSend.clear();
					} else {
						mBleController.WriteBuffer(mDataSend.get(currentPositionSend),onWriteCallback);

					}
				} else {
					// smallPackageCount runs 1 to 9999, so a piece is resent up to 9999 times
					// before SEND_FAILED. Every 50th attempt pauses 50 ms first.
					if (smallPackageCount < 10000) {//校验不通过，继续发送
						smallPackageCount++;
						listener.SendingData(0);
						if(smallPackageCount % 50 == 0){
							SystemClock.sleep(50);
						}
						mBleController.WriteBuffer(mDataSend.get(currentPositionSend),onWriteCallback);
					}else {
						listener.ConnectingBluetooth(BleStateErrorData.SEND_FAILED.getState());
						smallPackageCount = 1;
						close();
					}
				}
			}else {
				currentPositionSend = 0;
				mDataSend.clear();
			}
		}
		@Override
		public void onSuccess() {
		}
		@Override
		public void onFailed(int i) {
		}
	};

	/**
	 * 写入分包的指令
	 * @param str
	 */
	public void Write(String str){
		// Entry point for label data given as a hex string. It records the start time used in
		// setSend's log and selects one-frame or split sending from mixUpPackage.
		LogUtils.e(TAG, "Write: " + str.length());
		startDate = new Date();
		// Lets the bb0301d5c0 handler advance through frames and finish the transfer.
		isWrite = true;
		if(mixUpPackage){
			writeFullData(str);
		}else{
			writeData(str);
		}

	}

	/**
	 * 切图封装
	 */
	public void toLattice() {
		//发送内容
		String binaryString;
		// Renders the label from the fields saved by init. The binary string from FontParse is
		// turned into hex before Write frames it.
		try {
			binaryString = new FontParse(acontext).draw1(transfer, locationNum,
					nums, origin,state);
		} catch (IllegalArgumentException e) {
			// A number the barcode can't encode is reported, not sent as a blank label.
			listener.ConnectingBluetooth(BleStateErrorData.SEND_FAILED.getState());
			close();
			return;
		}
		Write(HexUtil.binaryStrToHexStr(binaryString));
	}

	public static byte[] reverse(byte[] b) {
		// Swaps ends toward the middle in place and returns the same array. Example: {1,2,3}
		// becomes {3,2,1}, and the middle byte stays.
		for (int i = 0; i < b.length / 2; i++) {
			byte temp = b[b.length - i - 1];
			b[b.length - i - 1] = b[i];
			b[i] = temp;
		}
		return b;
	}


	/**
	 * 转图片
	 * @param context
	 */
	public void measureSize(Activity context) {
		// Builds the label as an Android view from a layout found by resource name. It fills in
		// the saved fields with a bundled font and pixel sizes, then layoutView draws it to a 296
		// by 128 bitmap and sends it.
		LayoutInflater inflater = LayoutInflater.from(context);
		View inflate = inflater.inflate(MResource.getIdByName(context, "layout", "layout_picture"), null);
		RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(MResource.getIdByName(context, "id", "rl_main"));
		ImageView pic = (ImageView) inflate.findViewById(MResource.getIdByName(context, "id", "iv_pic"));//流水号条形码图片
		TextView localNum = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "tv_locationnum"));//货道中文
		TextView origin = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "origin"));
		TextView nums1 = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "nums1"));
		TextView nums2 = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "nums2"));
		TextView tv_state = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "tv_state"));
		TextView tv_bottom_title = (TextView) inflate.findViewById(MResource.getIdByName(context, "id", "tv_bottom_title"));
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/songti.TTF");
		localNum.setTypeface(typeFace);
		TextPaint tp = localNum.getPaint(); 
		localNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56);
		tv_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52);
		origin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
		nums1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
		nums2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
		tp.setFakeBoldText(true);
		tv_state.getPaint().setFakeBoldText(true);
		nums1.getPaint().setFakeBoldText(true);
		nums2.getPaint().setFakeBoldText(true);
		nums1.setTypeface(typeFace);
		nums2.setTypeface(typeFace);
		tv_state.setTypeface(typeFace);
		tv_bottom_title.setTypeface(typeFace);
		localNum.setText(locationNum);
		//始发显示
		if(this.origin.length()>10){
			String originStr = "始发:"+ this.origin.substring(0,10) ;
			origin.setText(originStr);
		}else{
			String originStr = "始发:"+this.origin ;
			origin.setText(originStr);
		}
		// nums must be at least 14 characters long. Example: a 20-character nums shows its first 6
		// characters in nums1 and characters 6 to 9 in nums2.
		String nums1String = nums.substring(0,nums.length()-14);
		nums1.setText(nums1String);
		String nums2String = nums.substring(nums.length()-14,(nums.length()-10));
		nums2.setText(nums2String);

		//运单条形码
		pic.setImageBitmap(BitmapUtil.creatBarcode(nums, 400, 50));
		tv_state.setText(state);
		// Short names are spread out to fill the line. Example: ABC becomes A, B and C, each
		// followed by two spaces; five to seven characters get one space. Longer names are shown
		// as they are, with smaller text.
		if (transfer.length() <= 4) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
			tv_bottom_title.setText(transfer.replaceAll("(.{1})", "$1  "));
		} else if (transfer.length() <= 6) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
			tv_bottom_title.setText(transfer.replaceAll("(.{1})", "$1 "));
		} else if (transfer.length() == 7) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
			tv_bottom_title.setText(transfer.replaceAll("(.{1})", "$1 "));
		} else if (transfer.length() == 8) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
			transfer.replaceAll("(.{1})", "$1 ");
			tv_bottom_title.setText(transfer);
		} else if (transfer.length() == 9) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
			tv_bottom_title.setText(transfer);
		} else if (transfer.length() == 10) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
			tv_bottom_title.setText(transfer);
		} else if (transfer.length() == 11) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
			tv_bottom_title.setText(transfer);
		} else if (transfer.length() >= 12) {
			tv_bottom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
			tv_bottom_title.setText(transfer);
		}
		WindowManager windowManager = context.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		layoutView(relativeLayout, 296, 128, context);
	}



	public void layoutView(View v, int width, int height, Activity context) {
		// 指定整个View的大小 参数是左上角 和右下角的坐标
		v.layout(0, 0, width, height);
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.EXACTLY);

		/** 当然，测量出来的宽和高，在用的时候不一定按照这个来， 如果你没有经过测量就去使用，
		 *  很可能得到的宽和高是0，所以一定要先测量，在合适的时候使用
		 * 指定整个View的大小 这次是,参数是左上角 和右下角的坐标
		 */
		v.measure(measuredWidth, measuredHeight);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		// The picture is reduced to two levels, black and white, before being converted to bytes.
		Bitmap viewBitmap = viewToBitmap(v, width, height);
		// 灰度化处理
		Bitmap grayBitmap = BitmapUtil.getGrayBitmap(viewBitmap);
		// 图片二值化处理
		Bitmap binaryBitmap = BitmapUtil.getGray2Binary(grayBitmap);
		byte[] bitmapByte = BitmapUtil.getBitmapByte(binaryBitmap);
		content =BitmapUtil.byte2hex(bitmapByte);

		// 返回图片回调
		listener.BitmapSuccess(binaryBitmap);
        Write(HexUtil.binaryStrToHexStr(BitmapUtil.getSize(binaryBitmap)));

	}

	/**
	 * 创建bitmap对象, 绘制填充背景色, 返回bitmap
	 *
	 * @param v
	 * @param width     宽度
	 * @param height    高度
	 * @return 返回bitmap
	 */
	private Bitmap viewToBitmap(View v, int width, int height) {
		// RGB_565 has no alpha and a new bitmap starts as all zeros, which is black. The white
		// fill keeps areas the view does not paint white.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(b);// 将bitmap传递给canvas
		canvas.drawColor(Color.WHITE);// 填充背景色
		v.draw(canvas);
		return b;
	}

	/**
	 * 暂停和关闭计时器
	 * @param countdownUtils
	 */
	private void stopTimer(CountdownUtils countdownUtils) {
		// Timers may be stopped before they were ever started; only null is guarded here.
		if (countdownUtils != null) {
			countdownUtils.stop();
		}
	}

	/**
	 * 释放所有资源
	 */
	public void destroy(){
		// Clears the static instance and context, so the next getInstance call builds a new
		// manager with a new controller.
		close(true);
		acontext=null;
		instance = null;
	}




	/**
	 * 关闭蓝牙连接通道
	 */
	public void close() {
		// Ends the connection but keeps the controller for the next setBlueTool.
		close(false);
	}

	public void close(boolean release) {
		// Resets per-session progress so the next battery reply starts a fresh send.
		packageCount = 1;
		isFirst = false;
		isGoing = false;
        // All three timers are stopped so a pending timeout cannot start a reconnect after the
        // session has been closed.
        stopTimer(countdownChangeUtils);
        stopTimer(countdownUtilsEach);
        stopTimer(countdownUtilsPower);
        currentPositionSend=0;
        mBleController.CloseBleConn();
        if (release) {
        	mBleController.releaseBle();
		}


	}

}
