/*
 * Uploads a batch of customs-pickup scan records with the same send, stamp and report flow as the
 * common uploader, but with its own request type, endpoint and device fields. The request is
 * either taken from the engine or built from the user's details, and handlerReqScanData then adds
 * the PDA code, terminal code and device type. upload runs the call on the calling thread, while
 * uploadAsync hands it to HttpManager with a StoLinkResultCallBack. Both end in handleDataStatus
 * when the batch is accepted or handleHttpFail when it fails, and each stamps scanData.records
 * through the customs engine. The engine must be a CustomsReceiveDbEngine, because both
 * constructors cast to it.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.CustomsReceiveReqScanData;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.ISxzConfig;
import cn.jaldavo.sxz.core.constant.ClientProgramRole;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：清关揽件的数据上传
 */
public class CustomsReceiveUpload implements IScanDataLoad {
    private Context context;
    private CustomsReceiveReqScanData scanData;
    /**
     * Narrowed engine type; any other IScanDataEngine passed to either constructor throws
     * ClassCastException at the cast.
     */
    private CustomsReceiveDbEngine engine;



    public CustomsReceiveUpload(Context context, IScanDataEngine engine) {
        this.context = context;
        this.engine = (CustomsReceiveDbEngine)engine;
        // This cast succeeds only if the engine's request is also a CustomsReceiveReqScanData.
        this.scanData = (CustomsReceiveReqScanData)engine.getReqScanData();
        handlerReqScanData();
    }

    public CustomsReceiveUpload(Context context, User user,IScanDataEngine engine,List records) {
        this.context = context;
        this.engine = (CustomsReceiveDbEngine) engine;
        // Without a user, no request is built and only the engine is kept, so uploads report
        // noData.
        if(user==null){
            return;
        }
        scanData = new CustomsReceiveReqScanData();
        scanData.orgCode = user.getCompanyCode();
        scanData.orgName = user.getCompanyName();
        scanData.userCode = user.getCode();
        scanData.userName = user.getRealName();
        scanData.city = user.getCity();
        scanData.clientProgramRole = ClientProgramRole.getClientProgramRole(user);
        scanData.mobile = user.getMobile();
        // Scan role "0" or "1" gives facility type "1"; any other role, including null, gives "2".
        if(TextUtils.equals("0",user.getScanRole()) || TextUtils.equals("1",user.getScanRole())){
            scanData.facilityType = "1";
        }else {
            scanData.facilityType = "2";
        }
        scanData.records = records;
        handlerReqScanData();
    }

    @Override
    public int upload(UploadCallBack uploadCallBack) {
        // A missing engine also counts as no data here, because every stamping call in this class
        // goes through it.
        if (engine == null || scanData == null || scanData.records == null || scanData.records.isEmpty()) {
            if (uploadCallBack != null) {
                uploadCallBack.noData();
            }
            return 0;
        }

        int recordSize = scanData.records.size();
        // With no network, the batch is stamped "9" and the whole record count is returned; for
        // example, 12 records return 12.
        if (DeviceUtils.getNetStatus(context) == 0) {
            handleHttpFail(scanData.records, "9");
            if (uploadCallBack != null) {
                uploadCallBack.noNet();
            }
            return recordSize;
        }

        // stays at the record count until the data status has been handled
        int errorSize = recordSize;
        // The customs endpoint returns a single HttpResult layer, so respCode and resMessage are
        // read directly from the body.
        Call<HttpResult<List<ErrorUploadData>>> call = LinkApiFactory.getApiService(DataHandleApi.class)
                .customsDataUpload(GsonUtils.toJson(scanData));
        try {
            Response<HttpResult<List<ErrorUploadData>>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<List<ErrorUploadData>> httpResult = response.body();
                if (httpResult != null){
                    // Only respCode "000" counts as accepted; any other code stamps the batch with
                    // that code and the server message.
                    if(TextUtils.equals(httpResult.respCode, "000")){
                        handleDataStatus(httpResult.data);

                        // Resets the count from the record count to the server's rejected count,
                        // which is 0 when the list is null; for example, 20 sent with 3 rejected
                        // gives success(20, 3) and returns 3.
                        errorSize = 0;
                        if(httpResult.data != null){
                            errorSize = httpResult.data.size();
                        }
                        if (uploadCallBack != null) {
                            // The batch is accepted and stamped; a failing callback does not undo it.
                            try {
                                uploadCallBack.success(scanData.records.size(), errorSize);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return errorSize;
                    }else {
                        handleHttpFail(scanData.records,httpResult.respCode + " " + httpResult.resMessage);
                    }
                }else {
                    // An empty body is stamped "2", an unsuccessful status "1", and any exception
                    // "4" without its message.
                    handleHttpFail(scanData.records,"2");
                }
            } else {
                handleHttpFail(scanData.records,"1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleHttpFail(scanData.records,"4");
        }
        if (uploadCallBack != null) {
            uploadCallBack.failed("上传失败");
        }
        // On every failure path errorSize still holds recordSize, so the whole batch is returned
        // as failed.
        return errorSize;
    }
    @Override
    public void uploadAsync(final UploadCallBack uploadCallBack) {
        if (DeviceUtils.getNetStatus(context) == 0) {
            if (scanData != null) {
                handleHttpFail(scanData.records, "8");
            }
            if (uploadCallBack != null) {
                uploadCallBack.noNet();
            }
            return;
        }
        if (engine == null || scanData == null || scanData.records == null || scanData.records.isEmpty()) {
            if (uploadCallBack != null) {
                uploadCallBack.noData();
            }
            return;
        }
        Call<HttpResult<List<ErrorUploadData>>> call = LinkApiFactory.getApiService(DataHandleApi.class)
                .customsDataUpload(GsonUtils.toJson(scanData));
        // The two onFailure overloads receive either a string respCode with resMessage or an int
        // code with msg; both stamp the batch only when a callback was supplied.
        HttpManager.getInstance().execute(call, new StoLinkResultCallBack<List<ErrorUploadData>>() {

            @Override
            public void success(List<ErrorUploadData> datas) {
                // Receives the list of rejected records, and stamping happens whether or not a
                // callback was supplied.
                handleDataStatus(datas);
                if (uploadCallBack != null) {
                    int errorSize = 0;
                    if(datas != null){
                        errorSize = datas.size();
                    }
                    uploadCallBack.success(scanData.records.size(), errorSize);
                }
            }
            @Override
            public void onFailure(String respCode, String resMessage) {
                if (uploadCallBack != null) {
                    handleHttpFail(scanData.records,respCode + " " + resMessage);
                    uploadCallBack.failed(resMessage);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                if (uploadCallBack != null) {
                    handleHttpFail(scanData.records,code + " " + msg);
                    uploadCallBack.failed(msg);
                }
            }

            @Override
            public void onFinish() {
                if (uploadCallBack != null) {
                    uploadCallBack.finish();
                }
            }
        });

    }
    /**
     * 处理数据的上传状态
     */
    private void handleDataStatus(List<ErrorUploadData> errorDatas){
        String sendTime;
        if (BaseApplication.getAppInstance().isPhone()) {
            sendTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            sendTime = CommonTimeUtils.getStringDate();
        }
        // A null or empty rejected list marks the whole batch with the send time; otherwise the
        // rejected list is passed to the engine together with the batch.
        if (errorDatas == null || errorDatas.isEmpty()){
            engine.updateScanDataStatusAndLoadTime(scanData.records,sendTime);
        }else {
            engine.updateScanDataStatusAndLoadTime(scanData.records,errorDatas,sendTime);
        }
    }

    /**
     * 处理数据上传失败的异常
     */
    private void handleHttpFail(List<ErrorUploadData> netErrorDatas,String errDescription){
        String sendTime;
        if (BaseApplication.getAppInstance().isPhone()) {
            sendTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            sendTime = CommonTimeUtils.getStringDate();
        }
        // Only the emptiness of netErrorDatas is checked; the stamp goes onto scanData.records
        // with the send time and description.
        if (ListUtils.isNotEmpty(netErrorDatas)){
            engine.updateScanDataStatusAndLoadTime(scanData.records,sendTime,errDescription);
        }
    }
    /**
     * Sets the PDA code on the request and derives the terminal code and device type. Both
     * constructors call it once a request exists.
     */
    private void handlerReqScanData() {
        if (scanData == null) {
            return;
        }

        ISxzConfig config = BaseApplication.getAppInstance();
        scanData.pdaCode = config.getPdaCode();
        if (config.isPhone()) {
            // terminal code is built from the MAC address without separators
            String macAddress = null;
            // Removes the ":" and "-" separators and surrounding whitespace. Any result that is
            // not exactly 12 characters is replaced by a fixed 12-character default.
            macAddress = DeviceUtils.getMacAddress(context);
            macAddress = macAddress.replace(":", "");
            macAddress = macAddress.replace("-","");
            macAddress = macAddress.trim();
            if(macAddress.length() != 12){
                macAddress = "020000000000";
            }
            // With a BGX PDA code, the first MAC character is dropped, so AA:BB:CC:DD:EE:FF gives
            // ABGXABBCCDDEEFF; otherwise it gives AJNAABBCCDDEEFF. Both forms are 15 characters.
            if (config.getPdaCode().startsWith("BGX")) {
                scanData.opTerminal = "A"+"BGX"+macAddress.substring(1);
            } else {
                scanData.opTerminal = "AJN"+macAddress;
            }
            scanData.deviceType = "ANDROID";
        } else {
            // Devices that are not phones use the PDA code itself as the terminal and report PDA.
            scanData.opTerminal = config.getPdaCode();
            scanData.deviceType = "PDA";
        }

    }
}
