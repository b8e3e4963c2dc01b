/*
 * Decides which kind of code a string is. The waybill, bag and car-seal checks and rule refresh
 * are passed to one ScanRuleDelegate, while the isEBayBill prefix-and-length test is done here.
 */
package cn.jaldavo.sxz.base.data.rule;

import cn.jaldavo.sxz.waybill.ScanRuleDelegate;

/**
 * 扫描单号类型判断
 */
public class ScanRuleManager {

    private static ScanRuleManager mgr;
    private ScanRuleDelegate delegate;

    private ScanRuleManager() {
        delegate = ScanRuleDelegate.getInstance();
    }

    public static ScanRuleManager getInstance() {
        if (mgr == null) {
            mgr = new ScanRuleManager();
        }
        return mgr;
    }

    public String getExTypeFromCode(String code) {
        // Checks run waybill, then car seal, then bag, so a code matching several rules takes the
        // first match; a code matching none still yields "10".
        String exType = "10";
        if (isWaybillCode(code)) {
            exType = "10";
        } else if (isCarSealCode(code)) {
            exType = "40";
        } else if (isBagCode(code)) {
            exType = "20";
        }
        return exType;
    }

    public void refreshScanRule(String json) {
        delegate.refreshScanRule(json);
    }

    /**
     * 是否是运单码【运单号】
     */
    public boolean isWaybillCode(String code) {
        return delegate.isWaybillCode(code);
    }

    /**
     * 是否是包/袋签号条码【包号】
     */
    public boolean isBagCode(String code) {
        return delegate.isBagCode(code);
    }

    /**
     * 是否是车牌条码【车签号】
     */
    public boolean isCarSealCode(String code) {
        return delegate.isCarSealCode(code);
    }

    public boolean isEBayBill(String waybillNo) {
        // For example, a 16-character code starting with E or o passes, while a 14-character code
        // starting with E does not.
        if (waybillNo.length() < 15) {
            return false;
        } else {
            return waybillNo.startsWith("e") || waybillNo.startsWith("E") || waybillNo.startsWith("o") || waybillNo
                    .startsWith("O");
        }
    }

}
