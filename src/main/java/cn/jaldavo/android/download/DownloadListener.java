/*
 * Callbacks a download reports: progress, completion, failure, or a duplicate request.
 */
package cn.jaldavo.android.download;

/**
 * 文件下载监听器
 */

public interface DownloadListener {

    void onProgress(long maxLength, long currentLength);

    void complete();

    void onFail(String error);

    void repeat();
}
