/*
 * Static helpers that send link-service requests. Each one builds a request, asks LinkApiFactory
 * for the PdaLinkApi service to get a Retrofit Call, and passes that Call with the caller's handle
 * and listener to HttpManager.execute. Most methods place their arguments in a map and serialize
 * it to a single JSON string with GsonUtils, so the PdaLinkApi methods take a JSON string rather
 * than separate fields. Some methods accept a ready map or JSON string instead, and the
 * pre-shipment and car-number queries fill identity fields from the user in LoginUserManager. The
 * class keeps no state, so calls are independent and can be made in any order.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.bean.ExpresscarNoBean;
import cn.jaldavo.sxz.base.data.LoginUserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.bean.CanScanFreshUser;
import pda.cn.sto.sxz.bean.DispatchOrderCheckResultBean;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.bean.RespCodBean;
import pda.cn.sto.sxz.bean.ScanControlBean;
import pda.cn.sto.sxz.bean.StationResultBean;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.bean.WaybillNoBarCodeBean;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreStatusBean;
import pda.cn.sto.sxz.bean.pre.PreWaybillNoListBean;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;

public class LinkRequestEngine {

    /**
     * This is the only method here whose listener is a BaseResultCallBack over the whole
     * HttpResult rather than a StoLinkResultCallBack over the payload type. It sends waybillNo and
     * opCode as JSON keys.
     */
    public static void checkOrder(Object handle, String waybillNo, String opCode,
                                  BaseResultCallBack<HttpResult<DispatchOrderCheckResultBean>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("opCode", opCode);
        Call<HttpResult<DispatchOrderCheckResultBean>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).checkOrder(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //校验用户是否有时效限制
    public static void canScanFresh(Object handle, String userCode, StoLinkResultCallBack<CanScanFreshUser> listener) {
        // The body is a single-key JSON object: userCode U1 becomes {"userCode":"U1"}.
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        Call<HttpResult<CanScanFreshUser>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).canScanFresh(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //校验是否是菜鸟电子面单号
    public static void checkWayBillNoISMilaVanBillNo(Object handle, String billCode, StoLinkResultCallBack<List<MilaVanWayBillNoInfo>> listener) {
        // The bill code is sent under the key billCode, and the payload is a list of
        // MilaVanWayBillNoInfo.
        Map<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        Call<HttpResult<List<MilaVanWayBillNoInfo>>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).checkIsMilaVanWayBillNo(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void searchByBillCode(Object handle, String billCode, StoLinkResultCallBack<List<RespCodBean.ResponseItemsBean>> listener) {
        // Unlike the neighbouring methods, this JSON body comes from Helper.getReqCodBean rather
        // than from a local map.
        String jsonBody = Helper.getReqCodBean(billCode);
        Call<HttpResult<List<RespCodBean.ResponseItemsBean>>> codInfosCall =
                LinkApiFactory.getApiService(PdaLinkApi.class).searchByBillCode(jsonBody);
        HttpManager.getInstance().execute(codInfosCall, handle, listener);
    }

    public static void getLoadCarConfig(Object handle, String orgCode, StoLinkResultCallBack<String> listener) {
        // Same single-key pattern, keyed by orgCode. The payload is a raw String, so any parsing
        // is left to the listener.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        Call<HttpResult<String>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getLoadCarConfig(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void querySpecialWaybill(Object handle, String waybillno, StoLinkResultCallBack<String> listener) {
    }

    public static void getLoadCarNextStation(Object handle, String shipmentNo, StoLinkResultCallBack<List<LoadCarNextStationBean>> listener) {
        // Single-key body keyed by shipmentNo; the payload is a list of LoadCarNextStationBean.
        Map<String, String> map = new HashMap<>();
        map.put("shipmentNo", shipmentNo);
        Call<HttpResult<List<LoadCarNextStationBean>>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getLoadCarNextStation(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void interceptFeedBack(Object handle, String interceptFeedBackReq, StoLinkResultCallBack<Object> listener) {
        // The caller supplies the already serialized body, which is passed through unchanged;
        // there is no map or Gson step here.
        Call<HttpResult<Object>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).interceptDialogBtnStatistics(interceptFeedBackReq);
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //通过电子面单查询运单号关联条形码信息
    public static void getWayBillNoBarCode(Object handle, String billCode, StoLinkResultCallBack<List<WaybillNoBarCodeBean>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        // customerName is a fixed value sent with every lookup, not taken from the caller.
        map.put("customerName", "巴枪错分校验");
        Call<HttpResult<List<WaybillNoBarCodeBean>>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).waybillNoBarCode(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void getAgentStation(Object handle, String orgCode, String search, StoLinkResultCallBack<List<StationResultBean>> listener) {
        // orgCode and search travel together in one JSON object under their own names.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("search", search);
        Call<HttpResult<List<StationResultBean>>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getAgentStation(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void scanControlCheckByOpCode(Object handle, String waybillNo, String opOrgCode, String opCode, String orgType, StoLinkResultCallBack<ScanControlBean> listener) {
        // All four arguments go into one JSON object under keys that match the parameter names, so
        // opOrgCode is sent as "opOrgCode".
        Map<String, String> map = new HashMap<>();
        map.put("waybillNo", waybillNo);
        map.put("opOrgCode", opOrgCode);
        map.put("opCode", opCode);
        map.put("orgType", orgType);
        Call<HttpResult<ScanControlBean>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).scanControlCheckByOpCode(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void getUserConfig(Object handle, Map<String,Object> param, StoLinkResultCallBack<UserConfigBean> listener) {
        // The caller's map is serialized as it is, so its keys and value types decide the JSON
        // shape; nothing is added here.
        Call<HttpResult<UserConfigBean>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getUserConfig(GsonUtils.toJson(param));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //获取单号数据
    public static void getPreWaybillNoList(Object handle, String workNo, String startTime, String endTime, StoLinkResultCallBack<PreWaybillNoListBean> listener) {
        // The map's values are typed as Object, but every entry is a String, including pageSize
        // "100".
        Map<String, Object> map = new HashMap<>();
        // Expects a logged-in user, because its code, name and company fields are read without a
        // null check. currentOrgCode and orgCode both take the company code.
        User user = LoginUserManager.getInstance().getUser();
        map.put("appKey", "APP_KEY_PLACEHOLDER");
        map.put("currentUserCode", user.getCode());
        map.put("currentUserName", user.getRealName());
        map.put("currentOrgCode", user.getCompanyCode());
        map.put("currentOrgName", user.getCompanyName());
        map.put("orgCode", user.getCompanyCode());
        map.put("workTypeCode", "W_PRE");
        map.put("workCode", workNo);
        // The pattern's time part is the literal 00:00:00, so belongDate names the start of the
        // current day; startTime and endTime come from the caller.
        map.put("belongDate", TimeUtil.getCurrentDate("yyyy-MM-dd 00:00:00"));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageSize", "100");
        Call<HttpResult<PreWaybillNoListBean>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getPreWaybillNoList(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //获取预发货单号数
    public static void getPreStatusCount(Object handle,  String workNo, StoLinkResultCallBack<PreStatusBean> listener) {
        // Sends the same identity and workCode fields as getPreWaybillNoList, but without
        // startTime or pageSize.
        Map<String, Object> map = new HashMap<>();
        User user = LoginUserManager.getInstance().getUser();
        map.put("appKey", "APP_KEY_PLACEHOLDER");
        map.put("currentUserCode", user.getCode());
        map.put("currentUserName", user.getRealName());
        map.put("currentOrgCode", user.getCompanyCode());
        map.put("currentOrgName", user.getCompanyName());
        map.put("orgCode", user.getCompanyCode());
        map.put("workTypeCode", "W_PRE");
        map.put("workCode", workNo);
        map.put("belongDate", TimeUtil.getCurrentDate("yyyy-MM-dd 00:00:00"));
        // endTime is the current time to the second, while belongDate stays at the start of the
        // day.
        map.put("endTime", TimeUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        Call<HttpResult<PreStatusBean>> call =
                LinkApiFactory.getApiService(PdaLinkApi.class).getPreStatusCount(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    //获取预发货时间
    public static void getPreTimeConfig(Object handle, StoLinkResultCallBack<PreBatchTimeBean> listener) {
        User user = LoginUserManager.getInstance().getUser();
        // With nobody logged in, the method returns without sending a request or calling the
        // listener, so a caller waiting on the listener hears nothing. getPortCarNos behaves the
        // same way.
        if (user == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // code is the fixed value SEND, paired with the user's company code.
        map.put("code", "SEND");
        map.put("orgCode", user.getCompanyCode());

        Call<HttpResult<PreBatchTimeBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPreTimeConfig(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    /**
     * 根据部门获取车牌
     */
    public static void getPortCarNos(Object handle, StoLinkResultCallBack<List<ExpresscarNoBean>> listener) {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The user's company code is sent under the key nodeNo.
        map.put("nodeNo", user.getCompanyCode());
        Call<HttpResult<List<ExpresscarNoBean>>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortCarNos(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void getPortOrderInfo(Object handle, Map<String, Object> query, StoLinkResultCallBack<String> listener) {
        // The query map is serialized unchanged; getPortReceiptReceive follows the same
        // pass-through pattern with an Object payload.
        Call<HttpResult<String>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortOrderInfo(GsonUtils.toJson(query));
        HttpManager.getInstance().execute(call, handle, listener);
    }

    public static void getPortReceiptReceive(Object handle, Map<String, Object> query, StoLinkResultCallBack<Object> listener) {
        Call<HttpResult<Object>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getPortReceiptReceive(GsonUtils.toJson(query));
        HttpManager.getInstance().execute(call, handle, listener);
    }

}
