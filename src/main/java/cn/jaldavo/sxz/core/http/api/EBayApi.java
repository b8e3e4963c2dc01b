/*
 * Declares one form-encoded POST to a fixed absolute URL, which overrides the Retrofit base URL.
 * The reply is parsed straight into EBayResultBean, with no HttpResult wrapper.
 */
package cn.jaldavo.sxz.core.http.api;

import cn.jaldavo.sxz.core.bean.EBayResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EBayApi {


    @Headers({"type:full"})
    @POST("https://intl-scanupload.example/pda/ebay/message_receiver")
    @FormUrlEncoded
    Call<EBayResultBean> upLoadScanRecord(
            @Field("partnerCode") String partnerCode,
            @Field("timestamp") String timestamp,
            @Field("logisticsInfo") String logisticsInfo,
            @Field("signer") String signer
    );
}
