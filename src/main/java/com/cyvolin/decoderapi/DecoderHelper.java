/*
 * Wraps a separate scan decoder service for an app. It starts the service, sends it scan, settings
 * and system commands as broadcast intents, and reads scanner state back by querying a content
 * provider. connect registers one receiver for result, failure, control and key-down actions, then
 * starts the service unless the provider reports foreground mode. The receiver passes decoded
 * data, failures and connection events to the listener set by setDecoderHelperListeners, answers a
 * service-ready notice with a connect command, and turns scan-key broadcasts into scan commands.
 * disconnect sends a disconnect command, polls isDisconnect until it reports done, then
 * unregisters the receiver.
 */
package com.cyvolin.decoderapi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class DecoderHelper {
	
	public static final int version = 12;
	private static final String versiontime = "2018-03-23 broadcast ContentResolver KeyEvent ForegroundMode";
    /**
     * Key codes compared with the keycode extra of key-down broadcasts: g_ScanKey toggles
     * continuous scanning, and the other two each request a single scan.
     */
    public static final int g_ScanKey = 286;
    public static final int g_ScanKey2 = 284;
    public static final int g_ScanKey3 = 285;
    /**
     * Created once by getInstance, so later calls ignore their context argument and the first
     * context passed is kept for all broadcasts and queries.
     */
    private static DecoderHelper  instance=null;
    private static String TAG = "DecoderHelper";
    private Context  mContext=null;
    private Intent serviceIntent;
    private boolean isScan = false;
    private boolean isHandleKeyEvent = false;
    private boolean isDisableConnAndDisconn = false;
    private ContentResolver contentResolver;
    private Uri scanUri ;
    /**
     * maxSleepTime counts milliseconds slept by isDisconnect and is reset by disconnect; sTime
     * holds the time of the last accepted single-scan request. Both are static.
     */
    private static long maxSleepTime;
    private static long sTime;
    private DecoderHelperListener observer;
	
	private DecoderHelper(Context mContext){
		this.mContext=mContext;
		// An explicit component lets startService and stopService reach the scan service package
		// directly.
		this.serviceIntent = new Intent();
		this.serviceIntent.setComponent(new ComponentName("com.cyvolin.scandecoderservice",
				"com.cyvolin.scandecoderservice.ScanService"));
		if(this.mContext == null ){
			Log.e(TAG,"DecoderHelper mContext args is null!!!");
		}
		contentResolver = this.mContext.getContentResolver();
		// Its getType and getStreamTypes answers report scanning, foreground mode and power state;
		// see isScaning, isForegroundMode and isDisconnect.
		scanUri = Uri.parse("content://com.cyvolin.scandecoderservice.ScanServiceContentProvider");
	}
	
	public static DecoderHelper getInstance(Context context){
		if(instance==null)instance=new DecoderHelper(context);
        return instance;
    }
	
	public boolean connect()
	{
		Log.d(TAG, "connect() sdk version="+DecoderHelper.version+",sdk versiontime="+DecoderHelper.versiontime);
		// While disabled, nothing is registered and false is returned; otherwise the result is
		// always true.
		if(isDisableConnAndDisconn)return false;
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.receive_scan_action");
        filter.addAction("com.android.receive_scan_fail_action");
        filter.addAction("com.cyvolin.receive_scan_control_action");
        filter.addAction("com.cyvolin.scankey.KEY_DOWN");
        // Registered before the service is started, so an onDecoderServiceReady notice sent once
        // it starts reaches the receiver, which answers with a connect command.
        mContext.registerReceiver(mResultReceiver, filter);
        if(!isForegroundMode()){
	        mContext.startService(serviceIntent);
	        try {
	        	Log.d(TAG, "wait Connecting");
				// Blocks the calling thread for 300 ms after starting the service; an interrupt
				// only cuts the wait short.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
		return true;
	}
	
	public void disconnect()
	{
		if(isDisableConnAndDisconn)return;
		if(!isForegroundMode()){
			Log.d(TAG, "disconnect()");
			Intent intent = new Intent("com.cyvolin.scan_service_control_action");
			intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
			intent.putExtra("command", "disconnect");
			intent.putExtra("packageName", this.mContext.getPackageName());
			sendBroadcastByuser(intent);
			// Restarts the five-second budget that isDisconnect counts against.
			maxSleepTime = 0;
			try {
				Log.d(TAG, "sleep wait disconnect ");
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 轮询直到服务断开或等待超时
			while(true){
				// Each call adds 10 to maxSleepTime, from 0 up to 5000, so there are at most 501
				// sleeps of 10 ms before isDisconnect returns true without sleeping.
				if(isDisconnect())break;
			}
		}
		 try{
			 // unregisterReceiver throws IllegalArgumentException when the receiver is not
			 // registered, for example on a disconnect without an earlier connect, hence the
			 // catch.
			 mContext.unregisterReceiver(mResultReceiver);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		
	}
	
	public void disableConnAndDisconn(boolean isDisableConnAndDisconn)
	{
		// While set, connect and disconnect do nothing; other commands still go out.
		this.isDisableConnAndDisconn=isDisableConnAndDisconn;
	}
	
	public void stopScanService()
	{
		// Stops the service directly, without the disconnect broadcast, polling or receiver
		// removal that disconnect performs.
		mContext.stopService(this.serviceIntent);
	}
	
	public void setDecoderHelperListeners(DecoderHelperListener observer)
	{
		this.observer=observer;
	}
	
	public void startScan(){
		// Every control command shares this action and carries this context's package name.
		Intent intent = new Intent("com.cyvolin.scan_service_control_action");
    	intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("command", "startScan");
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public void resetDefaultConfig(){
		// Restores scanner_interval 10 and scanner_timeout 5000 in one settings broadcast.
		Intent intent = new Intent("com.android.service_settings");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("scanner_interval",10);
		intent.putExtra("scanner_timeout",5000);
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public void reboot(){
		Intent intent = new Intent("com.android.service_settings");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		// Same settings action as resetDefaultConfig, with sys_operation naming the system action.
		intent.putExtra("sys_operation","reboot");
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public void shutdown(){
		Intent intent = new Intent("com.android.service_settings");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("sys_operation","shutdown");
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public void setScanInterval(int interval){
		Intent intent = new Intent("com.android.service_settings");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("scanner_interval",interval);
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public void setHandleKeyEvent(boolean isHandleKeyEvent){
		// Only affects the receiver's KEY_DOWN branch; those broadcasts still arrive while this is
		// false but are ignored.
		this.isHandleKeyEvent=isHandleKeyEvent;
	}
	
	public void startScanOneTimes(){
		long eTime = System.currentTimeMillis() - sTime;
		// A call within 300 ms of the last accepted one sends nothing. Example: accepted at
		// t=1000, a call at t=1250 gives eTime 250 and is dropped, while one at t=1300 is sent and
		// moves sTime to 1300. On the first call sTime is 0, so the call is sent.
		if (eTime < 300) {
		} else {
			sTime  = System.currentTimeMillis();
			Intent intent = new Intent("com.cyvolin.scan_service_control_action");
	    	intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
			intent.putExtra("command", "startScanOneTimes");
			intent.putExtra("packageName", this.mContext.getPackageName());
			sendBroadcastByuser(intent);
		}
	}
	
	public void stopScan(){
		Intent intent = new Intent("com.cyvolin.scan_service_control_action");
    	intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("command", "stopScan");
		intent.putExtra("packageName", this.mContext.getPackageName());
		sendBroadcastByuser(intent);
	}
	
	public boolean isScaning(){
		// The cursor is queried and closed before getType; a type of "0" means idle, and any other
		// value, null included, means scanning.
		Cursor cursor = contentResolver.query(scanUri, null, null, null, null);
		if(cursor!=null)cursor.close();
    	String type = contentResolver.getType(scanUri);
    	if("0".equals(type)){
    		isScan=false;
    	}else{
    		isScan=true;
    		
    	}
    	return isScan;

	}
	
	public boolean isForegroundMode(){
		Cursor cursor = contentResolver.query(scanUri, null, null, null, null);
		if(cursor!=null)cursor.close();
    	// The first entry of the returned array carries the mode; a null or empty array counts as
    	// not foreground.
    	String[] isForegroundMode = contentResolver.getStreamTypes(scanUri, "isforegroundmode");
    	if((null!=isForegroundMode)&&(isForegroundMode.length>0))
    	{
    		Log.d(TAG, "isForegroundMode() ="+isForegroundMode[0]);
    		return !"0".equals(isForegroundMode[0]);
    	}
    	return false;

	}
	
	public boolean isDisconnect(){
    	// While the budget is at most 5000 ms, each call sleeps 10 ms and reports not yet
    	// disconnected if a scan is running or the stream type for "1" begins with "0"; a null or
    	// empty answer counts as disconnected.
    	if(maxSleepTime<=5000){
    		try {
    			Log.d(TAG, "sleep wait isDisconnect maxSleepTime="+maxSleepTime);
    			maxSleepTime+=10;
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	if(isScaning())return false;
	    	String[] powerOff = contentResolver.getStreamTypes(scanUri, "1");
	    	if((null!=powerOff)&&(powerOff.length>0))
	    	{
	    		if("0".equals(powerOff[0]))
	    			return false;
	    	}
    	}
    	return true;
	}
	
	 private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
	        public void onReceive(Context context, Intent intent) {
	            // Result and failure broadcasts are dropped while no listener is set.
	            if (observer!=null && intent.getAction().equals("com.android.receive_scan_action")) {
	            	Log.d(TAG, "mResultReceiver receive_scan_action receive="+intent.getStringExtra("data"));
	            	// Missing numeric extras become 0, and data may be null.
	            	observer.onDecodeTwoResultCallback(new DecoderHelperResult(intent.getStringExtra("data"),intent.getByteExtra("aimId", (byte)0),intent.getByteExtra("codeId", (byte)0),intent.getIntExtra("length", 0),intent.getByteExtra("aimModifier", (byte)0), intent.getLongExtra("decodeTime", 0)));
	            }
	            if (observer!=null && intent.getAction().equals("com.android.receive_scan_fail_action")) {
	            	 observer.onDecoderFailed(intent.getIntExtra("failType",0),intent.getStringExtra("failDetail"));
	            }
	            if(intent.getAction().equals("com.cyvolin.receive_scan_control_action")) {
	                String command = intent.getStringExtra("command");
	                Log.d(TAG, "mResultReceiver command=" + command);
	                if (command.equals("isScaning")) {
	                }
	                if (command.equals("onDecoderServiceReady")) {
	                	//非前台模式才发送connect
	                	if(isForegroundMode())return;
	                	Intent connectIntent = new Intent("com.cyvolin.scan_service_control_action");
		    			connectIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
	                	connectIntent.putExtra("command","connect");
	            		connectIntent.putExtra("packageName", mContext.getPackageName());
	            		sendBroadcastByuser(connectIntent);
	                }
	                
	                // Each connection event goes to the listener only when one is set; each
	                // command string matches at most one of these checks.
	                if (command.equals("onDecoderDisconnected")&&observer!=null) {
	                	observer.onDecoderDisconnected();
	                }
	                if (command.equals("onStartDecoderDisconnect")&&observer!=null) {
	                	observer.onStartDecoderDisconnect();
	                }
	                
	                if (command.equals("onDecoderConnected")&&observer!=null) {
	                	observer.onDecoderConnected();
	                }
	                if (command.equals("onStartDecoderConnect")&&observer!=null) {
	                	observer.onStartDecoderConnect();
	                }
	            }
				if(intent.getAction().equals("com.cyvolin.scankey.KEY_DOWN")&&isHandleKeyEvent) {
					int keyCode=intent.getIntExtra("keycode", 0);
					// g_ScanKey2 and g_ScanKey3 request one scan, subject to the 300 ms debounce;
					// g_ScanKey asks the provider whether a scan is running and stops or starts
					// one. Other codes, and a missing keycode read as 0, do nothing.
					if(keyCode==g_ScanKey2||keyCode==g_ScanKey3){
						startScanOneTimes();
					}else if(keyCode==g_ScanKey){
						if(isScaning())stopScan();
						else startScan();
					}
				}
	        }
	    };

		public void sendBroadcastByuser(Intent intent){
	    	// Every command leaves through here as an ordinary broadcast from the stored context;
	    	// callers set FLAG_RECEIVER_FOREGROUND so receivers run at foreground priority.
	    	mContext.sendBroadcast(intent);
	    }
	
}
