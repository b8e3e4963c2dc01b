/*
 * Holder-class singleton, created on the first getInstance call, that owns one fixed pool of three
 * threads; Cn_UhfImpl.connect runs its power-on task on it.
 */
package cn.jaldavo.android.rfid.cnpda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private ExecutorService executors = Executors.newFixedThreadPool(3);

    private ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        return MySingleton.instance;
    }

    public ExecutorService getExService() {
        return executors;
    }

    static class MySingleton {
        static final ThreadUtil instance = new ThreadUtil();
    }
}
