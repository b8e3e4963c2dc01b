/*
 * Starts a timer that calls IotManager.publishPingBaidu once at subscription and then every
 * minute, and stops it on request. Each startAutoPush adds its own subscription to a static list,
 * so repeated starts run several timers side by side. stopAutoPush disposes every subscription in
 * that list that is still live.
 */
package pda.cn.sto.sxz.manager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @描述：每分钟发布一次ping
 */
public class AlarmUploadMqttRtManager {
    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static AlarmUploadMqttRtManager alarmIoTManager;
    /**
     * Static list holding every subscription ever started; disposed entries stay in it, and
     * stopAutoPush skips them.
     */
    private static List<Disposable> disposableList = new ArrayList<>();

    public static AlarmUploadMqttRtManager getInstance() {
        if (alarmIoTManager == null) {
            synchronized (AlarmUploadMqttRtManager.class) {
                if (alarmIoTManager == null) {
                    alarmIoTManager = new AlarmUploadMqttRtManager();
                }
            }
        }
        return alarmIoTManager;
    }

    public void startAutoPush() {
        // First tick at 0 minutes, then 1, 2…; observeOn(Schedulers.io()) keeps the blocking ping
        // in publishPingBaidu off the main thread.
        Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposableList.add(disposable);
            }

            @Override
            public void onNext(Long aLong) {
                // Each tick measures ping and publishes it; that call returns at once without a
                // logged-in user.
                IotManager.publishPingBaidu();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void stopAutoPush() {
        // Disposes all live timers at once; there is no way to stop a single one.
        if (disposableList != null && !disposableList.isEmpty()) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }
}
