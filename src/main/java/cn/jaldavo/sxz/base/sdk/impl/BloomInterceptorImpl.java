/*
 * Decides whether a scanned detail record is intercepted, returning the intercept response as
 * JSON, or "" when the scan may go on. bloomValidation skips op code 222, runs only while
 * ScanDataSdk.getInterceptFlag() is true, builds an OnlineCheckVO and calls getResponse.
 * getResponse first tries a synchronous edge check over HTTP when the client mode is "EDGE" and
 * the shared failure counter BaseApplication.edgeTime is below 5; otherwise, or after an edge
 * miss, it defers to InterveneBloomClient.check. An exception anywhere in the check is turned into
 * a made-up intercept that asks the user to rescan, so a failed check blocks the scan instead of
 * passing it.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.OnlineCheckVO;
import cn.jaldavo.android.bloom.exception.BloomException;
import cn.jaldavo.android.bloom.http.BloomApi;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.utils.CpassUtils;
import cn.jaldavo.sxz.base.utils.InterceptUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import domain.DetailDo;

import env.IBloomInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BloomInterceptorImpl implements IBloomInterceptor {

    @Override
    public String bloomValidation(DetailDo data) {
        // Op code 222 returns "" before any check, so such records are never intercepted.
        if (TextUtils.equals(data.getOpCode(), "222")) {
            //操作码222不校验布隆
            return "";
        }
        // With the flag off, control falls to the final return "" and every record passes.
        if (ScanDataSdk.getInterceptFlag()) {
            try {
                Map<String, OnlineCheckResponse> result =
                        getResponse(InterceptUtils.getOnlineCheckVO(data));
                LogUtils.print("2干预校验:  " + GsonUtils.toJson(result));
                String billNo = data.getWaybillNo();
                // The result map is keyed by waybill number; only that waybill's entry with
                // hasIntervene true gives a non-empty return, and just that entry is serialized,
                // not the whole map.
                if (result != null && result.get(billNo) != null && result.get(billNo).isHasIntervene()) {
                    return GsonUtils.toJson(result.get(data.getWaybillNo()));
                }
            } catch (Exception e) {
                // Any exception, including a BloomException thrown by getResponse, ends here and
                // produces a blocking response rather than letting the scan through.
                CpassUtils.log("bloom", data.getWaybillNo() + "->" + e.getMessage());
                //如果出错了，需要弹窗提示：这个单号不能扫描。因为校验超时了。
                OnlineCheckResponse onlineCheckResponse = new OnlineCheckResponse();
                // The made-up response holds one direction of business type "GY-TO" whose content
                // names the waybill and asks for a rescan.
                onlineCheckResponse.setHasIntervene(true);
                List<OnlineCheckDirection> onlineCheckDirectionList = new ArrayList<>();
                OnlineCheckDirection onlineCheckDirection = new OnlineCheckDirection();
                onlineCheckDirection.setBusinessType("GY-TO");
                onlineCheckDirection.setDirectionContent("【" + data.getWaybillNo() + "】为校验超时件，请重新扫描!");
                onlineCheckDirection.setDirectionFeature("0");
                onlineCheckDirection.setDirectionOrder("0");
                onlineCheckDirection.setInDbAfterConfirm("1");
                String opCode = data.getOpCode();
                // Only op codes 440, 450 and 795 get a single confirm button keyed "1"; for other
                // op codes the direction carries no element.
                if (TextUtils.equals(opCode, "440")
                        || TextUtils.equals(opCode, "450")
                        || TextUtils.equals(opCode, "795")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("1", "确认");
                    onlineCheckDirection.setDirectionElement(map);
                }
                onlineCheckDirectionList.add(onlineCheckDirection);
                onlineCheckResponse.setDirectionList(onlineCheckDirectionList);
                return GsonUtils.toJson(onlineCheckResponse);
            }
        }
        return "";
    }

    /**
     * edgeTime 记录边端布隆校验失败的次数，每失败一次加1，
     * 达到5次后不再走边端校验，直接走在线校验
     *
     * @param vo
     * @return
     * @throws BloomException
     */
    public Map<String, OnlineCheckResponse> getResponse(OnlineCheckVO vo) throws BloomException {
        // otherParams is the log record handed to client.check and written through CpassUtils;
        // each VO field becomes "" when vo is null.
        HashMap<String, Object> otherParams = new HashMap<>();
        otherParams.put("empCode", vo != null ? vo.getEmpCode() : "");
        otherParams.put("empName", vo != null ? vo.getEmpName() : "");
        otherParams.put("opTerminal", vo != null ? vo.getOpTerminal() : "");
        otherParams.put("opTime", vo != null ? vo.getOpTime() : "");
        otherParams.put("pdaCode", vo != null ? vo.getPdaCode() : "");
        List<String> billNoList = new ArrayList<>();
        if (vo != null) {
            billNoList.addAll(vo.getBillNoList());
        }
        otherParams.put("billNoList", billNoList);
        otherParams.put("opCode", vo != null ? vo.getOpCode() : "");
        InterveneBloomClient client = InterveneBloomClient.getInstance(BaseApplication.getAppInstance());
        String mode = client.getMode();
        // fetchOnlineCheck and checkOnlineState start false and are overwritten only inside the
        // edge branch.
        otherParams.put("edgeFailCount", BaseApplication.edgeTime);
        otherParams.put("mode", mode);
        otherParams.put("fetchOnlineCheck", false);
        otherParams.put("checkOnlineState", false);
        // Example: with edgeTime 4 and mode "EDGE" the edge call is tried; if it throws, edgeTime
        // becomes 5 and later calls skip straight to client.check.
        if (BaseApplication.edgeTime < 5 && TextUtils.equals(mode, "EDGE")) {
            otherParams.put("fetchOnlineCheck", true);
            long start = System.currentTimeMillis();
            otherParams.put("str1", "边端布隆校验开始");
            // The VO is sent as JSON to client.getUrl() through the edge Retrofit instance;
            // execute() below blocks the calling thread until the reply or an exception.
            Call<HttpResult<Map<String, OnlineCheckResponse>>> execute = client.getRetrofitEdge().create(BloomApi.class).check(client.getUrl(), GsonUtils.toJson(vo));
            try {
                Response<HttpResult<Map<String, OnlineCheckResponse>>> response = execute.execute();
                // A non-2xx response or a body whose success is not "true" falls back to the online
                // check with the same vo, and it does not count as an edge failure.
                if (response != null && response.isSuccessful()) {
                    HttpResult<Map<String, OnlineCheckResponse>> body = response.body();
                    // Only a body whose success field is the string "true" is accepted, and its
                    // data map is returned as is.
                    if (body != null && TextUtils.equals(body.success, "true")) {
                        otherParams.put("str2", "边端布隆校验成功1");
                        otherParams.put("checkOnlineState", true);
                        otherParams.put("modeType", "EDGE");
                        otherParams.put("rt", System.currentTimeMillis() - start);
                        Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
                        CpassUtils.log("onlineCheck", prettyGson.toJson(otherParams));
                        return body.data;
                    }
                }

                // Logs the unaccepted edge reply with checkOnlineState true, then control reaches
                // the online check after the try block.
                otherParams.put("str3", "边端布隆校验成功2");
                otherParams.put("checkOnlineState", true);
                otherParams.put("modeType", "EDGE");
                otherParams.put("rt", System.currentTimeMillis() - start);
                Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
                CpassUtils.log("onlineCheck", prettyGson.toJson(otherParams));

            } catch (Exception e) {
                // Only an exception from the edge call or reply handling raises the shared
                // counter; once it reaches 5 the edge branch is no longer taken.
                BaseApplication.edgeTime += 1;
                otherParams.put("str4", "边端布隆校验失败，开启在线校验，判断布隆");
                otherParams.put("checkOnlineState", false);
                otherParams.put("rt", System.currentTimeMillis() - start);
                // The fallback receives otherParams with the failure note and elapsed time; a
                // BloomException from it goes back to bloomValidation.
                return InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).check(vo, otherParams);
            }
            return InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).check(vo, otherParams);
        } else {
            // Taken when the mode is not "EDGE" or edge failures have reached 5; otherParams then
            // holds only the base fields.
            return InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).check(vo, otherParams);
        }
    }
}
