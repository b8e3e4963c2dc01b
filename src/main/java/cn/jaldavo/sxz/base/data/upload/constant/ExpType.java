/*
 * Two-digit string codes that tell waybill, tag and lead-seal numbers apart.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 单号类型
 */
public class ExpType {
    public static final String WAYBILL_NO_TYPE =  "10";  //运单号
    public static final String BAG_TYPE =  "20";  //标签号
    public static final String LEAD_SEAL_TYPE =  "40";  //铅封号
}
