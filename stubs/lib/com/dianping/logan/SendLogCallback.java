// Stands in for Logan's SendLogCallback (not on Maven Central): the HTTP status and body of an upload.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}
