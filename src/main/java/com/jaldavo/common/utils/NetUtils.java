/*
 * Reports connection state from the active network: whether one is connected, whether it is wifi
 * or which mobile generation it is, and the operator name.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

    public static boolean haveNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", the mobile network's generation ("2G", "3G", "4G", "5G"; NetworkCheckActivity reads these), or "NONE". */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // NONE when there is no active network or it is not yet connected.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Mobile subtypes map to generations: the listed older types give 2G, LTE and IWLAN give
        // 4G, NR gives 5G, and any other known subtype falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE: case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT: case TelephonyManager.NETWORK_TYPE_IDEN: case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // An unknown subtype returns the network's type name instead of a generation, so
                // callers may get text other than the four listed.
                return String.valueOf(info.getTypeName());
            default:
                return "3G";
        }
    }

    /** Name of the SIM's carrier, "" when there is none. */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the operator of the network the device is registered on; a missing service or a
        // null name both give an empty string.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Package-private; null when the connectivity service is unavailable or no network is active.
     */
    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
