/*
 * Runs one download on a background thread, writing the response body into the target file from
 * its saved byte offset. Progress is published as total size and bytes written, then relayed to
 * the listener on the main thread. It is also persisted through DbHolder about once a second, at
 * the end, and on I/O failure, so a later run can resume. The integer result of doInBackground
 * selects the listener callback in onPostExecute, after which the task removes itself from
 * DownloadManager.
 */
package com.jaldavo.common.download;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.jaldavo.common.download.bean.FileInfo;
import com.jaldavo.common.download.db.DbHolder;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask extends AsyncTask<Void, Long, Integer> {

    public static final int SUCCESS = 0;

    public static final int ERROR = -1;

    public static final int CANCEL = -2;

    public static final int FAIL = 1;

    private FileInfo info;

    private DownloadListener listener;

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
    protected Integer doInBackground(Void... params) {
        InputStream is = null;
        RandomAccessFile fos = null;
        try {
            long size = stack.getContentLength();
            // A missing or unknown length (HttpURLConnection reports -1) ends with ERROR before
            // any file is opened.
            if (size <= 0) {
                return ERROR;
            }

            publishProgress(size, 0L);

            info.setSize(size);

            is = stack.getInputStream();
            // Mode "rwd" writes file content through to storage on each write. Seeking to the
            // saved location makes new bytes follow those already on disk.
            fos = new RandomAccessFile(info.getFilePath(), "rwd");

            byte[] buffer = new byte[8192];
            int length;
            fos.seek(info.getDownloadLocation());
            long updateTime = SystemClock.uptimeMillis();
            while ((length = is.read(buffer)) != -1) {

                // Checked once per buffer, so cancelling stops within one read. CANCEL leaves the
                // last saved progress in the database.
                if (isCancelled()) {
                    return CANCEL;
                }

                fos.write(buffer, 0, length);
                info.setDownloadLocation(info.getDownloadLocation() + length);

                publishProgress(info.getSize(), info.getDownloadLocation());

                // 每秒保存一次下载进度
                if (SystemClock.uptimeMillis() - updateTime >= 1000) {
                    // Uptime is used, so the one-second interval is unaffected by wall clock
                    // changes.
                    updateTime = SystemClock.uptimeMillis();
                    holder.saveFile(info);
                    publishProgress(info.getSize(), info.getDownloadLocation());
                }
            }

            //完成下载
            holder.saveFile(info);
            publishProgress(info.getSize(), info.getDownloadLocation());
            return SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            // Saving here keeps the bytes already written, so the next download() call finds a
            // file and a nonzero location and resumes instead of deleting.
            holder.saveFile(info);
            publishProgress(info.getSize(), info.getDownloadLocation());
            return FAIL;
        } finally {
            close(fos, is);
            stack.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // values[0] is the total size and values[1] is the number of bytes written so far.
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == SUCCESS) {
            if (listener != null) {
                listener.complete();
            }
        } else if (result == ERROR) {
            if (listener != null) {
                listener.onFail("文件大小异常");
            }
        } else if (result != CANCEL) {
            if (listener != null) {
                listener.onFail("文件下载失败");
            }
        }

        DownloadManager.getInstance().removeTask(this);
    }

    private void close(Closeable... closeables) {
        try {
            if (closeables == null || closeables.length == 0) {
                return;
            }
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
