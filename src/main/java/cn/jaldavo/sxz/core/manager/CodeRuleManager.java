/*
 * Classifies a scanned code into an EnumScanCode by running checks in a fixed order and returning
 * the first match. The order is: empty, alphanumeric pattern, the isEBayBill rule, a local
 * duplicate lookup against a cutoff from TimeSyncManager, the GJ bag shapes, and then the
 * ScanRuleManager waybill, bag and seal rules. Anything left is CODE_ILLEGAL. Because duplicates
 * are checked early, a repeated waybill is reported as a repeat, not as CODE_WAY_BILL.
 */
package cn.jaldavo.sxz.core.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.http.rule.EnumScanCode;
import cn.jaldavo.sxz.core.http.upload.ScanDataEnum;

import java.util.regex.Pattern;

/**
 * 编码规则管理, 仅验证扫描的编码
 */
public class CodeRuleManager {

    private Context context;
    private static volatile CodeRuleManager codeRuleManager;
    private Pattern pattern;

    private CodeRuleManager(Context context) {
        this.context = context;
        // matches() requires the whole code to be ASCII letters or digits. For example, "AB12"
        // passes and "AB-12" gives CODE_ILLEGAL.
        this.pattern = Pattern.compile("[0-9a-zA-Z]+");
    }

    public static CodeRuleManager getInstance(Context context) {
        if (codeRuleManager == null) {
            synchronized (CodeRuleManager.class) {
                if (codeRuleManager == null) {
                    codeRuleManager = new CodeRuleManager(context);
                }
            }
        }
        return codeRuleManager;
    }


    public EnumScanCode scanCodeResolve(String code, ScanDataEnum scanDataEnum, IScanDataEngine scanDataEngine) {
        //为空
        if (TextUtils.isEmpty(code)) {
            return EnumScanCode.CODE_EMPTY;
        }

        //单号含有非法字符
        if (!pattern.matcher(code).matches()) {
            return EnumScanCode.CODE_ILLEGAL;
        }

        ScanRuleManager scanRuleManager = ScanRuleManager.getInstance();
        TimeSyncManager timeSyncManager = TimeSyncManager.getInstance(context);
        // This cutoff, derived from server time by getBefore24Time, is passed to every contains
        // lookup below.
        long time = timeSyncManager.getBefore24Time(timeSyncManager.getServerTime());
        //判断是否是 ebay 运单
        if (scanRuleManager.isEBayBill(code)) {

            //如果是15位去变体号后判断重复
            String eBayCode = (code.length() >= 15) ? code.substring(0, 15) : code;
            //本地判断是否重复
            if (scanDataEngine != null && scanDataEngine.contains(scanDataEnum.getOpCode(), eBayCode, time)) {
                return EnumScanCode.CODE_REPEAT;
            }
            return EnumScanCode.CODE_EBAY_BILL;
        }

        //本地判断是否重复
        if (scanDataEngine != null && scanDataEngine.contains(scanDataEnum.getOpCode(), code, time)) {
            //判断是否是集包（扫描的是否是集包，如果扫描的是集包，单独给出提示）
            if (TextUtils.equals(scanDataEnum.getOpCode(), "340") && scanRuleManager.isBagCode(code)) {
                return EnumScanCode.CODE_BAG_TYPE;
            }
            return EnumScanCode.CODE_REPEAT;
        }

        //判断是否是ebay 集包号
        if (isEbayElecBagNo(code) || isEbayBagNo(code)) {
            return EnumScanCode.CODE_BAG_TYPE;
        }

        if (scanRuleManager.isWaybillCode(code)) {//运单号码
            return EnumScanCode.CODE_WAY_BILL;
        }

        if (scanRuleManager.isBagCode(code)) {//集包号
            return EnumScanCode.CODE_BAG_TYPE;
        }
        if (scanRuleManager.isCarSealCode(code)) {//车封号
            return EnumScanCode.CODE_SEAL_OK;
        }
        return EnumScanCode.CODE_ILLEGAL;
    }

    /**
     * 判断是否是ebay集包号
     */
    public static boolean isEbayBagNo(String bagNo) {
        if (TextUtils.isEmpty(bagNo)) return false;
        return bagNo.length() == 13 && bagNo.startsWith("GJ");
    }


    /**
     * 判断是否是ebay电子集包号
     */
    public static boolean isEbayElecBagNo(String bagBill) {
        if (TextUtils.isEmpty(bagBill)) return false;
        return bagBill.length() == 23 && bagBill.startsWith("GJ");
    }


}
