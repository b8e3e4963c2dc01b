/*
 * Times each phase of an OkHttp call with SystemClock.elapsedRealtime. Each start callback stores
 * a timestamp and the matching end callback stores the difference. When the call ends or fails,
 * all durations go to BloomDataCallback as one log line tagged "bloom" with the waybill number. On
 * success the total call time is also reported separately. The fields belong to the instance
 * rather than to a call, so one instance holds the timings of one call at a time, and setWaybillNo
 * resets them before the next.
 */
package cn.jaldavo.android.bloom.http;

import android.os.SystemClock;

import cn.jaldavo.android.bloom.oss.BloomDataCallback;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener {
    /**
     * May be null; then the call is timed but nothing is reported.
     */
    private BloomDataCallback callback;
    private long dnsStart = 0L;
    private long dnsDiff = 0L;

    private long secureConnectStart = 0L;
    private long secureConnectDiff = 0L;

    private long connectStart = 0L;
    private long connectDiff = 0L;
    /**
     * Holds a duration (connectStart to the failed attempt), not a timestamp, unlike the other
     * fields without a Diff suffix.
     */
    private long connectFail = 0L;
    private long callStart = 0L;



    private long connectionAcquired;
    private long connectionDiff;
    private long requestBodyStart;
    private long requestBodyDiff;
    private long responseBodyStart;
    private long responseBodyDiff;
    private long requestHeadersStart;
    private long requestHeadersDiff;
    private long responseHeadersStart;
    private long responseHeadersDiff;

    private String waybillNo;

    public HttpEventListener(BloomDataCallback callback) {
        this.callback = callback;
    }


    /**
     * Sets the tag for the next log line and zeroes every timing, so phases the next call skips
     * report 0 instead of stale values from an earlier call.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        dnsStart = 0L;
        dnsDiff = 0L;

        secureConnectStart = 0L;
        secureConnectDiff = 0L;

        connectStart = 0L;
        connectDiff = 0L;
        connectFail = 0L;
        callStart = 0L;



        connectionAcquired = 0L;
        connectionDiff = 0L;
        requestBodyStart = 0L;
        requestBodyDiff = 0L;
        responseBodyStart = 0L;
        responseBodyDiff = 0L;
        requestHeadersStart = 0L;
        requestHeadersDiff = 0L;
        responseHeadersStart = 0L;
        responseHeadersDiff = 0L;
    }


    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // Phases that do not run stay 0; for example, a call on a pooled connection fires no DNS
        // or connect events.
        dnsDiff = SystemClock.elapsedRealtime() - dnsStart;
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        // Only TLS connections fire these events, so plain HTTP calls log secureConnect as 0.
        secureConnectDiff = SystemClock.elapsedRealtime() - secureConnectStart;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        // When several routes are tried, connectStart is overwritten each time, so this keeps the
        // duration of the last attempt.
        connectDiff = SystemClock.elapsedRealtime() - connectStart;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        connectFail = SystemClock.elapsedRealtime() - connectStart;
    }

    @Override
    public void callStart(Call call) {
        callStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void callEnd(Call call) {
        if (callback != null) {
            // Measured from callStart; for example, a start at 1000 ms and an end at 1350 ms
            // report 350.
            long callTime = SystemClock.elapsedRealtime() - callStart;
            callback.callTime(callTime);
            callback.log("bloom", "waybillNo:" + waybillNo +
                    " call: " + callTime +
                    " dns: " + dnsDiff +
                    " connect: " + connectDiff +
                    " connectFail: " + connectFail +
                    " secureConnect: " + secureConnectDiff +
                    " connection: " + connectionDiff +
                    " requestBody: " + requestBodyDiff +
                    " responseBody: " + responseBodyDiff +
                    " requestHeaders: " + requestHeadersDiff +
                    " responseHeaders: " + responseHeadersDiff
            );
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (callback != null) {
            long callFailed = SystemClock.elapsedRealtime() - callStart;
            // The failure path logs only; callTime is not called, so the callback receives
            // durations only for calls that complete.
            callback.log("bloom", "waybillNo: " + waybillNo +
                    " callFail: " + callFailed +
                    " dns: " + dnsDiff +
                    " connect: " + connectDiff +
                    " connectFail: " + connectFail +
                    " secureConnect: " + secureConnectDiff +
                    " connection: " + connectionDiff +
                    " requestBody: " + requestBodyDiff +
                    " responseBody: " + responseBodyDiff +
                    " requestHeaders: " + requestHeadersDiff +
                    " responseHeaders: " + responseHeadersDiff
            );
        }
    }


    @Override public void connectionAcquired(Call call, Connection connection) {
        connectionAcquired = SystemClock.elapsedRealtime();
    }

    @Override public void connectionReleased(Call call, Connection connection) {
        // Time from acquiring the connection to releasing it, covering the whole exchange on it.
        connectionDiff = SystemClock.elapsedRealtime() - connectionAcquired;
    }

    @Override public void requestBodyStart(Call call) {
        requestBodyStart = SystemClock.elapsedRealtime();
    }

    @Override public void requestBodyEnd(Call call, long byteCount) {
        requestBodyDiff = SystemClock.elapsedRealtime() - requestBodyStart;
    }

    @Override public void responseBodyStart(Call call) {
        responseBodyStart = SystemClock.elapsedRealtime();
    }

    @Override public void responseBodyEnd(Call call, long byteCount) {
        // Covers reading the response body up to its end, which fires only once the caller has
        // consumed the body.
        responseBodyDiff = SystemClock.elapsedRealtime() - responseBodyStart;
    }


    @Override public void requestHeadersStart(Call call) {
        requestHeadersStart = SystemClock.elapsedRealtime();
    }

    @Override public void requestHeadersEnd(Call call, Request request) {
        requestHeadersDiff = SystemClock.elapsedRealtime() - requestHeadersStart;
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        responseHeadersDiff = SystemClock.elapsedRealtime() - responseHeadersStart;
    }
}
