// Host side: ARouter keeps its init flag and route tables in statics, which outlive one Robolectric test in the
// reused sandbox. Before each test's Application is made, this clears them and makes ARouter run on the caller's thread.
package pda.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResetARouterPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            setStatic(cl.loadClass("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
            setStatic(cl.loadClass("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method clear = cl.loadClass("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            ThreadPoolExecutor sameThread = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>()) {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            };
            cl.loadClass("com.alibaba.android.arouter.launcher.ARouter")
                    .getMethod("setExecutor", ThreadPoolExecutor.class).invoke(null, sameThread);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
