/*
 * Two integer constants named for loading and paused states.
 */
package cn.jaldavo.android.download.config;

/**
 * 当前线程队列状态
 */

public class RequestStatus {

    public static final int loading = 10;
    public static final int pause = 11;

}
