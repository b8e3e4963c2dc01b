/*
 * Receives the result of a scan rule check, with one method per kind of result, each given the
 * ScanDataWrapper that was checked. scanRuleFinish takes no data. interceptWaybill also receives
 * the OnlineCheckResponse.
 */
package cn.jaldavo.sxz.core.http.rule;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;

/**
 * @describe：扫描规则的回调
 */

public interface ScanRuleCallBack {

    void empty(ScanDataWrapper wrapper);

    void illegal(ScanDataWrapper wrapper);

    void repeat(ScanDataWrapper wrapper);

    void repeat2Second(ScanDataWrapper wrapper);

    void ebay(ScanDataWrapper wrapper);

    void bagNext(ScanDataWrapper wrapper);

    void sealOk(ScanDataWrapper wrapper);

    void next(ScanDataWrapper wrapper);

    void scanRuleFinish();

    void interceptWaybill(ScanDataWrapper wrapper, OnlineCheckResponse onlineCheckResponse);

}
