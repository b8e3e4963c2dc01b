/*
 * Declares the Retrofit calls to the intervention gateway. All four post one form field named
 * content to the same gateway/link.do path. The api_name header picks the operation, and the
 * target app key and code headers are fixed.
 */
package cn.jaldavo.android.bloom.http;

import cn.jaldavo.android.bloom.domain.BloomHqResp;
import cn.jaldavo.android.bloom.domain.BloomOrgResp;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.OssVo;

import com.jaldavo.common.http.HttpResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BloomApi {

    /**
     * Returns a Call that sends nothing until the caller executes or enqueues it, and the result
     * comes wrapped in HttpResult.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERVENE_HQ_INCRDATA", "to_appkey:intervene-center", "to_code:intervene-center"})
    Call<HttpResult<BloomHqResp>> getAllBloomData(@Field("content") String content);


    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERVENE_ORG_INCRDATA", "to_appkey:intervene-center", "to_code:intervene-center"})
    Call<HttpResult<BloomOrgResp>> getOrgBloomData(@Field("content") String content);


    /**
     * Fetches storage credentials as an OssVo. As with the other calls, the whole request travels
     * as the single content string.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERVENE_OSS_ACCESS", "to_appkey:intervene-center", "to_code:intervene-center"})
    Call<HttpResult<OssVo>> getOSSToken(@Field("content") String content);


    /**
     * 校验
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERVENE_CENTER_ONLINECHECK", "to_appkey:intervene-center", "to_code:intervene-center"})
    Call<HttpResult<Map<String, OnlineCheckResponse>>> check(@Field("content") String content);

}
