package com.jaldavo.common.utils;

/**
 * Guards against double clicks.
 */
public class ViewClickUtils {

    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    /** True when less than 500 ms passed since the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
