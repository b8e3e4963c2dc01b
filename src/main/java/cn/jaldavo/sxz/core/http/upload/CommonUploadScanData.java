/*
 * Uploads one batch of scan records to the data-upload endpoint and writes the outcome back into
 * the local scan database through an IScanDataEngine. A constructor either takes the ReqScanData
 * request from the engine or builds one, then handlerReqScanData fills in the device fields.
 * upload runs the call on the calling thread, while uploadAsync hands it to HttpManager. When the
 * batch is accepted, handleDataStatus marks the records with a send time and passes on any records
 * the server rejected. On any failure, handleHttpFail stamps the same records with a send time and
 * a short failure description. Both stamping paths read scanData.records, so the batch must not
 * change between the call and its result.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.ISxzConfig;
import cn.jaldavo.sxz.core.constant.ClientProgramRole;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommonUploadScanData implements IScanDataLoad {
    private Context context;
    /**
     * Request body that is serialized to JSON for the upload. It stays null when the second
     * constructor gets no user, and upload and uploadAsync then report noData.
     */
    private ReqScanData scanData;
    /**
     * Database engine that owns the records; handleDataStatus skips all stamping when it is null.
     */
    private IScanDataEngine engine;

    public CommonUploadScanData(Context context, IScanDataEngine engine) {
        this.context = context;
        this.engine = engine;
        // Takes the request, records included, as the engine has prepared it; handlerReqScanData
        // then overwrites its device fields.
        this.scanData = engine.getReqScanData();
        handlerReqScanData();
    }

    /**
     * Builds the request from the user's company code, user code and program role around the given
     * records; the raw List is stored without any element type check.
     */
    public CommonUploadScanData(Context context, User user, IScanDataEngine engine,List records) {
        this.context = context;
        this.engine = engine;
        if(user==null){
            // Leaves scanData null, so later uploads report noData instead of sending.
            return;
        }
        scanData = new ReqScanData(user.getCompanyCode(), user.getCode(), ClientProgramRole.getClientProgramRole(user),records);
        handlerReqScanData();
    }

    @Override
    public int upload(UploadCallBack uploadCallBack) {
        // An empty batch returns 0 and never reaches the network or the database.
        if (scanData == null || scanData.records == null || scanData.records.isEmpty()) {
            if (uploadCallBack != null) {
                uploadCallBack.noData();
            }
            return 0;
        }

        int recordSize = scanData.records.size();
        // With no network, every record is stamped with description "9" and the full record count
        // is returned as failed; for example, 25 records give 25.
        if (DeviceUtils.getNetStatus(context) == 0) {
            handleHttpFail(scanData.records, 0,"9");
            if (uploadCallBack != null) {
                uploadCallBack.noNet();
            }
            return recordSize;
        }

        String data = GsonUtils.toJson(scanData);
        // The response nests two HttpResult layers, and only the inner layer's respCode decides
        // whether the batch is accepted.
        Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = LinkApiFactory.getApiService(DataHandleApi.class)
                .dataUpload(data);
        try{
            Response<HttpResult<HttpResult<List<ErrorUploadData>>>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<HttpResult<List<ErrorUploadData>>> httpResult = response.body();
                if (httpResult != null) {
                    HttpResult<List<ErrorUploadData>> dataHttpResult = httpResult.data;
                    // Only an inner result with respCode "000" counts as accepted. A missing inner
                    // result or any other code goes to the failure stamp, whose description is
                    // built from the outer errorCode and errorMsg.
                    if (dataHttpResult != null && TextUtils.equals(dataHttpResult.respCode, "000")) {
                        handleDataStatus(dataHttpResult.data);

                        // Number of records the server listed as rejected, with a null list
                        // counting as none; for example, 30 sent with 2 listed gives success(30,
                        // 2) and returns 2.
                        int errorSize =0;
                        if(dataHttpResult.data != null){
                            errorSize = dataHttpResult.data.size();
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
                        handleHttpFail(scanData.records, 0,httpResult.errorCode + " " + httpResult.errorMsg);
                    }

                 }else{
                    // A successful HTTP status with an empty body is stamped "2", an unsuccessful
                    // status "1", and a thrown exception "4" followed by its message.
                    handleHttpFail(scanData.records, 0,"2");
                }
            } else {
                handleHttpFail(scanData.records, 0,"1");
            }
        }catch (Exception e){
            handleHttpFail(scanData.records, 0,"4"+e.getMessage());
            e.printStackTrace();
        }
        // All failure paths meet here; the whole batch is reported as failed, which matches the
        // recordSize return.
        if (uploadCallBack != null) {
            uploadCallBack.failed("上传失败");
        }
        return recordSize;
    }

    @Override
    public void uploadAsync(final UploadCallBack uploadCallBack) {
        // The network is checked before the data here, the reverse of upload, so an empty batch
        // with no network still gets noNet rather than noData.
        if (DeviceUtils.getNetStatus(context) == 0) {
            if (scanData != null) {
                handleHttpFail(scanData.records, 0,"8");
            }
            if (uploadCallBack != null) {
                uploadCallBack.noNet();
            }
            return;
        }
        if (scanData == null || scanData.records == null || scanData.records.isEmpty()) {
            if (uploadCallBack != null) {
                uploadCallBack.noData();
            }
            return;
        }
        String data = GsonUtils.toJson(scanData);
        Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = LinkApiFactory.getApiService(DataHandleApi.class)
                .dataUpload(data);
        // The result arrives through the callback, and this method returns before any record is
        // stamped.
        HttpManager.getInstance().execute(call, new BaseResultCallBack<HttpResult<HttpResult<List<ErrorUploadData>>>>() {
            @Override
            public void onSuccess(HttpResult<HttpResult<List<ErrorUploadData>>> httpResult) {
                try{
                    if (httpResult != null) {
                        HttpResult<List<ErrorUploadData>> dataHttpResult = httpResult.data;
                        // Uses the same acceptance rule as upload, but the success callback runs
                        // inside this try, so an exception from it is caught below.
                        if (dataHttpResult != null && TextUtils.equals(dataHttpResult.respCode, "000")) {
                            handleDataStatus(dataHttpResult.data);
                            if (uploadCallBack != null) {
                                int errorSize = 0;
                                if(dataHttpResult.data != null){
                                    errorSize = dataHttpResult.data.size();
                                }
                                uploadCallBack.success(scanData.records.size(), errorSize);
                            }
                        } else {
                            // On this path the batch is stamped only when a callback was supplied;
                            // the failure message uses the inner resMessage when present and the
                            // fixed text otherwise.
                            if (uploadCallBack != null) {
                                handleHttpFail(scanData.records, 0,httpResult.errorCode + " " + httpResult.errorMsg);
                                String msg = "上传失败";
                                if (dataHttpResult != null && !TextUtils.isEmpty(dataHttpResult.resMessage)) {
                                    msg = dataHttpResult.resMessage;
                                }
                                uploadCallBack.failed(msg);
                            }
                        }
                    } else {
                        if (uploadCallBack != null) {
                            handleHttpFail(scanData.records, 0,"5");
                            uploadCallBack.failed("上传失败");
                        }
                    }
                }catch (Exception e){
                    handleHttpFail(scanData.records, 0,"6"+e.getMessage());
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure stamps the batch with "6" and passes the HttpManager message
                // on to the caller.
                if (uploadCallBack != null) {
                    handleHttpFail(scanData.records, 0,"6");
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
        if (engine == null){
            return;
        }
        // Phone builds take the send time from TimeSyncManager's server time; other devices use
        // the local clock.
        String sendTime;
        if (BaseApplication.getAppInstance().isPhone()) {
            sendTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            sendTime = CommonTimeUtils.getStringDate();
        }
        // A null or empty rejected list marks every record in the batch with the send time;
        // otherwise the engine receives the rejected list together with the batch.
        if (errorDatas == null || errorDatas.isEmpty()){
            engine.updateScanDataStatusAndLoadTime(scanData.records,sendTime);
        }else {
            engine.updateScanDataStatusAndLoadTime(scanData.records,errorDatas,sendTime);
        }
    }

    /**
     * 处理数据上传失败的异常
     */
    private void handleHttpFail(List<ErrorUploadData> netErrorDatas,int type,String errDescription){
        String sendTime;
        if (BaseApplication.getAppInstance().isPhone()) {
            sendTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            sendTime = CommonTimeUtils.getStringDate();
        }
        // netErrorDatas is only checked for emptiness; the update goes onto scanData.records with
        // the send time and description.
        if (ListUtils.isNotEmpty(netErrorDatas)){
            engine.updateScanDataStatusAndLoadTime(scanData.records,sendTime,errDescription);
        }
    }

    /**
     * Fills the request's device fields from the application config. Both constructors call it at
     * their end, and it does nothing when there is no request.
     */
    private void handlerReqScanData() {
        if (scanData == null) {
            return;
        }

        ISxzConfig config = BaseApplication.getAppInstance();
        scanData.pdaCode = config.getPdaCode();
        scanData.appId = config.getUploadAppId();
        // IP
        scanData.ip = ScanDataSdk.getIP();
        // Phones report the configured op terminal with device type ANDROID; other devices use the
        // PDA code as the terminal and report PDA.
        if (config.isPhone()) {
            scanData.opTerminal = config.getOpTerminal();
            scanData.deviceType = "ANDROID";
        } else {
            scanData.opTerminal = config.getPdaCode();
            scanData.deviceType = "PDA";
        }

    }
}
