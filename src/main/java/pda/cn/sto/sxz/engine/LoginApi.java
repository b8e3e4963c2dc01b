/*
 * Retrofit declarations for login and related calls. login posts a prebuilt body to face-sxz/login
 * and yields an HttpResult of User. checkNewVersion queries by proCode and siteCode.
 * querySecretByName posts to a URL given per call with the type:full header, and its IotResultBean
 * reply is not wrapped in HttpResult.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.db.table.User;

import okhttp3.RequestBody;

import pda.cn.sto.sxz.bean.IotResultBean;
import pda.cn.sto.sxz.bean.VersionBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApi {

    @POST("face-sxz/login")
    Call<HttpResult<User>> login(@Body RequestBody query);

    @GET("face-app/system_version/pda/check")
    public Call<HttpResult<VersionBean>> checkNewVersion(@Query("proCode") String proCode,@Query("siteCode") String siteCode);

    @POST
    @Headers({"type:full"})
    Call<IotResultBean> querySecretByName(@Url String url, @Body RequestBody map);
}
