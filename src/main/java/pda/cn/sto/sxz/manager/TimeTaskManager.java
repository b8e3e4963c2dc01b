/*
 * Runs a repeating 30-second background schedule for the logged-in user that drives periodic
 * device, account, upload and sync work. startAutoPush reads the user once, then an RxJava
 * interval ticks every 30 seconds. Each tick increments a shared counter, and modulo tests on that
 * counter fan out to tasks with 1-minute, autoUploadTime, 10-minute and 20-minute periods.
 * uploadDeviceInfo is one of those tasks and posts device details at most once per calendar day.
 * stopAutoPush disposes the subscriptions that startAutoPush registered in the static list, so the
 * two must be paired to stop the schedule.
 */
package pda.cn.sto.sxz.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.DeviceQuotaEventManager;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.upload.ScanDataUploadThread;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.DeviceQuotaEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.enums.OrgTypeEnum;
import pda.cn.sto.sxz.thread.BaseDataDownService;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;

public class TimeTaskManager {

    /**
     * Held volatile so the double-checked locking in getInstance never hands a partly constructed
     * instance to another thread.
     */
    private static volatile TimeTaskManager timeTaskManager;
    /**
     * Static, so it collects the subscriptions of every startAutoPush call across the process;
     * stopAutoPush disposes them but never removes them, and its isDisposed check skips entries
     * already disposed.
     */
    private static List<Disposable> disposableList = new ArrayList<>();
    private EditTextDialog unUpLoadHintDialog;

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both passed the first check from each creating an instance.
     */
    public static TimeTaskManager getInstance() {
        if (null == timeTaskManager) {
            synchronized (TimeTaskManager.class) {
                if (null == timeTaskManager) {
                    timeTaskManager = new TimeTaskManager();
                }
            }
        }
        return timeTaskManager;
    }

    /**
     * Returns at once when no user is logged in. Otherwise the user, version name and org type are
     * captured once here, so later ticks keep using these values. Each call starts another
     * independent 30-second schedule.
     */
    public void startAutoPush() {
        final User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        final Context mContext = SxzPdaApp.getAppInstance().getApplicationContext();
        final String versionName = ManifestUtils.getVersionName(mContext);
        final String orgType = Helper.getUserOrgType(user.getCompanyCategoryCode());
        // One-element array so the anonymous observer can change the tick counter; it is read and
        // written only in onNext.
        final int[] count = {0};
        // The initial delay is 0, so the first tick fires immediately and every modulo task below
        // runs at startup with count 0. observeOn(io) moves the unuploaded-count query and onNext
        // off the main thread.
        Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(aLong -> getUnUpLoadCount())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what lets stopAutoPush end this
                        // schedule.
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(Long unUpLoadCount) {
                        if (user == null) {
                            return;
                        }

                        LogUtils.print("定时任务30秒，当前数字是：" + count[0]);
                        // Center accounts set the last-login time and software version on the
                        // shared quota event and restart its reporting on every tick, not on a
                        // multiple of ticks.
                        if (TextUtils.equals(orgType, OrgTypeEnum.TYPE_CENTER.getOrgType())) {//中心每30秒上传一次
                            DeviceQuotaEvent event = DeviceQuotaEventManager.getInstance().getQuotaEvent();
                            event.setLastLogin(CommonTimeUtils.getStringDate());
                            event.setSoftwareVersion(versionName);
                            DeviceQuotaEventManager.getInstance().start();
                        }

                        /**
                         * ping时间 每30秒获取一次
                         */
                        SxzPdaApp.pingTime = Helper.getPingTime();
                        // The measured ping time is kept both in the app field and in preferences
                        // under "rt" before the event announces the refresh.
                        SPUtils.getInstance(mContext).put("rt", SxzPdaApp.pingTime);
                        EventBus.getDefault().post(new MessageEvent<>(8));

                        //每隔1分钟检查账号
                        if (count[0] % 2 == 0) {//每1分钟执行一次
                            // Reached only on even counts, so the account check runs every second
                            // tick, i.e. once a minute; both callbacks ignore the outcome.
                            LogUtils.print("定时任务1分钟");
                            AccountManager.getInstance().checkAccount(mContext, user.getCompanyCode(), user.getCode(), new AccountManager.CheckAccountCallback() {
                                @Override
                                public void onErrorShow(String errMsg) {

                                }

                                @Override
                                public void onSuccess(String result) {

                                }
                            });
                        }

                        int autoUploadTime;
                        // Scan roles "2" and "3" read the center upload interval (default 1
                        // minute); all other roles read the outlet interval (default 5 minutes).
                        // The value is re-read on every tick, so a changed setting applies without
                        // restarting the schedule.
                        if (TextUtils.equals(user.getScanRole(), "2") || TextUtils.equals(user.getScanRole(), "3")) {
                            //中心账号
                            autoUploadTime = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").getInt("pda_air_center_autoUploadTime", 1);
                        } else {
                            autoUploadTime = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").getInt("pda_net_autoUploadTime", 5);
                        }

                        // Minutes become ticks by doubling. With autoUploadTime 5, the upload job
                        // is queued when count is 0, 10, 20, 30 or 40, i.e. every 5 minutes. A
                        // stored value of 0 would make this modulo throw ArithmeticException,
                        // which ends the stream through onError.
                        if (count[0] % (autoUploadTime * 2) == 0) {
                            LogUtils.print("定时任务" + autoUploadTime + "分钟" + 2);
                            ScanDataUploadThread.enqueueWork(mContext);
                        }

                        // Every 20 ticks (10 minutes) this attempts the daily device-info upload
                        // and queues a download of only the intercept base data.
                        if (count[0] % 20 == 0) { //20 * 30 / 60
                            LogUtils.print("定时任务10分钟");
                            uploadDeviceInfo();
                            ArrayList<String> baseDataTypes = new ArrayList<>();
                            baseDataTypes.add(BaseDataEnum.INTERCEPT.getDataType());
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("data_types_key", baseDataTypes);
                            BaseDataDownService.enqueueWork(mContext, intent);
                        }

                        // Every 40 ticks (20 minutes) the clock is synced. If the sync reports an
                        // illegal system time, the warning dialog is shown only when the current
                        // activity is a BasePdaActivity, and any exception there is just logged.
                        if (count[0] % 40 == 0) {
                            LogUtils.print("定时任务20分钟");
                            TimeSyncManager.getInstance(mContext)
                                    .timeSync(message -> {
                                        try {
                                            if (message.what == TimeSyncManager.MSG_WHAT_ILLEGAL_SYSTEM_TIME) {
                                                Activity activity = HttpManager.getInstance().currentActivity();
                                                if (activity instanceof BasePdaActivity) {
                                                    ((BasePdaActivity) activity).showIllegalSysTimeDialog();
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogUtils.print(e.getMessage());
                                        }

                                        return false;
                                    });
                        }

                        // Count 40 has already run every task above; it is then set to 0 and
                        // incremented to 1. After the first pass the counter cycles through 1..40,
                        // one 20-minute period, and never grows without bound.
                        if (count[0] == 40) {
                            LogUtils.print("定时任务20分钟，count置0");
                            count[0] = 0;
                        }
                        count[0]++;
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

    /**
     * Sends device info at most once per calendar day. The timestamp is written only on success,
     * so after a failure the next 10-minute tick tries again.
     */
    private void uploadDeviceInfo() {
        long lastUploadDeviceInfoTime = SPUtils.getInstance(SxzPdaApp.getAppInstance()).getLong("sp_last_upload_device_info_time");
        if (DateUtils.isToday(lastUploadDeviceInfoTime)) {
            LogUtils.print("定时任务10分钟 不上传设备信息");
            return;
        }
        LogUtils.print("定时任务10分钟 设备信息准备上传");
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        // A null info map means nothing to send, so the call is skipped and the timestamp stays
        // unchanged.
        Map<String, Object> params = Helper.getPdaInfo(SxzPdaApp.getAppInstance());
        if (params == null) {
            return;
        }

        Call call = ApiFactory.getApiService(StoApi.class).updateDeviceInfo(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, new StoResultCallBack<Object>() {
            @Override
            public void success(Object o) {
                LogUtils.print("设备信息上传成功");
                SPUtils.getInstance(SxzPdaApp.getAppInstance()).put("sp_last_upload_device_info_time", System.currentTimeMillis());
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtils.print("设备信息 respCode：" + code + " msg:" + msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.print("设备信息 errorCode：" + code + " msg:" + msg);
            }
        });
    }

    /**
     * Disposes every live subscription collected by startAutoPush calls; the list itself is left
     * as it is.
     */
    public void stopAutoPush() {
        if (disposableList == null || disposableList.isEmpty()) {
            return;
        }
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Called from the map step on each tick; with no logged-in user it reports 0 instead of
     * querying the scan store.
     */
    private static long getUnUpLoadCount() {
        final User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return 0;
        }
        return ScanDataSdk.getNoLoadCount(SxzPdaApp.getAppInstance().getApplicationContext(), user.getCode());
    }

}
