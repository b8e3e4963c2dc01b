/*
 * Declares the Retrofit calls for uploading scan and customs data, fetching failed uploads,
 * downloading base data and issue types, and syncing time. Gateway calls post a single form field,
 * content, and are told apart by their api_name headers. dataUpload and getUploadErrorData wrap
 * their list in two HttpResult layers, so both result codes need checking. Paths without a leading
 * slash resolve under the base URL's path, while timeSync and ossDownload take a full @Url
 * instead.
 */
package cn.jaldavo.sxz.core.http.api;

import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.core.bean.ExpresscarNoBean;
import cn.jaldavo.sxz.core.bean.VipShopBillInfo;

import com.jaldavo.common.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/***
 * 扫描数据上传与下载接口
 */

public interface DataHandleApi {

    /**
     * The three land-port calls send a raw RequestBody, so the caller builds the body and sets its
     * content type.
     */
    @Headers({"type:scan"})
    @POST("receive/forward/landPortCarInfo")
    Call<HttpResult<List<ExpresscarNoBean>>> landPortCarInfo(@Body RequestBody requestBody);

    @Headers({"type:scan"})
    @POST("receive/forward/landPortCustomsApply")
    Call<HttpResult<String>> landPortCustomsApply(@Body RequestBody requestBody);

    @Headers({"type:scan"})
    @POST("receive/forward/landReceiptCustomsApply")
    Call<HttpResult<Object>> landReceiptCustomsApply(@Body RequestBody requestBody);

    /**
     * This call and eventUpload send no per-method headers and post a raw body directly to a
     * service path.
     */
    @POST("face-sxz/scan/messageSiteRounting")
    Call<HttpResult<Object>> messageSiteRounting(@Body RequestBody body);

    @POST("face-sxz/order/intercept/eventUpload")
    Call<HttpResult<Object>> eventUpload(@Body RequestBody body);

    /***
     * 清关数据上传
     */
    @Headers({"api_name:STO_CUSTOMS_CLEAR", "to_appkey:sto_intl_common", "to_code:sto_intl_common"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<List<ErrorUploadData>>> customsDataUpload(@Field("content") String content);

    /***
     * -业务数据统一上传
     */
    @Headers({"api_name:GALAXY_RECEIVE_SCAN_MESSAGE", "to_appkey:galaxy_receive", "to_code:galaxy_receive"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<HttpResult<List<ErrorUploadData>>>> dataUpload(@Field("content") String content);

    /**
     * 获取失败的数据
     */
    @Headers({"api_name:FAIL_FAILRECORD", "to_appkey:galaxy_data_channel", "to_code:galaxy_data_channel"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<HttpResult<List<ErrorUploadData>>>> getUploadErrorData(@Field("content") String content);


    /**
     * 问题件类型下载
     */
    @Headers({"api_name:IPC_ALL_CATEGORYS", "to_appkey:ISSUE_PARCEL_CENTER", "to_code:ISSUE_PARCEL_CENTER"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<List<IssueExpress>>> issueDownload(@Field("content") String content);

    @Headers({"api_name:BASIC_BATCH_DOWNLOAD", "to_appkey:galaxy_data_channel", "to_code:galaxy_data_channel"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<ResponseBody> batchDataDownload(@Field("content") String content);

    /**
     * Returned as an Observable rather than a Call. It posts the map as form fields to whatever
     * URL is passed.
     */
    @FormUrlEncoded
    @Headers("type:full")
    @POST
    Observable<HttpResult<String>> timeSync(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Retrofit omits any query parameter whose value is null, so a null version drops version=
     * from the URL.
     */
    @GET("face-order/sxz/order/track/getBillOrder")
    Call<HttpResult<List<VipShopBillInfo>>> queryVipShopWayBillInfo(@Query("siteCode") String siteCode, @Query("billCode") String scanContent, @Query("version") String version, @Query("sort") String sort, @Query("format") String format);

    /**
     * Performs a GET on an absolute URL and hands the body back unparsed, buffered like
     * batchDataDownload's.
     */
    @Headers("type:full")
    @GET
    Call<ResponseBody> ossDownload(@Url String url);

}
