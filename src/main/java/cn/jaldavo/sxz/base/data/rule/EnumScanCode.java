package cn.jaldavo.sxz.base.data.rule;

/**
 * Result of ProcessScanCode.scanCodeResolve; each constant carries its display text in message.
 */
public enum EnumScanCode {
    //条码空
    CODE_EMPTY("条码空"),
    //非法条码
    CODE_ILLEGAL("非法条码"),
    //重复条码
    CODE_REPEAT("重复条码"),
    //2秒内重复条码
    CODE_REPEAT_TWO_SECOND("2秒内重复条码"),
    //运单条码
    CODE_WAY_BILL("运单条码"),
    //ebay运单条码
    CODE_EBAY_BILL("ebay运单条码"),
    //包/袋条码
    CODE_BAG_TYPE("包/袋签号条码"),
    //铅封条码  --车签号
    CODE_SEAL_OK("铅封条码正确"),
    //其他条码
    CODE_OTHER_OK("铅封条码正确");

    public String message;

    EnumScanCode(String s) {
        message = s;
    }
}
