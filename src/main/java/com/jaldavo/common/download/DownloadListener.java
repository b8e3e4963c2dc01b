package com.jaldavo.common.download;

/**
 * DownloadTask delivers these on the main thread; DownloadManager calls repeat and complete
 * directly on the caller's thread.
 */
public interface DownloadListener {

    /**
     * 文件下载进度
     *
     * @param size   文件大小
     * @param length 下载进度
     */
    void onProgress(long size, long length);

    /**
     * 重复下载
     */
    void repeat();

    /**
     * 完成下载
     */
    void complete();

    /**
     * 下载失败
     *
     * @param msg 异常信息
     */
    void onFail(String msg);
}
