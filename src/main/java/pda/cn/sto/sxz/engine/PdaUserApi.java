/*
 * Retrofit declarations for organisation search, configuration, file upload and real-name sender
 * calls; each result is wrapped in HttpResult. getDeFaultConfig is the only one whose path has a
 * leading slash, which Retrofit resolves from the host root instead of under the base URL's path.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pda.cn.sto.sxz.bean.ConfigBean;
import pda.cn.sto.sxz.bean.CustomTypeBean;
import pda.cn.sto.sxz.bean.OrganizeRes;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.RealNameByPhoneBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PdaUserApi {

    /**
     * Each map entry becomes its own query parameter, so the caller chooses the filter keys.
     */
    @GET("face-app/basicInfo/searchOrganize")
    Call<HttpResult<OrganizeRes>> searchOrganize(@QueryMap Map<String,Object> params);

    /**
     * Multipart POST to a URL given per call. thumbnail and scope go in the query string, and the
     * file is the single part.
     */
    @Headers("type:full")
    @Multipart
    @POST
    Call<HttpResult<PictureBean>> uploadFile(@Url String url, @Query("thumbnail") boolean thumbnail, @Query("scope") String scope, @Part MultipartBody.Part file);

    /**
     * 获取菜单权限等
     */
    @GET("/face-app/config/getConfigs")
    Call<HttpResult<List<ConfigBean>>> getDeFaultConfig();

    //查询网点客户编号和客户姓名
    @GET("face-sxz/customer/realname")
    Call<HttpResult<List<CustomTypeBean>>> getCustomType(@Query("orgCode") String orgCode);

    @GET("face-sxz/realSend/findByMobile")
    Call<HttpResult<RealNameByPhoneBean>> findRealNameByMobile(@Query("mobile") String mobile);

    /**
     * Posts a caller-built body. The lookups on either side query by mobile number and by mail
     * number.
     */
    @POST("face-sxz/realSend/waybill/individual")
    Call<HttpResult<Object>> realNameSend(@Body RequestBody query);

    @GET("face-sxz/realSend/findByMailNo")
    Call<HttpResult<Object>> isRealName(@Query("mailNo") String mailNo);
}
