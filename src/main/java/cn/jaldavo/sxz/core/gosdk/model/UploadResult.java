/*
 * Reads success and failure counts from a string map keyed by SUCCESS_KEY and FAIL_KEY, and
 * getTotal sums them. A null map, a missing key or an empty value each count as zero.
 */
package cn.jaldavo.sxz.core.gosdk.model;

import android.text.TextUtils;

import java.util.Map;

public class UploadResult {

    public static final String FAIL_KEY = "fail";
    public static final String SUCCESS_KEY = "success";

    public Map<String, String> uploadDetaild;

    public int getTotal() {
        return getSuccessCount() + getFailCount();
    }

    public int getSuccessCount() {
        if (uploadDetaild != null) {
            String successStr = uploadDetaild.get(SUCCESS_KEY);
            if (!TextUtils.isEmpty(successStr)) {
                // Integer.parseInt throws NumberFormatException for non-numeric text such as "3 ".
                // For example, success "3" and fail "1" give a total of 4.
                return Integer.parseInt(successStr);
            }
        }

        return 0;
    }

    public int getFailCount() {
        if (uploadDetaild != null) {
            String failStr = uploadDetaild.get(FAIL_KEY);
            if (!TextUtils.isEmpty(failStr)) {
                return Integer.parseInt(failStr);
            }
        }

        return 0;
    }
}
