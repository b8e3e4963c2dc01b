/*
 * Keeps retrying, every 15 seconds, to bring the device onto the IoT platform until LinkKit
 * reports that initialization is done, then tells a one-shot listener. Each timer tick reads the
 * shared SxzPdaApp.isInitDone flag and checks network state. It then either fetches the device
 * secret through IotManager.registerDevice or calls connect. A successful init callback stops the
 * timer, sets the flag and notifies and clears the listener. The registration path sets global
 * MQTT options before its first connect.
 */
package pda.cn.sto.sxz.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.utils.GsonUtils;

import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttConfigure;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.alink.linksdk.tools.ALog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.IotResultBean;
import pda.cn.sto.sxz.listener.IDemoCallback;

/**
 * @描述：每15秒尝试连接iot，直到初始化成功
 */
public class AlarmIoTManager {
    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static AlarmIoTManager alarmIoTManager;
    /**
     * Subscription of the retry timer that is currently running; onSubscribe replaces it and
     * autoConnectStop disposes it.
     */
    private Disposable disposable;
    /**
     * Notified at most once per startAutoConnect, because it is set to null right after success is
     * reported.
     */
    private IotInitResultListener iotInitResultListener;

    /**
     * Double-checked locking: the inner null test stops two threads that both passed the outer
     * test from each building an instance.
     */
    public static AlarmIoTManager getInstance() {
        if (alarmIoTManager == null) {
            synchronized (AlarmIoTManager.class) {
                if (alarmIoTManager == null) {
                    alarmIoTManager = new AlarmIoTManager();
                }
            }
        }
        return alarmIoTManager;
    }

    /**
     * The first tick fires immediately, then one every 15 seconds. Each call stops the earlier
     * timer, starts a new one and overwrites the stored listener and disposable.
     */
    public void startAutoConnect(IotInitResultListener back) {
        iotInitResultListener = back;
        // At this point disposable still holds the earlier subscription, because onSubscribe of
        // the new timer has not run yet, so only the old timer is stopped.
        autoConnectStop();
        // Ticks 0, 1, 2… arrive at 0 s, 15 s, 30 s; observeOn(Schedulers.io()) runs onNext off the
        // main thread, so the network check, registration and init calls do not block the UI.
        Observable.interval(0, 15, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored so that autoConnectStop, called from connect's success callback, can end
                // this timer.
                AlarmIoTManager.this.disposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                // Calling onComplete here only runs the empty handler below and does not dispose
                // the subscription; ticks are ended by autoConnectStop, and until then each tick
                // returns here.
                if (SxzPdaApp.isInitDone) {
                    onComplete();
                    return;
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) SxzPdaApp.getAppInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Without an active network the tick only logs, and the next attempt comes 15
                // seconds later.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    // Once registration has stored deviceSecret in SxzPdaApp, later ticks skip the
                    // HTTP request and go straight to connect.
                    if (SxzPdaApp.deviceSecret != null) {
                        connect();
                    } else {
                        getDeiceSecret();
                    }
                } else {
                    Logger.d("网络不可用");
                }
            }

            @Override
            public void onError(Throwable e) {
                // After onError the interval stream is terminated, so no further retries run until
                // startAutoConnect is called again.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Secret is stored and connect called only when both the response and its data are non-null;
     * on failure or empty data nothing is stored and the next tick requests again.
     */
    private void getDeiceSecret() {
        //1、动态注册获取设备的 deviceSecret
        IotManager.registerDevice(SxzPdaApp.deviceName, new BaseResultCallBack<IotResultBean>() {
            @Override
            public void onSuccess(IotResultBean response) {
                if (null != response && null != response.getData()) {
                    Logger.json(GsonUtils.toJson(response));
                    SxzPdaApp.deviceSecret = response.getData().getDeviceSecret();
                    MqttConfigure.setKeepAliveInterval(60); //设置mqtt心跳间隔，以秒为单位，此处示例为60秒
                    MqttConfigure.cleanSession = false; //设置mqtt初始化是否清空session，设置false，在mqtt内部接口进行重连时，会重新订阅之前的订阅关系;若设置true，则不会。
                    MqttConfigure.itlsLogLevel = 0; //iTLS日志等级
                    PersistentNet.getInstance().openLog(SxzPdaApp.getAppInstance().isDebug());
                    ALog.setLevel((byte) 1);
                    connect();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                Logger.e(msg);
            }
        });
    }

    /**
     * 初始化iot连接，成功后停止自动重连
     */
    synchronized private void connect() {
        // Returns early once an earlier init has reported done; synchronized so two threads cannot
        // both pass this test and start init side by side.
        if (SxzPdaApp.isInitDone) {
            return;
        }
        Logger.d("初始化建联");
        IotManager.init(SxzPdaApp.getAppInstance(), SxzPdaApp.productKey, SxzPdaApp.deviceName, SxzPdaApp.deviceSecret, SxzPdaApp.productSecret, new IDemoCallback() {
            @Override
            public void onError(AError aError) {
                Logger.d("初始化建联失败，失败原因：" + aError.getMsg());
            }

            @Override
            public void onInitDone(Object o) {
                Logger.d("初始化建联成功");
                // Order: stop the timer, set the global flag that later ticks and updateTag read,
                // then report success once.
                autoConnectStop();
                SxzPdaApp.isInitDone = true;
                if (iotInitResultListener != null) {
                    iotInitResultListener.success();
                    iotInitResultListener = null;
                }
            }
        });
    }

    /**
     * Does nothing when no timer has been started yet or the current one is already disposed.
     */
    private void autoConnectStop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface IotInitResultListener {
        void success();
    }
}
