/*
 * Enumerates the scan rule kinds, each carrying a fixed rule key string. The enum only stores
 * those keys and returns them through getRule.
 */
package cn.jaldavo.sxz.base.data.rule;

public enum EnumScanRule {
    //运单号校验码规则
    WAYBILLNO_CHECK_DIGIT("STO_CODE_RULE_CHECK_DIGIT"),
    //运单号无校验码规则
    WAYBILLNO_NO_CHECK_DIGIT("STO_CODE_RULE_NO_CHECK_DIGIT"),
    //包号有校验码规则
    PACKAGE_CHECK_DIGIT("STO_PACKAGE_RULE_CHECK_DIGIT"),
    //包号无校验码规则
    PACKAGE_NO_CHECK_DIGIT("STO_PACKAGE_RULE_NO_CHECK_DIGIT"),
    //车签号规则
    CAR_SEAL_CHECK("STO_CODE_RULE_ENGLISH_CODE");

    private String rule;

    EnumScanRule(String s) {
        rule = s;
    }


    public String getRule() {
        return rule;
    }
}
