/*
 * Builds a signed scan-record upload for the eBay logistics API and sends it. upLoadEbay puts the
 * message type, terminal and device into a logistics-info map. It then adds either the scan list
 * or the batch and vehicle ids, depending on the message type. The map is turned into JSON and
 * signed together with the partner code and timestamp through OpenUtil.buildSign. The resulting
 * Retrofit call goes to HttpManager, which reports the outcome to the caller's callback.
 */
package cn.jaldavo.sxz.core.http.ebay;

import android.text.TextUtils;

import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.http.api.EBayApi;

import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.OpenUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class EBayRemoteRequest {

    public static String STO_OPRECORD_GOT = "STO_OPRECORD_GOT";//ebay揽件
    public static String STO_OPRECORD_BUILD_BAG = "STO_OPRECORD_BUILD_BAG";//三段码封包
    public static String STO_OPRECORD_DELIVERING_BAG = "STO_OPRECORD_DELIVERING_BAG";//出港
    public static String STO_OPRECORD_BATCH_BAG = "STO_OPRECORD_BATCH_BAG";//到港
    public static String STO_OPRECORD_SIGN_BAG = "STO_OPRECORD_SIGN_BAG";//解包
    public static String STO_OPRECORD_BATCH_SIGN = "STO_OPRECORD_BATCH_SIGN";//签收
    public static String STO_OPRECORD_ISSUE = "STO_OPRECORD_ISSUE";//ebay异常上报

    public static String EBAY_SCRET = "YOUR_EBAY_SECRET";

    public static void upLoadEbay(String msgType, String opTerminal, String deviceType, List<EBayEntity> scanRecordEntities,
                                  String bacthId, String vehicalId, BaseResultCallBack<EBayResultBean> callBack) {

        //获取时间戳
        long timestamp = System.currentTimeMillis();
        // If buildSign throws IOException, the upload below is still made with this empty sign.
        String sign = "";

        Map<String, String> signDataMap = new HashMap<String, String>();
        //业务参数pojo
        Map<String, String> mapLogisticsInfo = new HashMap<String, String>();
        mapLogisticsInfo.put("msgType", msgType);
        mapLogisticsInfo.put("opTerminal", opTerminal);
        mapLogisticsInfo.put("deviceType", deviceType);

        //扫描列表
        if (TextUtils.equals(msgType, STO_OPRECORD_GOT) || TextUtils.equals(msgType, STO_OPRECORD_BUILD_BAG) ||
                TextUtils.equals(msgType, STO_OPRECORD_DELIVERING_BAG) || TextUtils.equals(msgType, STO_OPRECORD_SIGN_BAG) || TextUtils.equals(msgType, STO_OPRECORD_ISSUE)) {
            // For GOT, BUILD_BAG, DELIVERING_BAG, SIGN_BAG and ISSUE, the scan list goes as JSON
            // under opRecord. BATCH_BAG and BATCH_SIGN send batchId and vehicleId instead. Any
            // other message type sends only the three base fields.
            mapLogisticsInfo.put("opRecord", GsonUtils.toJson(scanRecordEntities));
        } else if (TextUtils.equals(msgType, STO_OPRECORD_BATCH_BAG) || TextUtils.equals(msgType, STO_OPRECORD_BATCH_SIGN)) {
            mapLogisticsInfo.put("batchId", bacthId);
            mapLogisticsInfo.put("vehicleId", vehicalId);
        }

        signDataMap.put("partnerCode", "PDA");
        // The timestamp string and the logistics JSON that are signed here are the same values
        // passed to upLoadScanRecord below. Changing one without the other makes the sign cover
        // different data from what is sent.
        signDataMap.put("timestamp", timestamp + "");
        //请求logisticInfo的json
        String jsonLogisticsInfo = GsonUtils.toJson(mapLogisticsInfo);
        signDataMap.put("logisticsInfo", jsonLogisticsInfo);

        try {
            sign = OpenUtil.buildSign(signDataMap, EBAY_SCRET);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Partner code, timestamp, logistics JSON and sign are passed as four separate parameters.
        // The scan list travels only inside the JSON.
        Call call = ApiFactory.getApiService(EBayApi.class).upLoadScanRecord("PDA", timestamp + "", jsonLogisticsInfo, sign);

        HttpManager.getInstance().execute(call, callBack);
    }


}
