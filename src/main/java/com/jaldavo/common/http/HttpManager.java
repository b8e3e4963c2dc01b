/*
 * Enqueues Retrofit calls and relays their outcome to a BaseResultCallBack. Each call can be
 * registered under a tag in a shared map: execute fills it, the enqueued callback's remove takes
 * each call out when it ends, and cancel takes out a whole tag and cancels what is left. A single
 * shared instance also keeps a list of activities that callers add and remove, and the last one
 * added counts as current. init must run before getRetrofit returns anything but null.
 */
package com.jaldavo.common.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs Retrofit calls with a callback, keeps them by tag so they can be cancelled, and holds the
 * stack of open activities.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    /**
     * Handler on the main looper, used to post onStart when execute is called from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a tag to its calls still in flight. Every access synchronizes on the map itself,
     * because execute, remove and cancel can run on different threads. A tag's entry is dropped
     * once its list empties, so finished tags don't pile up.
     */
    private final Map<Object, List<Call>> calls = new HashMap<>();
    /**
     * Not synchronized. The oldest activity is first and the newest last.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Retrofit retrofit;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void init(OkHttpClient client, String baseUrl) {
        retrofit = RetrofitHelper.getRetrofit(client, baseUrl);
    }

    Retrofit getRetrofit() {
        return retrofit;
    }

    public void execute(Call call, BaseResultCallBack callBack) {
        execute(call, null, callBack);
    }

    /**
     * Enqueues the call. The callback gets onStart, then onSuccess (HTTP 2xx with a body) or
     * onFailure (HTTP code, or -1 when no response came), then onFinish; nothing once the call was
     * cancelled.
     */
    @SuppressWarnings("unchecked")
    public void execute(Call call, Object tag, BaseResultCallBack callBack) {
        // Only tagged calls are tracked, so an untagged call can't be cancelled through cancel.
        if (tag != null) {
            synchronized (calls) {
                List<Call> list = calls.get(tag);
                // The first call under a tag creates that tag's list.
                if (list == null) {
                    list = new ArrayList<>();
                    calls.put(tag, list);
                }
                list.add(call);
            }
        }
        if (callBack != null) {
            // On the main thread onStart runs at once, before the call is enqueued; from any other
            // thread it is posted there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callBack.onStart();
            } else {
                mainHandler.post(callBack::onStart);
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                // Unregisters first, so a finished call leaves the map even when the callback is
                // skipped below.
                remove(tag, call);
                // A cancelled call, whether cancelled through cancel(tag) or directly, gets no
                // further callback, not even onFinish.
                if (callBack == null || call.isCanceled()) {
                    return;
                }
                // A 2xx response with a null body, such as a 204, still goes to onFailure with its
                // HTTP code; a 404 gives onFailure(404, message).
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onFailure(response.code(), response.message());
                }
                callBack.onFinish();
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                remove(tag, call);
                if (callBack == null || call.isCanceled()) {
                    return;
                }
                // ERROR_NET marks that no response came. IOException messages get a network-error
                // prefix; other throwables pass their message, which is "null" when they have
                // none.
                callBack.onFailure(BaseResultCallBack.ERROR_NET, t instanceof IOException
                        ? "网络异常：" + t.getMessage() : String.valueOf(t.getMessage()));
                callBack.onFinish();
            }
        });
    }

    /**
     * Does nothing for an untagged call. It removes only this call instance and drops the tag once
     * its list is empty.
     */
    private void remove(Object tag, Call call) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            List<Call> list = calls.get(tag);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    calls.remove(tag);
                }
            }
        }
    }

    /** Cancels the calls still running under the tag. */
    public void cancel(Object tag) {
        List<Call> list;
        synchronized (calls) {
            // The list is taken out under the lock but cancelled outside it. The cancelled calls
            // then reach remove, which no longer finds the tag and does nothing.
            list = calls.remove(tag);
        }
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity opened last, null when none is open. */
    public Activity currentActivity() {
        // After adding A and then B this returns B; removing B makes A current again.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that changes to the list, for instance through removeActivity,
        // can't break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
