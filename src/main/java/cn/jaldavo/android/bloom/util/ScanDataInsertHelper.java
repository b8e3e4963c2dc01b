/*
 * Stateless static helper that formats an epoch-millisecond time by delegating to CommonTimeUtils.
 */
package cn.jaldavo.android.bloom.util;

import com.jaldavo.common.utils.CommonTimeUtils;

public class ScanDataInsertHelper {

    /** Millis as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate(long millis) {
        return CommonTimeUtils.getStringDate(millis);
    }
}
