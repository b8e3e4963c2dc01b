/*
 * Collects the app's remote calls as static helpers. Most methods build a request, wrap it in a
 * Retrofit Call and hand it to HttpManager with the caller's tag and callback, so results come
 * back through that callback rather than a return value. ApiFactory services take parameters or a
 * wrapped request body, while the PdaLinkApi service from LinkApiFactory takes one JSON string
 * that GsonUtils builds from a map or bean. Several methods read the logged-in user from
 * LoginUserManager and return before any request when there is none. getCNBatch builds batch
 * records for uploadBatch to send, and upLoadPic and upLoadLog send files straight to OSS with
 * temporary credentials, such as the StsTokenBean that getSslToken returns.
 */
package pda.cn.sto.sxz.engine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OssVo;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.CNBatchDbEngine;
import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.bean.ExpresscarNoBean;
import cn.jaldavo.sxz.core.bean.VipShopBillInfo;
import cn.jaldavo.sxz.core.constant.ClientProgramRole;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.TimeUtils;

import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.BatchQuickBean;
import pda.cn.sto.sxz.bean.BatchReportBean;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.bean.CanScanFreshUser;
import pda.cn.sto.sxz.bean.DispatchOrderCheckResultBean;
import pda.cn.sto.sxz.bean.IssueScanNoticeBean;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.bean.NeedUpgradeResult;
import pda.cn.sto.sxz.bean.OrganizeRes;
import pda.cn.sto.sxz.bean.ReqCodBean;
import pda.cn.sto.sxz.bean.RespCodBean;
import pda.cn.sto.sxz.bean.ScanControlBean;
import pda.cn.sto.sxz.bean.StationResultBean;
import pda.cn.sto.sxz.bean.StsTokenBean;
import pda.cn.sto.sxz.bean.TraceListBean;
import pda.cn.sto.sxz.bean.login.TemporaryEmployeeBean;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreStatusBean;
import pda.cn.sto.sxz.bean.pre.PreWaybillNoListBean;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

/**
 * Holds no instance state. Every field and method is static, and the nested listener interface is
 * implicitly static, so callers never create an instance.
 */
public class ComRemoteRequest {
    /**
     * Not final, so any code can change it at runtime and every later reader sees the new value.
     */
    public static int PAGE_SIZE = 50;


    /**
     * Passes the caller's parameter map to the service unchanged; the tag and callback go to
     * HttpManager, which delivers the result.
     */
    public static void searchOrganize(Object aTag, WeakHashMap<String, Object> params, StoResultCallBack<OrganizeRes> baseResultCallBack) {
        Call<HttpResult<OrganizeRes>> call = ApiFactory.getApiService(StoApi.class).searchOrganize(params);
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }


    /**
     * Forwards the five strings to DataHandleApi unchanged and adds no user or device data, unlike
     * the upload helpers below.
     */
    public static void queryVipShopWayBillInfo(Object aTag, String networkType, String waybillNo
            , String sysProductCode, String sysSourceCode, String data, StoResultCallBack<List<VipShopBillInfo>> baseResultCallBack) {
        Call<HttpResult<List<VipShopBillInfo>>> call = ApiFactory.getApiService(DataHandleApi.class)
                .queryVipShopWayBillInfo(networkType, waybillNo, sysProductCode, sysSourceCode, data);
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * eas轨迹查询
     *
     * @param aTag
     * @param billCode
     */
    public static void getTraceListByWaybillNo(Object aTag, String billCode, StoResultCallBack<List<TraceListBean>> baseResultCallBack) {
        // The waybill number is the only input; it goes to the StoApi service as given, with no
        // format check here.
        Call<HttpResult<List<TraceListBean>>> call = ApiFactory.getApiService(StoApi.class).getTraceListByWaybillNo(billCode);
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }



    /**
     * Returns the service's Observable without subscribing to it, so the caller decides when the
     * request runs and where results are observed. The bean is wrapped into a request body by
     * ReqBodyWrapper, not turned into a JSON string like the PdaLinkApi calls.
     */
    public static Observable<HttpResult<List<ErrorUploadData>>> commitBatchReportData(BatchReportBean reqScanData) {
        return ApiFactory.getApiService(StoApi.class).commitBatchReportData(ReqBodyWrapper.getReqBody(reqScanData));
    }

    /**
     * 上传集包数据
     *
     * @return null when no user is logged in, so callers must check it before executing
     */
    public static Call<HttpResult<Object>> messageSiteRounting(List list) {
        // A null return means no request was built, so a caller that executes the result without
        // checking it gets a NullPointerException.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return null;
        }
        // The user's company code, user code and client program role come first, and the caller's
        // list becomes the payload. The list is raw, so its element type is not checked at compile
        // time.
        ReqScanData reqScanData = new ReqScanData(user.getCompanyCode(), user.getCode(), ClientProgramRole.getClientProgramRole(user),
                list);
        reqScanData.pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
        reqScanData.appId = BaseApplication.getAppInstance().getUploadAppId();
        reqScanData.opTerminal = SxzPdaApp.getAppInstance().getPdaCode();
        // The PDA code fills both pdaCode and opTerminal. The overload below sets the same four
        // fields, so a change to one overload must be repeated in the other.
        reqScanData.deviceType = "PDA";
        return ApiFactory.getApiService(StoApi.class).messageSiteRounting(ReqBodyWrapper.getReqBody(reqScanData));
    }

    /**
     * 上传集包数据
     */
    public static void messageSiteRounting(Object aTag, List list, StoResultCallBack<Object> baseResultCallBack) {
        // Same request as the Call-returning overload, but executed here. When no user is logged
        // in it returns silently and the callback is never invoked, so the caller gets no success
        // or failure signal.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        ReqScanData reqScanData = new ReqScanData(user.getCompanyCode(), user.getCode(), ClientProgramRole.getClientProgramRole(user),
                list);
        reqScanData.pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
        reqScanData.appId = BaseApplication.getAppInstance().getUploadAppId();
        reqScanData.opTerminal = SxzPdaApp.getAppInstance().getPdaCode();
        reqScanData.deviceType = "PDA";
        Call<HttpResult<Object>> call = ApiFactory.getApiService(StoApi.class).messageSiteRounting(ReqBodyWrapper.getReqBody(reqScanData));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 获取发件网点是否下发(圈区主动发)，是则弹框
     */
    public static void queryIssueNotice(Object aTag, StoResultCallBack<IssueScanNoticeBean> baseResultCallBack) {
        // The only parameter sent is the logged-in user's company code. With no user the method
        // returns and the callback is not called.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Call<HttpResult<IssueScanNoticeBean>> call = ApiFactory.getApiService(StoApi.class).queryIssueNotice(user.getCompanyCode());
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 校验订单是否圈区完成
     */
    public static void checkOrder(Object aTag, String waybillNo, String orgCode, BaseResultCallBack<HttpResult<DispatchOrderCheckResultBean>> baseResultCallBack) {
        // Builds a two-entry map and serializes it with Gson, so the server receives one JSON
        // string. This callback type is the generic BaseResultCallBack over the full HttpResult,
        // not the StoLinkResultCallBack that the other PdaLinkApi helpers take.
        Map<String, String> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("opCode", orgCode);
        Call<HttpResult<DispatchOrderCheckResultBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).checkOrder(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 获取用户免开箱接口
     */
    public static void canScanFresh(Object aTag, String userCode, StoLinkResultCallBack<CanScanFreshUser> baseResultCallBack) {
        // The user code is passed in by the caller instead of being read from LoginUserManager, so
        // this works even when no user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        Call<HttpResult<CanScanFreshUser>> call = LinkApiFactory.getApiService(PdaLinkApi.class).canScanFresh(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 校验单号是否是菜鸟单号
     */
    public static void checkWayBillNoISMilaVanBillNo(Object aTag, String waybillNo, StoLinkResultCallBack<List<MilaVanWayBillNoInfo>> baseResultCallBack) {
        // The waybill number is sent under the key billCode. The result is a list, so an empty
        // list is a possible answer, distinct from a failure.
        Map<String, String> map = new HashMap<>();
        map.put("billCode", waybillNo);
        Call<HttpResult<List<MilaVanWayBillNoInfo>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).checkIsMilaVanWayBillNo(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 查询代收货款
     */
    public static void searchByBillCode(Object aTag, String waybillNo, StoLinkResultCallBack<List<RespCodBean.ResponseItemsBean>> baseResultCallBack) {
        // Builds the nested request: an outer map whose logisticsInterface entry holds a
        // ReqCodBean with a list of per-waybill query items. The literal values set here and below
        // are sent exactly as written.
        ReqCodBean codBean = new ReqCodBean();
        codBean.setEccompanyid("PDA");
        List<ReqCodBean.CodsBean> list = new ArrayList<>();
        // A query item is added only when StoRuleUtils.checkCOD accepts the number. Otherwise the
        // cods list stays empty, but the request is still sent with that empty list.
        if (StoRuleUtils.checkCOD(waybillNo)) {
            ReqCodBean.CodsBean bean = new ReqCodBean.CodsBean();
            bean.setBillCode(waybillNo);
            bean.setQueryTime(TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            list.add(bean);
        }
        codBean.setCods(list);
        // Values are Objects, so Gson serializes codBean as a nested JSON object inside the outer
        // one rather than as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("logisticsInterface", codBean);
        map.put("eccompanyid", "TAOBAO");
        map.put("msgType", "CODQUERY");
        map.put("dataDigest", "TAOBAO");

        // The Call is a raw type, so the compiler does not check that the response matches the
        // callback's list of ResponseItemsBean.
        Call call = LinkApiFactory.getApiService(PdaLinkApi.class).searchByBillCode(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * @param aTag
     * @param orgCode
     * @param baseResultCallBack
     */
    public static void getLoadCarConfig(Object aTag, String orgCode, StoLinkResultCallBack<String> baseResultCallBack) {
        // Only the organisation code is sent; the config comes back as a plain String for the
        // caller to interpret.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        Call<HttpResult<String>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getLoadCarConfig(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * Wraps the shipment number in a one-key JSON object. The reply is a list of candidate next
     * stations.
     */
    public static void getLoadCarNextStation(Object aTag, String shipmentNo, StoLinkResultCallBack<List<LoadCarNextStationBean>> baseResultCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("shipmentNo", shipmentNo);
        Call<HttpResult<List<LoadCarNextStationBean>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getLoadCarNextStation(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * @param aTag
     * @param content            拼接的格式key=value%key=value
     * @param baseResultCallBack
     */
    public static void interceptFeedBack(Object aTag, String content, StoLinkResultCallBack<Object> baseResultCallBack) {
        // Unlike its neighbours, the content string goes to the service as given, not through
        // Gson, so the caller must build it in the key=value format the parameter doc describes.
        Call<HttpResult<Object>> call = LinkApiFactory.getApiService(PdaLinkApi.class).interceptDialogBtnStatistics(content);
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }


    /**
     * 制单代理网点
     *
     * @param aTag
     * @param orgCode            当前网点code
     * @param search             查找内容
     * @param baseResultCallBack
     */
    public static void getAgentStation(Object aTag, String orgCode, String search, StoLinkResultCallBack<List<StationResultBean>> baseResultCallBack) {
        // Both the current organisation code and the free-text search term go into the JSON
        // object. A null search value is passed through to GsonUtils as is.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("search", search);
        Call<HttpResult<List<StationResultBean>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getAgentStation(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 修改运单操作接口
     *
     * @param aTag
     * @param waybillNo
     * @param orgCode
     * @param opCode
     * @param orgType
     * @param baseResultCallBack
     */
    public static void scanControlCheckByOpCode(Object aTag, String waybillNo, String orgCode, String opCode, String orgType, StoLinkResultCallBack<ScanControlBean> baseResultCallBack) {
        // All four strings come from the caller. Nothing is read from the logged-in user, so the
        // caller decides which organisation and operation are checked.
        Map<String, String> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("opOrgCode", orgCode);
        map.put("opCode", opCode);
        map.put("orgType", orgType);
        Call<HttpResult<ScanControlBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).scanControlCheckByOpCode(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 集包发件清单查询
     *
     * @param aTag
     * @param workCode
     * @param startTime
     * @param endTime
     * @param baseResultCallBack
     */
    public static void getPreWaybillNoList(Object aTag, String workCode, String startTime, String endTime, StoLinkResultCallBack<PreWaybillNoListBean> baseResultCallBack) {
        // The map is created before the user check, but nothing is sent when no user is logged in,
        // and the callback is not called.
        Map<String, String> map = new HashMap<>();
        // The current user fills both the current-user fields and orgCode, so the list is always
        // queried for the logged-in user's own organisation.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        map.put("appKey", "sxzPda");
        map.put("currentUserCode", user.getCode());
        map.put("currentUserName", user.getRealName());
        map.put("currentOrgCode", user.getCompanyCode());
        map.put("currentOrgName", user.getCompanyName());
        map.put("orgCode", user.getCompanyCode());
        map.put("workTypeCode", "W_PRE");
        map.put("workCode", workCode);
        // The pattern hard-codes the time part as 00:00:00, so belongDate carries today's date
        // with a midnight time, while startTime and endTime come from the caller.
        map.put("belongDate", TimeUtil.getCurrentDate("yyyy-MM-dd 00:00:00"));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The page size goes out as the JSON string "100" because this map holds only Strings.
        // getBatchQuicks sends its page size as a number.
        map.put("pageSize", "100");
        Call<HttpResult<PreWaybillNoListBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPreWaybillNoList(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 集包数量修状态等信息查询
     *
     * @param aTag
     * @param workCode
     * @param baseResultCallBack
     */
    public static void getPreStatusCount(Object aTag, String workCode, StoLinkResultCallBack<PreStatusBean> baseResultCallBack) {
        // Shares the identifying fields of getPreWaybillNoList, but has no caller-supplied time
        // window: there is no startTime, and endTime is the current moment.
        Map<String, String> map = new HashMap<>();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        map.put("appKey", "sxzPda");
        map.put("currentUserCode", user.getCode());
        map.put("currentUserName", user.getRealName());
        map.put("currentOrgCode", user.getCompanyCode());
        map.put("currentOrgName", user.getCompanyName());
        map.put("orgCode", user.getCompanyCode());
        map.put("workTypeCode", "W_PRE");
        map.put("workCode", workCode);
        map.put("belongDate", TimeUtil.getCurrentDate("yyyy-MM-dd 00:00:00"));
        // Formatted with hours, minutes and seconds, so each call counts up to the moment it is
        // made.
        map.put("endTime", TimeUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        Call<HttpResult<PreStatusBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPreStatusCount(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 干线发件截止时间
     *
     * @param aTag
     * @param baseResultCallBack
     */
    public static void getPreTimeConfig(Object aTag, StoLinkResultCallBack<PreBatchTimeBean> baseResultCallBack) {
        // Without a logged-in user nothing is sent. Otherwise the fixed code SEND and the user's
        // company code select which cut-off time configuration is returned.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", "SEND");
        map.put("orgCode", user.getCompanyCode());
        Call<HttpResult<PreBatchTimeBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPreTimeConfig(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 获取卡口车标
     *
     * @param aTag
     * @param baseResultCallBack
     */
    public static void getPortCarNos(Object aTag, StoLinkResultCallBack<List<ExpresscarNoBean>> baseResultCallBack) {
        // Uses the user's company code as nodeNo. A missing user ends the call early with no
        // callback.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nodeNo", user.getCompanyCode());
        Call<HttpResult<List<ExpresscarNoBean>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortCarNos(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * Serializes the caller's map exactly as given. Key names and value types are entirely the
     * caller's responsibility.
     */
    public static void getPortOrderInfo(Object aTag, Map<String, Object> map, StoLinkResultCallBack<String> baseResultCallBack) {
        Call<HttpResult<String>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortOrderInfo(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);

    }

    /**
     * 进港交接确认
     *
     * @param aTag
     * @param baseResultCallBack
     */
    public static void getPortReceiptReceive(Object aTag, Map<String, Object> map, StoLinkResultCallBack<Object> baseResultCallBack) {
        // Like getPortOrderInfo, the caller owns the request content; this method only serializes
        // and executes it.
        Call<HttpResult<Object>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortReceiptReceive(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * @param aTag
     * @param baseResultCallBack
     */
    public static void login(Object aTag, Map<String, Object> requestParam, StoLinkResultCallBack<User> baseResultCallBack) {
        // The login parameters are serialized as given, and the reply is deserialized directly
        // into a User. Storing that user is left to the callback.
        Call<HttpResult<User>> call = LinkApiFactory.getApiService(PdaLinkApi.class).login(GsonUtils.toJson(requestParam));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }


    /**
     * Takes no tag and uses the two-argument execute, so this request is not associated with any
     * caller tag.
     */
    public static void logOut(Map<String, Object> requestParam, StoLinkResultCallBack<Boolean> baseResultCallBack) {
        Call<HttpResult<Boolean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).logout(GsonUtils.toJson(requestParam));
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * Registers the device with caller-built parameters. The reply is a single String.
     */
    public static void regPda(Object aTag, Map<String, Object> requestParam, StoLinkResultCallBack<String> baseResultCallBack) {
        Call<HttpResult<String>> call = LinkApiFactory.getApiService(PdaLinkApi.class).regPda(GsonUtils.toJson(requestParam));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 校验临时工身份证号
     *
     * @param aTag               请求标识
     * @param idNumber           身份证号
     * @param baseResultCallBack 回调
     */
    public static void getTempList(Object aTag, String idNumber, String orgCode, StoLinkResultCallBack<List<TemporaryEmployeeBean>> baseResultCallBack) {
        // The ID number is sent under the key idCard, together with the organisation code, and the
        // matches come back as a list.
        Map<String, String> map = new HashMap<>();
        map.put("idCard", idNumber);
        map.put("orgCode", orgCode);
        Call<HttpResult<List<TemporaryEmployeeBean>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getTempList(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 集包列表
     */
    public static void getBatchQuicks(Object aTag, StoLinkResultCallBack<BatchQuickBean> callBack) {
        // Requests the batches of the logged-in user's organisation and employee code. No user
        // means no request and no callback.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", user.getCompanyCode());
        map.put("empCode", user.getCode());
        // The map holds Objects, so pageNo is serialized as the JSON string "0" while pageSize is
        // the JSON number 100. Keep those types if the server depends on them.
        map.put("pageNo", "0");
        map.put("pageSize", 100);
        Call<HttpResult<BatchQuickBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchs(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, callBack);

    }

    /**
     * 集包任务
     */
    public static void getBatchTask(Object aTag, StoLinkResultCallBack<List<BatchTask>> callBack) {
        // Same identity fields as getBatchQuicks but no paging. The full task list comes back in
        // one reply.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", user.getCompanyCode());
        map.put("empCode", user.getCode());
        Call<HttpResult<List<BatchTask>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchTask(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, callBack);
    }

    /**
     * 获取集包form规则
     *
     * @param context
     * @param userInfo
     * @param batchNo
     * @param scanBillNo
     * @param volume
     * @param weight
     * @param warehouseCode
     * @param warehouseName
     * @param pkgCount
     * @param scanType
     * @param scanTime
     * @return
     */
    public static CNBatch getCNBatch(Context context, User userInfo, String batchNo, String scanBillNo, String volume, String weight,
                                     String warehouseCode, String warehouseName, int pkgCount, String scanType, long scanTime) {
        // With no user it returns null before touching the database engine, so callers must check
        // the result before using or saving it.
        if (userInfo == null) {
            return null;
        }

        // The entity comes from CNBatchDbEngine's getNewEntity, so any defaults that engine sets
        // stay in place unless overwritten below.
        CNBatch batch = ScanDbManager.getInstance(context).getDbEngine(CNBatchDbEngine.class).getNewEntity();

        batch.setOrgCode(userInfo.getCompanyCode());
        batch.setUserCode(userInfo.getCode());
        batch.setUserName(userInfo.getRealName());
        batch.setScanRole(userInfo.getScanRole());

        // Client program role and send status are fixed to "0" here, whatever role
        // ClientProgramRole would compute for this user.
        batch.setClientProgramRole("0");
        batch.setSendStatus("0");

        batch.setScanTime(scanTime);
        // scanTime is kept twice: as raw milliseconds and as the formatted text that getStringDate
        // produces, so both always describe the same moment.
        batch.setOpTime(getStringDate(scanTime));
        // Each call gets a fresh 32-character UUID, so two batches built from identical inputs
        // still have different identifiers.
        batch.setUuid(get32UUID());
        //集包默认120
        batch.setOpCode("120");

        batch.setEmpName(userInfo.getRealName());
        batch.setEmpCode(userInfo.getCode());

        batch.setVolume(volume);
        batch.setWeight(weight);
        batch.setWarehouseCode(warehouseCode);
        batch.setWarehouseName(warehouseName);
        // Batch number and waybill number are set only when non-empty. A null or empty argument
        // leaves whatever value the new entity already had.
        if (!TextUtils.isEmpty(batchNo)) {
            batch.setBatchNo(batchNo);
        }
        if (!TextUtils.isEmpty(scanBillNo)) {
            batch.setWaybillNo(scanBillNo);
        }

        batch.setCodeType(scanType);
        batch.setPkgCount(pkgCount);

        // The expression type is fixed to "10" for every record built here, like the operation
        // code above.
        batch.setExpType("10");

        return batch;
    }

    /**
     * 集包上传
     *
     * @param aTag
     * @param user
     * @param cnBatchArrayList
     * @param callBack
     */
    public static void uploadBatch(Object aTag, User user, List<CNBatch> cnBatchArrayList, StoLinkResultCallBack<Object> callBack) {
        // The PDA code is read before the null checks, so it is fetched even when the method then
        // returns without sending.
        String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();

        // Returns silently on a null user or null list and never calls the callback. An empty list
        // is not rejected and is still sent.
        if (user == null || cnBatchArrayList == null) {
            // 无法获取账户信息无法上传
            return;
        }

        // The client program role is the literal "0" here, matching what getCNBatch writes into
        // each record, instead of the value ClientProgramRole computes in messageSiteRounting.
        ReqScanData reqScanData = new ReqScanData(user.getCompanyCode(), user.getCode(),
                "0", cnBatchArrayList);
        // appId is not taken from BaseApplication here, unlike messageSiteRounting. The PDA code
        // again fills both opTerminal and pdaCode.
        reqScanData.appId = "";
        reqScanData.deviceType = "PDA";
        reqScanData.opTerminal = pdaCode;
        reqScanData.pdaCode = pdaCode;
        // The whole ReqScanData, including the CNBatch list, is serialized by Gson into one JSON
        // string for PdaLinkApi, rather than wrapped as a body like the StoApi calls.
        Call<HttpResult<Object>> call = LinkApiFactory.getApiService(PdaLinkApi.class).uploadBatch(GsonUtils.toJson(reqScanData));
        HttpManager.getInstance().execute(call, aTag, callBack);

    }

    /**
     * Uses a new SimpleDateFormat on every call, so it can be called from any thread. The output
     * uses the device's default time zone and the 24-hour HH field: a scan at 3:04:05 pm prints
     * its time part as 15:04:05.
     */
    public static String getStringDate(long scanTime) {
        Date scanDate = new Date(scanTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(scanDate);
    }

    public static String get32UUID() {
        // A standard UUID string is 36 characters with four hyphens. Removing the hyphens leaves
        // 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取上传图片的token
     */
    public static void getSslToken(Object aTag, String orgCode, StoLinkResultCallBack<StsTokenBean> baseResultCallBack) {
        // Only the organisation code is sent. The returned StsTokenBean carries the endpoint,
        // bucket, key prefix and temporary credentials that upLoadPic reads.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        Call<HttpResult<StsTokenBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getStsToken(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * 图片上传
     */
    public static void upLoadPic(StsTokenBean stsTokenBean, File uploadFile, String waybillNo, String opCode, String orgCode, long scanTime, OssUploadListener ossUploadListener) {
        // Every OSS setting comes from the token bean, so a bean with a null field fails inside
        // the SDK, not here. stsTokenBean and uploadFile are dereferenced without checks.
        String endpoint = stsTokenBean.getEndpoint();
        String accessKeyId = stsTokenBean.getAccessKey();
        String accessKeySecret = stsTokenBean.getAccessKeySecret();
        String securityToken = stsTokenBean.getSecurityToken();
        String prefix = stsTokenBean.getFilePath();
        String bucketName = stsTokenBean.getBucketName();
        // A new client configuration and OSSClient are built on every call: 1000 * 15 gives 15000
        // ms for both timeouts, with up to 5 concurrent requests and 2 retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时15秒
        conf.setSocketTimeout(1000 * 15); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // oss为阿里云的服务
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(StoApplication.getStoApplication(), endpoint, credentialProvider, conf);
        // The key is prefix, organisation code, a time folder and the file name. The time pattern
        // contains a slash, so with prefix "p/", orgCode "A1" and file "x.jpg" it becomes
        // p/A1/<day>/<hour>/x.jpg. Because of the hour folder, the same file uploaded in different
        // hours gets different keys.
        final String imagekey = prefix + orgCode + "/" + TimeUtils.getCurrentTime("yyyy-MM-dd/HH") + "/" + uploadFile.getName();//key是objectName
        LogUtils.print("bucketName: " + bucketName + " , imagekey: " + imagekey + " , path: " + uploadFile.getPath());
        // The upload reads the file from its path, so the file must still exist when the
        // asynchronous put actually runs.
        PutObjectRequest put = new PutObjectRequest(bucketName, imagekey,
                uploadFile.getPath());
        LogUtils.print("imagekey:" + imagekey + " , bucketName : " + bucketName + " , endpoint : " + endpoint);

        // These user-metadata entries travel with the object, so the waybill number, terminal,
        // operation code, organisation and scan time can be read from the stored image itself.
        ObjectMetadata metadata = new ObjectMetadata();
        // 自定义的Header
        metadata.addUserMetadata("x-oss-meta-waybillNo", waybillNo);
        metadata.addUserMetadata("x-oss-meta-terminalNo", SxzPdaApp.getAppInstance().getPdaCode());
        metadata.addUserMetadata("x-oss-meta-opCode", opCode);
        metadata.addUserMetadata("x-oss-meta-source", "BQ");
        metadata.addUserMetadata("x-oss-meta-orgCode", orgCode);
        metadata.addUserMetadata("x-oss-meta-fromAppKey", "sto_sxz_app_info");
        metadata.addUserMetadata("x-oss-meta-timestamp", String.valueOf(scanTime));

        put.setMetadata(metadata);

        // 异步进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Progress reports are forwarded straight to the listener. The listener is used in
            // every callback without a null check, so it must not be null.
            ossUploadListener.onProgress(request, currentSize, totalSize);
        });
        // 异步上传
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        // The object key is passed back so the caller learns where the image was
                        // stored without rebuilding the time-based path itself.
                        ossUploadListener.onSuccess(request, result, imagekey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        if (clientExcepion != null) {
                            // 请求异常
                            clientExcepion.printStackTrace();
                        }
                        // onFail is reported only when at least one exception is present. If the
                        // SDK reports failure with both exceptions null, the listener receives
                        // neither onSuccess nor onFail.
                        if (clientExcepion != null || serviceException != null) {
                            // 请求或服务异常
                            ossUploadListener.onFail(request, clientExcepion, serviceException);
                        }
                    }
                });
    }

    /**
     * 日志上传
     *
     * @param ossVo              配置类
     * @param uploadFile         文件
     * @param orgCode            网点code
     * @param ossUploadListener
     */
    public static void upLoadLog(OssVo ossVo, File uploadFile, String orgCode, OssUploadListener ossUploadListener) {
        // Same flow as upLoadPic, but the bucket and endpoint are fixed here, and only the three
        // credential fields come from the OssVo.
        LogUtils.print("upLoadLog : " + uploadFile.getAbsolutePath());
        String accessKeyId = ossVo.accessKeyId;
        String accessKeySecret = ossVo.accessKeySecret;
        String securityToken = ossVo.securityToken;
        // Client settings match upLoadPic exactly: 15000 ms timeouts, 5 concurrent requests and 2
        // retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时15秒
        conf.setSocketTimeout(1000 * 15); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // oss为阿里云的服务
        OSSLog.enableLog();
        LogUtils.print("oss上传 参数 accessKeyId : " + accessKeyId);
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // The endpoint is whatever RetrofitHelper.serverUrl returns for a fixed accelerate
        // address, not a value from ossVo as in upLoadPic.
        OSS oss = new OSSClient(StoApplication.getStoApplication(), RetrofitHelper.serverUrl("https://oss-accelerate.aliyuncs.com"), credentialProvider, conf);
        // Logs are grouped only by day, with no hour folder: orgCode "A1" and file "l.zip" give
        // log/pda/A1/<day>/l.zip, so a second upload of the same name on the same day reuses that
        // key.
        final String zipFileKey = "log/pda/" + orgCode + "/" + TimeUtils.getCurrentTime("yyyy-MM-dd") + "/" + uploadFile.getName();//key是objectName
        LogUtils.print("bucketName: " + "sto-practical-intervene" + " , zipFileKey: " + zipFileKey + " , path: " + uploadFile.getPath());
        // The bucket name is a fixed literal here, repeated in the log line above, so a change
        // must be made in both places.
        PutObjectRequest put = new PutObjectRequest("sto-practical-intervene", zipFileKey,
                uploadFile.getPath());
        LogUtils.print("zipFileKey:" + zipFileKey);

        ObjectMetadata metadata = new ObjectMetadata();
        // 自定义的Header
        metadata.addUserMetadata("x-oss-meta-terminalNo", SxzPdaApp.getAppInstance().getPdaCode());
        metadata.addUserMetadata("x-oss-meta-source", "BQ");
        metadata.addUserMetadata("x-oss-meta-orgCode", orgCode);
        metadata.addUserMetadata("x-oss-meta-fromAppKey", "sto_sxz_app_info");

        put.setMetadata(metadata);

        // 异步进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            ossUploadListener.onProgress(request, currentSize, totalSize);
        });
        // 异步上传
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        // Returns the log's object key through the same listener interface that
                        // image uploads use.
                        ossUploadListener.onSuccess(request, result, zipFileKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        if (clientExcepion != null) {
                            // 请求异常
                            clientExcepion.printStackTrace();
                        }
                        // Same failure handling as upLoadPic: when both exceptions are null, the
                        // listener is not notified at all.
                        if (clientExcepion != null || serviceException != null) {
                            // 请求或服务异常
                            ossUploadListener.onFail(request, clientExcepion, serviceException);
                        }
                    }
                });
    }


    /**
     * 更新相关接口
     *
     * @param aTag
     * @param user
     * @param baseResultCallBack
     */
    public static void checkNeedUpgrade(Object aTag, User user, StoLinkResultCallBack<NeedUpgradeResult> baseResultCallBack) {
        //用户code
        String userCode = user.getCode();
        //网点code
        String orgCode = user.getCompanyCode();
        //省区code
        String provinceCode = user.getProvinceId();
        //设备code
        String devicesCode = SxzPdaApp.getAppInstance().getPdaCode();
        // user is dereferenced at the first line of the method, so a null user throws
        // NullPointerException rather than returning quietly like the other helpers. The map is a
        // raw type, so its values are not type-checked.
        Map map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("orgCode", orgCode);
        map.put("provinceCode", provinceCode);
        map.put("deviceCode", devicesCode);
        map.put("supplierName", Helper.getDeviceFactoryName());
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        // appVersion is a fixed literal, not read from the installed package, so it must be
        // updated by hand whenever the app version changes.
        map.put("appVersion", "V1.13.8");
        // Device supplier, brand and model from Android's Build class go along with the user,
        // organisation and province codes, so the server can answer per device and per
        // organisation.
        Call<HttpResult<NeedUpgradeResult>> call = LinkApiFactory.getApiService(PdaLinkApi.class).checkNeedUpgrade(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, baseResultCallBack);
    }

    /**
     * Callback contract for both OSS uploads. Its methods are called from the OSS SDK's callbacks,
     * so implementations should not assume they run on the main thread.
     */
    public interface OssUploadListener {
        /**
         * urlKey is the object key the upload method built, not a full URL.
         */
        void onSuccess(PutObjectRequest request, PutObjectResult result, String urlKey);

        /**
         * Either exception may be null, but the upload methods call this only when at least one is
         * present.
         */
        void onFail(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

        /**
         * Sizes are byte counts from the OSS progress callback. currentSize rises toward totalSize
         * as the upload proceeds.
         */
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}
