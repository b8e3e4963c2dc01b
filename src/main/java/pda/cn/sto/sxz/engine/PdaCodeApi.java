/*
 * Retrofit declarations for scan-related queries. GET calls pass plain query parameters, POST
 * calls take a RequestBody the caller has already built, and results come wrapped in HttpResult.
 * commitBatchReportData is the only method that returns an RxJava Observable instead of a Call, so
 * its request runs on subscription rather than when a Call is executed. No path has a leading
 * slash, so Retrofit resolves each one under the base URL's path.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.base.bean.AdvanceChargeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import pda.cn.sto.sxz.bean.IsArriveBean;
import pda.cn.sto.sxz.bean.IssueScanNoticeBean;
import pda.cn.sto.sxz.bean.OverZoneWayBillNoBean;
import pda.cn.sto.sxz.bean.RespFreightCollectBean;
import pda.cn.sto.sxz.bean.TraceListBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 扫描接口
 */

public interface PdaCodeApi {

    /**
     * The body format is set by the caller, and the result payload is an untyped Object.
     */
    @POST("face-sxz/scan/messageSiteRounting")
    Call<HttpResult<Object>> messageSiteRounting(@Body RequestBody request);


    /**
     * 获取运单轨迹
     */
    @GET("face-kdzs/order/getTraceListByWaybillNo")
    Call<HttpResult<List<TraceListBean>>> getTraceListByWaybillNo(@Query("waybillNo") String waybillNo);


    /**
     * Posts a caller-built body and reads the result as OverZoneWayBillNoBean, the same type the
     * switch-status query returns.
     */
    @POST("face-sxz/sortationInfo/outOfDeliveryByBillCode")
    Call<HttpResult<OverZoneWayBillNoBean>> checkOverZoneByWaybillNo(@Body RequestBody map);

    //按运单号查询
    @POST("face-sxz/billCode/chkLatestStatus")
    Call<HttpResult<IsArriveBean>> checkIsArrive(@Body RequestBody map);

    //预付款运单号员工信息
    @GET("face-sxz/prepayment/checkPayAccount")
    Call<HttpResult<AdvanceChargeBean>> checkAcc(@Query("siteCode") String siteCode, @Query("accountCode") String accountCode, @Query("isSiteResult") boolean isSiteResult);

    /**
     * The query parameter is named BillCode with a capital B, and the request sends it exactly
     * that way.
     */
    @GET("face-jn/freight/collect/code")
    Call<HttpResult<RespFreightCollectBean>> getByBillCode(@Query("BillCode") String billCode);


    //查询是否跨区的开关状态
    @GET("face-sxz/switch/query")
    Call<HttpResult<OverZoneWayBillNoBean>> getOverZoneSwitchStatus(@Query("key") String key);



    //批量提交预发货
    @POST("face-sxz/pda/forecast/Info")
    Observable<HttpResult<List<ErrorUploadData>>> commitBatchReportData(@Body RequestBody request);

    //查询问题件补报扫描开关状态
    @GET("face-app/delivery/issue/notice/query")
    Call<HttpResult<IssueScanNoticeBean>> queryIssueNotice(@Query("companyCode") String companyCode);
}
