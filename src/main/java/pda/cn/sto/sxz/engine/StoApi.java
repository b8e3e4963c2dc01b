/*
 * Retrofit declaration of the app's HTTP calls, one method per endpoint. Most return a Call that
 * the caller runs with execute or enqueue, then unwraps from HttpResult. commitBatchReportData
 * returns an RxJava Observable instead, whose request starts on subscribe. Methods marked
 * "type:full" take a whole device URL through @Url rather than a relative path.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.core.bean.AdvanceChargeBean;

import com.jaldavo.common.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import pda.cn.sto.sxz.bean.CustomTypeBean;
import pda.cn.sto.sxz.bean.IssueScanNoticeBean;
import pda.cn.sto.sxz.bean.OrganizeRes;
import pda.cn.sto.sxz.bean.RealNameByPhoneBean;
import pda.cn.sto.sxz.bean.RespFreightCollectBean;
import pda.cn.sto.sxz.bean.TraceListBean;
import pda.cn.sto.sxz.bean.VersionBean;
import pda.cn.sto.sxz.bean.pre.DeliveryAreaBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * REST calls of the app. Relative paths go to the host of the request's config (EXPRESS without a
 * "type" header); "type:full" calls keep the URL the caller gives (chute devices in the LAN).
 */
public interface StoApi {

    @GET("face-app/system_version/pda/check")
    Call<HttpResult<VersionBean>> checkNewVersion(@Query("proCode") String proCode, @Query("siteCode") String siteCode);

    //查询网点客户编号和客户姓名
    @GET("face-sxz/customer/realname")
    Call<HttpResult<List<CustomTypeBean>>> getCustomType(@Query("orgCode") String orgCode);

    /**
     * The answer data is typed only as Object, so this interface fixes no shape for it.
     */
    @GET("face-sxz/realSend/findByMailNo")
    Call<HttpResult<Object>> isRealName(@Query("mailNo") String mailNo);

    /**
     * The caller builds the RequestBody and so chooses its media type and content.
     */
    @POST("face-sxz/realSend/waybill/individual")
    Call<HttpResult<Object>> realNameSend(@Body RequestBody query);

    /**
     * Looks up a real-name record by phone number, sent as the mobile query parameter.
     */
    @GET("face-sxz/realSend/findByMobile")
    Call<HttpResult<RealNameByPhoneBean>> findRealNameByMobile(@Query("mobile") String mobile);

    /**
     * Each map entry becomes one query parameter; Retrofit throws IllegalArgumentException for a
     * null key or a null value in a QueryMap.
     */
    @GET("face-app/basicInfo/searchOrganize")
    Call<HttpResult<OrganizeRes>> searchOrganize(@QueryMap Map<String, Object> params);

    /**
     * 获取运单轨迹
     */
    @GET("face-kdzs/order/getTraceListByWaybillNo")
    Call<HttpResult<List<TraceListBean>>> getTraceListByWaybillNo(@Query("waybillNo") String waybillNo);

    //批量提交预发货
    @POST("face-sxz/pda/forecast/Info")
    Observable<HttpResult<List<ErrorUploadData>>> commitBatchReportData(@Body RequestBody request);

    /**
     * Raw RequestBody in, untyped Object data out.
     */
    @POST("face-sxz/scan/messageSiteRounting")
    Call<HttpResult<Object>> messageSiteRounting(@Body RequestBody request);

    //查询问题件补报扫描开关状态
    @GET("face-app/delivery/issue/notice/query")
    Call<HttpResult<IssueScanNoticeBean>> queryIssueNotice(@Query("companyCode") String companyCode);

    //预付款运单号员工信息
    @GET("face-sxz/prepayment/checkPayAccount")
    Call<HttpResult<AdvanceChargeBean>> checkAcc(@Query("siteCode") String siteCode, @Query("accountCode") String accountCode, @Query("isSiteResult") boolean isSiteResult);

    // The query name is "BillCode" with a capital B.
    @GET("face-jn/freight/collect/code")
    Call<HttpResult<RespFreightCollectBean>> getByBillCode(@Query("BillCode") String billCode);

    //上报设备信息
    @POST("face-sxz/device/info/update")
    Call<HttpResult<Object>> updateDeviceInfo(@Body RequestBody request);

    //查询派件员的派件区域
    @POST("face-sxz/deliveryArea/queryByEmployee")
    Call<HttpResult<List<DeliveryAreaBean>>> queryDeliveryAreaByEmployee(@Body RequestBody request);

    //修改三段码
    @POST("face-sxz/addressRectify/add")
    Call<HttpResult<String>> addressRectifyAdd(@Body RequestBody request);

    // 格口绑定：the chute device answers {status, resMessages, data}
    @POST
    @Headers({"type:full"})
    Call<HttpResult<String>> jxdBanDing(@Url String url, @Body Map<String, Object> map);

    /**
     * The arguments run BagNO, ChuteNO, OpUserCode, while jxdBanDingYDT takes ChuteNO first. The
     * annotations set the URL keys, so callers must follow each method's own argument order.
     */
    @GET
    @Headers({"type:full"})
    Call<HttpResult<String>> jxdBanDingGet(@Url String url, @Query("BagNO") String bagNo, @Query("ChuteNO") String chuteNo, @Query("OpUserCode") String userCode);

    /**
     * Same three query keys as jxdBanDingGet, with chuteNo and bagNo swapped in the argument list.
     */
    @GET
    @Headers({"type:full"})
    Call<HttpResult<String>> jxdBanDingYDT(@Url String url, @Query("ChuteNO") String chuteNo, @Query("BagNO") String bagNo, @Query("OpUserCode") String userCode);

    /**
     * Sends only bag and chute, with no operator code.
     */
    @GET
    @Headers({"type:full"})
    Call<HttpResult<String>> jxdBanDingXB(@Url String url, @Query("BagNO") String bagNo, @Query("ChuteNO") String chuteNo);
}
