/*
 * Reads device facts for the app: network type, MAC address, model, free space on the data
 * partition and screen size in pixels.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public static int getNetStatus(Context context) {
        // A null network, or one that is not connected, reports 0.
        NetworkInfo info = NetUtils.activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Wi-Fi gives 1 and mobile gives 2; any other connected type, such as ethernet, gives 3.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** MAC of wlan0 ("xx:xx:..."), the Wi-Fi manager's otherwise, "" if unknown. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the wlan0 interface with a hardware address counts; every other interface
                // is skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits joined by colons: bytes 0x0a and
                    // 0xff give "0a:ff".
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // If enumeration throws, the failure is logged and the Wi-Fi manager is asked instead.
            LogUtils.print("getMacAddress: " + e);
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // Gives "" when there is no Wi-Fi manager, no connection info or no MAC.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getAndroidModel() {
        return Build.MODEL;
    }

    /** Free bytes of the data partition. */
    public static long getRemindSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Bytes available to apps on the data partition.
        return stat.getAvailableBytes();
    }

    public static int getScreenWidth(Context context) {
        // Pixel sizes come from the display metrics of the context's resources.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
