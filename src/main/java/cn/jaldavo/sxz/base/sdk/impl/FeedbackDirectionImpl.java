/*
 * Bridges a blocking intercept prompt from a worker thread to the UI. feedback parses the
 * intercept JSON, posts ScanDataCallBack.intercept to the main looper, then waits on a
 * CountDownLatch until click or unRegisterCallBack releases it. The singleton keeps the registered
 * callback and scan entity, so registerCallBack must come before feedback for a prompt to appear.
 * Once released, feedback builds a JSON answer from the first direction, the entity's waybill and
 * op code, and the clicked element.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.sxz.base.sdk.callback.FeedbackClickResult;
import cn.jaldavo.sxz.base.sdk.callback.ScanDataCallBack;
import cn.jaldavo.sxz.base.sdk.model.ScanDataEntity;

import env.IFeedbackDirection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class FeedbackDirectionImpl implements IFeedbackDirection, FeedbackClickResult {

    /**
     * Lazily created singleton; the fields below are state shared by every prompt.
     */
    private static FeedbackDirectionImpl impl;
    private ScanDataCallBack scanDataCallBack;
    private Handler handler;
    /**
     * Choice from the latest click, reset to null at the start of each feedback so an earlier
     * choice is not reported.
     */
    private Map.Entry<String, String> directionElement = null;
    /**
     * Latch of the prompt in progress, replaced on every feedback call; click and
     * unRegisterCallBack count down whichever latch is current.
     */
    private CountDownLatch latch;
    private ScanDataEntity entity;

    private FeedbackDirectionImpl() {
        // Bound to the main looper so intercept runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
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

    public void registerCallBack(ScanDataCallBack scanDataCallBack, ScanDataEntity data) {
        this.scanDataCallBack = scanDataCallBack;
        this.entity = data;
    }

    public void unRegisterCallBack() {
        this.scanDataCallBack = null;
        this.entity = null;
        // Release a worker still waiting on a prompt that can no longer be answered.
        CountDownLatch currentLatch = latch;
        if (currentLatch != null) {
            currentLatch.countDown();
        }
    }

    @Override
    public String feedback(String json) {
        LogUtils.print("FeedbackDirectionImpl:  " + json);
        // With no registered callback nobody could answer, so it returns "" at once instead of
        // blocking.
        if (scanDataCallBack == null || TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            // The latch is made before parsing; with no directions the method returns "" without
            // posting and the latch is left unused.
            latch = new CountDownLatch(1);
            // Local copy lets the posted task release this prompt's latch even if a later call
            // replaces the field.
            final CountDownLatch promptLatch = latch;
            directionElement = null;
            final OnlineCheckResponse dto = GsonUtils.fromJson(json, OnlineCheckResponse.class);
            if (null == dto || dto.getDirectionList() == null || dto.getDirectionList().isEmpty()) {
                return "";
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ScanDataCallBack callBack = scanDataCallBack;
                    // Callback removed between posting and running: release the waiting thread so
                    // it does not wait forever.
                    if (callBack == null) {
                        promptLatch.countDown();
                        return;
                    }
                    callBack.intercept(dto, entity, FeedbackDirectionImpl.this);
                }
            });
            // 等待用户点击按钮
            latch.await();

            LogUtils.print("FeedbackDirectionImpl:  " + "点击了按钮后，回调了");
            Map<String, Object> map = new HashMap<>();
            // Only the first direction is echoed back, even when several are listed.
            OnlineCheckDirection directionDto = dto.getDirectionList().get(0);
            map.put("uuid", directionDto.getUuid());
            // The entity is null after unRegisterCallBack, in which case billNo and opCode are
            // left out.
            if (entity != null) {
                map.put("billNo", entity.detailDo.getWaybillNo());
                map.put("opCode", entity.detailDo.getOpCode());
            }
            map.put("businessType", directionDto.getBusinessType());
            map.put("directionContent", directionDto.getDirectionContent());
            if (directionElement != null) {
                // Copies the single choice into a one-entry map, e.g. entry ("1", "确认") becomes
                // {"1":"确认"}.
                Map element = new HashMap();
                element.put(directionElement.getKey(), directionElement.getValue());
                map.put("directionElement", element);
            }
            map.put("directionFeature", directionDto.getDirectionFeature());
            map.put("directionOrder", directionDto.getDirectionOrder());
            map.put("inDbAfterConfirm", directionDto.getInDbAfterConfirm());
            String result = GsonUtils.toJson(map);
            LogUtils.print("FeedbackDirectionImpl:  result : " + result);
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void click(Map.Entry<String, String> entry) {
        LogUtils.print("FeedbackDirectionImpl:  " + "点击了按钮了");
        // Stored before the count-down, so the thread returning from await sees this choice.
        directionElement = entry;
        CountDownLatch currentLatch = latch;
        if (currentLatch != null) {
            currentLatch.countDown();
        }
    }
}
