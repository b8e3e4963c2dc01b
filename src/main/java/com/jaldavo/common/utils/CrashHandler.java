/*
 * A shared handler that init installs as the default for uncaught exceptions. It logs the thread
 * name and the stack trace of each uncaught exception, then passes the exception to the handler
 * that was the default before, if there was one.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Without this guard, a second init would record this instance as its own predecessor and
        // recurse without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.print("crash in " + t.getName() + ": " + Log.getStackTraceString(e));
        // When there was no previous handler, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
