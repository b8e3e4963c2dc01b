package cn.jaldavo.sxz.base.data.rule;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;

/**
 * 扫描规则回调，参数为ScanDataWrapper包装类
 */
public interface ScanRuleCallBack {
    //条码为空
    void empty(ScanDataWrapper wrapper);

    //非法条码
    void illegal(ScanDataWrapper wrapper);

    //重复条码
    void repeat(ScanDataWrapper wrapper);

    //2秒重复
    void repeat2Second(ScanDataWrapper wrapper);

    //ebay运单
    void ebay(ScanDataWrapper wrapper);

    //下一步操作（进到流程界面）
    void next(ScanDataWrapper wrapper);

    //包袋签号操作
    void bagNext(ScanDataWrapper wrapper);

    //铅封条码
    void sealOk(ScanDataWrapper wrapper);

    //干预件，包含拦截和拒收
    void interceptWaybill(ScanDataWrapper wrapper, OnlineCheckResponse response);

    //操作完成，某些如动画状态重置等
    void scanRuleFinish();

}
