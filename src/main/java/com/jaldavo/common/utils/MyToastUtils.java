/*
 * Shows toasts on the application context from any thread, each with a prefix mark, and logs every
 * one. Calls on the main thread show at once; calls from other threads are posted to a Handler on
 * the main looper.
 */
package com.jaldavo.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jaldavo.common.base.StoApplication;

/**
 * Toasts from any thread, on the application context.
 */
public class MyToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showErrorToast(String msg) {
        show("✖ ", msg, Toast.LENGTH_SHORT);
    }

    public static void showWarnToast(String msg) {
        show("! ", msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(String msg) {
        show("✔ ", msg, Toast.LENGTH_SHORT);
    }

    public static void showInfoToast(String msg) {
        show("", msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show("", msg, Toast.LENGTH_LONG);
    }

    private static void show(String mark, String msg, int duration) {
        StoApplication app = StoApplication.getStoApplication();
        // Nothing is shown or logged before the application object exists, or when the message is
        // null.
        if (app == null || msg == null) {
            return;
        }
        LogUtils.print("toast: " + mark + msg);
        Runnable toast = () -> Toast.makeText(app, mark + msg, duration).show();
        // A Toast needs a thread with a looper, hence the check for the main thread and the post
        // otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            HANDLER.post(toast);
        }
    }
}
