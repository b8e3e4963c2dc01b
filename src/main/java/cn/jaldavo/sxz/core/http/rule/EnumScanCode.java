/*
 * Lists the possible outcomes of checking a scanned code, each with a Chinese display text in the
 * public message field.
 */
package cn.jaldavo.sxz.core.http.rule;

/**
 * @describe：扫描结果的枚举
 */

public enum EnumScanCode {
    CODE_EMPTY("条码空"),
    CODE_ILLEGAL("非法条码"),
    CODE_REPEAT("重复条码"),
    CODE_REPEAT_TWO_SECOND("2秒内重复条码"),
    CODE_WAY_BILL("运单条码"),
    CODE_EBAY_BILL("ebay运单条码"),
    CODE_BAG_TYPE("包/袋签号条码"),
    CODE_SEAL_OK("铅封条码正确"),
    /**
     * This shares its message text with CODE_SEAL_OK, so compare the constants rather than the
     * messages.
     */
    CODE_OTHER_OK("铅封条码正确");

    public String message;

    EnumScanCode(String message) {
        this.message = message;
    }
}
