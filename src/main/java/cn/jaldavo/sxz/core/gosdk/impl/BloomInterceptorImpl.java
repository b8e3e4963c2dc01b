/*
 * Answers the intervention check for one scanned detail. It returns an empty string when no check
 * applies, or the JSON of the server's intervention for this waybill when one exists. When the
 * check throws, it returns a locally built intervention that asks the user to rescan. getResponse
 * turns the detail's check VO into a parameter map and asks InterveneBloomClient for results keyed
 * by waybill number.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.text.TextUtils;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.OnlineCheckVO;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.CpassUtils;
import cn.jaldavo.sxz.core.utils.InterceptUtils;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import domain.DetailDo;

import env.IBloomInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class BloomInterceptorImpl implements IBloomInterceptor {


    public BloomInterceptorImpl() {
    }


    @Override
    public String bloomValidation(DetailDo parameter) {
        LogUtils.print("go方法:  bloomValidation:" + parameter.toString());
        //jump 跳过处理
        if (TextUtils.equals(parameter.getOpCode(), "222")) {
            return "";
        }
        //如果没有开启校验功能  返回""
        if (!ScanDataSdk.getInterceptFlag()) {
            return "";
        }
        //如果断网了  返回"";
        if (!NetUtils.haveNetwork(BaseApplication.getAppInstance())) {
            return "";
        }
        // An empty result means no intervention; a non-empty one is an OnlineCheckResponse JSON
        // with hasIntervene set to true.
        try {
            Map<String, OnlineCheckResponse> response =
                    getResponse(InterceptUtils.getOnlineCheckVO(parameter));
            LogUtils.print("go干预校验:  " + GsonUtils.toJson(response));
            // Only the entry for this waybill counts; a null map, a missing entry or hasIntervene
            // false all produce an empty answer.
            if (response != null && response.get(parameter.getWaybillNo()) != null
                    && response.get(parameter.getWaybillNo()).isHasIntervene()) {
                return GsonUtils.toJson(response.get(parameter.getWaybillNo()));
            } else {
                return "";
            }
        } catch (Exception e) {
            // Network I/O and HTTP errors are not logged through CpassUtils, while other
            // exceptions are logged with the waybill number; every exception still yields the
            // timeout intervention built below.
            if (!(e instanceof IOException) && !(e instanceof HttpException)) {
                CpassUtils.log("bloomexception", "go干预异常" + parameter.getWaybillNo() + "->" + e.getMessage());
            }
            OnlineCheckResponse response = new OnlineCheckResponse();
            response.setHasIntervene(true);
            List<OnlineCheckDirection> list = new ArrayList<>();
            OnlineCheckDirection direction = new OnlineCheckDirection();
            direction.setBusinessType("GY-TO");
            direction.setDirectionContent("【" + parameter.getWaybillNo() + "】为校验超时件，请重新扫描!");

            // Carries the exception text into the direction, using an empty string when the
            // exception has no message.
            direction.setExtendField(TextUtils.isEmpty(e.getMessage()) ?
                    "" : e.getMessage());
            direction.setUuid(ScanDataInsertHelper.get32UUID());
            direction.setDirectionFeature("0");
            direction.setDirectionOrder("0");
            direction.setInDbAfterConfirm("1");
            Map<String, String> map = new HashMap<>();
            // The single confirm choice is keyed "1" for op codes 440, 450 and 795 and "0"
            // otherwise; e.g. opCode "450" gives {"1":"确认"}, and opCode "100" gives {"0":"确认"}.
            boolean flag = TextUtils.equals(parameter.getOpCode(), "440") ||
                    TextUtils.equals(parameter.getOpCode(), "450") ||
                    TextUtils.equals(parameter.getOpCode(), "795");

            map.put(flag ? "1" : "0", "确认");

            direction.setDirectionElement(map);
            list.add(direction);
            response.setDirectionList(list);
            return GsonUtils.toJson(response);
        }
    }


    /**
     * Copies the VO fields into a plain map and sends both online flags as false; the bill list
     * goes into a fresh ArrayList, and addAll throws if getBillNoList returns null, which
     * bloomValidation turns into the timeout intervention.
     */
    public Map<String, OnlineCheckResponse> getResponse(OnlineCheckVO vo) throws Exception {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("empCode", vo.getEmpCode());
        paramMap.put("empName", vo.getEmpName());
        paramMap.put("opTerminal", vo.getOpTerminal());
        paramMap.put("opTime", vo.getOpTime());
        paramMap.put("pdaCode", vo.getPdaCode());
        paramMap.put("replaceOp", vo.getReplaceOp());
        paramMap.put("dispatcher", vo.getDispatcher());
        paramMap.put("dispatcherName", vo.getDispatcherName());
        List<String> list = new ArrayList<>();
        list.addAll(vo.getBillNoList());
        paramMap.put("billNoList", list);
        paramMap.put("opCode", vo.getOpCode());
        paramMap.put("fetchOnlineCheck", false);
        paramMap.put("checkOnlineState", false);
        return InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).check(vo, paramMap);
    }

}
