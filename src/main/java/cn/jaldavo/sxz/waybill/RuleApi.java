package cn.jaldavo.sxz.waybill;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Download of the barcode rules.
 */
public interface RuleApi {

    /** The rule text for ScanRuleDelegate.refreshScanRule. */
    @GET("pda/scan/regularRules")
    Call<ResponseBody> regularRules();
}
