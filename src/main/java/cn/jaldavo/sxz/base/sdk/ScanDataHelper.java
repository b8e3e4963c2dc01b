/*
 * Runs one scan entity through Api.doScan synchronously on the caller's thread and reports the
 * outcome on the main thread through ScanDataCallBack. FeedbackDirectionImpl holds that callback
 * and entity for the duration of the call.
 */
package cn.jaldavo.sxz.base.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import api.Api;

import cn.jaldavo.sxz.base.sdk.callback.ScanDataCallBack;
import cn.jaldavo.sxz.base.sdk.impl.FeedbackDirectionImpl;
import cn.jaldavo.sxz.base.sdk.model.ScanDataEntity;

public class ScanDataHelper {

    private Handler handler;

    /**
     * Created lazily on first getInstance call; its Handler is bound to the main looper regardless
     * of which thread creates it.
     */
    private static ScanDataHelper helper;

    public static ScanDataHelper getInstance() {
        if (helper == null) {
            helper = new ScanDataHelper();
        }

        return helper;
    }

    private ScanDataHelper() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final String INTERCEPT_SUCCESS = "INTERCEPT_SUCCESS";

    /**
     * 检查数据调用方法
     *
     * @param entity
     */
    public synchronized void check(final ScanDataEntity entity, final ScanDataCallBack callBack) {
        // A null entity or callback returns silently, with no callback invoked.
        if (entity == null || callBack == null) {
            return;
        }

        // The callback is registered before doScan and unregistered right after it. Because check
        // is synchronized, two callers cannot overlap these registrations on the shared
        // FeedbackDirectionImpl instance.
        FeedbackDirectionImpl.getInstance().registerCallBack(callBack, entity);

        String result = Api.doScan(entity.detailDo, "Sync");

        FeedbackDirectionImpl.getInstance().unRegisterCallBack();

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty result calls ok, and INTERCEPT_SUCCESS calls neither ok nor tips. Any
                // other string goes to tips as the message. handleFinish runs last in all three
                // cases.
                if (TextUtils.isEmpty(result)) {
                    callBack.ok(entity);
                } else if (!TextUtils.equals(INTERCEPT_SUCCESS, result)) {
                    callBack.tips(entity, result);
                }
                callBack.handleFinish();
            }
        });
    }

}
