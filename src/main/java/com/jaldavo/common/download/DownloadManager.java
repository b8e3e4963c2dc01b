/*
 * Starts, deduplicates and cancels file downloads, with one AsyncTask per url and path pair.
 * download() looks up saved progress through DbHolder and decides whether to start fresh, resume,
 * or report completion at once. It then runs a DownloadTask and records it in the shared task map.
 * A finished task removes its own entry through removeTask, while cancel() removes the entry
 * directly.
 */
package com.jaldavo.common.download;

import android.content.Context;
import android.text.TextUtils;

import com.jaldavo.common.download.bean.FileInfo;
import com.jaldavo.common.download.db.DbHolder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理器
 */
public class DownloadManager {

    private static DownloadManager manager;

    /**
     * 下载任务集合
     */
    private ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>(5);
    /**
     * Optional replacement network source; when it is null, each download builds its own
     * HttpConnectionStack.
     */
    private IHttpDownloadStack httpDownloadStack;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (manager == null) {
            synchronized (DownloadManager.class) {
                if (manager == null) {
                    manager = new DownloadManager();
                }
            }
        }
        return manager;
    }

    /**
     * 设置网络请求类
     *
     * @param stack
     */
    public void setHttpDownloadStack(IHttpDownloadStack stack) {
        this.httpDownloadStack = stack;
    }

    public void download(Context context, String url, String path, DownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }

        // The key is url and path joined, so url "u" with path "/p" gives "u/p". Asking for the
        // same pair while its task is running only triggers repeat().
        String id = url + path;

        DownloadTask downloadTask = tasks.get(id);
        if (downloadTask != null) {
            if (listener != null) {
                listener.repeat();
            }
            return;
        }
        DbHolder holder = new DbHolder(context);
        FileInfo info = holder.getFileInfo(id);
        if (info == null) {
            info = new FileInfo(url, path);
        }

        File file = new File(path);

        // Zero saved bytes means there is no usable progress, so a leftover file is deleted and
        // writing starts from the beginning. A record whose file is gone is dropped and the
        // download restarts. A saved location equal to the size reports completion without any
        // network call.
        if (info.getDownloadLocation() == 0) {
            if (file.exists()) {
                file.delete();
            }
        } else if (!file.exists()) {
            holder.deleteFileInfo(info.getId());
            info = new FileInfo(url, path);
        } else if (info.getDownloadLocation() == info.getSize()) {
            if (listener != null) {
                listener.onProgress(info.getSize(), info.getSize());
                listener.complete();
            }
            return;
        }

        IHttpDownloadStack stack = httpDownloadStack != null ? httpDownloadStack : new HttpConnectionStack(info);

        downloadTask = new DownloadTask(info, stack, holder, listener);
        downloadTask.execute();
        tasks.put(id, downloadTask);
    }

    public void cancel(String url, String path) {
        String id = url + path;

        DownloadTask downloadTask = tasks.get(id);
        if (downloadTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so removeTask is
            // never reached and the entry is removed here.
            downloadTask.cancel(true);
            tasks.remove(id);
        }
    }

    public void removeTask(DownloadTask task) {
        tasks.remove(task.getFileInfo().getId());
    }
}
