/*
 * Connection steps DownloadTask calls in order: length, body stream, then disconnect.
 */
package cn.jaldavo.android.download;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载http连接栈
 */

public interface IHttpDownloadStack {

    long getContentLength() throws IOException;

    InputStream getInputStream() throws IOException;

    void disconnect();
}
