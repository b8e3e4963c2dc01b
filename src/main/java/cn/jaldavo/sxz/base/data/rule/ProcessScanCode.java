/*
 * Classifies one scanned code by running checks in a fixed order: emptiness, an alphanumeric-only
 * pattern, the isEBayBill prefix rule, recent duplicates in the scan store, then the waybill, bag
 * and car-seal rules from ScanRuleManager. The first check that decides returns its EnumScanCode,
 * so the order sets priority; for example, a code matching both the bag and seal rules is reported
 * as a bag code. One shared instance holds the compiled pattern and a context used to read server
 * time.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;

import java.util.regex.Pattern;

/**
 * 条码规则处理
 */
public class ProcessScanCode {
    private static ProcessScanCode processScanCode;
    private Pattern pattern;
    private Context context;

    private ProcessScanCode(Context context) {
        this.context = context;
        pattern = Pattern.compile("[0-9a-zA-Z]+");
    }

    /**
     * The context passed on the first call is kept, and later calls get the same instance with
     * their context ignored.
     */
    public static ProcessScanCode getInstance(Context context) {
        if (processScanCode == null) {
            processScanCode = new ProcessScanCode(context);
        }
        return processScanCode;
    }

    /**
     * 扫描条码处理
     */
    public EnumScanCode scanCodeResolve(String code, ScanDataEnum enm, IScanDataEngine scanDataEngine) {
        if (TextUtils.isEmpty(code)) {
            return EnumScanCode.CODE_EMPTY;
        }
        if (!pattern.matcher(code).matches()) {
            return EnumScanCode.CODE_ILLEGAL;
        }
        ScanRuleManager scanRuleManager = ScanRuleManager.getInstance();
        TimeSyncManager timeSyncManager = TimeSyncManager.getInstance(context);
        long currentTime = timeSyncManager.getServerTime();

        //校验是否重复
        if (scanRuleManager.isEBayBill(code)) {
            // The duplicate lookup uses only the first 15 characters, so a 28-character code is
            // matched by its 15-character prefix, the same trimming ScanCodeEngine applies to
            // 28-character codes.
            String endData = code;
            if (code.length() >= 15) {
                endData = code.substring(0, 15);
            }
            //判断ebay号是否重复
            if (scanDataEngine != null && scanDataEngine.contains(enm.getOpCode(), endData, timeSyncManager.getBefore24Time(currentTime))) {
                return EnumScanCode.CODE_REPEAT;
            }
            return EnumScanCode.CODE_EBAY_BILL;
        }
        if (null != scanDataEngine) {
            if (scanDataEngine.contains(enm.getOpCode(), code, timeSyncManager.getBefore24Time(currentTime))) {
                return EnumScanCode.CODE_REPEAT;
            }
        }
        //正向运单
        if (scanRuleManager.isWaybillCode(code)) {
            return EnumScanCode.CODE_WAY_BILL;
        }
        //包/袋签号
        if (scanRuleManager.isBagCode(code)) {
            return EnumScanCode.CODE_BAG_TYPE;
        }

        if (scanRuleManager.isCarSealCode(code)) {
            return EnumScanCode.CODE_SEAL_OK;
        }
        return EnumScanCode.CODE_ILLEGAL;
    }


}
