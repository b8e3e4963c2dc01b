/*
 * Retrofit declaration for a form-encoded POST to a URL given per call, with fields taken from the
 * map and the type:full header. The reply is parsed straight into ErrorCheckResultBean, not
 * wrapped in HttpResult.
 */
package pda.cn.sto.sxz.engine;

import java.util.Map;

import pda.cn.sto.sxz.bean.ErrorCheckResultBean;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ErrorCheckApi {

    @FormUrlEncoded
    @POST
    @Headers({"type:full"})
    Call<ErrorCheckResultBean> getCheckErrorResult(@Url String url, @FieldMap Map<String, String> map);

}
