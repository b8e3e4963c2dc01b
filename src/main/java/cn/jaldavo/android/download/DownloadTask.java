/*
 * Runs one download on an AsyncTask worker thread. It asks the stack for the total length, opens
 * the body stream, and writes the bytes into the target file starting at the saved location.
 * Progress is stored through DbHolder about once a second and again at the end or on an
 * IOException, so a later download can resume from it. onPostExecute turns the result code into
 * listener callbacks on the main thread and then removes the task from DownloadManager.
 */
package cn.jaldavo.android.download;

import android.os.AsyncTask;
import android.os.SystemClock;

import cn.jaldavo.android.download.bean.FileInfo;
import cn.jaldavo.android.download.db.DbHolder;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 文件下载
 */

public class DownloadTask extends AsyncTask<Void, Long, Integer> {

    /**
     * Result codes returned by doInBackground and mapped to callbacks in onPostExecute.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int ERROR = -1;
    public static final int CANCEL = -2;
    private DownloadListener listener;
    private FileInfo info;
    private IHttpDownloadStack stack;
    private DbHolder holder;

    public DownloadTask(FileInfo info, IHttpDownloadStack stack, DbHolder holder, DownloadListener listener) {
        this.info = info;
        this.stack = stack;
        this.holder = holder;
        this.listener = listener;
    }

    public FileInfo getFileInfo() {
        return info;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        byte[] buf = new byte[8192];
        int len;
        try {
            long size = stack.getContentLength();
            // A length of -1 (unknown) or 0 ends the task as ERROR before any file is opened.
            if (size <= 0) {
                return ERROR;
            }
            // Reports 0 of size first, even when resuming; the next update jumps to the saved
            // location.
            publishProgress(size, 0L);
            info.setSize(size);
            is = stack.getInputStream();
            //RandomAccessFile进行断点下载
            randomAccessFile = new RandomAccessFile(info.getFilePath(), "rwd");
            //跳过已经下载的字节
            randomAccessFile.seek(info.getDownloadLocation());
            long lastTime = SystemClock.uptimeMillis();
            while ((len = is.read(buf)) != -1) {
                // Cancellation is only noticed between reads; returning here still runs the
                // finally block.
                if (isCancelled()) {
                    return CANCEL;
                }
                randomAccessFile.write(buf, 0, len);
                //更新已经下载的位置
                info.setDownloadLocation(info.getDownloadLocation() + len);
                publishProgress(info.getSize(), info.getDownloadLocation());
                // Throttles database writes to at most one per 1000 ms of uptime, while progress
                // is published on every chunk.
                if (SystemClock.uptimeMillis() - lastTime >= 1000) {
                    lastTime = SystemClock.uptimeMillis();
                    holder.saveFile(info);
                    publishProgress(info.getSize(), info.getDownloadLocation());
                }
            }
            holder.saveFile(info);
            publishProgress(info.getSize(), info.getDownloadLocation());
            return SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            // Progress written so far is stored so a later download() resumes from it instead of
            // restarting.
            holder.saveFile(info);
            publishProgress(info.getSize(), info.getDownloadLocation());
            return FAIL;
        } finally {
            // Runs on every return path, including ERROR and CANCEL, releasing the file, the
            // stream and the connection.
            close(randomAccessFile, is);
            stack.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // values[0] is the total size and values[1] the bytes stored so far, in the order
            // publishProgress passes them.
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (integer == SUCCESS) {
            if (listener != null) {
                listener.complete();
            }
        } else if (integer == ERROR) {
            if (listener != null) {
                listener.onFail("文件大小异常");
            }
        } else if (integer != CANCEL) {
            if (listener != null) {
                listener.onFail("文件下载失败");
            }
        }
        // Frees the key so the same URL and path can be downloaded again.
        DownloadManager.getInstance().removeTask(this);
    }

    /**
     * Null entries are skipped, and an IOException is logged rather than thrown, so the caller's
     * finally block still reaches disconnect.
     */
    private void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
