/*
 * Retrofit declarations for RFID dispatch tasks and repair sites, which RfidEngine builds against
 * its own host. Every path starts with a slash, so each resolves from the host root. taskFinish
 * changes a task's status through a GET that carries id and status as query strings.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.HttpResult;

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


    /**
     * 查询派件任务
     */
    @POST("/deliverTask/queryBySite")
    Call<HttpResult<RfidDispatchTaskResult>> queryDispatchTask(@Body RequestBody query);

    /**
     * 更新派件任务状态
     */
    @GET("/deliverTask/updateStatusById")
    Call<HttpResult<Object>> taskFinish(@Query("id") String id, @Query("status") String status);

    /**
     * 查询RFID维修点
     */
    @GET("/materialAbnormal/getRfidRepairSites")
    Call<HttpResult<List<RfidFixOrg>>> queryFixOrg();
}
