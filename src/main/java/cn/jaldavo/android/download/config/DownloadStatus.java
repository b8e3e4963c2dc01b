package cn.jaldavo.android.download.config;

/**
 * 下载状态数据
 */

public class DownloadStatus {

    /**
     * 暂停
     */
    public static final int PAUSE = 45;
    /**
     * 准备
     */
    public static final int PREPARE = 43;
    /**
     * 完成
     */
    public static final int COMPLETE = 46;

    /**
     * 异常
     */
    public static final int FAIL = 47;

    /**
     * 等待
     */
    public static final int WAIT = 42;

    /**
     * 下载中
     */
    public static final int LOADING = 44;

}
