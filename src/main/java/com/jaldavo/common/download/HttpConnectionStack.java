/*
 * Fetches the download through HttpURLConnection on the URL produced by RetrofitHelper.serverUrl.
 * The length comes from a separate short-lived connection. The body connection is kept in a field
 * so that disconnect() can close it later.
 */
package com.jaldavo.common.download;

import com.jaldavo.common.download.bean.FileInfo;
import com.jaldavo.common.http.RetrofitHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionStack implements IHttpDownloadStack {

    private HttpURLConnection http;

    private FileInfo info;

    public HttpConnectionStack(FileInfo info) {
        this.info = info;
    }

    @Override
    public long getContentLength() throws IOException {
        URL url = new URL(RetrofitHelper.serverUrl(info.getDownloadUrl()));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setConnectTimeout(10 * 1000);
        http.setReadTimeout(10 * 1000);
        // Sends the request and returns the Content-Length header value, or -1 when the header is
        // absent.
        long size = http.getContentLength();
        http.disconnect();
        return size;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        URL url = new URL(RetrofitHelper.serverUrl(info.getDownloadUrl()));
        http = (HttpURLConnection) url.openConnection();
        http.setConnectTimeout(10 * 1000);
        http.setRequestProperty("Connection", "Keep-Alive");
        http.setReadTimeout(10 * 1000);
        // Asks for bytes from the saved location onward, for example "bytes=5000-" after 5000
        // bytes are stored.
        http.setRequestProperty("Range", "bytes=" + info.getDownloadLocation() + "-");
        http.connect();
        InputStream in = http.getInputStream();
        long skip = info.getDownloadLocation();
        // A reply other than 206 Partial Content carries the whole body, so the saved prefix is
        // skipped here. When skip() moves nothing, a single read either advances one byte or
        // reveals that the stream ended early.
        if (skip > 0 && http.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
            while (skip > 0) {
                long n = in.skip(skip);
                if (n <= 0) {
                    if (in.read() < 0) {
                        throw new IOException("Stream ended before saved location");
                    }
                    n = 1;
                }
                skip -= n;
            }
        }
        return in;
    }

    @Override
    public void disconnect() {
        if (http != null) {
            http.disconnect();
        }
    }
}
