/*
 * Reads and writes scanner, camera and flashlight state shared with the rest of the system, and
 * reads the MTK camera info line used for scan-engine detection. Instance methods go through
 * Settings.Global and persistent system properties and rely on the context field, which only the
 * Barcode2DSoftCommon(Context) method assigns. The static, deprecated methods use hidden flag
 * files under external storage instead. Readers prefer the Settings value and fall back to the
 * system property when the setting is absent.
 */
package com.priderex.barcode;

import android.content.Context;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.priderex.utility.StringUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class Barcode2DSoftCommon {

    private static boolean debug = StringUtility.DEBUG;

    private static String TAG = StringUtility.TAG + "SoftCommon";

    /**
     * Stays null until assigned; writeScannerStateNew and the readers ending in New dereference it
     * for their content resolver.
     */
    private Context context = null;

    // 定义平台判断标志
    public static boolean isMTK = true;

    // 默认摄像头ID
    public static int CameraID = 1;

    public static boolean isIris = false; //是否虹膜机

    /**
     * Each path is built once at class load from the external storage directory; the leading dot
     * hides the file from ordinary listings.
     */
    @Deprecated
    public static String ScannerCameraIdFile = Environment
            .getExternalStorageDirectory() + File.separator + ".2DScannerId";

    @Deprecated
    public static String CameraStateFile = Environment
            .getExternalStorageDirectory()
            + File.separator
            + ".2DScannerCameraState";

    @Deprecated
    public static String ScannerStateFile = Environment
            .getExternalStorageDirectory()
            + File.separator
            + ".2DScannerState";

    public void Barcode2DSoftCommon(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * 功能：写扫描头状态（Settings.Global 与系统属性）
     */
    public void writeScannerStateNew(int State) {
        // Both stores get the same value, so readers of either one see it; the property holds it
        // as decimal text.
        Settings.Global.putInt(context.getContentResolver(), "priderex.Scanner", State);
        SystemProperties.set("persist.sys.priderex.scan", State + "");

    }

    /**
     * 功能：写扫描头状态标志文件
     */
    public static void writeScannerState(int State) {
        File myFile = new File(ScannerStateFile);

        if (!myFile.exists()) {
            try {
                myFile.createNewFile();
                // The shell chmod makes the new file readable and writable by all users; a failure
                // here is only printed.
                Runtime.getRuntime().exec("chmod 0666 " + ScannerStateFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fis = null;
        try {
            // Opening without append overwrites the file, so it holds just the latest state
            // followed by a newline.
            fis = new FileOutputStream(myFile);
            fis.write((State + "\n").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
    }

    public int readCameraStateNew() {
        // -1 doubles as "not set": a stored -1 also triggers the property fallback, and -1 is
        // returned when neither store has a value.
        int CameraState = Settings.Global.getInt(context.getContentResolver(), "priderex.Camera", -1);
        if (CameraState == -1) {
            CameraState = SystemProperties.getInt("persist.sys.priderex.camera", -1);
        }
        return CameraState;
    }

    /**
     * 功能：读扫描头Camera状态
     */
    @Deprecated
    public static int readCameraState() {
        int State = -1;

        File myFile = new File(CameraStateFile);

        // A missing file yields -1 without any further disk access.
        if (myFile.exists() == false) {
            return State;
        }
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(myFile);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            // Only the first line is parsed; non-numeric text throws, is caught, and the result
            // stays -1.
            State = Integer.parseInt(br.readLine());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
                isr.close();
                br.close();
            } catch (Exception e) {

            }
        }

        return State;
    }

    /**
     * 功能：读扫描头FlashLight状态
     */
    public int readFlashlightStateNew() {
        // Same fallback order as readCameraStateNew, with -1 meaning no value in either store.
        int FlashlightState = Settings.Global.getInt(context.getContentResolver(), "priderex.Flashlight", -1);
        if (FlashlightState == -1) {
            FlashlightState = SystemProperties.getInt("persist.sys.priderex.flashlight", -1);
        }
        return FlashlightState;
    }

    /**
     * 功能：读MTK扫描头设置
     */
    public static String ReadMTKScanType() {
        Log.i(TAG, "-------ReadMTKScanType----------");

        String Camerainfo = "";
        // Only the first line of this proc entry is used; the result is an empty string when the
        // file is missing or opening it fails before the line is read.
        File myFile = new File("/proc/wtk_cameraInfo");

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        if (myFile.exists()) {
            try {
                fis = new FileInputStream(myFile);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr, 4096);
                Camerainfo = br.readLine();
                Log.i(TAG, "ReadMTKScanType:" + Camerainfo);
            } catch (Exception e) {
                Log.i(TAG, "-------ReadMTKScanType----------ex="+e.getMessage());
            } finally {
                try {
                if (fis != null) {
                    fis.close();
                }
                if (fis != null) {
                    isr.close();
                }
                if (fis != null) {
                    br.close();
                }
                }catch (Exception e){

                }
            }
        }
        return Camerainfo;
    }

}
