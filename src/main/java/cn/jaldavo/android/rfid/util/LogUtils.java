/*
 * Logs each message at error level under tag fgqRFID, prefixed with whether the caller is on the
 * main thread.
 */
package cn.jaldavo.android.rfid.util;

import android.os.Looper;
import android.util.Log;

public class LogUtils {
    public static void print(String msg) {
        String printContent = "当前线程："+(Looper.getMainLooper().getThread() == Thread.currentThread())+"  " + msg;
        Log.e("fgqRFID", printContent);
    }
}
