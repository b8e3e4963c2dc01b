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
        // Asks for the bytes from the stored offset onward. This matches the seek in DownloadTask,
        // so the data lands at the right place.
        http.setRequestProperty("Range", "bytes=" + info.getDownloadLocation() + "-");
        http.connect();
        return http.getInputStream();
    }

    @Override
    public void disconnect() {
        // The connection is null if getInputStream was never called.
        if (http != null) {
            http.disconnect();
        }
    }
}
