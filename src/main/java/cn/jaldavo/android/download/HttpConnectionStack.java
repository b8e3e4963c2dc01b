/*
 * Supplies a download's length and body through HttpURLConnection, reading the URL and resume
 * offset from the FileInfo it is built with. The length comes from a separate connection that is
 * closed at once. The body connection asks for a byte range starting at the saved location and
 * stays open until disconnect().
 */
package cn.jaldavo.android.download;

import cn.jaldavo.android.download.bean.FileInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 基于{@link HttpURLConnection}实现的Http文件下载
 */

public class HttpConnectionStack implements IHttpDownloadStack {

    private HttpURLConnection http;
    private FileInfo info;

    public HttpConnectionStack(FileInfo info) {
        this.info = info;
    }

    @Override
    public long getContentLength() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        // getContentLength() returns -1 when the length header is absent, which DownloadTask
        // treats as an error.
        long size = connection.getContentLength();
        connection.disconnect();
        return size;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        http = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
        http.setConnectTimeout(10 * 1000);
        http.setRequestProperty("Connection", "Keep-Alive");
        http.setReadTimeout(10 * 1000);
        // For example a saved location of 4096 sends "bytes=4096-"; a location of 0 asks for the
        // whole body.
        http.setRequestProperty("Range", "bytes=" + info.getDownloadLocation() + "-");
        http.connect();
        InputStream in = http.getInputStream();
        long offset = info.getDownloadLocation();
        // A 206 Partial Content reply already starts at the offset, so only a 200 needs the
        // leading bytes dropped.
        if (offset > 0 && http.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // The server sent the whole body instead of the requested range, so drop the bytes already stored.
            skipFully(in, offset);
        }
        return in;
    }

    /**
     * skip() may return 0 without the stream having ended, so a single read() tells a stall from
     * the real end. For example count 3 with skip returning 0 reads one byte and leaves count at
     * 2.
     */
    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new IOException("Unexpected end of stream");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    @Override
    public void disconnect() {
        // Still null if getInputStream() was never reached, for example after an ERROR from the
        // length check.
        if (http != null) {
            http.disconnect();
        }
    }
}
