/*
 * Runs the scan library's intervention rules on one scan record and reports the outcome to the
 * caller on the main thread. check holds the instance lock for the whole blocking Api.doScan call,
 * so concurrent checks run one at a time. The callback stays registered with FeedbackDirectionImpl
 * only while that call runs.
 */
package cn.jaldavo.sxz.core.gosdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import api.Api;

import cn.jaldavo.sxz.core.gosdk.callback.ScanDataCallBack;
import cn.jaldavo.sxz.core.gosdk.impl.FeedbackDirectionImpl;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.jaldavo.common.utils.LogUtils;

/**
 * 负责对接扫描接口库
 * <p>
 * 单例模式
 */
public class GoCodeCheckManager {

    public static final String INTERCEPT_SUCCESS = "INTERCEPT_SUCCESS";

    private Handler handler = new Handler(Looper.getMainLooper());

    private volatile static GoCodeCheckManager goCodeCheckManager;

    private GoCodeCheckManager() {

    }

    public static GoCodeCheckManager getInstance() {
        if (goCodeCheckManager == null) {
            synchronized (GoCodeCheckManager.class) {
                if (goCodeCheckManager == null) {
                    goCodeCheckManager = new GoCodeCheckManager();
                }
            }
        }
        return goCodeCheckManager;
    }

    /**
     * 动态扫描干预方法
     */

    public synchronized void check(final ScanDataEntity entity, final ScanDataCallBack callBack) {
        LogUtils.print("go方法:  check: 开始干预");
        // With a null record or a null callback the method returns without invoking any callback,
        // not even scanRuleFinish.
        if (entity == null || callBack == null) {
            return;
        }
        FeedbackDirectionImpl.getInstance().registerCallBack(callBack, entity);
        String result = Api.doScan(entity.detailDo, "Sync");
        FeedbackDirectionImpl.getInstance().unRegisterCallBack();
        LogUtils.print("go方法:  check: 干预结束：" + result);
        // An empty result fires ok. INTERCEPT_SUCCESS fires neither ok nor tips. Any other text is
        // passed to tips. scanRuleFinish runs after each of the three cases.
        handler.post(() -> {
            if (TextUtils.isEmpty(result)) {
                callBack.ok(entity);
            } else if (!TextUtils.equals(INTERCEPT_SUCCESS, result)) {
                callBack.tips(entity, result);
            }
            callBack.scanRuleFinish();
        });

    }

}
