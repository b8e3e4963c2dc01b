/*
 * Starts and tracks file downloads through one process-wide instance, keying each download by the
 * download URL joined directly to the file path. download() first rejects empty inputs. If a task
 * with the same key is already running, it calls repeat(). Otherwise it loads saved progress
 * through DbHolder and chooses whether to restart, resume or report completion before it starts a
 * DownloadTask. Running tasks live in a concurrent map: cancel() removes an entry directly, and
 * each finished task removes itself by its FileInfo id through removeTask(). A stack passed to
 * setHttpDownloadStack() is shared by all later tasks; without one, each task gets its own
 * HttpConnectionStack bound to its FileInfo.
 */
package cn.jaldavo.android.download;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.download.bean.FileInfo;
import cn.jaldavo.android.download.db.DbHolder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务管理器
 */

public class DownloadManager {

    /**
     * Created lazily on the first getInstance() call and reused afterwards.
     */
    private static DownloadManager manager;
    /**
     * Running tasks keyed by url + path; the initial capacity of 5 only sizes the map and does not
     * limit how many downloads run.
     */
    private ConcurrentHashMap<String, DownloadTask> tasks;

    private IHttpDownloadStack httpDownloadStack;

    private DownloadManager() {
        tasks = new ConcurrentHashMap<>(5);
    }

    /**
     * 获取{@link DownloadManager}实例
     *
     * @return
     */
    public static DownloadManager getInstance() {
        if (manager == null) {
            // The second null check inside the lock stops two threads racing on the first call
            // from each building a manager.
            synchronized (DownloadManager.class) {
                if (manager == null) {
                    manager = new DownloadManager();
                }
            }
        }
        return manager;
    }

    /**
     * 设置http下载连接栈
     *
     * @param httpDownloadStack
     */
    public void setHttpDownloadStack(IHttpDownloadStack httpDownloadStack) {
        this.httpDownloadStack = httpDownloadStack;
    }

    /**
     * 文件下载
     *
     * @param context
     * @param downloadUrl
     * @param filePath
     */
    public void download(Context context, String downloadUrl, String filePath, DownloadListener listener) {
        //检查下载链接和文件存储路径是否异常
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(filePath)) {
            return;
        }
        //查询线程队列中是否存在当前下载任务，如果存在则监听器将会回调重复下载，否则加入线程队列，并执行下载任务
        String id = downloadUrl + filePath;
        DownloadTask downloadTask = tasks.get(id);
        if (downloadTask != null) {
            if (listener != null) {
                listener.repeat();
            }
            return;
        }

        //查询当前下载数据库中是否存在该任务，如果不存在则新建
        DbHolder dbHolder = new DbHolder(context);
        // Returns null when no row exists, and also when a row exists but its file is gone, since
        // getFileInfo deletes such rows.
        FileInfo fileInfo = dbHolder.getFileInfo(id);
        if (fileInfo == null) {
            fileInfo = new FileInfo(downloadUrl, filePath);
        }

        //这里分为以下几种情况
        //进度为0：删除已存在的文件，重新下载
        //文件不存在，进度不为0：删除数据，重新下载
        //文件存在，进度等于大小：直接回调下载完成
        //文件存在，进度小于大小：断点文件，继续下载
        File file = new File(filePath);
        // A saved location of 0 means nothing usable was stored, so leftover bytes are removed and
        // writing starts from byte 0.
        if (fileInfo.getDownloadLocation() == 0) {
            if (file.exists()) {
                file.delete();
            }
        } else {
            if (!file.exists()) {
                dbHolder.deleteFileInfo(fileInfo.getId());
                fileInfo = new FileInfo(downloadUrl, filePath);
            } else if (fileInfo.getDownloadLocation() == fileInfo.getSize()) {
                if (listener != null) {
                    listener.onProgress(fileInfo.getSize(), fileInfo.getSize());
                    listener.complete();
                }
                return;
            }
        }

        //未设置连接栈时，为当前文件新建默认连接栈
        IHttpDownloadStack stack = httpDownloadStack;
        if (stack == null) {
            // The default stack reads the URL and the resume offset from this FileInfo, which is
            // why a new one is built for each download.
            stack = new HttpConnectionStack(fileInfo);
        }

        downloadTask = new DownloadTask(fileInfo, stack, dbHolder, listener);
        // AsyncTask.execute() must run on the main thread, and onPostExecute is posted there
        // later, so the put below happens before the task's own removeTask.
        downloadTask.execute();
        tasks.put(id, downloadTask);
    }

    /**
     * 取消下载
     *
     * @param downloadUrl
     * @param filePath
     */
    public void cancel(String downloadUrl, String filePath) {
        //检查线程队列中是否存在该线程，如果存在则取消任务
        String id = downloadUrl + filePath;
        DownloadTask downloadTask = tasks.get(id);
        if (downloadTask != null) {
            // cancel(true) makes doInBackground return CANCEL at its next read check; AsyncTask
            // then calls onCancelled instead of onPostExecute, so the listener hears nothing.
            downloadTask.cancel(true);
            tasks.remove(id);
        }
    }

    /**
     * 删除任务
     *
     * @param task
     */
    public void removeTask(DownloadTask task) {
        // Used by the task itself when it finishes, so a later download() with the same key is not
        // reported as a repeat.
        tasks.remove(task.getFileInfo().getId());
    }
}
