package com.jaldavo.common.utils;

/**
 * Guards against one code read twice in a row.
 */
public class ScanTimeUtils {

    private static final long MIN_DELAY = 300;
    private static long lastScanTime;

    /** True when less than 300 ms passed since the last accepted scan. */
    public static synchronized boolean isFastScan() {
        long now = System.currentTimeMillis();
        if (now - lastScanTime < MIN_DELAY) {
            return true;
        }
        lastScanTime = now;
        return false;
    }
}
