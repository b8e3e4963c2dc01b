/*
 * Detects the handheld model, picks a scanner implementation for it and sets its hardware key
 * codes. init runs initScanner, which matches Build.MODEL or Build.DISPLAY and writes
 * DeviceType.TYPE, ScannerConfig.scannerType and ScannerConfig.is2Wei. init then passes those
 * static values to initHardware. initHardware turns the scanner type into a Scanner class name,
 * has ScannerCreator build it, wraps it in an EvrovelScanner and calls initScanKeyCode to fill the
 * static KEY_CODE fields. getScanner returns null until that succeeds.
 */
package com.evrovel.hardware;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evrovel.hardware.creator.ScannerCreator;
import com.evrovel.hardware.scanner.EvrovelScanner;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.scanner.gk.GKScanner;
import com.evrovel.hardware.scanner.hy.Hy1WeiScanner;
import com.evrovel.hardware.scanner.hy.Hy2WeiScanner;
import com.evrovel.hardware.scanner.id.IdScanner;
import com.evrovel.hardware.scanner.jb.JBScanner;
import com.evrovel.hardware.scanner.k2.K2Scanner;
import com.evrovel.hardware.scanner.s570.S570OneWeiScanner;
import com.evrovel.hardware.scanner.sb.SBScanner;
import com.evrovel.hardware.scanner.ur.Ur1WeiScanner;
import com.evrovel.hardware.scanner.zto.ZTOScanner;

public class HardwareManager {
    private static final String TAG = "HardwareManager";

    /**
     * Created on the first getInstance call, under the HardwareManager.class lock.
     */
    public static HardwareManager hardwareManager;

    /**
     * Assigned only by a successful initHardware, so it is null before that.
     */
    private EvrovelScanner scanner;

    /**
     * Locking on the class means threads racing on first use all get one instance. Creating that
     * instance also clears hasInited, so it starts uninitialized.
     */
    public static HardwareManager getInstance() {
        synchronized (HardwareManager.class) {
            if (hardwareManager == null) {
                hardwareManager = new HardwareManager();
                hasInited = false;
            }
            return hardwareManager;
        }
    }


    /**
     * True only after a Scanner was created, so repeat calls skip building it again. A failed
     * attempt leaves it false, so a later call can retry.
     */
    private static boolean hasInited = false;


    /**
     * initScanner must run first, because the arguments are read from the static fields it writes.
     * It runs on every call and rewrites those fields, even when initHardware will return early.
     */
    public void init(Context context) {
        // 获取到设备的类型
        initScanner();
        initHardware(ScannerConfig.scannerType, DeviceType.TYPE, ScannerConfig.is2Wei, context.getApplicationContext());
    }

    /**
     * The branches are tested top to bottom and the first match wins. For example, model "X5" is
     * caught by the first branch and gets scannerType 0. A model that matches nothing falls
     * through to GK with scannerType 6 and is2Wei true.
     */
    public void initScanner() {
        Build build = new Build();
        if (Build.MODEL.equals("S5") || Build.MODEL.equals("X5")) {//科密HY_S5
            DeviceType.TYPE = DeviceType.HY_S5;
            ScannerConfig.scannerType = 0;
            ScannerConfig.is2Wei = false;
        } else if (Build.DISPLAY.startsWith("M806_P4")) {//丰城优讯 UR
            ScannerConfig.scannerType = 4;
            DeviceType.TYPE = DeviceType.UR;
            ScannerConfig.is2Wei = false;
        } else if (Build.MODEL.equals("S7") || Build.MODEL.equals("msm8610") || Build.MODEL.equals("MSM8610") || Build.MODEL.equals("U2")) {//晟邦
            ScannerConfig.scannerType = 4;
            DeviceType.TYPE = DeviceType.UR_S7;
            ScannerConfig.is2Wei = false;
        } else if (Build.MODEL.equals("i6200S")) {//正邦ZTO
            ScannerConfig.scannerType = 11;
            DeviceType.TYPE = DeviceType.ZTO;
            ScannerConfig.is2Wei = false;
        } else if (Build.MODEL.equals("S570")) {//科密S570
            DeviceType.TYPE = DeviceType.GK_S570;
            ScannerConfig.scannerType = 5;
            ScannerConfig.is2Wei = false;
        } else if (Build.MODEL.equals("M9PLUS")) {//科密M9PLUS
            DeviceType.TYPE = DeviceType.M9PLUS;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = true;
        } else if ("C5000".equals(android.os.Build.MODEL)) {//硕帮oem
            DeviceType.TYPE = DeviceType.SB;
            ScannerConfig.scannerType = 3;
            ScannerConfig.is2Wei = true;
        } else if ("pe900s".equals(android.os.Build.MODEL)) {
            DeviceType.TYPE = DeviceType.HY_S5;
            ScannerConfig.scannerType = 1;
            ScannerConfig.is2Wei = true;
        } else if ("A4_PLUS".equals(android.os.Build.MODEL)) {
            DeviceType.TYPE = DeviceType.ID;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = true;
        } else if ("Android TD".equals(android.os.Build.MODEL)) {//华杰扬德 ID
            DeviceType.TYPE = DeviceType.ID;
            ScannerConfig.scannerType = 2;
            ScannerConfig.is2Wei = true;
        } else if ("X5".equals(android.os.Build.MODEL)) {//科密X5
            DeviceType.TYPE = DeviceType.HY_S5;
            ScannerConfig.scannerType = 0;
            ScannerConfig.is2Wei = false;
        } else if ("Z3".equals(android.os.Build.MODEL) || "RD2000".equals(android.os.Build.MODEL)) {//百腾Z3
            DeviceType.TYPE = DeviceType.Z3;
            ScannerConfig.scannerType = 0;
            ScannerConfig.is2Wei = false;
        } else if ("SHT36".equals(android.os.Build.MODEL) || "SHT30".equals(android.os.Build.MODEL) || "SHT37".equals(android.os.Build.MODEL)) {//华士特sht
            DeviceType.TYPE = DeviceType.STH36;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = true;
        } else if ("ZTO".equals(android.os.Build.MODEL)) {//正弦zto
            DeviceType.TYPE = DeviceType.XSQ_ZTO;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = true;
        } else if ("iphone7".equals(android.os.Build.MODEL)) {//iPhone手机
            DeviceType.TYPE = DeviceType.HY_S5;
            ScannerConfig.scannerType = 0;
            ScannerConfig.is2Wei = false;
        } else if ("HT380K".equals(android.os.Build.MODEL) || android.os.Build.MODEL.contains("HT380K")) {//坚宝4870手机HT380 K
            DeviceType.TYPE = DeviceType.JB_HT380K;
            ScannerConfig.scannerType = 12;
            ScannerConfig.is2Wei = false;
        } else if ("EVROVEL_Z2".equals(android.os.Build.MODEL)) {//坚宝4893手机
            DeviceType.TYPE = DeviceType.EVROVEL_Z2;
            ScannerConfig.scannerType = 13;
            ScannerConfig.is2Wei = false;
        } else if ("G2".equals(android.os.Build.MODEL)) {//易维讯G2
            DeviceType.TYPE = DeviceType.G2;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = false;
        } else {
            Log.d("geenkscan", "DeviceType.GK");
            DeviceType.TYPE = DeviceType.GK;
            ScannerConfig.scannerType = 6;
            ScannerConfig.is2Wei = true;

        }
    }


    /**
     * Callers can use this directly with any combination of arguments. deviceType picks the key
     * codes, and scannerType alone picks the scanner class. If scannerType matches no case,
     * nothing is built, yet DeviceType.TYPE has already changed and hasInited stays false.
     */
    public void initHardware(int scannerType, int deviceType, boolean is2Wei, Context context) {
        // Once a scanner exists, every later call returns here without touching DeviceType.TYPE,
        // scanner or KEY_CODE, even with different arguments.
        if (hasInited) {
            Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u6751\u51e1\u7f01\u5fd3\u57b5\u6fee\u5b2a\u5bf2\u6769\u56f7\u7d1d\u6d93\u5d89\u6e36\u7455\u4f80\u5678\u6fb6\u5d85\u57b5\u6fee\u5b2a\u5bf2");
            return;
        }
        Log.d(TAG, "\u5bee\ufffd\u6fee\u5b2a\u57b5\u6fee\u5b2a\u5bf2\u93b5\ue0a3\u5f3f\u6fb6\ufffd");
        DeviceType.TYPE = deviceType;
        String className = null;
        // Several types share one implementation: four cases map to GKScanner and two to
        // ZTOScanner. getName() gives the creator a fully qualified class name.
        switch (scannerType) {
            case ScannerConfig.SCANNER_TYPE_HY1WEI:
                className = Hy1WeiScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_HY1WEI");
                break;
            case ScannerConfig.SCANNER_TYPE_HY2WEI:
                className = Hy2WeiScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_HY2WEI");
                break;
            case ScannerConfig.SCANNER_TYPE_ID2WEI: // ID
                className = IdScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\ufffd");
                break;
            case ScannerConfig.SCANNER_TYPE_SB2WEI: // sb
                className = SBScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_SB2WEI");
                break;
            case ScannerConfig.SCANNER_TYPE_UR1WEI: // UR
                className = Ur1WeiScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_UR1WEI");
                break;
            case ScannerConfig.SCANNER_TYPE_X3001WEI://S570
                className = S570OneWeiScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_X3001WEI");
                break;
            case ScannerConfig.SCANNER_TYPE_GK:
            case ScannerConfig.SCANNER_TYPE_SHT2WEI:
            case ScannerConfig.SCANNER_TYPE_HYM9PLUS:
            case ScannerConfig.SCANNER_TYPE_XSQZTO: // evrovel
                className = GKScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_GK");
                break;

            case ScannerConfig.SCANNER_TYPE_ZTO:
            case ScannerConfig.SCANNER_TYPE_I6200S:
                className = ZTOScanner.class.getName();
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u5bf8\u88ab\u9368\u5a7cCANNER_TYPE_GK");
                break;

            case ScannerConfig.SCANNER_TYPE_HT380K: // 坚宝4870k
                className = JBScanner.class.getName();
                break;
            case ScannerConfig.SCANNER_TYPE_GKZ22WEI: // 坚宝4893
                className = K2Scanner.class.getName();
                break;

        }
        // The class name and the created Scanner must both be non-null. If createScanner returns
        // null, scanner, KEY_CODE and hasInited keep their previous values.
        if (className != null) {
            ScannerCreator creator = new ScannerCreator(context);
            Scanner s = creator.createScanner(className);
            if (s != null) {
                scanner = new EvrovelScanner(s, is2Wei);
                // Key codes are set from deviceType, not scannerType, and only after a scanner was
                // created.
                initScanKeyCode(deviceType);
                hasInited = true;
                Log.d(TAG, "\u93b5\ue0a3\u5f3f\u6fb6\u6751\u57b5\u6fee\u5b2a\u5bf2\u7039\u5c7e\u579a");
            }
        }
    }


    /**
     * Each case writes only some KEY_CODE fields, and the rest keep their earlier values. A
     * deviceType with no case, such as ZTO (which initScanner assigns to i6200S), changes nothing.
     * LOCAL_KEY_EVENT_CODE and SWITCH_AUTO_SCAN_MODE_CODE copy F2 and F1 as they are at that
     * moment, so a case must set F1 and F2 before copying them.
     */
    public void initScanKeyCode(int deviceType) {
        switch (deviceType) {
            // For the GK fallback, F1 is 131 and F2 is 132, so LOCAL_KEY_EVENT_CODE becomes 132
            // and SWITCH_AUTO_SCAN_MODE_CODE becomes 131. F3 is left unchanged.
            case DeviceType.HY_S5:
            case DeviceType.GK_S570:
            case DeviceType.GK:
            case DeviceType.M9PLUS:
                KEY_CODE.SCAN_LEFT_SHANG = 134;//左上或有或无或有
                KEY_CODE.SCAN_LEFT_XIA = 134;//左下
                KEY_CODE.SCAN_RIGHT_SHANG = 136;//右上无或有或无
                KEY_CODE.SCAN_RIGHT_XIA = 135;//右下
                KEY_CODE.SCAN_SHOOT = 137;//有
                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.HOME = 133;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // SB sets neither HOME nor F3, so both keep their earlier values.
            case DeviceType.SB:
                KEY_CODE.SCAN_LEFT_SHANG = 140;
                KEY_CODE.SCAN_LEFT_XIA = 140;
                KEY_CODE.SCAN_RIGHT_SHANG = 139;
                KEY_CODE.SCAN_RIGHT_XIA = 139;
                KEY_CODE.SCAN_SHOOT = 141;
                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            case DeviceType.JB_HT380K:// 坚宝4870 手机（HT380 k）
                KEY_CODE.SCAN_LEFT_SHANG = 25;//左上或有或无或有
                KEY_CODE.SCAN_LEFT_XIA = 25;//左下
                KEY_CODE.SCAN_RIGHT_SHANG = 24;//右上无或有或无
                KEY_CODE.SCAN_RIGHT_XIA = 24;//右下
                KEY_CODE.SCAN_SHOOT = 139;//有
                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.F3 = 133;
                KEY_CODE.HOME = 134;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // Both F keys are -1 here, so both mode codes become -1 as well.
            case DeviceType.UR_S7: // 晟邦S7
            case DeviceType.UR:
                KEY_CODE.SCAN_LEFT_SHANG = 120;
                KEY_CODE.SCAN_LEFT_XIA = 120;
                KEY_CODE.SCAN_RIGHT_SHANG = 120;
                KEY_CODE.SCAN_RIGHT_XIA = 120;
                KEY_CODE.SCAN_SHOOT = 120;
                KEY_CODE.F1 = -1;
                KEY_CODE.F2 = -1;
                KEY_CODE.HOME = 113;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // ID uses 137 and 138 for F1 and F2, so the local event code is 138 and the switch
            // code is 137. HOME and F3 are not set.
            case DeviceType.ID: // ID

                KEY_CODE.SCAN_LEFT_SHANG = 134;
                KEY_CODE.SCAN_LEFT_XIA = 134;
                KEY_CODE.SCAN_RIGHT_SHANG = 136;
                KEY_CODE.SCAN_RIGHT_XIA = 135;
                KEY_CODE.SCAN_SHOOT = 139;
                KEY_CODE.F1 = 137;
                KEY_CODE.F2 = 138;

                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            case DeviceType.HT380:
                KEY_CODE.SCAN_LEFT_SHANG = 134;
                KEY_CODE.SCAN_LEFT_XIA = 134;
                KEY_CODE.SCAN_RIGHT_SHANG = 134;
                KEY_CODE.SCAN_RIGHT_XIA = 134;
                KEY_CODE.SCAN_SHOOT = 134;
                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.F3 = 133;
                KEY_CODE.HOME = 113;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            case DeviceType.EVROVEL_Z2://坚宝4893
                KEY_CODE.SCAN_LEFT_SHANG = 102;
                KEY_CODE.SCAN_LEFT_XIA = 102;
                KEY_CODE.SCAN_RIGHT_SHANG = 103;
                KEY_CODE.SCAN_RIGHT_XIA = 103;
                KEY_CODE.SCAN_SHOOT = 110;
                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.F3 = 133;

                KEY_CODE.HOME = -1;

                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // Z3 leaves F1, F2 and F3 alone and assigns 17 and 18 to the two mode codes directly.
            case DeviceType.Z3:// 百腾Z3
                KEY_CODE.SCAN_LEFT_SHANG = 134;//左上或有或无或有
                KEY_CODE.SCAN_LEFT_XIA = 134;//左下
                KEY_CODE.SCAN_RIGHT_SHANG = 136;//右上无或有或无
                KEY_CODE.SCAN_RIGHT_XIA = 135;//右下
                KEY_CODE.SCAN_SHOOT = 137;//有

                KEY_CODE.HOME = 133;
                KEY_CODE.LOCAL_KEY_EVENT_CODE = 17;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = 18;
                break;
            // Only the shoot key gets a real code (261). The side keys are 0, and the F keys and
            // HOME are -1, so both mode codes become -1.
            case DeviceType.STH36:// 华士特

                KEY_CODE.SCAN_LEFT_SHANG = 0;//左上或有或无或有
                KEY_CODE.SCAN_LEFT_XIA = 0;//左下
                KEY_CODE.SCAN_RIGHT_SHANG = 0;//右上无或有或无
                KEY_CODE.SCAN_RIGHT_XIA = 0;//右下
                KEY_CODE.SCAN_SHOOT = 261;//有

                KEY_CODE.F1 = -1;
                KEY_CODE.F2 = -1;
                KEY_CODE.F3 = -1;
                KEY_CODE.HOME = -1;

                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // Both mode codes copy F1, so each becomes 0.
            case DeviceType.XSQ_ZTO://正弦zto
                KEY_CODE.SCAN_LEFT_SHANG = 3;//拍照
                KEY_CODE.SCAN_LEFT_XIA = 3;//左下
                KEY_CODE.SCAN_RIGHT_SHANG = 3;//翻译
                KEY_CODE.SCAN_RIGHT_XIA = 3;//右下
                KEY_CODE.SCAN_SHOOT = 3;//扫描

                KEY_CODE.F1 = 0;
                KEY_CODE.F2 = 0;
                KEY_CODE.HOME = 0;

                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F1;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
            // G2 gives the two right keys different codes, 141 and 138, and sets no HOME.
            case DeviceType.G2:
                KEY_CODE.SCAN_LEFT_SHANG = 140;
                KEY_CODE.SCAN_LEFT_XIA = 140;
                KEY_CODE.SCAN_RIGHT_SHANG = 141;
                KEY_CODE.SCAN_RIGHT_XIA = 138;
                KEY_CODE.SCAN_SHOOT = 139;

                KEY_CODE.F1 = 131;
                KEY_CODE.F2 = 132;
                KEY_CODE.F3 = 133;

                KEY_CODE.LOCAL_KEY_EVENT_CODE = KEY_CODE.F2;
                KEY_CODE.SWITCH_AUTO_SCAN_MODE_CODE = KEY_CODE.F1;
                break;
        }

    }


    /**
     * Returns null until initHardware has built a scanner.
     */
    public EvrovelScanner getScanner() {
        return scanner;
    }

}
