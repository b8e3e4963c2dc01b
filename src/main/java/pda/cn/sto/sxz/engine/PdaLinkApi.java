/*
 * Declares the Retrofit calls made to a single gateway: every method form-posts one "content"
 * field to gateway/link.do, and only the static headers differ, naming the target api_name plus
 * its to_appkey and to_code routing values. Responses are wrapped in HttpResult with a
 * method-specific payload type, which a callback such as StoJXDResultCallBack unwraps through
 * status, data and resMessages. Retrofit builds the implementation from these annotations, so
 * editing a header or path changes the request sent; callers build the content string.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.sxz.core.bean.ExpresscarNoBean;

import com.jaldavo.common.http.HttpResult;

import java.util.List;

import pda.cn.sto.sxz.bean.AddressData;
import pda.cn.sto.sxz.bean.BatchDetailBean;
import pda.cn.sto.sxz.bean.BatchMissionDataBean;
import pda.cn.sto.sxz.bean.BatchQuickBean;
import pda.cn.sto.sxz.bean.BatchRecord;
import pda.cn.sto.sxz.bean.BatchRecordBean;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.bean.CanScanFreshUser;
import pda.cn.sto.sxz.bean.CheckResultBean;
import pda.cn.sto.sxz.bean.DeviceIpInfoData;
import pda.cn.sto.sxz.bean.DispatchOrderCheckResultBean;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.bean.NeedUpgradeResult;
import pda.cn.sto.sxz.bean.PageListResult;
import pda.cn.sto.sxz.bean.RespCodBean;
import pda.cn.sto.sxz.bean.ScanControlBean;
import pda.cn.sto.sxz.bean.StationResultBean;
import pda.cn.sto.sxz.bean.StsTokenBean;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.bean.WayBillDetailBean;
import pda.cn.sto.sxz.bean.WaybillNoDetailBean;
import pda.cn.sto.sxz.bean.login.TemporaryEmployeeBean;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreStatusBean;
import pda.cn.sto.sxz.bean.pre.PreWaybillNoListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PdaLinkApi {

    /**
     * Login; the HttpResult payload is the same User table type that ScreenLockReceiver reads back
     * from LoginUserManager.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:WIRESSAPP_UNIFY_LOGIN", "to_appkey:sto_wiressapp", "to_code:sto_wiressapp"})
    Call<HttpResult<User>> login(@Field("content") String content);

    /**
     * Logout uses the WIRESSAPP_UNIFY_LOGINOUT_V2 api_name with the same app key as login; the
     * payload is a Boolean.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:WIRESSAPP_UNIFY_LOGINOUT_V2", "to_appkey:sto_wiressapp", "to_code:sto_wiressapp"})
    Call<HttpResult<Boolean>> logout(@Field("content") String content);

    /**
     * Returns a list of next-station entries for car loading; to_appkey and to_code differ here,
     * as in several other calls, so both headers must be copied exactly.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:TMS_SHIPMENT_GET_STATION", "to_appkey:tms_external_interface", "to_code:5d9a47749dbc8c4e"})
    Call<HttpResult<List<LoadCarNextStationBean>>> getLoadCarNextStation(@Field("content") String content);

    /**
     * Scan-control check by operation code; the result arrives as one ScanControlBean rather than
     * a list.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:SCAN_CONTROL_CHECK_BY_OPCODE", "to_appkey:galaxy_data_channel", "to_code:galaxy_data_channel"})
    Call<HttpResult<ScanControlBean>> scanControlCheckByOpCode(@Field("content") String content);

    /**
     * Registers the device with the device center; the payload is a plain String.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:DEVICE_CENTER_CREATE_PDA", "to_appkey:sto_device_center", "to_code:sto_device_center"})
    Call<HttpResult<String>> regPda(@Field("content") String content);

    /**
     * Device-info reporting; the payload is typed as Object, so callers get no typed bean back.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:WUTONGSCAN_MANAGEMENT_TIMER_RECORD", "to_appkey:WUTONG_MANAGEMENT_MONITOR", "to_code:monitor"})
    Call<HttpResult<Object>> commitDeviceInfo(@Field("content") String content);
    
    /**
     * Load-car configuration under STO_TRACE_CONFIG, which is also its app key and code; the
     * payload is a raw String.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:STO_TRACE_CONFIG", "to_appkey:STO_TRACE_CONFIG", "to_code:STO_TRACE_CONFIG"})
    Call<HttpResult<String>> getLoadCarConfig(@Field("content") String content);

    /*集中接单*/

    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_WAREHOUSE_TASKS", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<List<BatchTask>>> getBatchTask(@Field("content") String content);

    /**
     * Agent station list; it routes to galaxy_data_channel although it sits among the
     * sto_batch_transfer calls.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:AGENTSTATION_LIST_BY_ORGCODE_AND_SEARCH", "to_appkey:galaxy_data_channel", "to_code:galaxy_data_channel"})
    Call<HttpResult<List<StationResultBean>>> getAgentStation(@Field("content") String content);

    /**
     * Paged search of batch records; PageListResult wraps the BatchRecord items.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_SEARCH_LIKE", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<PageListResult<BatchRecord>>> searchBatchRecord(@Field("content") String content);


    /**
     * Paged transferred-scan records; the item type is BatchRecordBean, not the BatchRecord used
     * by searchBatchRecord.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_SEARCH_TRANSFERRED", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<PageListResult<BatchRecordBean>>> getBatchScanRecord(@Field("content") String content);

    /**
     * Un-updated batch scans come back as a plain list of CNBatch rows, not as a paged result.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_SEARCH_UNUPDATE", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<List<CNBatch>>> getBatchScanRecordFail(@Field("content") String content);

    /**
     * Despite the plural name, returns a single BatchQuickBean from ACCOUNT_ORG_WAREHOUSE.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:ACCOUNT_ORG_WAREHOUSE", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<BatchQuickBean>> getBatchs(@Field("content") String content);

    /**
     * Batch transfer missions, returned as one BatchMissionDataBean.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_MISSIONS", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<BatchMissionDataBean>> getBatchTransferMissions(@Field("content") String content);

    /**
     * Bill check for a package batch; the verdict comes back in CheckResultBean.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_PKGBATCH_CHECK_BILL", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<CheckResultBean>> batchCheckBill(@Field("content") String content);

    /**
     * Details of one batch as BatchDetailBean.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_TRANSFER_SEARCH_BATCHDETAIL", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<BatchDetailBean>> getBatchDetail(@Field("content") String content);

    /**
     * Uploads batch work under BATCH_WORK; the payload is typed Object.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BATCH_WORK", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<Object>>uploadBatch(@Field("content") String content);


    /*集中接单*/

    //根据账号权限判断可以扫哪些物流单号
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:GET_FRESH_USER_INFO", "to_appkey:sto_fresh", "to_code:84F2F48D125F4B091AC5D7D7D188CE12"})
    Call<HttpResult<CanScanFreshUser>>canScanFresh(@Field("content") String content);

    /**
     * 时效业务类型配置
     **/
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERVENE_CONFIG_CLIENT_DISPATCH", "to_appkey:intervene-config-center", "to_code:intervene-config-center"})
    Call<HttpResult<UserConfigBean>> getUserConfig(@Field("content") String content);

    /*
     * 云仓到车 车牌号查询物流单号
     * */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:STORE_TRANSFER_SEARCH_BILL", "to_appkey:STO_YunCang_XiaFa", "to_code:STO_YunCang_XiaFa"})
    Call<HttpResult<List<WayBillDetailBean>>> getWayBillDetailList(@Field("content") String content);
                               

    /*
     * 港口扫描 根据物流单号查询绑定车牌号
     * */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:JJLAND_VEHICLE_INFO", "to_appkey:sto_intl_common", "to_code:sto_intl_common"})
    Call<HttpResult<List<ExpresscarNoBean>>>getPortCarNos(@Field("content") String content);

    /*
     * 港口扫描 收件信息上传
     * */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:JJLAND_RECEIPT_RECEIVE", "to_appkey:sto_intl_common", "to_code:sto_intl_common"})
    Call<HttpResult<Object>>getPortReceiptReceive(@Field("content") String content);

    /*
     * 港口扫描 根据物流单号查询物流单详情
     * */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:JJLAND_ORDER_INFO", "to_appkey:sto_intl_common", "to_code:sto_intl_common"})
    Call<HttpResult<String>>getPortOrderInfo(@Field("content") String content);


    /**
     * Worker list; all three BA_GUN_* calls share the STO-EMP-STATION-BIND keys.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BA_GUN_WORKER_INFO_QUERY", "to_appkey:STO-EMP-STATION-BIND", "to_code:STO-EMP-STATION-BIND"})
    Call<HttpResult<List<UnloaderEntity>>>getUnloaderList(@Field("content") String content);

    /**
     * Reports intercept-dialog button statistics to reverse-center under HORIZON_PUSH_STATUS_LINK;
     * interceptFeedBack uses the same keys with a different api_name.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:HORIZON_PUSH_STATUS_LINK", "to_appkey:reverse-center", "to_code:reverse-center"})
    Call<HttpResult<Object>>interceptDialogBtnStatistics(@Field("content") String content);


    /**
     * Returns one UnloaderEntity for a scanned bar code, unlike getUnloaderList, which returns
     * many.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BA_GUN_WORKCARD_SCAN", "to_appkey:STO-EMP-STATION-BIND", "to_code:STO-EMP-STATION-BIND"})
    Call<HttpResult<UnloaderEntity>>getUnloaderByBarCode(@Field("content") String content);

    /**
     * Binds unloaders under BA_GUN_STATION_BIND; the payload is typed Object.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:BA_GUN_STATION_BIND", "to_appkey:STO-EMP-STATION-BIND", "to_code:STO-EMP-STATION-BIND"})
    Call<HttpResult<Object>>bindUnloaders(@Field("content") String content);


    /**
     * 查询临时工
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:WIRESSAPP_QUERY_EMPINFO_BY_IDCARD", "to_appkey:sto_wiressapp", "to_code:sto_wiressapp"})
    Call<HttpResult<List<TemporaryEmployeeBean>>>getTempList(@Field("content") String content);

    /**
     * 获取STS Token
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:STS_TOKEN", "to_appkey:sto_iot_cloud_media", "to_code:sto_iot_cloud_media"})
    Call<HttpResult<StsTokenBean>>getStsToken(@Field("content") String content);

    /**
     * 预约揽件 获取单号
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:PRACTICAL_WORK_GET_WAYBILLNO", "to_appkey:PRACTICAL_WORK", "to_code:PRACTICAL_WORK"})
    Call<HttpResult<PreWaybillNoListBean>>getPreWaybillNoList(@Field("content") String content);

    /**
     * 预约揽件 获取各种状态的数量
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:PRACTICAL_WORK_GET_COUNT", "to_appkey:PRACTICAL_WORK", "to_code:PRACTICAL_WORK"})
    Call<HttpResult<PreStatusBean>>getPreStatusCount(@Field("content") String content);

    /**
     * 预约揽件 获取时间配置
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:PRACTICAL_WORK_GET_TIME_CONFIG", "to_appkey:PRACTICAL_WORK", "to_code:PRACTICAL_WORK"})
    Call<HttpResult<PreBatchTimeBean>>getPreTimeConfig(@Field("content") String content);

    /**
     * 单量拦截 拦截上报
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:INTERCEPT_PUSH_STATUS_LINK", "to_appkey:reverse-center", "to_code:reverse-center"})
    Call<HttpResult<String>>interceptFeedBack(@Field("content") String content);

    /**
     * Unified intercept verification; its to_appkey uses hyphens while its to_code uses
     * underscores, and the result is a DispatchOrderCheckResultBean.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:STO_INTERCEPT_UNIFY_VERIFICATION", "to_appkey:sto-intercept-tokey", "to_code:sto_intercept_toCode"})
    Call<HttpResult<DispatchOrderCheckResultBean>>checkOrder(@Field("content") String content);

    /**
     * 获取edge地址
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:EDGE_SERVER_ADDR", "to_appkey:sto_automation_edge_admin", "to_code:sto_automation_edge_admin"})
    Call<HttpResult<List<AddressData>>>queryServerAddressFrom(@Field("content") String params);

    /**
     * 升级
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:PDA_NEED_UPGRADE", "to_appkey:sto-device-runtime", "to_code:sto-device-runtime-code"})
    Call<HttpResult<NeedUpgradeResult>> checkNeedUpgrade(@Field("content") String params);

    /**
     * Device package-service IP query under the sto_device_center keys that regPda also uses; the
     * parameter is named params but still maps to the content field.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:DEVICE_PACKAGE_SERVICE_IP_QUERY", "to_appkey:sto_device_center", "to_code:sto_device_center"})
    Call<HttpResult<List<DeviceIpInfoData>>>queryDevicePackageServiceIp(@Field("content") String params);

    /**
     * Waybill detail lookup returning WaybillNoDetailBean, a different type from the
     * WayBillDetailBean list of getWayBillDetailList.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:PKGBATCH_SEARCH_BILLDETAIL", "to_appkey:sto_batch_transfer", "to_code:sto_batch_transfer"})
    Call<HttpResult<WaybillNoDetailBean>>getWaybillDetail(@Field("content") String params);


    /**
     * 菜鸟运单号批量校验接口
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:EDI_ORDER_SEARCH", "to_appkey:sto_edi", "to_code:STO_EDI_001"})
    Call<HttpResult<List<MilaVanWayBillNoInfo>>> checkIsMilaVanWayBillNo(@Field("content") String params);

    /**
     * Lookup by bill code; the payload is a list of the nested RespCodBean.ResponseItemsBean, not
     * RespCodBean itself.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:STO_SITE_CODOPERATE_COD_QUERY", "to_appkey:sto_site_codoperate", "to_code:sto_site_codoperate_cod_query"})
    Call<HttpResult<List<RespCodBean.ResponseItemsBean>>> searchByBillCode(@Field("content") String params);
}
