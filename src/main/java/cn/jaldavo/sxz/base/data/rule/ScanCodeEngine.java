/*
 * Turns the scanned code inside a ScanDataWrapper into a result callback followed by
 * scanRuleFinish. The wrapper's opCode selects a ScanDataEnum and its scan store, and
 * ProcessScanCode classifies the code. Waybill or bag results then go through intercept, which
 * asks the bloom interceptor whether the code has an intervention before calling next, bagNext or
 * interceptWaybill. handlerScanCode delivers callbacks on the main thread through one shared
 * Handler. handlerScanCodeCurrent calls them directly on the caller's thread and skips
 * interception.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.sdk.impl.BloomInterceptorImpl;
import cn.jaldavo.sxz.base.utils.InterceptUtils;

import java.util.Map;

/**
 * 调用类，开放方法参数：
 * 1.wayBillNo
 * 2.opCode
 *
 * 回调：
 * 1.下一步操作的各种回调 或者接口耗时的操作回调。
 */
@SuppressWarnings("ALL")
public class ScanCodeEngine {

    private static ScanCodeEngine engine;
    private Context context;
    private Handler handler;
    private BloomInterceptorImpl bloomInterceptor;

    private ScanCodeEngine(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        bloomInterceptor = new BloomInterceptorImpl();
    }

    /**
     * The first context is kept, and the Handler is bound to the main looper whatever thread
     * creates the instance.
     */
    public static ScanCodeEngine getInstance(Context context) {
        if (engine == null) {
            engine = new ScanCodeEngine(context);
        }
        return engine;
    }

    /**
     * 开放方法
     */
    public void handlerScanCode(ScanDataWrapper wrapper, ScanRuleCallBack callBack) {
        if (null == callBack || null == wrapper) {
            return;
        }

        // An unknown opCode leaves enms and engine null, so scanCodeResolve skips the duplicate
        // lookup and the code is judged by format alone.
        ScanDataEnum enms = UploadFactory.getScanDataEnum(wrapper.opCode);
        IScanDataEngine engine = null;
        if (enms != null) {
            engine = enms.getScanDataEngine(context);
        }

        //条码规则校验
        EnumScanCode type = ProcessScanCode.getInstance(context).scanCodeResolve(wrapper.waybillNo, enms, engine);

        switch (type) {
            case CODE_EBAY_BILL:
                // The trimming runs inside the posted task, so wrapper.waybillNo changes only when
                // the main thread runs it. A 28-character code becomes its first 15 characters;
                // any other length is kept.
                handler.post(() -> {
                    wrapper.waybillNo = wrapper.waybillNo.length() == 28 ? wrapper.waybillNo.substring(0, 15) : wrapper
                            .waybillNo;
                    wrapper.isEbay = true;
                    callBack.ebay(wrapper);
                });
                break;
            case CODE_WAY_BILL:
            case CODE_BAG_TYPE:
                // intercept runs its interceptor query on the calling thread, and only the
                // resulting callback is posted.
                intercept(wrapper, callBack, type, handler);
                break;
            case CODE_ILLEGAL:
                handler.post(() -> callBack.illegal(wrapper));
                break;
            case CODE_EMPTY:
                handler.post(() -> callBack.empty(wrapper));
                break;
            case CODE_REPEAT:
                handler.post(() -> callBack.repeat(wrapper));
                break;
            case CODE_REPEAT_TWO_SECOND:
                handler.post(() -> callBack.repeat2Second(wrapper));
                break;
            case CODE_SEAL_OK:
                handler.post(() -> callBack.sealOk(wrapper));
                break;
        }

        //通用，主线程执行
        handler.post(() -> callBack.scanRuleFinish());
    }

    /**
     * 开放方法
     * 特殊情况，当前界面必须要直接跳下一界面
     */
    public void handlerScanCodeCurrent(ScanDataWrapper wrapper, ScanRuleCallBack callBack) {
        if (null == callBack || null == wrapper) {
            return;
        }

        ScanDataEnum enms = UploadFactory.getScanDataEnum(wrapper.opCode);
        IScanDataEngine engine = null;
        if (enms != null) {
            engine = enms.getScanDataEngine(context);
        }

        //条码规则校验
        EnumScanCode type = ProcessScanCode.getInstance(context).scanCodeResolve(wrapper.waybillNo, enms, engine);

        //特别注意：从提货扫描界面跳到下一界面的接口是同步接口
        switch (type) {
            case CODE_EBAY_BILL:
                wrapper.waybillNo = wrapper.waybillNo.length() == 28 ? wrapper.waybillNo.substring(0, 15) : wrapper
                        .waybillNo;
                wrapper.isEbay = true;
                callBack.ebay(wrapper);
                break;
            // Unlike handlerScanCode, waybill and bag codes both go straight to next here, with no
            // interceptor query and no bagNext.
            case CODE_WAY_BILL:
            case CODE_BAG_TYPE:
                callBack.next(wrapper);
                break;
            case CODE_ILLEGAL:
                callBack.illegal(wrapper);
                break;
            case CODE_EMPTY:
                callBack.empty(wrapper);
                break;
            case CODE_REPEAT:
                callBack.repeat(wrapper);
                break;
            case CODE_REPEAT_TWO_SECOND:
                callBack.repeat2Second(wrapper);
                break;
            case CODE_SEAL_OK:
                callBack.sealOk(wrapper);
                break;
        }

        //通用，在当前线程执行
        callBack.scanRuleFinish();
    }


    /**
     * 干预判断  --任意拦截，不管扫描还是录入都会判断是否是干预件，且都会弹出提示，除非拒收无反馈
     */
    public void intercept(ScanDataWrapper wrapper, ScanRuleCallBack callBack, EnumScanCode code, Handler handler) {
        if (callBack == null || wrapper == null) {
            return;
        }
        //不需要做干预操作
        if (TextUtils.isEmpty(wrapper.waybillNo) || TextUtils.isEmpty(wrapper.opCode) || !ScanDataSdk
                .getInterceptFlag()) {
            // Without a waybill number, an opCode or the SDK intercept flag, no query is made and
            // the code goes directly to next or bagNext.
            handlerNo(wrapper, callBack, code, handler);
            return;
        }
        try {
            // The response map is keyed by waybill number. Only an entry for wrapper.waybillNo
            // whose isHasIntervene is true diverts the flow to interceptWaybill.
            Map map = bloomInterceptor.getResponse(InterceptUtils.getOnlineCheckVO(wrapper));
            LogUtils.print("1干预校验:  " + GsonUtils.toJson(map));
            if (null != map && map.get(wrapper.waybillNo) != null
                    && ((OnlineCheckResponse) map.get(wrapper.waybillNo)).isHasIntervene()) {
                // A null handler means the callback is delivered on the current thread, and
                // handlerNo follows the same rule.
                if (null == handler) {
                    callBack.interceptWaybill(wrapper, (OnlineCheckResponse) map.get(wrapper.waybillNo));
                    return;
                }
                handler.post(() -> callBack.interceptWaybill(wrapper, (OnlineCheckResponse) map.get(wrapper.waybillNo)));
                return;
            } else {
                //可能是拒绝件添加反馈
                LogUtils.print("InterceptManager: " + wrapper.waybillNo + " 不是干预件");
            }
        } catch (Exception e) {
            // Any exception from the query is logged and treated as no intervention, so the scan
            // still proceeds to next or bagNext.
            e.printStackTrace();
            LogUtils.print("InterceptManager: " + e.getMessage());
        }
        handlerNo(wrapper, callBack, code, handler);
    }


    /**
     * Only CODE_WAY_BILL and CODE_BAG_TYPE produce a callback; any other code passed in yields
     * nothing.
     */
    private void handlerNo(ScanDataWrapper wrapper, ScanRuleCallBack callBack, EnumScanCode code, Handler handler) {
        if (null == handler) {
            if (code == EnumScanCode.CODE_WAY_BILL) {
                callBack.next(wrapper);
            }
            if (code == EnumScanCode.CODE_BAG_TYPE) {
                callBack.bagNext(wrapper);
            }
        } else {
            if (code == EnumScanCode.CODE_WAY_BILL) {
                handler.post(() -> callBack.next(wrapper));
            }
            if (code == EnumScanCode.CODE_BAG_TYPE) {
                handler.post(() -> callBack.bagNext(wrapper));
            }
        }

    }


}
