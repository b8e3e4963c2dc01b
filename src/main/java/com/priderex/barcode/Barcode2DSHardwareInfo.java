/*
 * Works out which barcode scan engine the handset carries, its maker and whether 2D scanning is
 * supported, caching the answer in static fields. The type and maker getters run HardwareType
 * lazily when their cached value is empty; it first classifies the CPU platform from system
 * properties and, only on MTK, matches the camera info line from
 * Barcode2DSoftCommon.ReadMTKScanType against known engine markers. getCurrentHardwareSupported2D
 * does not trigger detection, so it reports false until one of the other two getters has run.
 */
package com.priderex.barcode;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.priderex.utility.LogUtility;

public class Barcode2DSHardwareInfo {
    private static String TAG = "DeviceAPI_2DSHardwareInfo";
    //扫描头型号
    public static final String Model_HONYWELL_3603 = "HONYWELL_3603";
    public static final String Model_HONYWELL_5600 = "N5600";
    public static final String Model_HONYWELL_3601 = "HONYWELL_3601";
    public static final String Model_HONYWELL_6603 = "N6603";
    public static final String Model_HONYWELL_N6703 = "N6703";
    public static final String Model_MOTO_2100 = "SE2100";
    public static final String Model_MOTO_4710 = "SE4710";
    public static final String Model_MOTO_4720 = "SE4720";
    public static final String Model_MOTO_4750 = "SE4750";
    public static final String Model_MOTO_4770 = "SE4770";
    public static final String Model_MOTO_4850 = "SE4850";
    public static final String Model_IDATA_DS7000 = "ds7000p";
    public static final String Model_IA_400S = "IA_400S";
    public static final String Model_IA_100S = "ia100s";
    public static final String Model_DL_CM60 = "CM60";
    public static final String Model_MOBYDATA_E3200 = "e3200";
    //扫描头厂家
    public static final String MANUFACTOR_HONYWELL = "HONYWELL";
    public static final String MANUFACTOR_ZEBRA = "Zebra";
    public static final String MANUFACTOR_IDATA = "IDATA";
    public static final String MANUFACTOR_IA = "COASIA";
    public static final String MANUFACTOR_NEWLAND = "NEWLAND";
    public static final String MANUFACTOR_MOBYDATA = "MOBYDATA";

    /**
     * Stored as both type and maker whenever the platform is not MTK.
     */
    public static String unknown = "Unknown";

    /**
     * Empty means not yet detected; the getters use that test to decide whether to run
     * HardwareType, and a stored result lasts for the life of the process.
     */
    private static String current_hardware_type = "";
    private static String currentManufactor = "";
    /**
     * Only HardwareType sets this flag, so it stays false until detection has run.
     */
    private static boolean isSupported2Ds = false;

    public static boolean getCurrentHardwareSupported2D() {
        return isSupported2Ds;
    }

    private static void setCurrentHardwareType(String model) {
        current_hardware_type = model;
    }

    public static String getCurrentHardwareType() {
        // When MTK detection finds no known engine the type stays empty, so every later call here
        // runs detection again.
        if(TextUtils.isEmpty(current_hardware_type))
            HardwareType();
        return current_hardware_type;
    }

    private static void setCurrentHardwareManufactor(String manufactor) {
        currentManufactor = manufactor;
    }

    public static String getCurrentHardwareManufactor() {
        if(TextUtils.isEmpty(currentManufactor))
            HardwareType();
        return currentManufactor;
    }

    // CPU平台（qcom高通平台，mtk联发科平台）
    public static String getPlatform(){
        // A property that is not set comes back as an empty string, which matches none of the
        // tests below.
        String eglHardware=SystemProperties.get("ro.hardware.egl");
        String hardwareName=SystemProperties.get("ro.hardware");
        String boardHardware=SystemProperties.get("ro.boot.hardware");
        String boardPlatform=SystemProperties.get("ro.board.platform");

        // MTK takes precedence: any one of the four MTK tests is enough, and the qcom tests run
        // only if all of them fail. The egl check is case-sensitive while the others lower-case
        // first. Example: ro.board.platform "MT6765" becomes "mt6765", contains "mt67", and yields
        // "mtk".
        return  eglHardware.contains("mtk")||hardwareName.toLowerCase().contains("mt67")||boardHardware.toLowerCase().contains("mt67")
                ||boardPlatform.toLowerCase().contains("mt67")?
                "mtk"
                :hardwareName.toLowerCase().contains("msn")||boardHardware.toLowerCase().contains("qcom")||boardPlatform.toLowerCase().contains("qcom")?
                "qcom"
                :"unknown";
    }

    private static void HardwareType() {
        // getPlatform runs twice, once for this log and once for the test below, re-reading the
        // properties each time.
        Log.e(TAG, "-----平台-------" + getPlatform());
        // Every non-MTK result, qcom included, is reported as unknown with no 2D support.
        if (getPlatform().contains("mtk")) {
            String result = Barcode2DSoftCommon.ReadMTKScanType();
            LogUtility.myLogV(TAG, "-----HardwareType result="+result);
            // Order matters here: "hsm" without "6603" maps to N5600, while text containing "6603"
            // falls through to the next branch. Example: "hsm_n6603" skips this branch and becomes
            // N6603, and "hsm_x" becomes N5600. Matching is case-sensitive on the raw line.
            if (result.contains("n5600") || (result.contains("hsm") && !result.contains("6603"))) {
                setCurrentHardwareType(Model_HONYWELL_5600);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (result.contains("6603") || result.contains("hsm")) {
                setCurrentHardwareType(Model_HONYWELL_6603);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (result.contains("3601")) {
                setCurrentHardwareType(Model_HONYWELL_3601);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (result.contains("4710") || result.contains("se47xx")) {
                setCurrentHardwareType(Model_MOTO_4710);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (result.contains("4750")) {
                setCurrentHardwareType(Model_MOTO_4750);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (result.contains("4770")) {
                setCurrentHardwareType(Model_MOTO_4770);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (result.contains("2100")) {
                setCurrentHardwareType(Model_MOTO_2100);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (result.contains("FrontCamera:ialengmipiraw")) {
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (result.contains("ialeng166s_mipi_raw")) {
                Log.v(TAG, "-----166s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (result.contains("ialeng181s_mipi_raw")) {
                Log.v(TAG, "-----181s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (result.contains("ialeng171s_mipi_raw")) {
                Log.v(TAG, "-----171s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (result.contains("ialeng418s_mipi_raw")) {
                Log.v(TAG, "-----418s");
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (result.contains("ialeng_mipi_raw")) {
                Log.v(TAG, "-----ia other");
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            }else if (result.contains("cm60_mipi_raw")) {
                Log.v(TAG, "-----cm60");
                setCurrentHardwareType(Model_DL_CM60);
                setCurrentHardwareManufactor(MANUFACTOR_NEWLAND);
                isSupported2Ds = true;
            }  else {
                Log.v(TAG, "---unknown");
                isSupported2Ds = false;
            }
        } else {
            setCurrentHardwareType(unknown);
            setCurrentHardwareManufactor(unknown);
            isSupported2Ds = false;
            Log.e(TAG, "-----非MTK平台-------");
        }
        LogUtility.myLogV(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
        LogUtility.myLogV(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
        Log.e(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
        Log.e(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
        Log.e(TAG, "-----HardwareType 是否2Ds =" + isSupported2Ds);

    }

    /**
     * API levels 24–25 are Android 7.x, 26–27 are 8.x, 28 is 9 and 29 is 10; each check is an
     * exact match, so later releases satisfy none of them.
     */
    private static boolean isAndroid7x() {
        return Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25;
    }

    private static boolean isAndroid8x() {
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    private static boolean isAndroid9x() {
        return Build.VERSION.SDK_INT == 28;
    }

    private static boolean isAndroid10x() {
        return Build.VERSION.SDK_INT == 29;
    }
}
