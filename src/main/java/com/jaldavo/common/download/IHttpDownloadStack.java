/*
 * Network source that DownloadTask uses in order: length first, then the body stream, then
 * disconnect.
 */
package com.jaldavo.common.download;

import java.io.IOException;
import java.io.InputStream;

public interface IHttpDownloadStack {

    long getContentLength() throws IOException;

    InputStream getInputStream() throws IOException;

    void disconnect();
}
