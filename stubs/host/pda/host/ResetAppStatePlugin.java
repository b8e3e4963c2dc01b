// Host side: a device starts the app in a fresh process; Robolectric runs every test in the same JVM and sandbox, so
// the app's singletons (scanner driver, database managers, logged-in user, ...) and its static click/upload timestamps
// would outlive one test's Application. Before each test's Application is made, this clears, in the app's own classes
// that are already loaded, each static non-final field that holds an app object, a Context or a database, each
// static map or collection of such objects, and each static long (timestamps read against the clock, which
// Robolectric restarts per test); RxJava's scheduler pools are restarted empty.
package pda.host;

import android.content.Context;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResetAppStatePlugin implements TestEnvironmentLifecyclePlugin {

    private static List<String> appClasses;

    @Override
    public void onSetupApplicationState() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            Method loaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            loaded.setAccessible(true);
            // Butterknife's click debouncer is re-enabled by a posted message that a finished test may never run
            Class<?> debounce = (Class<?>) loaded.invoke(cl, "butterknife.internal.DebouncingOnClickListener");
            if (debounce != null) {
                Field enabled = debounce.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            }
            // A fresh process has no timers left: Rx's pools (the periodic task loop's ticks) start again empty
            Class<?> rx = (Class<?>) loaded.invoke(cl, "io.reactivex.schedulers.Schedulers");
            if (rx != null) {
                rx.getMethod("shutdown").invoke(null);
                rx.getMethod("start").invoke(null);
            }
            for (String name : appClasses(cl)) {
                Class<?> c = (Class<?>) loaded.invoke(cl, name);
                if (c != null) {
                    reset(c);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> c) {
        Field[] fields;
        try {
            fields = c.getDeclaredFields();
        } catch (Throwable e) {
            return;
        }
        for (Field f : fields) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || f.isSynthetic()) {
                continue;
            }
            try {
                f.setAccessible(true);
                if (Modifier.isFinal(m)) {
                    Object v = f.get(null);
                    if (v instanceof java.util.Map && holdsApp(((java.util.Map<?, ?>) v).values())) {
                        ((java.util.Map<?, ?>) v).clear();
                    } else if (v instanceof java.util.Collection && holdsApp((java.util.Collection<?>) v)) {
                        ((java.util.Collection<?>) v).clear();
                    }
                } else if (f.getType() == long.class) {
                    f.setLong(null, 0L);
                } else if (!f.getType().isPrimitive()) {
                    Object v = f.get(null);
                    if (v instanceof java.util.Map && holdsApp(((java.util.Map<?, ?>) v).values())) {
                        ((java.util.Map<?, ?>) v).clear();
                    } else if (v instanceof java.util.Collection && holdsApp((java.util.Collection<?>) v)) {
                        ((java.util.Collection<?>) v).clear();
                    } else if (v != null && (v instanceof Context || isApp(v.getClass().getName())
                            || v.getClass().getName().startsWith("org.greenrobot.greendao.")
                            || v.getClass().getName().startsWith("android.database."))) {
                        f.set(null, null);
                    }
                }
            } catch (Throwable ignored) {
                // a class whose statics can't be read keeps them
            }
        }
    }

    private static boolean holdsApp(java.util.Collection<?> values) {
        for (Object o : values.toArray()) {
            if (o instanceof Context || o != null && isApp(o.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isApp(String name) {
        return appClasses != null && appClasses.contains(name.replaceAll("\\$.*", ""))
                || name.startsWith("pda.cn.sto.sxz.") || name.startsWith("cn.jaldavo.") || name.startsWith("com.jaldavo.")
                || name.startsWith("sto.android.app.");
    }

    /** The classes of the app's own class folder (not the libraries' jars). */
    private static synchronized List<String> appClasses(ClassLoader cl) {
        if (appClasses == null) {
            List<String> names = new ArrayList<>();
            URL url = cl.getResource("pda/cn/sto/sxz/SxzPdaApp.class");
            if (url != null && "file".equals(url.getProtocol())) {
                File root = new File(url.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
                walk(root, "", names);
            }
            appClasses = names;
        }
        return appClasses;
    }

    private static void walk(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                walk(f, pkg + f.getName() + ".", out);
            } else if (f.getName().endsWith(".class")) {
                String n = pkg + f.getName().substring(0, f.getName().length() - 6);
                if (isOwn(n)) {
                    out.add(n);
                }
            }
        }
    }

    private static boolean isOwn(String n) {
        return !n.startsWith("android.") && !n.startsWith("androidx.") && !n.startsWith("com.alibaba.")
                && !n.startsWith("com.bumptech.") && !n.startsWith("io.") && !n.startsWith("butterknife.")
                && !n.startsWith("com.umeng.") && !n.startsWith("com.github.") && !n.startsWith("com.liulishuo.")
                && !n.startsWith("com.orhanobut.") && !n.startsWith("com.alibaba.") && !n.startsWith("org.") && !n.startsWith("go.");
    }
}
