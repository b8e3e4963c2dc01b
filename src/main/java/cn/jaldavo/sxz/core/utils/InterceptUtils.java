/*
 * Builds OnlineCheckVO objects for online interception checks and uploads events about
 * interception prompts. Both getOnlineCheckVO overloads combine a scan's fields with the logged-in
 * user's details and the application's device settings; the DetailDo overload fills more fields.
 * eventFeedBack builds an event map, stores its inner content as a JSON string, and uploads it
 * without waiting for a result. getUserOrgType maps the user's company category name to the org
 * type code used in all three.
 */
package cn.jaldavo.sxz.core.utils;

import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckVO;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.ISxzConfig;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.fastjson.JSONObject;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import domain.DetailDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InterceptUtils {
    public static final String EVENT_CLICK = "CLICK_TIPS";
    public static final String EVENT_SHOW_DIALOG = "TIPS";

    /**
     * Assumes a user is logged in: a null getUser() throws here, whereas eventFeedBack returns
     * early in that case.
     */
    public static OnlineCheckVO getOnlineCheckVO(ScanDataWrapper wrapper){
        User user = LoginUserManager.getInstance().getUser();
        ISxzConfig config = BaseApplication.getAppInstance();
        OnlineCheckVO vo = new OnlineCheckVO();
        // The check takes a list of bills, but each VO carries only this scan's single waybill.
        ArrayList<String> billNoList = new ArrayList<>(1);
        billNoList.add(wrapper.waybillNo);
        vo.setBillNoList(billNoList);
        vo.setContainerNo(wrapper.containerNo);
        vo.setFullContainerNo(wrapper.containerNo23);
        vo.setTransportNo(wrapper.transportNo);
        vo.setNextCode(wrapper.nextCode);
        vo.setIssueType(wrapper.issueType);
        vo.setRefId(wrapper.refId);

        vo.setEmpName(user.getRealName());
        vo.setEmpCode(user.getCode());
        vo.setOrgCode(user.getCompanyCode());
        vo.setOrgName(user.getCompanyName());
        vo.setProvinceId(user.getProvinceId());
        vo.setOrgType(getUserOrgType(user.getCompanyCategoryCode()));

        vo.setOpCode(wrapper.opCode);
        // opTime is formatted from the wrapper's value here, whereas the DetailDo overload passes
        // getOpTime() straight through.
        vo.setOpTime(CommonTimeUtils.getStringDate(wrapper.opTime));
        vo.setPdaCode(config.getPdaCode());
        // Source and device type both depend on isPhone: phones give "BGX" and "PHONE", other
        // devices "BQ" and "PDA".
        vo.setSource(config.isPhone() ? "BGX" : "BQ");
        vo.setOpTerminal(config.getOpTerminal());
        vo.setDeviceTypeNew(config.isPhone() ? "PHONE" : "PDA");
        vo.setOsVersion("ANDROID");
        // These two fields are assigned directly; the DetailDo overload leaves both unset.
        vo.opUnifyFlag = wrapper.opUnifyFlag;
        vo.storageOutType = wrapper.storageOutType;
        return vo;
    }

    /**
     * Sets car, express, goods, effective-type and dispatcher fields, but not the full container
     * number.
     */
    public static OnlineCheckVO getOnlineCheckVO(DetailDo wrapper){
        User user = LoginUserManager.getInstance().getUser();
        ISxzConfig config = BaseApplication.getAppInstance();
        OnlineCheckVO vo = new OnlineCheckVO();
        ArrayList<String> billNoList = new ArrayList<>(1);
        billNoList.add(wrapper.getWaybillNo());
        vo.setBillNoList(billNoList);
        vo.setContainerNo(wrapper.getContainerNo());
        vo.setTransportNo(wrapper.getTransportTaskNo());
        vo.setNextCode(wrapper.getNextOrgCode());
        vo.setRefId(wrapper.getRefId());

        vo.setEmpName(user.getRealName());
        vo.setEmpCode(user.getCode());
        vo.setOrgCode(user.getCompanyCode());
        vo.setOrgName(user.getCompanyName());
        vo.setProvinceId(user.getProvinceId());
        vo.setOrgType(getUserOrgType(user.getCompanyCategoryCode()));

        vo.setOpCode(wrapper.getOpCode());
        vo.setOpTime(wrapper.getOpTime());
        vo.setPdaCode(config.getPdaCode());
        vo.setSource(config.isPhone() ? "BGX" : "BQ");
        vo.setOpTerminal(config.getOpTerminal());
        vo.setDeviceTypeNew(config.isPhone() ? "PHONE" : "PDA");
        vo.setOsVersion("ANDROID");

        // For op code "231" the line number goes into the car number field; every other op code
        // uses the car number.
        if (TextUtils.equals(wrapper.getOpCode(), "231")) {//车牌号取车次号
            vo.setCarNo(wrapper.getLineNo());
        } else {
            vo.setCarNo(wrapper.getCarNo());
        }
        vo.setExpType(wrapper.getExpType());
        vo.setIssueType(wrapper.getIssueType());
        vo.setGoodsType(wrapper.getGoodsType());
        vo.setEffectiveType(wrapper.getEffectiveType());
        vo.setReplaceOp(wrapper.getReplaceOp());
        vo.setDispatcher(wrapper.getEmpCode());
        vo.setDispatcherName(wrapper.getEmpName());
        return vo;
    }

    /**
     * 事件上报
     */
    public static void eventFeedBack(String eventType, Map.Entry<String, String> directionElement, ScanDataWrapper wrapper,
                                     OnlineCheckDirection dto){
        // Logging happens before the null checks, so it runs even when nothing is uploaded.
        LogUtils.print("java干预点击事件eventType:"+eventType+" \ndirectionElement:"+ JSONObject.toJSONString(directionElement)
                +" \nwrapper:"+JSONObject.toJSONString(wrapper)+" \ndto:"+JSONObject.toJSONString(dto));
        User user = LoginUserManager.getInstance().getUser();
        ISxzConfig config = BaseApplication.getAppInstance();
        // Without a user or config nothing is uploaded. dto and wrapper are used below without
        // checks, so both must be non-null.
        if (user == null || config == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("eventType", eventType);
        // The event time uses calibrated server time, or the wall clock if no sync has happened
        // yet.
        map.put("eventTime", CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime()));
        // The source prefix is joined to the terminal; for example, a PDA with terminal "T1" gives
        // "BQT1".
        map.put("relationId", (config.isPhone() ? "BGX" : "BQ") + config.getOpTerminal());

        Map<String, Object> eventContent = new HashMap<>();
        eventContent.put("uuid", dto.getUuid());
        eventContent.put("billNo", wrapper.waybillNo);
        eventContent.put("empName", user.getRealName());
        eventContent.put("empCode", user.getCode());
        eventContent.put("opTime", CommonTimeUtils.getStringDate(wrapper.opTime));
        eventContent.put("orgCode", user.getCompanyCode());
        eventContent.put("orgName", user.getCompanyName());
        eventContent.put("orgType", getUserOrgType(user.getCompanyCategoryCode()));
        eventContent.put("opCode", wrapper.opCode);
        eventContent.put("pdaCode", config.getPdaCode());
        eventContent.put("source", !config.isPhone() ? "BQ" : "BGX");
        eventContent.put("opTerminal", config.getOpTerminal());
        eventContent.put("deviceTypeNew", config.isPhone() ? "PHONE" : "PDA");
        eventContent.put("osVersion", "ANDROID");

        eventContent.put("businessType", dto.getBusinessType());
        eventContent.put("directionContent", dto.getDirectionContent());
        eventContent.put("extendField", dto.getExtendField());
        // The entry's key must be an integer string: ("2", "text") becomes {2: "text"}. A
        // non-numeric key is caught, and directionElement is left out.
        if (directionElement != null) {
            try {
                HashMap<Integer, String> directionElementMap = new HashMap<>();
                directionElementMap.put(Integer.parseInt(directionElement.getKey()), directionElement.getValue());
                eventContent.put("directionElement",directionElementMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventContent.put("directionFeature", dto.getDirectionFeature());
        eventContent.put("directionOrder", dto.getDirectionOrder());
        eventContent.put("inDbAfterConfirm", dto.getInDbAfterConfirm());

        // eventContent is nested as a JSON string, not as an object, inside the outer map.
        map.put("eventContent", GsonUtils.toJson(eventContent));

        Call call = ApiFactory.getApiService(DataHandleApi.class).eventUpload(ReqBodyWrapper.getReqBody(map));
        // Both callback arguments are null, so the upload's outcome is never seen here.
        HttpManager.getInstance().execute(call, null, null);
    }

    /**
     * Three exact category names map to "0005", "0003" and "0004"; null or any other name gives an
     * empty string.
     */
    public static String getUserOrgType(String code) {
        if (TextUtils.equals(code, "承包区")) {
            return "0005";
        } else if (TextUtils.equals(code, "转运中心")) {
            return "0003";
        } else if (TextUtils.equals(code, "独立网点")) {
            return "0004";
        } else {
            return "";
        }
    }
}
