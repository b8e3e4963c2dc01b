/*
 * Adapts the com.rscja and com.zebra.adc.decoder scanner libraries to the StoJNI interface through
 * a lazily created singleton that reads a /proc file once to choose a 1D or 2D scan engine, then
 * routes open, start, stop and close requests to that engine. Results reach the registered
 * ScanCallBack by two routes: the 2D engine calls mScanCallback, while 1D codes come back from a
 * worker thread through the handler. The flags isSCANING, isStop and isContinuous are shared by
 * the public calls, the worker threads and the 2D callback, and decide when a scan may start and
 * when a continuous loop ends. Touch, home-key and system-time changes are requested by sending
 * broadcasts. SetScannerOn must come before SetScannerStart, because starting an engine that is
 * not powered does nothing.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.zebra.adc.decoder.Barcode2DWithSoft;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

public class ChainwayJNI implements StoJNI {

    private  String TAG = "ChainwayJNI";
    private boolean Debug = true;
    private Context mContext;
    private static ChainwayJNI chainwayJNI;
    /**
     * Starts true but getType sets it to false before reading the /proc marker, so after the first
     * getInstance it reflects only that file; it is static and never re-read.
     */
    private static boolean isBarcode2D = true;
    private boolean isSCANING = false;
    /**
     * Timeout in seconds, kept between 1 and 10 by setTimeOut; the worker threads multiply it by
     * 1000 to get milliseconds.
     */
    private int scanTimeOut = 5;
    private static Barcode2DWithSoft barcode2DWithSoft;
    private static Barcode1D barcode1D;
    private boolean isContinuous = false;
    private ScanCallBack mScanCB;
    private Scan2DThread scanThread = null;
    private Scan1DThread scan1DThread = null;
    /**
     * Loop-exit flag for both worker threads; stop, close and a 2D timeout set it, and each new
     * scan clears it.
     */
    private boolean isStop = false;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * 1D results posted from Scan1DThread are delivered to the callback on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Debug) Log.i(TAG, "handleMessage");
            switch (msg.what) {
                case 1102:
                    if (mScanCB != null) {
                        // A null code from the 1D engine is turned into an empty string; both
                        // callback overloads fire, and the second one always gets symbology 0.
                        String code = msg.obj == null ? "" : msg.obj.toString();
                        mScanCB.onScanResults(code);
                        mScanCB.onScanResults(code, 0);
                    }
                    break;
            }
        }
    };

    /**
     * Creates the singleton only on the first call, using that call's context for its whole
     * lifetime; later calls ignore their context and only retry acquiring the engine if it is
     * still null.
     */
    public static ChainwayJNI getInstance(Context context) {
        if (chainwayJNI == null) {
            chainwayJNI = new ChainwayJNI(context);

            // 2D扫描头类型
            getType();
        }


        if (isBarcode2D){
            if (barcode2DWithSoft == null) {
                barcode2DWithSoft = com.zebra.adc.decoder.Barcode2DWithSoft.getInstance();
            }
        }else {
            if (barcode1D == null) {
                try {
                    // If this throws, barcode1D stays null, every 1D operation quietly skips, and
                    // the next getInstance call tries again.
                    barcode1D = Barcode1D.getInstance();
                } catch (ConfigurationException e) {
                    e.printStackTrace();
                }
            }
        }

        return chainwayJNI;
    }

    private ChainwayJNI(Context context){

        mContext = context;

        // 监听按键广播
        mContext.registerReceiver(new HomeKeyEventBroadCastReceiver(), new IntentFilter("com.rscja.android.KEY_DOWN"));
    }

    /**
     * 获取PDA 品牌型号
     */
    @Override
    public String getPdaBrand() {
        // Returns "Chainway_" followed by the device model string, for example "Chainway_X1" when
        // Build.MODEL is "X1".
        return "Chainway" + "_" + Build.MODEL;
    }

    @Override
    public void setRegister() {

    }

    @Override
    public void setmScanCB(ScanCallBack cB) {
        // Scan results that arrive while this is null are dropped, because every delivery point
        // checks for null first.
        mScanCB = cB;
    }

    class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs the key code and the Pressed extra, with defaults 0 and false when they
            // are absent; it changes no scanner state.
            if ((intent.getAction().equals("com.rscja.android.KEY_DOWN"))) {
                int key = intent.getIntExtra("Keycode", 0);
                boolean long1 = intent.getBooleanExtra("Pressed", false);
                if (Debug) Log.i(TAG, "home key=" + key + ",long1=" + long1);
            }
        }
    }

    @Override
    public int getEventFuction(int keyCode) {
        // Codes 134, 4 and 110 map to themselves, 139 maps to 110, and every other code, including
        // 67, gives 0; for example 139 returns 110 and 67 returns 0.
        int fuction = 0;
        switch (keyCode) {
            case 134:
                fuction = keyCode;
                break;
            case 4:
                fuction = keyCode;
                break;
            case 139:
                fuction = 110;
                break;
            case (110):
                fuction = keyCode;
                break;
            case 67:
                break;
            default:
                break;
        }

        return fuction;
    }

    public int getmScanModel() {
        return 0;
    }

    @Override
    public void enableKeypad() {
    }

    @Override
    public void disableKeypad() {
    }

    @Override
    public void disableKeypadEnableCustom(String disableKeys1Custom) {
    }

    public void Disable_home_touch_screen() {
        // sendBroadcast is asynchronous, so this returns without confirming that any receiver
        // acted on the request.
        Intent intent = new Intent("android.intent.action.HOME_DISABLED");
        mContext.sendBroadcast(intent);

    }

    public void Enable_home_touch_screen() {
        Intent intent = new Intent("android.intent.action.HOME_ENABLE");
        mContext.sendBroadcast(intent);

    }

    public void Disable_menu_touch_screen() {
    }

    public void Enable_menu_touch_screen() {
    }

    public void Disable_back_touch_screen() {
    }

    public void Enable_back_touch_screen() {
    }

    @Override
    public void Disable_touch_screen() {
        Intent intent = new Intent("android.intent.action.TOUCH_DISABLED");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void Enable_touch_screen() {
        Intent intent = new Intent("android.intent.action.TOUCH_ENABLE");
        mContext.sendBroadcast(intent);

    }

    public int GetStatusWakeUp() {
        return 0;
    }

    public void CfgPowerKeyWakeUp() {
    }

    @Override
    public void CfgAnyKeyWakeUp() {
    }

    @Override
    public void SetSystemShutdown() {
    }

    @Override
    public void SetSystemReboot() {
    }

    // 显示
    public int GetStatusTouch_screen() {
        return 0;
    }

    public int GetStatusTouch_Home_screen() {
        return 0;
    }

    public int GetStatusTouch_Menu_screen() {
        return 0;
    }

    public int GetStatusTouch_Back_screen() {
        return 0;
    }


    public int GetStatusScreenLock() {
        return 0;
    }


    public void TurnOnScreenLock() {
    }


    public void TurnOffScreenLock() {
    }


    public int GetStatusUSBDebug() {
        return 0;
    }


    public void TurnOnUSBDebug() {

    }


    public void TurnOffUSBDebug() {
    }

    public int GetStatusBarExpand() {
        return 0;
    }


    public void TurnOnStatusBarExpand() {
    }


    public void TurnOffStatusBarExpand() {
    }


    public int GetStatusInstallManager() {
        return 0;
    }


    public void TurnOnInstallManager() {
    }


    public void TurnOffInstallManager() {
    }


    @Override
    public void SetSystemTime(String time) {
        Calendar c = Calendar.getInstance();
        // The argument must be epoch milliseconds as a decimal string; Long.valueOf throws
        // NumberFormatException on anything else. Fields are taken in the default time zone, so
        // "0" in UTC yields year 1970, month 0, day 1.
        c.setTime(new Date(Long.valueOf(time)));
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is sent unchanged, so January goes out as 0.
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int milliSecond = c.get(Calendar.MILLISECOND);

        if (Debug) Log.i(TAG, "m_updateSystemReciever onReceive");
        if (Debug) Log.i(TAG, "YEAR:" + year);
        if (Debug) Log.i(TAG, "MONTH:" + month);
        if (Debug) Log.i(TAG, "DAY_OF_MONTH:" + date);
        if (Debug) Log.i(TAG, "HOUR_OF_DAY:" + hour);
        if (Debug) Log.i(TAG, "MINUTE:" + minute);
        if (Debug) Log.i(TAG, "SECOND:" + second);
        if (Debug) Log.i(TAG, "MILLISECOND:" + milliSecond);

        final Intent intent = new Intent();
        intent.setAction("com.rscja.android.updateSystemTime");
        intent.putExtra("YEAR", year);
        intent.putExtra("MONTH", month);
        intent.putExtra("DAY_OF_MONTH", date);
        intent.putExtra("HOUR_OF_DAY", hour);
        intent.putExtra("MINUTE", minute);
        intent.putExtra("SECOND", second);
        intent.putExtra("MILLISECOND", milliSecond);
        mContext.sendBroadcast(intent);
    }


    public void SetMachineCode(String machineCode) {
    }

    @Override
    public void SetGPIOStatusJNI(int pin, int status) {

    }

    @Override
    public String GetMachineCode() {
        String mImei = "";
        // With no context the result stays an empty string; otherwise the telephony service's
        // device ID is returned as-is.
        if(mContext != null){
            // 设备imei
            TelephonyManager tm = (TelephonyManager)mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            mImei = tm.getDeviceId();
        }

        if (Debug) Log.i(TAG, "imei:"+mImei);
        return mImei;
    }


    public void StoJNI_InstallApkWithSilence(String path, boolean withSilence) {
        if (Debug) Log.i(TAG, "StoJNI_InstallApkWithSilence-->path:" + path);
        // An empty path returns early; a null path throws here because isEmpty is called on it.
        if (path.isEmpty()){
            return;
        }

        File file = new File(path);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        // From Android 7 on a file:// Uri may not leave the app, so the installer gets a content Uri.
        i.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file) : Uri.fromFile(file),
                "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is required because mContext may not be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    // 声音
    public int GetStatusKeydownTone() {
        return 0;
    }

    @Override
    public void enableKeydownTone() {
    }

    @Override
    public void disableKeydownTone() {
    }

    // 定位
    public void TurnOnOffGPS(boolean On) {
    }

    // 浏览器
    public void TurnOnOffBrowser(boolean On) {
    }

    // 摄像头、扫描
    public void SetScannerOn() {
        // Must run before SetScannerStart, because barcodeScan acts only on a powered engine.
        barcodeOpen();
    }

    public void SetScannerRetriger() {

    }

    public void SetScannerStart() {
        barcodeScan();
    }

    public void SetScannerStop() {
        barcodeStopScan();
    }

    public void SetScannerOff() {

        barcodeClose();
    }

    public void SetScannerTimerOut(int value) {
        // Values below 1 are ignored, and on the 1D engine the call has no effect until the engine
        // is powered on.
        setTimeOut(value);
    }

    public boolean GetScannerIsScanning() {
        // Stays true from the start of a scan until the 2D callback, in single mode, or the worker
        // thread clears it.
        return isSCANING;
    }

    public String SetScannerPara(String name, String value) {
        return null;
    }

    public String GetScannerPara(String name) {
        return null;
    }

    public int SetScannerPara(int type, int value) {

        return 0;
    }

    public int GetScannerPara(int type) {
        return 0;
    }


    public int getPlatform() {
        return 0;
    }

    @Override
    public String getJniVer() {
        return "1.0.0";
    }

    @Override
    public void modifyAudio() {

    }

    // --------------------------
    private void barcodeOpen() {
        if (isBarcode2D) {
            if (barcode2DWithSoft != null) {
                // Only an engine that is not yet powered is opened, so repeated calls do not
                // reopen it or re-register the callback.
                if (!barcode2DWithSoft.isPowerOn() && mContext != null) {
                    if (Debug) Log.i(TAG, "打开2D扫描头");
                    isSCANING = false;
                    barcode2DWithSoft.open(mContext);
                    // Registering mScanCallback here is what delivers every 2D result and lets
                    // continuous 2D scanning move on to its next read.
                    barcode2DWithSoft.setScanCallback(mScanCallback);

                }
            }
        } else {
            if (barcode1D != null) {
                if (!barcode1D.isPowerOn()) {
                    if (Debug) Log.i(TAG, "打开1D扫描头");
                    isSCANING = false;
                    barcode1D.open();
                    // The stored timeout is reapplied only after open, since setTimeOut skips a 1D
                    // engine that is not powered.
                    setTimeOut(scanTimeOut);

                }
            }
        }
    }

    private void barcodeClose() {
        if (isBarcode2D) {
            if (barcode2DWithSoft != null) {
                if (Debug) Log.i(TAG, "关闭2D扫描头");
                // Setting isStop before stopping makes any running worker loop exit after its
                // current pass instead of starting another read.
                isStop = true;

                barcodeStopScan();
                barcode2DWithSoft.close();
            }
        } else {
            if (barcode1D != null) {
                if (Debug) Log.i(TAG, "关闭1D扫描头");
                isStop = true;

                barcode1D.stopScan();
                barcode1D.close();
            }
        }
    }

    private void barcodeStopScan() {
        if (isBarcode2D) {
            if (barcode2DWithSoft != null) {
                if (Debug) Log.i(TAG, "停止2D扫描");
                isStop = true;
                // isSCANING is not cleared here; the worker thread or the scan callback clears it,
                // so a new start can be refused until one of them runs.
                barcode2DWithSoft.stopScan();
            }
        } else {
            if (barcode1D != null) {
                if (Debug) Log.i(TAG, "停止1D扫描");
                isStop = true;
                barcode1D.stopScan();
            }
        }
    }

    private void barcodeScan() {
        // This guard keeps a second start from launching another worker or scan while one is still
        // in progress.
        if (isSCANING) {
            return;
        }

        if (isBarcode2D) {
            if (barcode2DWithSoft != null) {
                if (barcode2DWithSoft.isPowerOn()) {
                    if (Debug) Log.i(TAG, "2D开始扫描");
                    isSCANING = true;
                    isStop = false;
                    if (isContinuous) {
                        scanThread = new Scan2DThread();
                        scanThread.start();
                    } else {
                        // A single 2D read returns at once, and its result arrives later through
                        // mScanCallback.
                        barcode2DWithSoft.scan();
                    }
                }
            }
        } else {
            if (barcode1D != null) {
                if (barcode1D.isPowerOn()) {
                    if (Debug) Log.i(TAG, "1D开始扫描");
                    isSCANING = true;
                    isStop = false;

                    // The 1D engine returns the code as the result of scan(), so even a single
                    // read runs on Scan1DThread instead of the caller's thread.
                    scan1DThread = new Scan1DThread();
                    scan1DThread.start();
                }
            }
        }
    }

    /* 设置扫码超时时间 */
    private void setTimeOut(int time) {
        if (time < 1) {
            if (Debug) Log.i(TAG, "超时时间必须大于0");
            return;
        }

        if (isBarcode2D) {
            if (barcode2DWithSoft != null) {
                if (Debug) Log.i(TAG, "2D设置超时时间");
                int rsparam = 10; // 1s

                // Values are clamped to 10: time 3 stores 3 and sends parameter 30, while time 15
                // stores 10 and sends 99.
                if (time >= 10) {
                    rsparam = 99;
                    scanTimeOut = 10;
                } else {
                    scanTimeOut = time;
                    rsparam = time * 10;
                }

                // Unlike the 1D branch, this is applied whether or not the 2D engine is powered.
                barcode2DWithSoft.setParameter(136, rsparam);
            }
        } else {
            if (barcode1D != null) {
                if (barcode1D.isPowerOn()) {
                    if (Debug) Log.i(TAG, "1D设置超时时间");
                    // The stored value is clamped, but the engine receives time * 1000 unclamped:
                    // time 15 stores 10 and sends 15000.
                    if (time >= 10) {
                        scanTimeOut = 10;
                    } else {
                        scanTimeOut = time;
                    }
                    barcode1D.setTimeOut(time * 1000);
                }
            }
        }
    }


    public Barcode2DWithSoft.ScanCallback mScanCallback = new Barcode2DWithSoft.ScanCallback() {
        @Override
        public void onScanComplete(int symbology, int length, byte[] bytes) {
            String barcodeStr = null;
            // length -1, 0 and any other value below 1 each deliver an empty result with the
            // engine's symbology; only 0, the timeout case, also sets isStop, which ends a
            // continuous 2D loop after its current pass.
            if (length < 1) {
                if (length == -1) {
                    if (Debug) Log.i(TAG, "扫描取消");
                } else if (length == 0) {
                    if (Debug) Log.i(TAG, "扫描超时");
                    isStop = true;
                } else {
                    if (Debug) Log.i(TAG, "扫描失败");
                }
                if (mScanCB != null) {
                    mScanCB.onScanResults("");
                    mScanCB.onScanResults("", symbology);
                }
            } else {
                // The bytes are decoded with the platform default charset, using only the first
                // length bytes.
                barcodeStr = new String(bytes, 0, length);
                if (Debug) Log.i(TAG, "扫描成功，数据：" + barcodeStr);
                if (mScanCB != null) {
                    mScanCB.onScanResults(barcodeStr);
                    mScanCB.onScanResults(barcodeStr, symbology);
                }
            }

            if (isContinuous) {
                if (scanThread != null) {
                    // Wakes Scan2DThread from its wait so the next read starts right after this
                    // result instead of after the full wait.
                    scanThread.setReset();
                }
            } else {
                isSCANING = false;
            }
        }
    };

    private static void getType() {

        isBarcode2D = false;

        // A first line that contains "4710" selects the 2D engine; a missing file, an empty file
        // or any read error leaves the 1D engine selected, because the exception is swallowed.
        String FILE_NAME = "/proc/wtk_cameraInfo";//标识地址
        File file = new File(FILE_NAME);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(FILE_NAME);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr, 4096);
                String vesion = br.readLine();
                if (vesion != null) {
                    if (vesion.contains("4710")) {
                        isBarcode2D = true;
                    }
                }
                fis.close();
                isr.close();
                br.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setScanContinue(boolean isContinuous) {
        // Read when each scan starts, so a change affects only scans started afterwards.
        this.isContinuous = isContinuous;
    }

    private class Scan1DThread extends Thread {

        @Override
        public void run() {
            String code;
            if (isContinuous) {
                if (Debug) Log.i(TAG, "连续扫描");
                long startTime = System.currentTimeMillis();
                // Each pass resets the engine timeout, reads one code, posts it even when empty,
                // and then pauses 200 ms.
                while (isStop == false) {
                    long tempStartTime = System.currentTimeMillis();
                    setScanTimeOut(scanTimeOut * 1000);
                    code = "";
                    if (barcode1D != null) {
                        code = barcode1D.scan();
                    }

                    if (Debug)
                        Log.i(TAG, "1D扫描成功，数据：" + code);
                    Message msg = Message.obtain();
                    msg.what = 1102;
                    msg.obj = code;
                    handler.sendMessage(msg);

                    tempStartTime = System.currentTimeMillis() - tempStartTime;

                    // An empty read ends the loop only if it took almost the full timeout: with
                    // scanTimeOut 5, an empty read after 4600 ms exceeds 4500 and stops the loop,
                    // while one after 1000 ms lets it continue.
                    if (code == null || code.length() <= 0) {
                        if (tempStartTime > (scanTimeOut * 1000 - 500)) // 提前0.5s结束
                            break;
                    }

                    try {
                        Thread.sleep(200);// 200ms
                    } catch (Exception e) {

                    }
                }
            } else {
                code = "";
                if (barcode1D != null) {
                    code = barcode1D.scan();
                }

                if (Debug)
                    Log.i(TAG, "1D扫描成功，数据：" + code);
                Message msg = Message.obtain();
                msg.what = 1102;
                msg.obj = code;
                handler.sendMessage(msg);
            }

            // Reapplies the configured timeout in milliseconds after the read or loop, then frees
            // the scanner for the next start by clearing isSCANING.
            setScanTimeOut(scanTimeOut * 1000);

            isSCANING = false;
            scanThread = null;
        }

        private void setScanTimeOut(int timeout) {

            // 设置超时时间
            if (barcode1D != null) {
                barcode1D.setTimeOut(timeout);
            }
        }
    }

    private class Scan2DThread extends Thread {
        Object lock = new Object();

        @Override
        public void run() {
            // Each pass triggers one read and then waits for mScanCallback to call setReset, or
            // for at most scanTimeOut * 1000 + 1000 ms, for example 6000 ms when scanTimeOut is 5.
            while (!isStop) {
                setScanTimeOut(scanTimeOut);

                if (Debug) Log.i(TAG, "超时时间:" + scanTimeOut);

                if (barcode2DWithSoft != null) {
                    barcode2DWithSoft.scan();
                }

                synchronized (lock) {
                    try {
                        // wait must be called while holding lock's monitor, which is why it sits
                        // inside synchronized; the 200 ms sleep spaces out consecutive reads.
                        lock.wait(scanTimeOut * 1000 + 1000);
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            setScanTimeOut(scanTimeOut);

            isSCANING = false;
            scanThread = null;
        }

        public void setReset() {

            synchronized (lock) {
                // notifyAll also needs the monitor held, so setReset takes the same lock that run
                // waits on.
                lock.notifyAll();
            }
        }

        private void setScanTimeOut(int timeout) {
            int rsparam = 10; // 1s

            // Same mapping as setTimeOut, except values below 1 fall back to 10: timeout 0 gives
            // 10, 4 gives 40 and 12 gives 99.
            if (timeout >= 10) {
                rsparam = 99;
            } else if (timeout >= 1) {
                rsparam = timeout * 10;
            }

            // 设置超时时间
            if (barcode2DWithSoft != null) {
                barcode2DWithSoft.setParameter(136, rsparam);
            }
        }
    }
}
