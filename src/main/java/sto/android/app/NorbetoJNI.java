/*
 * Adapts one StoJNI interface to many handheld models. It branches on Build.MODEL and on a
 * platform code, and sends each request to native methods, a MeigDevice, a KaiScanner2D, or
 * broadcasts and service intents that other apps on the device handle. A static block picks the
 * native library when the class loads. getInstance builds the single instance, whose constructor
 * fixes the scanner model, the platform code and whether the broadcast scan interface is used.
 * Scan results reach the static callback from the MeigDevice listener, the registered receiver or
 * ScanResults; on these paths a result that arrives before setmScanCB is called is dropped,
 * because each path checks the callback for null.
 */
package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import norbeto.android.app.impl.Device;
import norbeto.android.app.impl.MeigDevice;

import sto.android.app.manager.ModifyAudioManager;
import sto.android.app.manager.SetRegisterManager;

/**
 * Keeps one instance per process through getInstance and a private constructor. The Context passed
 * on the first call is kept for every later broadcast, service start and settings read.
 */
public class NorbetoJNI implements StoJNI {

    // --------------------jni function--------------------------------------
    private static NorbetoJNI norbetoJNI;
    /**
     * These native methods bind to whichever library the static block loaded. Models 560, W170 and
     * K9 load no library, which is why many wrappers test for those models before reaching a
     * native call.
     */
    public native void SetGPIOStatus(int port, int status);
    public native int GetPlatform();
    public native int GetScannerModel();
    private native String getMachineCode();
    private native void setMachineCode(String code);
    private native void setSystemReboot();
    private native void setSystemShutdown();
    private native void setSystemTime(String mm);
    private native boolean getScannerIsScanning();
    private native void setScannerStart();
    private native void setScannerStop();
    private native void setScannerOn();
    private native void setScannerOff();
    private native int setScannerPara(int len, int data);
    private native int getScannerPara(int Code);
    private native String setScannerStringPara(String len, String data);
    private native String getScannerStringPara(String Code);
    private native void setScannerRetriger();
    private native void setScannerTimerOut(int mSecond);
    private native int getStatusWakeUp();
    private native int getStatusScreenLock();
    private native int getStatusBarExpand();
    private native int getStatusInstallManager();
    private native int getStatusUSBDebug();
    private native int getStatusTouchscreen();
    private native void enableTouchpanel(int val);
    private native void cfgAnyKeyWakeUp();
    private native void cfgPowerKeyWakeUp();

    /* ImproveDesktop */
    private native int getStatusTouchHomescreen();
    private native int getStatusTouchBackscreen();
    private native int getStatusTouchMenuscreen();
    private native void enableTouchHomepanel(int val);
    private native void enableTouchBackpanel(int val);
    private native void enableTouchMenupanel(int val);

    // System Const Define
    public static final int PLATFORM_WDT420      = 1;
    public static final int PLATFORM_WDT585      = 2;
    public static final int PLATFORM_WDT520      = 3;
    public static final int PLATFORM_WDT520S     = 3;
    public static final int PLATFORM_WDT510      = 4;
    public static final int PLATFORM_WDT550      = 5;
    public static final int PLATFORM_W170        = 6;
    public static final int PLATFORM_WDT560      = 7;
    public static final int PLATFORM_WDT585P     = 3;
    public static final int PLATFORM_WDTK2       = 3;
    public static final int PLATFORM_WDTK7       = 3;
    public static final int PLATFORM_WDTK9       = 8;
    public static final int PLATFORM_WDT521      = 3;

    /**
     * Most action strings below are also the extra key that holds the request's value; for
     * example, NORBETO_DISABLE_KEYPAD carries a boolean under its own name. They are sent to other
     * apps as broadcasts or as service intents.
     */
    public static final String NORBETO_DISABLE_KEYPAD = "com.norbeto.disable_keypad"; // 开启或禁用键盘
    public static final String NORBETO_DISABLE_KEYPAD_STRING="norbeto_disable_keypad_string"; // 关闭底部的字符串
    private static final String NORBETO_DISABLE_KEYDOWN_TONE = "com.norbeto.disable.keydowntone"; // 打开或禁用关闭按键声音
    private static final String NORBETO_CONFIG_GPS_STATUS = "com.norbeto.config.gps.status"; // 打开或关闭GPS
    private static final String NORBETO_DISABLE_SCREEN_LOCK = "com.norbeto.disable.screen_lock";
    private static final String NORBETO_DISABLE_BROWSER = "com.norbeto.disable.browser"; // 打开或关闭默认浏览器
    private static final String NORBETO_SYSTEM_SHUTDOWN = "com.norbeto.system_shutdown"; // 关机
    private static final String NORBETO_SYSTEM_REBOOT = "com.norbeto.system_reboot"; // 重启
    private static final String NORBETO_SET_SYSTEM_TIME = "com.norbeto.set_system_time"; //设置系统时间
    private static final String NORBETO_SET_MACHINE_CODE = "com.norbeto.set.machine.code";
    private static final String NORBETO_SET_GPIO_STATUS = "com.norbeto.set.gpio.status";
    private static final String NORBETO_DISABLE_STATUSBAR_EXPAND = "com.norbeto.disable_statusbar_expand";
    private static final String NORBETO_DISABLE_USB_DEBUG = "com.norbeto.disable_usb_debug"; // usb
    private static final String NORBETO_DISABLE_INSTALL_PACKAGE = "com.norbeto.disable.install.package";
    private static final String NORBETO_ANYKEY_WAKEUP = "com.norbeto.anykey.wakeup";
    private static final String NORBETO_DISABLE_TOUCH_SCREEN = "com.norbeto.disable.touch_screen";

    /**
     * The silent-install request carries the APK path under NORBETO_INSTALL_PACKAGE_EXTRA_APK_PATH
     * and, when asked for, an int 1 under the tips-format key.
     */
    private static final String NORBETO_INSTALL_PACKAGE_WITH_SILENCE = "com.norbeto.install.packege.with.silence"; //静默安装应用
    private static final String NORBETO_INSTALL_PACKAGE_EXTRA_APK_PATH = "com.norbeto.install.packege.extra.apk.path"; //apk路径
    private static final String NORBETO_INSTALL_PACKAGE_EXTRA_TIPS_FORMAT = "com.norbeto.install.packege.extra.tips.format";
    /**
     * Action of the scan-result broadcast that getInstance registers a receiver for; its extras
     * "data" and "type" carry the barcode and its type.
     */
    private static final String NORBETO_CENON_RECEIVESCANACTION = "com.norbeto.cenon.receivescanaction";
    private static final String NORBETO_ENABLE_SCANNER_MESSAGE_TONE = "com.norbeto.enable.scannerMessage.tone";
    private static final String NORBETO_DISABLE_SCAN_MESSAGE_ENTER = "com.norbeto.disable.scan.message.enter";
    private static final String NORBETO_DISABLE_SCAN_MESSAGE = "com.norbeto.disable.scan.message";

    public static final String ERROR = "ERROR";

    /**
     * Used only for scanner models 2, 9 and 11 outside the broadcast interface. Whichever scanner
     * method runs first creates it, passing in the callback held at that moment.
     */
    KaiScanner2D mScanner = null;
    String mScanCode;
    /**
     * Static, which lets the receiver created in the static getInstance read it directly. The
     * MeigDevice listener, the receiver and ScanResults each check it for null before delivering.
     */
    private static StoJNI.ScanCallBack mScanCB;
    /**
     * Set in the constructor: 8 for a 560, 12 for W170, 13 for K9, and otherwise the value of
     * native GetScannerModel. The scanner methods branch on it.
     */
    private int mScanModel = 0;
    /**
     * Set in the constructor and compared with the PLATFORM_ constants by most system methods.
     * getPlatform returns it without asking native code again.
     */
    private int mPlatform = 0;
    /**
     * Receives the int that the legacy SetScannerOn path reads from /sdcard/scanner; a failed read
     * leaves the previous value.
     */
    private static int mScannerCounter = 0;
    private Context mContext;
    /**
     * Output buffer shared by every execCommand call. Each call clears it first, so it holds only
     * the latest successful command's output, with the line breaks removed.
     */
    private static StringBuilder sResult = new StringBuilder("");
    /**
     * Created only on model 560 and null on every other model; many of the 560 branches check it
     * before use.
     */
    private Device meig;
    private static String TAG = "norbetoJNI";
    /**
     * The constructor sets this true when the broadcast scan interface applies. It is static and
     * nothing here sets it back to false, so the choice holds for the whole process.
     */
    private static Boolean newScanInterface = false;
    /**
     * Scanning state for the broadcast interface. SetScannerStart sets it true; SetScannerOn,
     * SetScannerStop, SetScannerOff and each received scan broadcast set it false.
     */
    private static Boolean newScanInterfaceScanning = false;

    static {
        // Chooses the native library from Build.MODEL when the class loads; the checks run in
        // order and the first match wins. 520S and 585P use endsWith, so any model name with those
        // suffixes loads norbeto520. A model not listed, such as H8, falls to the last branch and
        // loads norbeto420. An UnsatisfiedLinkError from loadLibrary would stop the class from
        // initializing.
        if (Build.MODEL.equals("520")) {
            System.loadLibrary("norbeto520");
        } else if (Build.MODEL.equals("521")) {
            System.loadLibrary("norbeto520");
        } else if (Build.MODEL.endsWith("520S")) {
            System.loadLibrary("norbeto520");
        } else if (Build.MODEL.endsWith("585P")) {
            System.loadLibrary("norbeto520");
        } else if (Build.MODEL.equals("510")) {
            System.loadLibrary("norbeto510");
        } else if (Build.MODEL.equals("585")) {
            System.loadLibrary("norbeto585");
        } else if (Build.MODEL.equals("420")) {
            System.loadLibrary("norbeto420");
        } else if (Build.MODEL.equals("550")) {
            System.loadLibrary("norbeto550");
        } else if (Build.MODEL.equals("K7")) {
            // LOLLIPOP_MR1 is API 22, so API 23 and later load kaicomk7u, and older K7 builds
            // choose a library by two characters of Build.DISPLAY.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                System.loadLibrary("kaicomk7u");
            } else {
                // substring(2, 4) takes the characters at indices 2 and 3; a display string whose
                // third and fourth characters are 72 selects kaicomk7s, and any other selects
                // kaicomk7.
                if (Build.DISPLAY.substring(2, 4).equals("72")) {
                    Log.i("NorbetoJNI", "k7 2.0");
                    System.loadLibrary("kaicomk7s");
                } else {
                    Log.i("NorbetoJNI", "k7");
                    System.loadLibrary("kaicomk7");
                }
            }
        } else if (Build.MODEL.equals("K2")) {
            // SDK_INT >= N means API 24 or later, which selects the library with the n suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
                System.loadLibrary("kaicomk2n");
            } else {
                System.loadLibrary("kaicomk2");
            }
        } else if (Build.MODEL.equals("570")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
                System.loadLibrary("norbeto570n");
            } else {
                System.loadLibrary("norbeto570");
            }
        } else if (Build.MODEL.equals("560") || Build.MODEL.equals("W170") || Build.MODEL.equals("K9")) {
            // these models load no native library
        } else if (Build.MODEL.equals("K211")) {
            System.loadLibrary("kaicomk211");
        } else if (Build.MODEL.equals("W571")) {
            System.loadLibrary("kaicomk571");
        } else if (Build.MODEL.equals("H703")) {
            System.loadLibrary("kaicomh703");
        } else {
            System.loadLibrary("norbeto420");
        }


    }

    /**
     * Fixes the scanner model, the platform code and the scan interface for this device. Models
     * 560, W170 and K9 get hard-coded values because no native library is loaded for them, and
     * calling GetScannerModel or GetPlatform there would throw UnsatisfiedLinkError.
     */
    private NorbetoJNI(Context context) {
        this.mContext = context;
        if (Build.MODEL.equals("560")) {
            this.mScanModel = 8;
            meig = new MeigDevice(this.mContext);
            // Forwards both MeigDevice result forms to the static callback. The callback is read
            // when each result arrives, so one set later through setmScanCB still receives
            // results.
            meig.registerListener(new Device.ScanCallback() {
                @Override
                public void onDeviceScanResultWithType(String result, int type) {
                    if (mScanCB != null)
                        mScanCB.onScanResults(result, type);
                }

                @Override
                public void onDeviceScanResult(String result) {
                    if (mScanCB != null)
                        mScanCB.onScanResults(result);
                }
            });
        }
        else if (Build.MODEL.equals("W170")) {
            this.mScanModel = 12;
        } else if (Build.MODEL.equals("K9")) {
            this.mScanModel = 13;
        } else
            this.mScanModel = GetScannerModel();
        if (Build.MODEL.equals("560")) {
            // The values 7 and 6 equal PLATFORM_WDT560 and PLATFORM_W170, so the platform tests
            // below treat these models by those constants.
            this.mPlatform = 7;
        } else if (Build.MODEL.equals("W170")) {
            this.mPlatform = 6;
        } else if (Build.MODEL.equals("K9")) {
            this.mPlatform = PLATFORM_WDTK9;
        } else
            this.mPlatform = GetPlatform();
        String strProp_NewApp = "";
        // A property value of exactly "1" turns on the broadcast scan interface for any model.
        strProp_NewApp = SystemProperties.get("ro.boogoob.broadcast.interface");
        if (strProp_NewApp.equals("1")) {
            newScanInterface = true;
        }
        // For scanner models 2, 9, 10, 11 and 20 only the property decides. For any other scanner
        // model, devices named W170, K9 or K7 are switched to the broadcast interface whatever the
        // property says.
        if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11
                || mScanModel == 10 ||
                mScanModel == 20) {
            if (strProp_NewApp.equals("1")) {
                newScanInterface = true;
            }
        } else if (Build.MODEL.equals("W170") || Build.MODEL.equals("K9")||Build.MODEL.equals("K7")) {
            newScanInterface = true;
        }

    }

    /**
     * Creates the single instance on the first call and registers one receiver for
     * NORBETO_CENON_RECEIVESCANACTION on the application context. Later calls return the same
     * instance and ignore the context they pass.
     */
    public static NorbetoJNI getInstance(Context context) {
        if (norbetoJNI == null) {
            norbetoJNI = new NorbetoJNI(context);
            //1.动态注册广播
            IntentFilter intentFilter = new IntentFilter(NORBETO_CENON_RECEIVESCANACTION);
            BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (NORBETO_CENON_RECEIVESCANACTION.equals(intent.getAction().toString())) {
                        String data = intent.getStringExtra("data");
                        // type defaults to -1 when the sender leaves it out. The barcode goes to
                        // both callback overloads, the single-argument form first. Scanning is
                        // then marked finished, even when no callback is set.
                        int type = intent.getIntExtra("type", -1);
                        Log.i(TAG, "Acme巴枪扫描数据data:" + data + " type:" + type + " mScanCB:" + (mScanCB != null));
                        if (mScanCB != null) {
                            mScanCB.onScanResults(data);
                            mScanCB.onScanResults(data, type);
                        }
                        newScanInterfaceScanning = false;
                    }
                }
            };
            // Registering on the application context ties the receiver to the application instead
            // of to the Context passed in, which may be an Activity.
            context.getApplicationContext().registerReceiver(mBroadcastReceiver, intentFilter);
        }
        return norbetoJNI;
    }

    @Override
    public void SetGPIOStatusJNI(int port, int status) {
        SetGPIOStatus(port, status);
    }

    @Override
    public void SetScannerOn() {
        if (Build.MODEL.equals("560")) {
            Log.i(TAG,"SCAN_ENABLE");
            if (meig != null) {
                meig.barcodeOn(); // 上电开启扫描引擎
                meig.setScanMode(false);
            }
        }else if (newScanInterface) {
            // Sends a broadcast with the tone extra set to false first, then com.norbeto.scanner
            // with setscanner=on. The same action with start, stop and off drives the matching
            // scanner methods.
            Intent setScannerMessageTone = new Intent(NORBETO_ENABLE_SCANNER_MESSAGE_TONE);
            setScannerMessageTone.putExtra(NORBETO_ENABLE_SCANNER_MESSAGE_TONE, false);
            if (mContext != null) {
                mContext.sendBroadcast(setScannerMessageTone);
            }
            Intent intent = new Intent("com.norbeto.scanner");
            intent.putExtra("setscanner", "on");
            mContext.sendBroadcast(intent);
            newScanInterfaceScanning = false;
        } else {
            try {
                // Reads a 4-byte big-endian int from the start of /sdcard/scanner into
                // mScannerCounter. Opening in "rw" mode creates the file if it is absent. An empty
                // or short file makes readInt throw EOFException, which is only printed, and the
                // scanner is still switched on below.
                RandomAccessFile file = new RandomAccessFile("/sdcard/scanner", "rw");
                try {
                    file.seek(0);
                    System.out.println("######## file read");

                    mScannerCounter = file.readInt();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        file.close();
                    } catch (IOException e) {
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Scanner models 2, 9 and 11 go through KaiScanner2D: it is created if needed and
            // opened with the stored context, and then toUser_ics writes 0 to the sysfs parameter.
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                mScanner.doOpen(mContext);
                toUser_ics();
            } else {
                setScannerOn();
            }
        }

    }

    @Override
    public void SetScannerStart() {
        // On a 560 the engine is powered on before every start, so a start does not depend on an
        // earlier SetScannerOn.
        if (Build.MODEL.equals("560")) {
            Log.i("xlf","barcodeStartDecode");
            if (meig != null) {
                meig.barcodeOn(); // 上电开启扫描引擎
            }
            meig.barcodeStartDecodeAPP(); // 开始扫描解码
        }else if (newScanInterface) {
            Intent intent = new Intent("com.norbeto.scanner");
            intent.putExtra("setscanner", "start");
            mContext.sendBroadcast(intent);
            // Only this route keeps scanning state here. GetScannerIsScanning returns this flag
            // until a result broadcast, a stop or an off clears it.
            newScanInterfaceScanning = true;
        } else {
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                mScanner.doStart();
            } else {
                setScannerStart();
            }
        }
    }

    @Override
    public void SetScannerStop() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.barcodeStopDecode();
            }
        }else if (newScanInterface) {
            Intent intent = new Intent("com.norbeto.scanner");
            intent.putExtra("setscanner", "stop");
            mContext.sendBroadcast(intent);
            newScanInterfaceScanning = false;
        } else {
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                mScanner.doStop();
            } else {
                setScannerStop();
            }
        }
    }

    @Override
    public void SetScannerOff() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.barcodeOff();
            }
        }else if (newScanInterface) {
            Intent intent = new Intent("com.norbeto.scanner");
            intent.putExtra("setscanner", "off");
            mContext.sendBroadcast(intent);
            newScanInterfaceScanning = false;
        } else {
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                Log.e("scandemo", "isAllowScreenShotChordEnabled1111111");
                toUser_ics();
                mScanner.doSetValue(306, 0);
                mScanner.doSetValue(298, 0);

                mScanner.doStart();

                // The pause keeps the started scanner running for 100 ms before the next sysfs
                // write and the stop. An interrupt only ends the wait early, and the sequence
                // continues.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                toUserr_ics();

                mScanner.doStop();

                mScanner.doClose();
                toRoot_ics();
                Log.d("scandemo", "isAllowScreenShotChordEnabled2222222");
            } else {
                setScannerOff();
            }
        }
    }

    /**
     * Writes 2 to the tpd_setting sdl_camera module parameter through a shell. The result of
     * execCommand is ignored and exceptions are only logged, so a failed write does not halt
     * SetScannerOff.
     */
    private void toUserr_ics() {
        try {
            String[] cmd = {
                    "/system/bin/sh",
                    "-c",
                    "echo 2 > /sys/module/tpd_setting/parameters/sdl_camera"
            };
            execCommand(cmd);
        } catch (Exception e) {
            Log.d("scandemo", "isAllowScreenShotChordEnabled e==" + e);
        }
    }

    /**
     * Same as toUserr_ics but writes 0. It runs after the scanner opens in SetScannerOn and at the
     * start of the KaiScanner2D sequence in SetScannerOff.
     */
    private void toUser_ics() {
        try {
            String[] cmd = {
                    "/system/bin/sh",
                    "-c",
                    "echo 0 > /sys/module/tpd_setting/parameters/sdl_camera"
            };
            execCommand(cmd);
        } catch (Exception e) {
            Log.d("scandemo", "isAllowScreenShotChordEnabled e==" + e);
        }
    }

    /**
     * Writes 1; this is the last step of the KaiScanner2D sequence in SetScannerOff.
     */
    private void toRoot_ics() {
        try {
            String[] cmd = {
                    "/system/bin/sh",
                    "-c",
                    "echo 1 > /sys/module/tpd_setting/parameters/sdl_camera"
            };
            execCommand(cmd);
        } catch (Exception e) {
            Log.d("scandemo", "isAllowScreenShotChordEnabled e==" + e);
        }
    }

    /**
     * Runs the command and waits for it to exit before it reads any output. Exit code 0 returns 0,
     * with all output lines joined without separators in sResult. A non-zero exit or an
     * interrupted wait returns -1 and leaves sResult empty. An IOException from starting the
     * process or from reading is thrown to the caller.
     */
    public static int execCommand(String[] command) throws IOException {
        Runtime runtime = Runtime.getRuntime();
        Process proc = runtime.exec(command);
        InputStream inputstream = proc.getInputStream();
        InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);

        // Clearing first keeps an earlier call's output out of this result, even when this call
        // fails.
        sResult.delete(0, sResult.length());
        try {
            // collect the command output only when it exits successfully
            String line = "";
            if (proc.waitFor() == 0) {
                while ((line = bufferedreader.readLine()) != null) {
                    sResult.append(line);
                }
            } else {
                return -1;
            }
        } catch (InterruptedException e) {
            return -1;
        } finally {
            try {
                bufferedreader.close();
            } catch (IOException e) {
            }
        }
        return 0;
    }


    @Override
    public int SetScannerPara(int len, int data) {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                return meig.getScannerParaInt(len);
            }
            return -1;
        }
        if (Build.MODEL.equals("W170") || Build.MODEL.equals("K9") || mScanModel == 10) {
            return 1;
        } else
            return setScannerPara(len, data);
    }

    @Override
    public int GetScannerPara(int Code) {
        if (mScanModel == 10 || Build.MODEL.equals("560") || Build.MODEL.equals("W170") || Build.MODEL.equals("K9")) {
            return -1;
        } else
            return getScannerPara(Code);
    }


    @Override
    public String SetScannerPara(String len, String data) {
        return setScannerStringPara(len, data);
    }

    @Override
    public String GetScannerPara(String Code) {
        return getScannerStringPara(Code);
    }


    @Override
    public void SetScannerRetriger() {
        if (newScanInterface) {

        } else {
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                mScanner.resetTrigger();
            } else {
                setScannerRetriger();
            }
        }
    }

    @Override
    public void SetScannerTimerOut(int mSecond) {
        if (newScanInterface) {

        } else {
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                mScanner.setTimeout(mSecond);
            } else {
                setScannerTimerOut(mSecond);
            }
        }
    }


    @Override
    public boolean GetScannerIsScanning() {
        if (newScanInterface) {
            return newScanInterfaceScanning;
        } else {
            if (Build.MODEL.equals("560")) {
                if (meig != null) {
                    return meig.isScanning();
                }
                return true;
            }
            if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
                if (mScanner == null) {
                    mScanner = new KaiScanner2D(mScanCB);
                }
                return mScanner.isScanning();
            } else {
                return getScannerIsScanning();
            }
        }
    }


    @Override
    public int getmScanModel() {
        if (Build.MODEL.equals("560")) {
            return 8;
        }
        if (Build.MODEL.equals("W170")) {
            return 12;
        }
        if (Build.MODEL.equals("K9")) {
            return 13;
        }
        return GetScannerModel();
    }

    @Override
    public void SetSystemReboot() {
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            setSystemReboot();
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_SYSTEM_REBOOT);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.reboot();
            }
        }
        else if (mPlatform == PLATFORM_W170 || mPlatform == PLATFORM_WDTK9) {
            // W170 and K9 share this broadcast action; rongQi_SetSystemReboot sends the same
            // action string as a service intent to a fixed package instead.
            Intent intent = new Intent("com.kaili.reboot");
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else
            rongQi_SetSystemReboot();
    }

    @Override
    public void SetSystemShutdown() {
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            setSystemShutdown();
        } else if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            rongQi_SetSystemShutdown();
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_SYSTEM_SHUTDOWN);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.powerOff();
            }
        }
        else if (mPlatform == PLATFORM_W170 || mPlatform == PLATFORM_WDTK9) {
            Intent intent = new Intent("com.kaili.shutdown");
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void SetSystemTime(String mm) {
        System.out.println("#############Norbeto settime:");
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            setSystemTime(mm);
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_SET_SYSTEM_TIME);
            intent.putExtra("time", mm);
            if (mContext != null)
                mContext.sendBroadcast(intent);
            System.out.println("#############Norbeto2 settime:");
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.setTime(Long.parseLong(mm));
            }
        }
        else if (mPlatform == PLATFORM_W170) {
            Intent intent = new Intent("com.kaili.setsystemtime");
            intent.putExtra("mm", mm);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (mPlatform == PLATFORM_WDTK9) {
            // K9 gets the same action as W170, but its "mm" extra is a long rather than a string,
            // so the extra's type depends on the model.
            long settime = Long.parseLong(mm);
            Intent intent = new Intent("com.kaili.setsystemtime");
            intent.putExtra("mm", settime);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else {
            System.out.println("#############Norbeto3 settime:");
            rongQi_SetSystemTime(mm);

        }
    }

    @Override
    public void SetMachineCode(String code) {
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            setMachineCode(code);
        } else if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            rongQi_SetMachineCode(code);
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_SET_MACHINE_CODE);
            intent.putExtra(NORBETO_SET_MACHINE_CODE, code);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.setCustomCode(code);
            }
        }
        else if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent("com.sxsn.setting");
            intent.putExtra("sxsn", code);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (Build.MODEL.equals("K9")) {
            Intent intent = new Intent("com.cysn");
            intent.putExtra("cysn", code);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }

    }

    @Override
    public String GetMachineCode() {
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            return getMachineCode();
        } else if (mPlatform == PLATFORM_WDT550) {
            return Settings.Global.getString(mContext.getContentResolver(), "norbeto_machine_code");
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                return meig.getCustomCode();
            }
            return null;
        }
        else if (Build.MODEL.equals("W170"))
            return Settings.Global.getString(mContext.getContentResolver(), "sxsn").substring(0, 15);
        else if (Build.MODEL.equals("K9"))
            return Settings.Global.getString(mContext.getContentResolver(), "sxsn");
        else
            return rongQi_GetMachineCode();
    }

    @Override
    public void disableKeypad() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setKeyStatus(false);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_KEYPAD);
            intent.putExtra(NORBETO_DISABLE_KEYPAD, true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void disableKeypadEnableCustom(String customstr) {
        Intent intent = new Intent(NORBETO_DISABLE_KEYPAD);
        intent.putExtra(NORBETO_DISABLE_KEYPAD, true);
        intent.putExtra(NORBETO_DISABLE_KEYPAD_STRING, customstr);
        if (mContext != null)
            mContext.sendBroadcast(intent);
    }

    @Override
    public void enableKeypad() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setKeyStatus(true);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_KEYPAD);
            intent.putExtra(NORBETO_DISABLE_KEYPAD, false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void enableKeydownTone() { // 打开按键声音

        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {
            if (mContext != null) {
                Intent intent = new Intent(NORBETO_DISABLE_KEYDOWN_TONE);
                intent.putExtra(NORBETO_DISABLE_KEYDOWN_TONE, false);
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);
            }
        } else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.setButtonSoundStatus(true);
            }
        }
    }

    @Override
    public int GetStatusKeydownTone() {
        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT550) {
            if (mContext != null)
                return Settings.Global.getInt(mContext.getContentResolver(), "keydown_tone_enabled", 1);
            else
                return 1;
        }
        return 1;
    }

    @Override
    public void disableKeydownTone() { // 关闭按键声音

        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {
            if (mContext != null) {
                Intent intent = new Intent(NORBETO_DISABLE_KEYDOWN_TONE);
                intent.putExtra(NORBETO_DISABLE_KEYDOWN_TONE, true);
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);
            }

        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null) {
                meig.setButtonSoundStatus(false);
            }
        }
    }

    @Override
    public void TurnOffStatusBarExpand() {
        Log.i("xlf", "TurnOffStatusBarExpand");
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setStatusBarEpxand(false);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_STATUSBAR_EXPAND);
            intent.putExtra(NORBETO_DISABLE_STATUSBAR_EXPAND, true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public int GetStatusBarExpand() {
        if (Build.MODEL.equals("W170")) {
            int result = Settings.Global.getInt(mContext.getContentResolver(), "statusbar_enable_expand", 0);
            if (result == 0)
                return 1;
            else
                return 0;
        }
        if (mPlatform == PLATFORM_WDT585) {

            if (mContext != null)
                return Settings.Secure.getInt(mContext.getContentResolver(), "statusbar_enable_expand", 1);
            else
                return 1;

        }

        if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {

            if (mContext != null) {
                System.out.println("###########################get1：" + Settings.Global.getInt(mContext.getContentResolver(), "statusbar_enable_expand", 1));
                return Settings.Global.getInt(mContext.getContentResolver(), "statusbar_enable_expand", 1);
            } else
                return 1;
        }
        if (Build.MODEL.equals("K9")) {

            return Settings.Global.getInt(mContext.getContentResolver(), "statusbar_enabled", 0);
        }
        if (mPlatform == PLATFORM_WDT560) {
            if (meig.getStatusBarEpxand()) {
                return 1;
            } else {
                return 0;
            }
        }
        return getStatusBarExpand();
    }

    @Override
    public void TurnOnStatusBarExpand() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setStatusBarEpxand(true);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_STATUSBAR_EXPAND);
            intent.putExtra(NORBETO_DISABLE_STATUSBAR_EXPAND, false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void TurnOffUSBDebug() {

        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setAdbEnable(false);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_USB_DEBUG);
            intent.putExtra(NORBETO_DISABLE_USB_DEBUG, true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public int GetStatusUSBDebug() {
        if (Build.MODEL.equals("560")) {
            return 1;
        }
        if (Build.MODEL.equals("W170")) {
            return 1;
        }
        if (Build.MODEL.equals("K9")) {

            return Settings.Global.getInt(mContext.getContentResolver(), "adb_enabled", 0);
        }
        if (mPlatform == PLATFORM_WDT585) {

            if (mContext != null)
                return Settings.Secure.getInt(mContext.getContentResolver(), "adb_enabled", 0);
            else
                return 0;
        }
        if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {

            if (mContext != null) {
                return Settings.Global.getInt(mContext.getContentResolver(), "adb_enabled", 0);
            } else
                return 0;
        }


        return getStatusUSBDebug();
    }

    @Override
    public void TurnOnUSBDebug() {

        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setAdbEnable(true);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_USB_DEBUG);
            intent.putExtra(NORBETO_DISABLE_USB_DEBUG, false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void TurnOffInstallManager() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setNoInstallApkStatus(true);
            }
        } else {
            if (Build.MODEL.equals("K9")) {
                Intent intent = new Intent(NORBETO_DISABLE_INSTALL_PACKAGE);
                intent.putExtra(NORBETO_DISABLE_INSTALL_PACKAGE, true);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(NORBETO_DISABLE_INSTALL_PACKAGE);
                intent.putExtra(NORBETO_DISABLE_INSTALL_PACKAGE, 0);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            }
        }
    }

    @Override
    public int GetStatusInstallManager() {

        if (Build.MODEL.equals("W170")) {
            return Settings.Global.getInt(mContext.getContentResolver(), "install_enabled", 0);
        }
        if (Build.MODEL.equals("560")) {
            // TurnOffInstallManager sets this MeigDevice flag to true, so afterwards a 560 reports
            // 0, and after TurnOnInstallManager it reports 1.
            if (meig.getNoInstallApkStatus()) {
                return 0;
            } else {
                return 1;
            }
        }
        if (Build.MODEL.equals("K9")) {

            return Settings.Global.getInt(mContext.getContentResolver(), "install_enabled", 0);
        }

        if (mPlatform == PLATFORM_WDT585) {

            if (mContext != null)
                return Settings.Secure.getInt(mContext.getContentResolver(), "install_enabled", 1);
            else
                return 1;

        }

        if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {

            if (mContext != null)
                return Settings.Global.getInt(mContext.getContentResolver(), "install_enabled", 1);
            else
                return 1;
        }


        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            return getStatusInstallManager();
        } else {
            return -1;
        }

    }

    @Override
    public void TurnOnInstallManager() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setNoInstallApkStatus(false);
            }
        } else {
            if (Build.MODEL.equals("K9")) {
                Intent intent = new Intent(NORBETO_DISABLE_INSTALL_PACKAGE);
                intent.putExtra(NORBETO_DISABLE_INSTALL_PACKAGE, false);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(NORBETO_DISABLE_INSTALL_PACKAGE);
                intent.putExtra(NORBETO_DISABLE_INSTALL_PACKAGE, 1);
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void TurnOnScreenLock() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setKeyguardEnable(true);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_SCREEN_LOCK);
            intent.putExtra(NORBETO_DISABLE_SCREEN_LOCK, false);
            if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT550) {
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            } else if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT585) {
                intent.setPackage("com.android.kailibtest");
                if (mContext != null)
                    mContext.startService(intent);
            }
        }

    }

    @Override
    public int GetStatusScreenLock() {
        if (mPlatform == PLATFORM_WDT585) {

            if (mContext != null)
                return Settings.System.getInt(mContext.getContentResolver(), "screen_lock_on", 1);
            else
                return 1;

        }

        if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT550) {

            if (mContext != null) {
                System.out.println("###########################get3：" + Settings.System.getInt(mContext.getContentResolver(), "screen_lock_on", 1));
                return Settings.Global.getInt(mContext.getContentResolver(), "screen_lock_on", 1);
            } else
                return 1;
        }

        if (mPlatform == PLATFORM_WDT420) {
            if (mContext != null)
                return Settings.Secure.getInt(mContext.getContentResolver(), NORBETO_DISABLE_SCREEN_LOCK, 1);
            else
                return 1;
        } else if (mPlatform == PLATFORM_WDT510) {
            return getStatusScreenLock();
        }
        else if (mPlatform == PLATFORM_WDT560) {
            if (meig.getKeyguardEnable()) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void TurnOffScreenLock() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setKeyguardEnable(false);
            }
        } else {
            Intent intent = new Intent(NORBETO_DISABLE_SCREEN_LOCK);
            intent.putExtra(NORBETO_DISABLE_SCREEN_LOCK, true);
            if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT550) {
                if (mContext != null)
                    mContext.sendBroadcast(intent);
            } else if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT585) {
                intent.setPackage("com.android.kailibtest");
                if (mContext != null)
                    mContext.startService(intent);
            }
        }

    }

    @Override
    public int GetStatusWakeUp() {

        if (Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("W571")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return Settings.Global.getInt(mContext.getContentResolver(), "boogoob.anyKey.wakeup", 1);
            } else {
                return getStatusWakeUp();
            }
        }
        if (Build.MODEL.equals("W170")) {
            return 1;
        }
        if (Build.MODEL.equals("560")) {
            if (meig.getWakeupEnable()) {
                return 0;
            } else {
                return 1;
            }
        }
        if (Build.MODEL.equals("K9")) {

            return Settings.Global.getInt(mContext.getContentResolver(), "powerkey_enabled", 0);
        }

        return getStatusWakeUp();
    }

    @Override
    public void CfgPowerKeyWakeUp() {
        if (Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("W571")) {
            Intent intent = new Intent("com.norbeto.enable.anykeyWakeUp");
            intent.putExtra("com.norbeto.enable.anykeyWakeUp", false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
            return;
        }
        if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent("com.norbeto.isScreenOn");
            intent.putExtra("com.norbeto.isScreenOn", true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setWakeupEnable(false);
            }
        } else if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510) {
            cfgPowerKeyWakeUp();
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_ANYKEY_WAKEUP);
            intent.putExtra(NORBETO_ANYKEY_WAKEUP, false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }

    }

    @Override
    public void CfgAnyKeyWakeUp() {
        // Unlike CfgPowerKeyWakeUp, the early broadcast covers only K2 and K211. A W571 goes on to
        // the platform tests below and takes the native or 550 route only if its code matches;
        // otherwise nothing happens. W170 sends isScreenOn false here.
        if (Build.MODEL.equals("K2") || Build.MODEL.equals("K211")) {
            Intent intent = new Intent("com.norbeto.enable.anykeyWakeUp");
            intent.putExtra("com.norbeto.enable.anykeyWakeUp", true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
            return;
        }
        if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent("com.norbeto.isScreenOn");
            intent.putExtra("com.norbeto.isScreenOn", false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setWakeupEnable(true);
            }
        } else if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510) {
            cfgAnyKeyWakeUp();
        } else if (mPlatform == PLATFORM_WDT550) {
            Intent intent = new Intent(NORBETO_ANYKEY_WAKEUP);
            intent.putExtra(NORBETO_ANYKEY_WAKEUP, true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public int GetStatusTouch_screen() {
        if (Build.MODEL.equals("560")) {
            if (meig.getScreenStatus()) {
                return 1;
            } else {
                return 0;
            }
        }
        if (mPlatform == PLATFORM_WDT420)
            return getStatusTouchscreen420();
        else if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT550) {
            return getStatusTouchscreen();
        }
        return -1;
    }

    private int getStatusTouchscreen420() {
        // Reads NORBETO_DISABLE_TOUCH_SCREEN from Settings.Secure with default 0, and returns 0
        // when there is no context.
        int status = 0;
        if (mContext != null)
            status = Settings.Secure.getInt(mContext.getContentResolver(), NORBETO_DISABLE_TOUCH_SCREEN, 0);
        return status;
    }

    @Override
    public void Disable_touch_screen() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setScreenStatus(false);
            }
        } else if (mPlatform == PLATFORM_WDT550 || mPlatform == PLATFORM_WDT420) {
            Intent intent = new Intent(NORBETO_DISABLE_TOUCH_SCREEN);
            intent.putExtra(NORBETO_DISABLE_TOUCH_SCREEN, true);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT585) {
            enableTouchpanel(0);
        }

    }

    @Override
    public void Enable_touch_screen() {
        if (Build.MODEL.equals("560")) {
            if (meig != null) {
                meig.setScreenStatus(true);
            }
        } else if (mPlatform == PLATFORM_WDT550 || mPlatform == PLATFORM_WDT420) {
            Intent intent = new Intent(NORBETO_DISABLE_TOUCH_SCREEN);
            intent.putExtra(NORBETO_DISABLE_TOUCH_SCREEN, false);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        } else if (mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT585) {
            enableTouchpanel(1);
        }
    }



    @Override
    public void StoJNI_InstallApkWithSilence(String apkPath, boolean flagStart) {
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510 || mPlatform == PLATFORM_WDT520 || mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT550) {
            Log.v("jdh", "#######################/mnt/sdcard/abc.apk install");
            Intent intent = new Intent(NORBETO_INSTALL_PACKAGE_WITH_SILENCE);
            intent.putExtra(NORBETO_INSTALL_PACKAGE_EXTRA_APK_PATH, apkPath);
            if (flagStart) {
                intent.putExtra(NORBETO_INSTALL_PACKAGE_EXTRA_TIPS_FORMAT, 1);
            }
            mContext.sendBroadcast(intent);
        } else if (mPlatform == PLATFORM_WDT560) {
            if (meig != null)
                meig.installApp(apkPath);
        } else if (mPlatform == PLATFORM_W170) {

            Intent intent = new Intent("com.start.silentInStall");
            intent.putExtra("silentInStall", apkPath);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void TurnOnOffGPS(boolean open) { // 打开或关闭GPS
        if (mPlatform == PLATFORM_WDT420 || mPlatform == PLATFORM_WDT510) {
            Intent intent = new Intent(NORBETO_CONFIG_GPS_STATUS);
            intent.putExtra(NORBETO_CONFIG_GPS_STATUS, open);
            if (mContext != null)
                mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void TurnOnOffBrowser(boolean open) { // 打开或关闭默认浏览器

        if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent(NORBETO_DISABLE_BROWSER); //打开的时候是发送禁用存在的BroadCastReceiver
            intent.putExtra(NORBETO_DISABLE_BROWSER, !open);
            if (mContext != null)
                mContext.sendBroadcast(intent);
            return;
        }

        if (Build.MODEL.equals("K9")) {
            Intent intent = new Intent(NORBETO_DISABLE_BROWSER); //打开的时候是发送禁用存在的BroadCastReceiver
            intent.putExtra(NORBETO_DISABLE_BROWSER, !open);
            if (mContext != null)
                mContext.sendBroadcast(intent);
            return;
        }
        if (Build.MODEL.equals("560")) {
            if (meig != null)
                meig.setBrowserStatus(open);
            return;
        }
        Intent intent = new Intent(NORBETO_DISABLE_BROWSER); //打开的时候是发送禁用存在的BroadCastReceiver
        intent.putExtra(NORBETO_DISABLE_BROWSER, open);
        if (mContext != null)
            mContext.sendBroadcast(intent);
    }

    @Override
    public void Disable_home_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchHomepanel(0);
            return;
        }
        if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent("com.norbeto.disable_keypad.home");
            intent.putExtra("com.norbeto.disable_keypad.home", true);
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void Enable_home_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchHomepanel(1);
            return;
        }
        if (Build.MODEL.equals("W170")) {
            Intent intent = new Intent("com.norbeto.disable_keypad.home");
            intent.putExtra("com.norbeto.disable_keypad.home", false);
            mContext.sendBroadcast(intent);
        }

    }

    @Override
    public int GetStatusTouch_Home_screen() {
        if (mPlatform == PLATFORM_WDT520) {
            return getStatusTouchHomescreen();
        } else if (Build.MODEL.equals("W170")) {
            int result = Settings.Global.getInt(mContext.getContentResolver(), "disable_keypad_home", 0);
            if (result == 0) {
                return 1;
            } else {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void Disable_menu_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchMenupanel(0);
            return;
        }
    }

    @Override
    public void Enable_menu_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchMenupanel(1);
            return;
        }
    }

    @Override
    public int GetStatusTouch_Menu_screen() {
        if (mPlatform == PLATFORM_WDT520) {
            return getStatusTouchMenuscreen();
        }
        return 1;
    }

    @Override
    public void Disable_back_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchBackpanel(0);
            return;
        }
    }

    @Override
    public void Enable_back_touch_screen() {
        if (Build.MODEL.equals("H8") || Build.MODEL.equals("K2") || Build.MODEL.equals("K211") || Build.MODEL.equals("K7") || Build.MODEL.equals("W571") || Build.MODEL.equals("H703")) {
            enableTouchBackpanel(1);
            return;
        }
    }

    @Override
    public int GetStatusTouch_Back_screen() {
        if (mPlatform == PLATFORM_WDT520) {
            return getStatusTouchBackscreen();
        }
        return 1;
    }

    @Override
    public void setmScanCB(ScanCallBack callBack) {
        System.out.println("############setmScanCB:");
        if (mScanModel == 2 || mScanModel == 9 || mScanModel == 11) {
            if (!newScanInterface) {
                if (mScanner == null)
                    mScanner = new KaiScanner2D(callBack);
                mScanner = new KaiScanner2D(callBack);
            }
        }
        mScanCB = callBack;
    }

    /**
     * Public entry that delivers a result to both callback overloads and passes length as the
     * second argument. Unlike the broadcast receiver, it calls the two-argument form first.
     */
    public void ScanResults(String ScanCode, int length) {
        System.out.println("#############扫描结果" + ScanCode);
        if (mScanCB != null) {
            mScanCB.onScanResults(ScanCode, length);
            mScanCB.onScanResults(ScanCode);
        }
    }

    @Override
    public void setScanContinue(boolean Continue) {
    }

    /**
     * Acts only for platform codes 2 and 3, and only with a context, by starting a service in a
     * fixed package. SetSystemReboot also sends code 0 and unknown codes here, where nothing
     * happens.
     */
    private void rongQi_SetSystemReboot() {
        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            if (mContext != null) {
                Intent intent = new Intent("com.kaili.reboot");
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);
            }
        }

    }

    /**
     * Same guard as rongQi_SetSystemReboot, with the shutdown action.
     */
    private void rongQi_SetSystemShutdown() {

        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            if (mContext != null) {
                Intent intent = new Intent("com.kaili.shutdown");
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);
            }
        }
    }

    /**
     * Sends mm as a string under "time". The closing log line prints even when the guard skips the
     * request.
     */
    private void rongQi_SetSystemTime(String mm) {
        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            if (mContext != null) {
                Intent intent = new Intent("com.kaili.setsystemtime");
                intent.putExtra("time", mm);
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);

                System.out.println("#############K7 settime:");
            }
        }
        System.out.println("#############Norbeto4 settime:");
    }

    /**
     * Sends the code under an extra with the same name as the action, as a service intent, for
     * platform codes 2 and 3 only.
     */
    private void rongQi_SetMachineCode(String code) {

        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            if (mContext != null) {
                Intent intent = new Intent("com.kaili.SetMachineCode");
                intent.putExtra("com.kaili.SetMachineCode", code);
                intent.setPackage("com.android.kailibtest");
                mContext.startService(intent);
                System.out.println("########weiyima#####" + code);
            }
        }
    }

    /**
     * Returns the first line of /data/app/machine_code.txt for platform codes 2 and 3. An empty
     * file, an IOException or any other platform gives null. The reader is closed whenever it was
     * opened.
     */
    private String rongQi_GetMachineCode()
    {

        if (mPlatform == PLATFORM_WDT585 || mPlatform == PLATFORM_WDT520) {
            BufferedReader bufferedReader = null;
            String machine_code;

            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/data/app/machine_code.txt")));
                machine_code = bufferedReader.readLine();
                if (machine_code != null) {
                    return machine_code;
                }
            } catch (IOException e) {
                Log.v("Machine", e.getMessage());
                return null;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
        return null;
    }

    // maps Android key codes to the key codes used by the device models
    @Override
    public int getEventFuction(int key){

        Log.d(TAG, "######" + TAG + "getEventFunction");

        // Each model has its own table: listed keys return themselves, some keys are remapped, and
        // unlisted keys return 0, except on a 560, where they pass through. On a K7, for example,
        // 102 and 103 give 110, 131 gives 119 and 5 gives 0.
        if (Build.MODEL.equals("K7")) {
            switch (key) {
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 23:
                case 24:
                case 25:
                case 66:
                case 67:
                case 82:
                case 110:
                case 133:
                    return key;
                case 102:
                case 103:
                    return 110;
                case 131:
                    return 119;
                default:
                    return 0;
            }
        } else if (Build.MODEL.equals("560")) {
            // On a 560 only 66 and 260 change, to 23 and 110; for example, 5 returns 5.
            switch (key) {
                case 66:
                    return 23;
                case 260:
                    return 110;
                default:
                    // all other keys pass through unchanged
                    return key;
            }
        } else if (Build.MODEL.equals("570")) {
            // On a 570 the listed keys and 110 return themselves, 102 and 103 also give 110, and
            // anything else gives 0.
            switch (key) {
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 82:
                case 131:
                case 132:
                case 133:
                case 134:
                case 135:
                case 136:
                    return key;
                case 102:
                case 103:
                case 110:
                    return 110;
                default:
                    return 0;
            }
        } else if (Build.MODEL.equals("K2") || Build.MODEL.equals("W571") || Build.MODEL.equals("K211")) {
            // K2, W571 and K211 share one table. It differs from the 570 table by passing 67
            // through and by leaving out 135 and 136, which give 0 here.
            switch (key) {
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 67:
                case 82:
                case 131:
                case 132:
                case 133:
                case 134:
                    return key;
                case 102:
                case 103:
                case 110:
                    return 110;
                default:
                    return 0;
            }
        }
        // Fallback for every other model. Besides its pass-through keys it remaps several: 2 to
        // 134, 64 to 133, 82 to 1, 96 to 131 and 104 to 137. A key not listed, such as 131,
        // returns 0.
        switch (key) {
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 67:
            case 110:
            case 134:
                return key;
            case 102:
            case 103:
                return 110;
            case 2:
                return 134;
            case 64:
                return 133;
            case 82:
                return 1;
            case 96:
                return 131;
            case 97:
                return 132;
            case 104:
                return 137;
            case 105:
                return 138;
            case 106:
                return 135;
            case 107:
                return 136;
            default:
                return 0;
        }

    }

    @Override
    public int getPlatform() {
        // Returns the code set at construction, without asking native code again.
        return mPlatform;
    }

    @Override
    public void modifyAudio() {
        // Runs only on K2 builds whose Build.DISPLAY is at or below "2.20.14" under
        // String.compareTo, which compares character by character. "2.100.0" qualifies because '1'
        // sorts before '2' at the third character; "2.3.0" does not, because '3' sorts after '2'.
        if (Build.MODEL.equals("K2")&&Build.DISPLAY.compareTo("2.20.14")<=0)
        {
            ModifyAudioManager.modify();
        }
    }

    @Override
    public void setRegister() {
        // Same K2 display test as modifyAudio.
        if (Build.MODEL.equals("K2")&&Build.DISPLAY.compareTo("2.20.14")<=0) {
            SetRegisterManager.setRegister();
        }
    }
    @Override
    public String getPdaBrand() {
        // Fixed brand string for every model.
        return "norbeto";
    }
    @Override
    public String getJniVer() {
        // Fixed version string; it is not read from the native library.
        return "kai-1.0.1.0";
    }
}
