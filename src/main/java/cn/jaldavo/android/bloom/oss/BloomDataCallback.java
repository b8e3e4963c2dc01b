/*
 * Declares the callbacks for bloom data transfers: success with uploaded and total sizes for two
 * transfers, a call time, log lines, alerts and tips.
 */
package cn.jaldavo.android.bloom.oss;

public interface BloomDataCallback {
    void orgCallback(boolean success, long uploadSize, long totalSize);

    void hqCallback(boolean success, long uploadSize, long totalSize);

    void callTime(long callTime);

    void log(String tag,String log);

    void alert(String message);

    void tip(String message);

}
