/*
 * Declares three Retrofit calls. The first is a POST that sends a request body to query dispatch
 * tasks by site. The second is a GET for repair sites by siteCode. The third is a GET that updates
 * a task's status from the id and status query values. Each reply is wrapped in HttpResult.
 */
package pda.cn.sto.sxz.engine.rfid;

import com.jaldavo.common.http.HttpResult;

import java.util.List;

import okhttp3.RequestBody;

import pda.cn.sto.sxz.bean.RfidDispatchTaskResult;
import pda.cn.sto.sxz.bean.RfidFixOrg;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RfidApi {

    @POST("/deliverTask/queryBySite")
    Call<HttpResult<RfidDispatchTaskResult>> queryDispatchTask(@Body RequestBody requestBody);
    @GET("/materialAbnormal/getRfidRepairSites")
    Call<HttpResult<List<RfidFixOrg>>> queryFixOrg(@Query("siteCode") String siteCode);
    @GET("/deliverTask/updateStatusById")
    Call<HttpResult<Object>> taskFinish(@Query("id") String id, @Query("status") String status);

}
