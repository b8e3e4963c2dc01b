/*
 * Keeps an offset between server time and the device's time-since-boot clock, so calibrated time
 * survives changes to the wall clock. timeSync sends a signed request on the IO scheduler. On
 * success it stores the offset, passes the time string to the application on non-phone devices,
 * purges records older than seven days, and checks a stored system time 500 ms later. Every result
 * reaches the optional Handler.Callback as a Message posted to the main looper: the text is in
 * obj, and success is marked by arg1 = 1.
 */
package cn.jaldavo.sxz.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.http.upload.ScanDataEnum;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.link.LinkConstant;
import com.jaldavo.common.http.link.LinkHeaderInterceptor;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TimeSyncManager {
    public static final int MSG_WHAT_ILLEGAL_SYSTEM_TIME = 200;//非法系统时间

    private static TimeSyncManager mgr;
    /**
     * Holds the server time minus elapsedRealtime at the last sync; zero means not synced. It is
     * volatile because the response thread writes it while other threads read it.
     */
    private volatile long TIME_DIFF = 0;

    private Handler handler;
    private Context context;

    /**
     * The context given on the first call is kept for the singleton's whole life; contexts passed
     * later are ignored.
     */
    public static TimeSyncManager getInstance(Context context) {
        if (mgr == null) {
            synchronized (TimeSyncManager.class) {
                if (mgr == null) {
                    mgr = new TimeSyncManager(context);
                }
            }
        }
        return mgr;
    }

    private TimeSyncManager(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isTimeSync() {
        return TIME_DIFF != 0;
    }

    /**
     * 获取校准时间
     */
    public long getServerTime() {
        // Before a sync this falls back to the wall clock. After a sync it uses elapsedRealtime,
        // which user clock changes don't affect; for example, an offset of 1,000,000 and an
        // elapsed time of 5,000 give 1,005,000.
        if (TIME_DIFF == 0) {
            return System.currentTimeMillis();
        } else {
            return SystemClock.elapsedRealtime() + TIME_DIFF;
        }
    }

    /**
     * 获取一天前的时间（手机为12小时前）
     */
    public long getBefore24Time() {
        return getBefore24Time(getServerTime());
    }

    public long getBefore24Time(long nowTime) {
        // Phones subtract 43,200,000 ms (12 h); other devices subtract 86,400,000 ms (24 h).
        return nowTime - (BaseApplication.getAppInstance().isPhone() ? 12 * 60 * 60 * 1000 : 24 * 60 * 60 * 1000);
    }

    /**
     * 进行时间同步，同步结果不回调
     */
    public void timeSync() {
        timeSync(null);
    }

    /**
     * Without a network the method returns before any request is made, and it reports only if a
     * callback was given.
     */
    public void timeSync(final Handler.Callback callback) {
        if (!NetUtils.haveNetwork(context)) {
            if (callback != null) {
                Message msg = Message.obtain();
                msg.obj = "没有网络,无法同步时间";
                handlerCallback(msg, callback);
            }
            return;
        }

        // The digest is computed over this exact content string, so content must not change after
        // the digest is taken.
        Map<String, String> data = new HashMap<>();
        data.put("TIME", "TIME");
        String content = GsonUtils.toJson(data);

        Map<String, String> body = new HashMap<>();
        body.put("content", content);
        body.put("data_digest", LinkHeaderInterceptor.digest(content, "YOUR_LINK_SECRET_KEY"));
        body.put("api_name", "SYSTEM_SYNC_TIME");
        body.put("from_appkey", "YOUR_FROM_APP_KEY");
        body.put("from_code", "YOUR_FROM_CODE");
        body.put("to_appkey", "YOUR_TO_APP_KEY");
        body.put("to_code", "YOUR_TO_CODE");
        ApiFactory.getApiService(DataHandleApi.class)
                .timeSync(LinkConstant.getLinkUrl(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(new StoLinkResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // result is the server time as a string; a parsed value of 0 counts as
                        // unreadable, and the offset is left as it was.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            long serverTime = CommonTimeUtils.getLongTime(result);
                            if (serverTime == 0) {
                                Message msg = Message.obtain();
                                msg.obj = "时间同步异常";
                                handlerCallback(msg, callback);
                                return;
                            }

                            // The offset is measured against elapsedRealtime when the response
                            // arrives, so network delay is folded into it.
                            TIME_DIFF = serverTime - SystemClock.elapsedRealtime();

                            if (!BaseApplication.getAppInstance().isPhone()) {
                                BaseApplication.getAppInstance().setSystemTime(result);
                            }

                            // The cutoff is 604,800,000 ms (seven days) before server time.
                            long time = serverTime - 7 * 24 * 60 * 60 * 1000;
                            deleteScanDataHistory(time);
                            
                            // The system time check runs on the main looper 500 ms later; without
                            // a callback its result is discarded.
                            handler.postDelayed(() -> {
                                if (checkSysTime()) {
                                    if (callback != null) {
                                        Message msg = Message.obtain();
                                        msg.obj = "时间同步成功";
                                        msg.arg1 = 1;
                                        handlerCallback(msg, callback);
                                    }
                                } else {
                                    if (callback != null) {
                                        Message msg = Message.obtain();
                                        msg.obj = "时间同步失败";
                                        // The what code marks a failed system time check, so
                                        // callers can tell it apart from other failures, where
                                        // what stays 0.
                                        msg.what = MSG_WHAT_ILLEGAL_SYSTEM_TIME;
                                        handlerCallback(msg, callback);
                                    }
                                }
                            }, 500);
                        } else {
                            if (callback != null) {
                                Message msg = Message.obtain();
                                msg.obj = "时间同步失败";
                                handlerCallback(msg, callback);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int ecode, String desc) {
                        if (callback != null) {
                            Message msg = Message.obtain();
                            msg.obj = desc;
                            handlerCallback(msg, callback);
                        }
                    }
                });
    }

    /**
     * Posting through the main-looper handler means callbacks always run on the main thread, even
     * when they are raised from the response thread.
     */
    private void handlerCallback(Message msg, Handler.Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.handleMessage(msg);
            }
        });
    }

    /**
     * 根据时间清理历史数据记录
     */
    private void deleteScanDataHistory(final long time) {
        // Each ScanDataEnum entry's engine, and then the common intercept-record engine, deletes
        // history older than time, running on the thread that delivers the response.
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            scanDataEnum.getScanDataEngine(context).deleteHistory(time);
        }

        InterceptExpressRecordDbEngine msgDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class);
        msgDbEngine.deleteHistory(time);
    }

    /**
     * Reads sys_time from the SP_PdaUtil preferences as epoch milliseconds. The time is illegal
     * only if it is more than 300,000 ms ahead of the wall clock; a missing or unparsable value
     * counts as legal. For example, a stored 1,000,400,000 against a current 1,000,000,000 is
     * 400,000 ahead and fails.
     */
    public static boolean checkSysTime() {
        SPUtils spUtils = SPUtils.getInstance(BaseApplication.getAppInstance(), "SP_PdaUtil");
        String sysTime = spUtils.getString("sys_time");

        boolean timeLegel;
        if (TextUtils.isEmpty(sysTime)) {
            timeLegel = true;
        } else {
            try {
                long time = Long.parseLong(sysTime);
                timeLegel = !(time > System.currentTimeMillis() + 300000);//不超过五分钟

            } catch (Exception e) {
                LogUtils.print(e.getMessage());
                timeLegel = true;
            }
        }
        return timeLegel;
    }
}
