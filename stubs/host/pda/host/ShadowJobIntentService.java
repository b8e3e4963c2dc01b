// Host side: Robolectric's JobScheduler only records enqueued work; this runs a JobIntentService's work as the device's
// job scheduler would: the service is created on the main thread, onHandleWork runs on a worker thread of its own
// (one per item, so work left hanging by an earlier test never blocks a later one).
package pda.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;

@Implements(JobIntentService.class)
public class ShadowJobIntentService {

    @Implementation
    protected static void enqueueWork(Context context, ComponentName component, int jobId, Intent work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Service service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class)).create().get();
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                new Thread(() -> {
                    try {
                        handle.invoke(service, work);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }).start();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
