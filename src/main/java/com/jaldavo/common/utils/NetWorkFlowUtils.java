/*
 * Returns this app's sent and received byte counts from TrafficStats by its uid.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Bytes this app sent and received since boot.
 */
public class NetWorkFlowUtils {

    public static long getUploadFlowStatistics(Context context) {
        // TrafficStats returns a negative UNSUPPORTED value when counts are not available; max
        // turns that into 0.
        return Math.max(0, TrafficStats.getUidTxBytes(context.getApplicationInfo().uid));
    }

    public static long getDownloadFlowStatistics(Context context) {
        return Math.max(0, TrafficStats.getUidRxBytes(context.getApplicationInfo().uid));
    }
}
