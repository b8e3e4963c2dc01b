// Stands in for Logan (not on Maven Central): appends log lines to one plain-text file per day under the configured path and uploads a day's file by HTTP POST.
package com.dianping.logan;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each w call writes straight to the day's file on the caller's thread, under the class lock.
 * Logan itself hands lines to a background worker and stores them compressed and encrypted.
 */
public class Logan {
    private static final String TAG = "Logan";
    private static LoganConfig sConfig;
    private static boolean sDebug;
    private static OnLoganProtocolStatus sStatus;
    private static Writer sWriter;
    private static String sWriterDay;

    public static void init(LoganConfig config) {
        sConfig = config;
        new File(config.mPathPath).mkdirs();
        new File(config.mCachePath).mkdirs();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        sStatus = listener;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static File file(String day) {
        return new File(sConfig.mPathPath, day);
    }

    /** Appends one line: time, thread, type, text. */
    public static synchronized void w(String log, int type) {
        if (sConfig == null) {
            return;
        }
        Date now = new Date();
        try {
            String today = day(now);
            if (sWriter == null || !today.equals(sWriterDay)) {
                if (sWriter != null) {
                    sWriter.close();
                }
                sWriter = new FileWriter(file(today), true);
                sWriterDay = today;
            }
            sWriter.write(now.getTime() + "\t" + Thread.currentThread().getName() + "\t" + type + "\t" + log + "\n");
        } catch (IOException e) {
            status("clogan_write", -1);
        }
    }

    public static synchronized void f() {
        try {
            if (sWriter != null) {
                sWriter.flush();
            }
        } catch (IOException e) {
            status("clogan_flush", -1);
        }
    }

    /** Uploads the file of the given day (yyyy-MM-dd) on a background thread; the callback gets the HTTP status and body, or -1. */
    public static void s(String url, String date, String appId, String unionId, String deviceId, String buildVersion,
                         String appVersion, SendLogCallback callback) {
        f();
        new Thread(() -> {
            int code = -1;
            byte[] body = null;
            try {
                File log = file(date);
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "binary/octet-stream");
                connection.setRequestProperty("fileDate", date);
                connection.setRequestProperty("appId", appId);
                connection.setRequestProperty("unionId", unionId);
                connection.setRequestProperty("deviceId", deviceId);
                connection.setRequestProperty("buildVersion", buildVersion);
                connection.setRequestProperty("appVersion", appVersion);
                connection.setRequestProperty("platform", "1");
                try (OutputStream out = connection.getOutputStream()) {
                    if (log.exists()) {
                        out.write(Files.readAllBytes(log.toPath()));
                    }
                }
                code = connection.getResponseCode();
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while (in != null && (n = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                    body = buffer.toByteArray();
                }
            } catch (Exception e) {
                status("clogan_send", -1);
            }
            if (callback != null) {
                callback.onLogSendCompleted(code, body);
            }
        }).start();
    }

    /**
     * Every failure here is reported with code -1, whereas Logan reports distinct status codes for
     * each kind of failure.
     */
    private static void status(String cmd, int code) {
        if (sDebug) {
            Log.d(TAG, cmd + " " + code);
        }
        if (sStatus != null) {
            sStatus.loganProtocolStatus(cmd, code);
        }
    }
}
