/*
 * Drives a serial-port barcode scanner and exposes a set of device controls to an app. The
 * constructor opens the second port the serial service reports and builds a Handler. Scan and
 * continuous-mode calls start at most one ReadThread. That thread reads the port, drops status
 * replies and posts each result to the Handler, which hands it to scanCallBack and broadcasts it
 * wrapped in the prefix and suffix. The fields contscanmode and signalscantimes are written by
 * callers and timers and read by the thread; together they decide how many reads happen before the
 * thread stops. Most other methods broadcast intents that switch keys, touch, the status bar,
 * screen lock or wakeup, and keep the last choice in a field that a getter reports.
 */
package sto.android.app;

import android.content.Context;
import android.content.Intent;
import android.hardware.SerialManager;
import android.hardware.SerialPort;
import android.hardware.Util;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class XDScanner {
    private SerialManager mSerialManager;
    private PowerManager pm;
    private Context mContext;
    private Intent intent;

    public static final String ACTION_BAR_SCAN = "ACTION_BAR_SCAN";
    public static final String EXTRA_SCAN_DATA = "EXTRA_SCAN_DATA";
    public static final String EXTRA_SCAN_PACKNAME = "EXTRA_SCAN_PACKNAME";

    private static final String TAG = "StoApi";

    // Read buffer
    private ByteBuffer mInputBuffer;
    private ByteBuffer mOutputBuffer;
    // Read thread
    private ReadThread mReadThread;
    /**
     * Counts reads since the last reset; the thread keeps going while the count is at most 3 or
     * contscanmode is set. After scanning() sets it to 0, reads 1 to 3 are handled and the read
     * that makes it 4 ends the thread with its data unused.
     */
    private int signalscantimes = 0;
    // Serial Port
    protected SerialPort mSerialPort;
    /**
     * When true the read thread ignores the count and runs until it is interrupted.
     */
    private boolean contscanmode = false;
    /**
     * Holds the last result the handler saw; delayedScan clears it and ends its scan once a result
     * sets it again.
     */
    private String delayedTiem;
    /**
     * Read only in the constructor: false opens the port at 9600 baud, true at 115200. Nothing
     * here sets it first, so the port opens at 9600.
     */
    private boolean Scantype = false;
    /**
     * This field and the four below hold the last value the matching setter broadcast; each getter
     * returns 0 when it is true and 1 when it is false, so before any setter call they report 1.
     */
    private boolean State;
    private boolean lock;
    private boolean iswake;
    private boolean touch;
    private boolean Home;
    /**
     * Chooses how result bytes become text: false uses the platform default charset, true uses
     * GBK.
     */
    private boolean coding = false;
    public StoJNI.ScanCallBack scanCallBack;
    /**
     * Cache for getInstance.
     */
    private static XDScanner mStoApi;
    public static XDScanner instance;
    /**
     * Wrapped around broadcast text only; scanCallBack gets the bare result.
     */
    private String setsuffixtext = "";
    private String setprefixtext = "";

    private static final int MESSAGE_TEXT = 1;

    /**
     * Of these codes, setScanContinue compares only against MODEL_UE966.
     */
    private int MODEL_SE955 = 0;
    private int MODEL_SE950 = 1;
    private int MODEL_SE4500 = 2;
    private int MODEL_MDL2001 = 3;
    private int MODEL_UE966 = 4;
    private int MODEL_SE965 = 5;
    private int MODEL_N4313 = 6;
    private int MODEL_N3680 = 7;
    private int MODEL_EM1350 = 8;
    private int MODEL_SE4710 = 9;
    private int MODEL_HN5600 = 10;
    private int MODEL_SE4710_TC = 11;

    /**
     * Set to MODEL_UE966 by the constructor; setScanContinue acts only while it still holds that
     * value.
     */
    public int Model;

    /**
     * Creates the shared object on first use with the caller's Context; Contexts passed on later
     * calls are ignored.
     */
    public static XDScanner getInstance(Context cont) {
        if (mStoApi == null) {
            mStoApi = new XDScanner(cont);
        }
        return mStoApi;
    }

    public XDScanner(Context cont) {
        Model = MODEL_UE966;
        mContext = cont;
        intent = new Intent();
        // The scanner trigger and power methods are invoked on this PowerManager by reflection.
        pm = (PowerManager) cont.getSystemService("power");

        // If the serial service is absent, mSerialPort stays null, and then sendCmd and startRec
        // do nothing.
        mSerialManager = (SerialManager) cont.getSystemService("serial");
        // One read can return at most 1024 bytes.
        mInputBuffer = ByteBuffer.allocate(1024);
        mOutputBuffer = ByteBuffer.allocate(1024);
        String[] ports;
        if (mSerialManager != null) {
            ports = mSerialManager.getSerialPorts();
            Log.d(TAG, "SerialPortScan " + ports + "and " + ports.length);
            // Index 1 is used, so at least two ports are needed; with fewer, the port stays null.
            if(ports != null && ports.length > 1) {
                try {
                    if (Scantype){
                        mSerialPort = mSerialManager.openSerialPort(ports[1], 115200);
                        Log.i(TAG, "no.1115200");
                    }else{
                        mSerialPort = mSerialManager.openSerialPort(ports[1], 9600);
                    }

                } catch (IOException e) {
                    // A failed open leaves mSerialPort null, with the same effect as having no
                    // port.
                    Log.e(TAG, "open serial port failed", e);
                }
            }
        }
        // A Handler built without a Looper binds to the constructing thread's Looper, so this
        // constructor must run on a thread that has one, and results are delivered on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == MESSAGE_TEXT) {
                    String text = (String)msg.obj;
                    // The callback and delayedTiem get the raw text before the prefix and suffix
                    // are added.
                    setScanResults(text);
                    delayedTiem = text;
                    text = setprefixtext + text + setsuffixtext;
                    Log.i(TAG, "Handle----text: " + text);
                    sendBroadcastText(text);
                }
            }
        };
    }

    /**
     * Resetting the count to 0 also extends a thread that is already running: one that has done 2
     * single-mode reads gets three more.
     */
    public void scanning() {
        try { pm.getClass().getMethod("putScanningTrig").invoke(pm); } catch (Exception e) { } // vendor-ROM method
        signalscantimes = 0;
        startRec();
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Keep reading as long as we're not interrupted

            while(!isInterrupted()) {
                int size = 0;
                try {
                    Log.d(TAG, "calling read");
                    // Clearing resets position and limit before each read, so earlier data is
                    // never carried into a new read.
                    mInputBuffer.clear();
                    size = mSerialPort.read(mInputBuffer);
                    // The count rises only after a read returns, so a read that throws is not
                    // counted.
                    signalscantimes ++;
                    if(signalscantimes <= 3 || contscanmode){
                        Log.d(TAG, "read returned " + size);
                    }else{
                        break;
                    }
                } catch (IOException e) {
                    // On failure size stays 0, so nothing is posted and the loop tries again.
                    Log.e(TAG, "read failed", e);
                }
                // Reads of 0 or 1 byte are dropped.
                if(size > 1) {
                    byte[] data = new byte[size];
                    mInputBuffer.get(data, 0, size);
                    final String chat = new String(data, 0, size);
                    // The hex form is used only to match the status-reply prefixes below.
                    String rawData = Util.ByteArrayToHexString(data).trim();
                    Log.d(TAG, "SerialChat ByteArrayToHexString: " + rawData);
                    Log.d(TAG, "ReadThread -- SerialChat " + "chat: " + chat);
                    // Scanner status replies are not scan results
                    if(rawData.startsWith("04D00000FF2C") || rawData.startsWith("05D1000001FF29") || rawData.startsWith("414F53444654062E") || rawData.startsWith("504150504D33062E"))
                    {
                        // This reply switches continuous mode on. The command is sent from this
                        // thread and contscanmode keeps this loop reading; the startRec inside
                        // returns at once because mReadThread still refers to a thread.
                        if(rawData.startsWith("05D1000001FF29")){
                            setScannerContinuousMode();
                        }
                        continue;
                    }

                    // chat was decoded with the default charset; the GBK branch decodes the same
                    // bytes again.
                    if(!coding){
                        Message message = Message.obtain(mHandler, MESSAGE_TEXT);
                        message.obj = chat;
                        mHandler.sendMessage(message);
                    }else{
                        Message message = Message.obtain(mHandler, MESSAGE_TEXT);
                        message.obj = new String(data, 0, size, Charset.forName("GBK"));
                        mHandler.sendMessage(message);
                    }

                }
            }

            Log.d(TAG, "-----ReadThread run over!!!!");
            // The field is cleared only if it still points to this thread, so a thread started
            // after stopRec is not lost.
            if (mReadThread == this) {
                mReadThread = null;
            }
        }
    }

    private void sendCmd(ByteBuffer wrap, int length) {
        // With no serial port open the command is dropped, as a failed write is.
        if (mSerialPort == null) {
            return;
        }
        try {
            mSerialPort.write(wrap, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one zero byte and pauses 20 ms on the caller's thread before each mode command below.
     */
    private void setScannerWakeup() {
        sendCmd(ByteBuffer.wrap(new byte[1]), 1);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent to the scanner exactly as written.
     */
    private byte []byteContinuousScan966_955 = new byte[]{0x07, (byte)0xC6, 0x04, 0x00, (byte)0xFF, (byte)0x8A, 0x04, (byte)0xFD, (byte)0xA2};

    /**
     * Order: zero byte, command, flag, then the reader starts or keeps the running one.
     */
    public void setScannerContinuousMode() {
        setScannerWakeup();
        sendCmd(ByteBuffer.wrap(byteContinuousScan966_955), byteContinuousScan966_955.length);
        contscanmode = true;
        startRec();
    }


    private byte []byteContinuousScanShutdown966_955 = new byte[]{0x07, (byte)0xC6, 0x04, 0x00, (byte)0xFF, (byte)0x8A, 0x08, (byte)0xFD, (byte)0x9E};

    public void scannerContinusousModeShutdown() {
        setScannerWakeup();
        sendCmd(ByteBuffer.wrap(byteContinuousScanShutdown966_955), byteContinuousScanShutdown966_955.length);
        contscanmode = false;
        // Set to 2 so a running or new thread handles one more read (count 3) and stops on the
        // next.
        signalscantimes = 2;
        startRec();
    }


    /**
     * Only Dev_Type 0 acts: ConType 1 turns continuous mode on, 2 turns it off, and any other
     * value does nothing.
     */
    public void stoContinus(int Dev_Type, int ConType) {
        if (Dev_Type == 0 && ConType == 1){
            setScannerContinuousMode();
        }else if (Dev_Type == 0 && ConType == 2){
            scannerContinusousModeShutdown();
        }
    }

    /**
     * time is in seconds; for 5 the deadline is now plus 5000 ms. A value of 0 or less does
     * nothing. Otherwise continuous mode runs until the first result arrives or the deadline
     * passes.
     */
    public void delayedScan(int time) {
        final long millis = System.currentTimeMillis() + time * 1000;
        Log.i(TAG,"delayedTiem :" + delayedTiem);
        if (time > 0) {

            // Cleared so that only a result arriving after this call ends the scan.
            delayedTiem = null;
            setScannerContinuousMode();
            final Timer timer = new Timer();
            TimerTask stop = new TimerTask() {
                @Override
                public void run() {
                    // A non-null value means the handler has delivered a result since the scan
                    // started.
                    if (delayedTiem != null) {
                        Log.i(TAG, "确认数据是否为空 delayedTiem :" + delayedTiem);
                        scannerContinusousModeShutdown();
                        timer.cancel();
                        final Date deadline = new Date(millis);
                        delayedTiem = "";
                        delayedTiem = null;
                        Log.i(TAG, "结束延时扫描 ， delayedTiem :" + delayedTiem);
                    }
                }
            };
            // The check runs at once and then every 1000 ms.
            timer.schedule(stop, 0,1000);

            TimerTask task = new TimerTask(){
                @Override
                public void run() {
                    // At the deadline the scan ends even if no result arrived.
                    scannerContinusousModeShutdown();
                    timer.cancel();
                }
            };

            final Date deadline = new Date(millis);
            // Both tasks share one Timer; cancel() from either task discards the other pending
            // run.
            timer.schedule(task, deadline);
        }
    }

    /**
     * Passes 1 to switch scanner power on; stop() passes 0. Exceptions are swallowed, so a missing
     * method fails silently.
     */
    public void open() {
        try { pm.getClass().getMethod("setScanningGunPowerOnroOff", int.class).invoke(pm, 1); } catch (Exception e) { } // vendor-ROM method
    }

    public void stop() {
        try { pm.getClass().getMethod("setScanningGunPowerOnroOff", int.class).invoke(pm, 0); } catch (Exception e) { } // vendor-ROM method
    }

    /**
     * Sends the close call, then stops the reader.
     */
    public void close() {
        try { pm.getClass().getMethod("putScanningclose").invoke(pm); } catch (Exception e) { } // vendor-ROM method
        stopRec();
    }

    /**
     * The loop checks the interrupt flag at the top of each pass. The field is cleared at once, so
     * startRec can start a new thread while the old one is finishing.
     */
    private void stopRec() {
        Log.i("StoApi", "---stopRec---");
        if(mReadThread != null) {
            mReadThread.interrupt();
        }
        mReadThread = null;
    }

    /**
     * Keeps at most one read thread. If one is running, only the flags already set by the caller
     * change its behaviour. The thread clears mReadThread itself when it exits. With no serial
     * port open no thread is started.
     */
    private void startRec() {
        Log.i("StoApi", "---StartRec---");
        if (mReadThread != null || mSerialPort == null) {
            return;
        }
        mReadThread = new ReadThread();
        mReadThread.start();
    }

    /**
     * One Intent object is reused, so each broadcast overwrites the extras of the one before.
     */
    private void sendBroadcastText(String text) {
        String packageName = mContext.getApplicationContext().getPackageName();
        Log.d(TAG, "---sendbroadcast packagename: " + packageName);
        intent.setAction(ACTION_BAR_SCAN);
        intent.putExtra(EXTRA_SCAN_DATA, text);
        if(packageName != null) {
            intent.putExtra(EXTRA_SCAN_PACKNAME, packageName);
        }
        mContext.sendBroadcast(intent);
    }

    private Handler mHandler;

    public void setprefixText(String text) {
        setprefixtext = text;
    }

    public void setsuffixText(String text) {
        setsuffixtext = text;
    }

    /**
     * null is ignored; otherwise the callback runs on the handler's thread.
     */
    public void setScanResults(String str) {
        if (str == null) {
            return;
        }
        Log.i("BBQ", "info "+scanCallBack);
        if (scanCallBack != null) {
            scanCallBack.onScanResults(str);
        }
    }

    /**
     * Affects only results read after the flag changes.
     */
    public void gbkcoding() {
        coding = true;
    }

    public void utfcoding() {
        coding = false;
    }

    /**
     * Each of these four wrappers forwards to open, scanning, close or stop.
     */
    public void SetScannerOn() {
        open();
    }
    public void SetScannerStart() {
        scanning();
    }
    public void SetScannerStop() {
        close();
    }
    public void SetScannerOff() {
        stop();
    }
    public void SetScannerRetriger() {
    }
    /**
     * Dev_Type is ignored; ConType 1 or 2 returns 0, and any other value returns -1 without
     * acting.
     */
    public int SetScannerPara(int Dev_Type, int ConType) {
        if (ConType == 1){
            stoContinus(0,1);
        }else if (ConType == 2){
            stoContinus(0,2);
        }else {
            return -1;
        }
        return 0;
    }
    public void setScanContinue(boolean cont) {
        if (cont) {
            if (Model == MODEL_UE966){
                setScannerContinuousMode();
            }
        } else {
            if (Model == MODEL_UE966){
                scannerContinusousModeShutdown();
            }
        }
    }
    /**
     * seconds is passed straight to delayedScan.
     */
    public void SetScannerTimerOut(int seconds) {
        delayedScan(seconds);
    }
    public String SetScannerPara(String key, String value) {
        return null;
    }
    public String GetScannerPara(String key) {
        return null;
    }
    public boolean GetScannerIsScanning() {
        return false;
    }
    public int GetScannerPara(int Dev_Type) {
        return 0;
    }
    public int getmScanModel() {
        return Model;
    }
    public void SetGPIOStatusJNI(int iopin, int status) {
    }
    public String getPdaBrand() {
        return "XingDin";
    }
    public void SetSystemReboot() {

    }
    public void SetSystemShutdown() {
    }
    public void SetSystemTime(String strSetTime) {
        // A non-numeric string makes parseLong throw NumberFormatException before anything is
        // sent.
        long time = Long.parseLong(strSetTime);
        Intent intent = new Intent("action_set_time");
        intent.putExtra("time",time);
        mContext.sendBroadcast(intent);
    }
    public void SetMachineCode(String code) {
    }
    public String GetMachineCode() {
        // Returns the platform's Build.SERIAL value.
        return android.os.Build.SERIAL;
    }
    public void TurnOnOffBrowser(boolean install) {
    }
    public void TurnOnOffGPS(boolean install) {
    }
    public void enableKeydownTone() {

    }
    public void disableKeydownTone() {

    }
    public int GetStatusKeydownTone() {
        return 0;
    }
    /**
     * Sends true to intercept all keys; enableKeypad sends false.
     */
    public void disableKeypad() {
        Intent intent = new Intent("ACTION_INTERCEPT_ALL_KEYS");
        intent.putExtra("INTERCEPT_ALL_KEYS_ENABLE", true);
        mContext.sendBroadcast(intent);
    }
    public void enableKeypad() {
        Intent intent = new Intent("ACTION_INTERCEPT_ALL_KEYS");
        intent.putExtra("INTERCEPT_ALL_KEYS_ENABLE", false);
        mContext.sendBroadcast(intent);
    }
    public void disableKeypadEnableCustom(String key) {
    }

    /**
     * Returns key unchanged.
     */
    public int getEventFuction(int key) {
        return key;
    }

    public void TurnOnInstallManager() {

    }
    public void TurnOffInstallManager() {

    }
    public int GetStatusInstallManager() {
        return 0;
    }
    /**
     * Broadcasts enable=true, after which GetStatusBarExpand returns 0; TurnOnStatusBarExpand
     * sends false and the getter returns 1.
     */
    public void TurnOffStatusBarExpand() {
        State = true;
        Intent disable = new Intent("com.android.action.STATUSBAR_SWITCH_STATE");
        disable.putExtra("enable", State);
        mContext.sendBroadcast(disable);
    }
    public int GetStatusBarExpand() {
        if(State){
            return 0;
        }else{
            return 1;
        }
    }
    public void TurnOnStatusBarExpand() {
        State = false;
        Intent disable = new Intent("com.android.action.STATUSBAR_SWITCH_STATE");
        disable.putExtra("enable", State);
        mContext.sendBroadcast(disable);
    }

    /**
     * Sends false, so GetStatusScreenLock returns 1 afterward; TurnOffScreenLock sends true and
     * the getter returns 0.
     */
    public void TurnOnScreenLock() {
        lock = false;
        Intent intent = new Intent("ACTION_USER_SET_SCREEN_LOCK");
        intent.putExtra("USER_SET_SCREEN_LOCK", lock);
        mContext.sendBroadcast(intent);
    }
    public int GetStatusScreenLock() {
        if (lock){
            return 0;
        }else{
            return 1;
        }
    }

    public void TurnOffScreenLock() {
        lock = true;
        Intent intent = new Intent("ACTION_USER_SET_SCREEN_LOCK");
        intent.putExtra("USER_SET_SCREEN_LOCK", lock);
        mContext.sendBroadcast(intent);
    }
    public int GetStatusWakeUp() {
        if (iswake){
            return 0;
        }else{
            return 1;
        }
    }
    /**
     * Sends true and GetStatusWakeUp returns 0; CfgAnyKeyWakeUp sends false and the getter returns
     * 1.
     */
    public void CfgPowerKeyWakeUp() {
        iswake = true;
        Intent intent = new Intent("ACTION_USER_SET_WAKEUP");
        intent.putExtra("USER_SET_WAKEUP", iswake);
        mContext.sendBroadcast(intent);
    }
    public void CfgAnyKeyWakeUp() {
        iswake = false;
        Intent intent = new Intent("ACTION_USER_SET_WAKEUP");
        intent.putExtra("USER_SET_WAKEUP", iswake);
        mContext.sendBroadcast(intent);
    }
    /**
     * Sends true, after which GetStatusTouch_screen returns 0.
     */
    public void Disable_touch_screen() {
        touch = true;
        Intent intent = new Intent("ACTION_USER_SET_TP");
        intent.putExtra("USER_SET_TP", touch);
        mContext.sendBroadcast(intent);
    }
    public void Enable_touch_screen() {
        touch = false;
        Intent intent = new Intent("ACTION_USER_SET_TP");
        intent.putExtra("USER_SET_TP", touch);
        mContext.sendBroadcast(intent);
    }
    public int GetStatusTouch_screen() {
        if (touch){
            return 0;
        }else{
            return 1;
        }
    }
    public void setRegister() {
    }
    /**
     * The authority passed to FileProvider must match a provider declared by the app, or
     * getUriForFile fails.
     */
    public void StoJNI_InstallApkWithSilence(String strApkFileName, boolean isRun) {
        // A separate intent is used, so the data and type set here stay off the broadcast intent.
        Intent intent = new Intent();
        // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(strApkFileName))
                : Uri.fromFile(new File(strApkFileName)), "application/vnd.android.package-archive");
        // Lets the installer read the content Uri granted by this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        // Needed because mContext need not be an Activity when startActivity is called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public void Disable_back_touch_screen() {
    }
    public void Enable_back_touch_screen() {
    }
    public int GetStatusTouch_Back_screen() {
        return 0;
    }
    /**
     * Sends true to intercept Home, after which GetStatusTouch_Home_screen returns 0.
     */
    public void Disable_home_touch_screen() {
        Home = true;
        Intent intent = new Intent("ACTION_INTERCEPT_HOME_KEYS");
        intent.putExtra("INTERCEPT_HOME_KEYS_ENABLE", Home);
        mContext.sendBroadcast(intent);
    }
    public void Enable_home_touch_screen() {
        Home = false;
        Intent intent = new Intent("ACTION_INTERCEPT_HOME_KEYS");
        intent.putExtra("INTERCEPT_HOME_KEYS_ENABLE", Home);
        mContext.sendBroadcast(intent);
    }
    public int GetStatusTouch_Home_screen() {
        if (Home){
            return 0;
        }else{
            return 1;
        }
    }
    /**
     * No field is kept here, so GetStatusTouch_Menu_screen returns 0 whichever call was made.
     */
    public void Disable_menu_touch_screen() {
        Intent disableKey = new Intent("ACTION_INTERCEPT_MENU_KEYS");
        disableKey.putExtra("INTERCEPT_MENU_KEYS_ENABLE", true);
        mContext.sendBroadcast(disableKey);
    }
    public void Enable_menu_touch_screen() {
        Intent disableKey = new Intent("ACTION_INTERCEPT_MENU_KEYS");
        disableKey.putExtra("INTERCEPT_MENU_KEYS_ENABLE", false);
        mContext.sendBroadcast(disableKey);
    }
    public int GetStatusTouch_Menu_screen() {
        return 0;
    }
    public void TurnOnUSBDebug() {
    }
    public void TurnOffUSBDebug() {
    }
    public int GetStatusUSBDebug() {
        return 0;
    }
    public void modifyAudio() {
    }
    public String getJniVer() {
        return null;
    }
    public int getPlatform() {
        return 0;
    }

}
