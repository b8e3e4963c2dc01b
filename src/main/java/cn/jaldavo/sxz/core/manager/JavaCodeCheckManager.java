/*
 * Turns one pending scan into rule callbacks delivered on the main thread. handlerScanCode
 * resolves the op code to a ScanDataEnum and engine, classifies the waybill number with
 * CodeRuleManager, and posts the matching ScanRuleCallBack method. Waybill and bag codes go
 * through intercept instead, which may ask BloomInterceptorImpl for an online check. That path
 * reports interceptWaybill for flagged numbers and otherwise falls back to next or bagNext through
 * handlerNo. Each handlerScanCode call that passes the null check ends by posting scanRuleFinish.
 */
package cn.jaldavo.sxz.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.impl.BloomInterceptorImpl;
import cn.jaldavo.sxz.core.http.rule.EnumScanCode;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.rule.ScanRuleCallBack;
import cn.jaldavo.sxz.core.http.upload.ScanDataEnum;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.utils.InterceptUtils;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import java.util.Map;

/**
 * java 接口干涉
 */
public class JavaCodeCheckManager {

    private static volatile JavaCodeCheckManager javaCodeCheckManager;

    private Context context;
    private Handler handler;
    private BloomInterceptorImpl bloomInterceptor;

    private JavaCodeCheckManager(Context context) {
        this.context = context;
        // Bound to the main looper, so callbacks run on the UI thread whichever thread calls
        // handlerScanCode.
        handler = new Handler(Looper.getMainLooper());
        bloomInterceptor = new BloomInterceptorImpl();
    }


    public static JavaCodeCheckManager getInstance(Context context){
        if (javaCodeCheckManager == null){
            synchronized (JavaCodeCheckManager.class){
                if (javaCodeCheckManager == null){
                  javaCodeCheckManager = new JavaCodeCheckManager(context);
                }
            }
        }
        return javaCodeCheckManager;
    }

    /**
     * 处理扫描码
     */
    public void handlerScanCode(ScanDataWrapper pendingScanDataWrapper, ScanRuleCallBack ruleCallBack) {
        if (ruleCallBack == null || pendingScanDataWrapper == null) {
            return;
        }
        ScanDataEnum scanDataEnum = UploadFactory.getScanDataEnum(pendingScanDataWrapper.opCode);
        // The engine is null for an unknown op code, and CodeRuleManager then skips its duplicate
        // checks.
        IScanDataEngine scanDataEngine = scanDataEnum == null ? null : scanDataEnum.getScanDataEngine(context);
        //扫描码要素判断
        EnumScanCode enumScanCode = CodeRuleManager.getInstance(context).scanCodeResolve(pendingScanDataWrapper.waybillNo, scanDataEnum, scanDataEngine);
        switch (enumScanCode) {
            case CODE_EMPTY:
                handler.post(() -> ruleCallBack.empty(pendingScanDataWrapper));
                break;
            case CODE_REPEAT:
                handler.post(() -> ruleCallBack.repeat(pendingScanDataWrapper));
                break;
            case CODE_REPEAT_TWO_SECOND:
                handler.post(() -> ruleCallBack.repeat2Second(pendingScanDataWrapper));
                break;
            case CODE_ILLEGAL:
                handler.post(() -> ruleCallBack.illegal(pendingScanDataWrapper));
                break;
            case CODE_EBAY_BILL://ebay单
                handler.post(() -> {
                    // Runs inside the posted runnable and mutates the shared wrapper. A
                    // 28-character number becomes its first 15 characters, and any other length is
                    // left unchanged.
                    pendingScanDataWrapper.waybillNo = (pendingScanDataWrapper.waybillNo.length() == 28) ? pendingScanDataWrapper.waybillNo.substring(0, 15) : pendingScanDataWrapper.waybillNo;
                    pendingScanDataWrapper.isEbay = true;
                    ruleCallBack.ebay(pendingScanDataWrapper);
                });
                break;
            case CODE_WAY_BILL://运单
            case CODE_BAG_TYPE://集包
                // intercept runs on the calling thread, including its getResponse call, and posts
                // only its result to the handler.
                intercept(pendingScanDataWrapper, ruleCallBack, enumScanCode, handler);
                break;
            case CODE_SEAL_OK://车封
                handler.post(() -> {
                    ruleCallBack.sealOk(pendingScanDataWrapper);
                });
                break;
            default:
                break;
        }
        // Posts to one Handler run in order, so scanRuleFinish always follows any result posted
        // above. It is posted even when the code hits the default case and no result callback is
        // sent.
        handler.post(() -> {
            ruleCallBack.scanRuleFinish();
        });

    }

    /**
     * 干涉件处理逻辑
     */
    public void intercept(ScanDataWrapper pendingScanDataWrapper, ScanRuleCallBack ruleCallBack, EnumScanCode enumScanCode, Handler handler) {
        if (ruleCallBack == null || pendingScanDataWrapper == null) {
            return;
        }
        String waybillNo = pendingScanDataWrapper.waybillNo;
        // An empty number, an empty op code or a disabled intercept flag skips the online check,
        // and the scan is treated as normal.
        if (TextUtils.isEmpty(waybillNo) || TextUtils.isEmpty(pendingScanDataWrapper.opCode) || !ScanDataSdk.getInterceptFlag()){
            handlerNo(pendingScanDataWrapper, ruleCallBack, enumScanCode, handler);
            return;
        }

        //是否有网络
        if (!NetUtils.haveNetwork(context)) {
            handlerNo(pendingScanDataWrapper, ruleCallBack, enumScanCode, handler);
            return;
        }
        try {
            Map<String, OnlineCheckResponse> response = null;
            LogUtils.print("java干预 开始");
            response = bloomInterceptor.getResponse(InterceptUtils.getOnlineCheckVO(pendingScanDataWrapper));
            LogUtils.print("java干预结果:  " + GsonUtils.toJson(response));
            // The response map is keyed by waybill number. Only an entry with hasIntervene true
            // stops normal handling.
            if (response != null && response.get(waybillNo) != null) {
                OnlineCheckResponse bean = response.get(waybillNo);
                if (bean != null && bean.isHasIntervene()) {
                    //干涉 !
                    if (handler ==null){
                        ruleCallBack.interceptWaybill(pendingScanDataWrapper, bean);
                    }else {
                        handler.post(() -> ruleCallBack.interceptWaybill(pendingScanDataWrapper, bean));
                    }
                    return;
                }
            }
            LogUtils.print("java干预 结果: " + waybillNo + " 不是干预件");
        } catch (Exception e) {
            //干预异常
            e.printStackTrace();
            LogUtils.print("java干预 结果异常：" + e.getMessage());
        }
        //正常件
        handlerNo(pendingScanDataWrapper, ruleCallBack, enumScanCode, handler);

    }

    /**
     * Only CODE_WAY_BILL maps to next and only CODE_BAG_TYPE maps to bagNext. Any other code gets
     * no callback from this method.
     */
    private void handlerNo(ScanDataWrapper pendingScanDataWrapper, ScanRuleCallBack ruleCallBack, EnumScanCode enumScanCode, Handler handler) {
        if (handler ==null){
            if (enumScanCode == EnumScanCode.CODE_WAY_BILL) {
                ruleCallBack.next(pendingScanDataWrapper);
            }
            if (enumScanCode == EnumScanCode.CODE_BAG_TYPE) {
                ruleCallBack.bagNext(pendingScanDataWrapper);
            }
        }else {
            if (enumScanCode == EnumScanCode.CODE_WAY_BILL) {
                handler.post(() -> {
                    ruleCallBack.next(pendingScanDataWrapper);
                });
            }
            if (enumScanCode == EnumScanCode.CODE_BAG_TYPE) {
                handler.post(() -> {
                    ruleCallBack.bagNext(pendingScanDataWrapper);
                });
            }
        }

    }
}
