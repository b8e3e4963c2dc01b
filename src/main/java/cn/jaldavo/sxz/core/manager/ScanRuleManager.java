/*
 * Classifies scanned code strings by handing the waybill, bag and car-seal tests to one shared
 * ScanRuleDelegate, whose rules refreshScanRule can replace at runtime. getExTypeFromCode turns
 * those tests into a type string, and isEBayBill applies its own fixed length-and-prefix check.
 */
package cn.jaldavo.sxz.core.manager;

import cn.jaldavo.sxz.waybill.ScanRuleDelegate;

public class ScanRuleManager {

    static private ScanRuleManager mgr;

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

    /**
     * The checks run in the order waybill, car seal, bag, so a code that matches several tests
     * gets the first match's value. A code that matches none also yields "10".
     */
    public String getExTypeFromCode(String code) {
        if (isWaybillCode(code)) {
            return "10";
        }
        if (isCarSealCode(code)) {
            return "40";
        }
        if (isBagCode(code)) {
            return "20";
        }
        return "10";
    }

    /**
     * 更新扫描规则
     *
     * @param ruleStr 规则字符串
     */
    public void refreshScanRule(String ruleStr) {
        delegate.refreshScanRule(ruleStr);
    }

    public boolean isWaybillCode(String code) {
        return delegate.isWaybillCode(code);
    }

    public boolean isBagCode(String code) {
        return delegate.isBagCode(code);
    }

    public boolean isCarSealCode(String code) {
        return delegate.isCarSealCode(code);
    }

    /**
     * 是否电商件
     */
    public boolean isEBayBill(String code) {
        // The code needs at least 15 characters and a leading e, E, o or O; a null code throws on
        // length().
        return code.length() >= 15 && (code.startsWith("e") || code.startsWith("E") ||
                code.startsWith("o") || code.startsWith("O"));
    }

}
