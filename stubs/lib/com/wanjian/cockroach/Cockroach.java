// Stands in for Cockroach (crash guard, not on Maven Central): uncaught exceptions of threads go to the handler instead of ending the process.
package com.wanjian.cockroach;

public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (exceptionHandler != null) {
                exceptionHandler.handlerException(t, e);
            }
        });
    }
}
