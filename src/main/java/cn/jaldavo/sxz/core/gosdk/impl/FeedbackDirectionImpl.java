/*
 * Turns a blocking intervention request into a UI prompt. feedback parses an OnlineCheckResponse,
 * posts it to the registered ScanDataCallBack on the main thread, and then waits on a latch. click
 * records the user's chosen entry and releases that latch. The result JSON combines the first
 * direction's fields, the registered entity's bill number and op code, and the chosen element.
 * registerCallBack must run before feedback, and one shared instance holds the callback, entity,
 * latch and choice.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.sxz.core.gosdk.callback.FeedbackClickResult;
import cn.jaldavo.sxz.core.gosdk.callback.ScanDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import env.IFeedbackDirection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class FeedbackDirectionImpl implements IFeedbackDirection, FeedbackClickResult {

    private static FeedbackDirectionImpl impl;
    private FeedbackDirectionImpl() {
    }
    public static FeedbackDirectionImpl getInstance() {
        if (impl == null) {
            synchronized (FeedbackDirectionImpl.class) {
                if (impl == null) {
                    impl = new FeedbackDirectionImpl();
                }
            }
        }
        return impl;
    }

    private ScanDataCallBack scanDataCallBack;
    private ScanDataEntity entity;
    /**
     * Last entry passed to click; feedback reads it after the latch opens, and it is kept until
     * the next click.
     */
    private Map.Entry<String, String> directionElement = null;

    public void registerCallBack(ScanDataCallBack scanDataCallBack, ScanDataEntity entity) {
        this.scanDataCallBack = scanDataCallBack;
        this.entity = entity;
    }

    /**
     * After this call, feedback returns an empty string at once.
     */
    public void unRegisterCallBack() {
        this.scanDataCallBack = null;
        this.entity = null;
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private CountDownLatch latch;

    @Override
    public String feedback(String parameter) {
        LogUtils.print("go方法:  FeedbackDirectionImpl:" + parameter);
        // Snapshots the callback and entity so the posted runnable uses the values registered at
        // call time, even if unRegisterCallBack runs in the meantime.
        final ScanDataCallBack callBack = scanDataCallBack;
        final ScanDataEntity postedEntity = entity;
        if (callBack == null) {
            return "";
        }

        if (TextUtils.isEmpty(parameter)) {
            return "";
        }
        try {
            // A new latch for each call; click counts down whichever latch is current, so only one
            // feedback call should wait at a time.
            latch = new CountDownLatch(1);
            final OnlineCheckResponse dto = GsonUtils.fromJson(parameter, OnlineCheckResponse.class);
            if (dto == null || dto.getDirectionList() == null || dto.getDirectionList().isEmpty()) {
                return "";
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.intercept(dto, postedEntity, FeedbackDirectionImpl.this);
                }
            });
            // 阻塞等待用户在界面上点击按钮
            latch.await();
            LogUtils.print("FeedbackDirectionImpl:  " + "点击了按钮后，回调了");
            Map<String, Object> map = new HashMap<>();
            // Only the first direction is reported back, even when the list holds several.
            OnlineCheckDirection direction = dto.getDirectionList().get(0);
            map.put("uuid", direction.getUuid());
            if (entity != null) {
                map.put("billNo", entity.detailDo.getWaybillNo());
                map.put("opCode", entity.detailDo.getOpCode());
            }
            map.put("businessType", direction.getBusinessType());
            map.put("directionContent", direction.getDirectionContent());
            // The chosen entry is rebuilt as a one-entry map, e.g. {"1":"确认"} from
            // BloomInterceptorImpl's timeout response.
            if (this.directionElement != null) {
                Map<String, String> directionElement = new HashMap<>();
                directionElement.put(this.directionElement.getKey(), this.directionElement.getValue());
                map.put("directionElement", directionElement);
            }
            map.put("directionFeature", direction.getDirectionFeature());
            map.put("directionOrder", direction.getDirectionOrder());
            map.put("inDbAfterConfirm", direction.getInDbAfterConfirm());
            map.put("extendField", direction.getExtendField());
            String returnResult = GsonUtils.toJson(map);
            LogUtils.print("FeedbackDirectionImpl:  " + "result : " + returnResult);
            return returnResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void click(Map.Entry<String, String> element) {
        LogUtils.print("FeedbackDirectionImpl:  " + "点击了按钮了");
        this.directionElement = element;
        if (latch != null) {
            latch.countDown();
        }
    }
}
