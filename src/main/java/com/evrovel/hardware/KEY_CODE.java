/*
 * Holds the device's key codes as static ints, which stay 0 until they are set, so compare against
 * them only after they are filled.
 */
package com.evrovel.hardware;

/**
 * Key codes of the current device, filled by HardwareManager.initScanKeyCode.
 */
public class KEY_CODE {
    public static int SCAN_LEFT_SHANG;
    public static int SCAN_LEFT_XIA;
    public static int SCAN_RIGHT_SHANG;
    public static int SCAN_RIGHT_XIA;
    public static int SCAN_SHOOT;
    public static int F1;
    public static int F2;
    public static int F3;
    public static int HOME;
    public static int LOCAL_KEY_EVENT_CODE;
    public static int SWITCH_AUTO_SCAN_MODE_CODE;
}
