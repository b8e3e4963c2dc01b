/*
 * Uploads a batch of customs-receive scan records to the server and writes the outcome back to the
 * local scan database. Either constructor fills a CustomsReceiveReqScanData request, taken from
 * the engine or built from a user and a list of scans, and then stamps it with the device identity
 * in handlerReqScanData. upload sends the request on the caller's thread and returns a count,
 * while uploadAsync hands the call to HttpManager and reports through the callback. On acceptance
 * handleDataStatus updates the records using the error entries the server returned. On any failure
 * handleHttpFail marks the records with an integer code that identifies the failure path.
 */
package cn.jaldavo.sxz.base.data.upload.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.CustomsReceiveReqScanData;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.ISxzConfig;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.IScanDataLoad;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.constant.ClientProgramRole;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.ListUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CustomsReceiveUpload implements IScanDataLoad {

    private Context context;
    private CustomsReceiveDbEngine engine;
    private CustomsReceiveReqScanData scanData;

    /**
     * Reuses the request the engine already holds. The engine must be a CustomsReceiveDbEngine and
     * its request a CustomsReceiveReqScanData, or the casts throw ClassCastException.
     */
    public CustomsReceiveUpload(Context context, IScanDataEngine engine) {
        this.context = context;
        this.engine = (CustomsReceiveDbEngine) engine;
        this.scanData = (CustomsReceiveReqScanData) engine.getReqScanData();
        handlerReqScanData();
    }

    public CustomsReceiveUpload(Context context, User user, IScanDataEngine engine, List scans) {
        this.context = context;
        this.engine = (CustomsReceiveDbEngine) engine;
        // With no user, scanData stays null, so both upload methods later report noData, or noNet
        // for uploadAsync when offline, without sending anything.
        if (null == user) {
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
        // Scan roles "0" and "1" map to facility type "1". Any other role, including null, maps to
        // "2".
        if (TextUtils.equals(user.getScanRole(), "0") || TextUtils.equals(user.getScanRole(), "1")) {
            scanData.facilityType = "1";
        } else {
            scanData.facilityType = "2";
        }
        scanData.records = scans;
        handlerReqScanData();
    }

    /**
     * Convenience overload for callers that only need the returned count.
     */
    public int upload() {
        return upload(null);
    }

    @Override
    public int upload(UploadCallBack callBack) {
        int uploadTotalCount = 0;//上传总数
        int successTotalCount = 0;//成功总数
        // This check runs before the network check, so an empty batch never touches the database
        // and returns 0.
        if (null == engine || null == scanData || null == scanData.records || scanData.records.isEmpty()) {
            if (null != callBack) {
                callBack.noData();
            }
            return 0;
        }
        uploadTotalCount = scanData.records.size();
        // When offline, every record is marked with code 9 and the full batch size is returned,
        // the same value a server failure returns.
        if (DeviceUtils.getNetStatus(context) == 0) {
            handleHttpFail(scanData.records, 9);
            if (null != callBack) {
                callBack.noNet();
            }
            return uploadTotalCount;
        }
        Call<HttpResult<List<ErrorUploadData>>> call = LinkApiFactory.getApiService(DataHandleApi.class).customsDataUpload(GsonUtils.toJson(scanData));
        Exception ex = null;
        try {
            Response<HttpResult<List<ErrorUploadData>>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<List<ErrorUploadData>> result = response.body();
                if (null != result) {
                    // Only respCode "000" counts as accepted. Any other code (3), a null body (2)
                    // or an unsuccessful HTTP status (1) marks the whole batch.
                    if (TextUtils.equals(result.respCode, "000")) {
                        handleDataStatus(result.data);
                        // Errors thrown by the callback are caught here, so the status already
                        // written is not overwritten by the code-4 mark from the outer catch.
                        try {
                            // The returned count is the size of the list the server sent back. For
                            // example, 3 entries give 3, whatever the batch size.
                            successTotalCount = result.data == null ? 0 : result.data.size();
                            if (null != callBack) {
                                callBack.success(scanData.records.size(), successTotalCount);
                            }
                            return successTotalCount;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return successTotalCount;
                        }
                    } else {
                        handleHttpFail(scanData.records, 3);
                    }
                } else {
                    handleHttpFail(scanData.records, 2);
                }

            } else {
                handleHttpFail(scanData.records, 1);
            }
        } catch (Exception e) {
            // Catches I/O errors from execute and any runtime error in the handling above. The
            // batch is then marked with code 4 below.
            ex = e;
        }
        if (null != ex) {
            ex.printStackTrace();
            handleHttpFail(scanData.records, 4);
        }
        if (null != callBack) {
            callBack.failed("上传失败");
        }
        // Every failure path ends here and returns the batch size, not zero.
        return uploadTotalCount;
    }

    @Override
    public void uploadAsync(final UploadCallBack callBack) {
        // Unlike upload, this checks the network before the data, so an empty batch gets noNet
        // rather than noData when offline.
        if (DeviceUtils.getNetStatus(context) == 0) {
            if (null != scanData) {
                handleHttpFail(scanData.records, 8);
            }
            if (null != callBack) {
                callBack.noNet();
            }
            return;
        }
        if (null == engine || null == scanData || null == scanData.records || scanData.records.isEmpty()) {
            if (null != callBack) {
                callBack.noData();
            }
            return;
        }
        Call<HttpResult<List<ErrorUploadData>>> call = LinkApiFactory.getApiService(DataHandleApi.class).customsDataUpload(GsonUtils.toJson(scanData));
        // HttpManager chooses between success and the two onFailure overloads, and onFinish is
        // passed on to the caller's finish.
        HttpManager.getInstance().execute(call, new StoLinkResultCallBack<List<ErrorUploadData>>() {

            @Override
            public void success(List<ErrorUploadData> data) {
                handleDataStatus(data);
                if (null != callBack) {
                    int successTotalCount = data == null ? 0 : data.size();
                    callBack.success(scanData.records.size(), successTotalCount);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (null != callBack) {
                    handleHttpFail(scanData.records, 5);
                    callBack.failed(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) {
                    handleHttpFail(scanData.records, 6);
                    callBack.failed(msg);
                }
            }

            @Override
            public void onFinish() {
                if (null != callBack) {
                    callBack.finish();
                }
            }
        });
    }

    /**
     * On phones the timestamp comes from the server-synchronised clock; on other devices it comes
     * from the local clock. A null or empty error list updates all records with that time. A
     * non-empty list goes to the overload that also receives the entries.
     */
    private void handleDataStatus(List<ErrorUploadData> entities) {
        String nowTime = null;
        ISxzConfig config = BaseApplication.getAppInstance();
        if (config.isPhone()) {
            nowTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            nowTime = CommonTimeUtils.getStringDate();
        }
        if (null == entities || entities.isEmpty()) {
            engine.updateScanDataStatusAndLoadTime(scanData.records, nowTime);
        } else {
            engine.updateScanDataStatusAndLoadTime(scanData.records, entities, nowTime);
        }
    }

    /**
     * Uses the same clock choice as handleDataStatus and stores the failure code with the load
     * time. Nothing is written when the list is null or empty.
     */
    private void handleHttpFail(List<ErrorUploadData> reqs, int type) {
        String nowTime = null;
        ISxzConfig config = BaseApplication.getAppInstance();
        if (config.isPhone()) {
            nowTime = CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(context).getServerTime());
        } else {
            nowTime = CommonTimeUtils.getStringDate();
        }
        if (ListUtils.isNotEmpty(reqs)) {
            engine.updateScanDataStatusAndLoadTime(scanData.records, nowTime, type);
        }
    }

    /**
     * Runs after scanData is filled in both constructors and does nothing when there is no
     * request.
     */
    private void handlerReqScanData() {
        if (null == scanData) {
            return;
        }
        ISxzConfig appInstance = BaseApplication.getAppInstance();
        scanData.pdaCode = appInstance.getPdaCode();
        if (appInstance.isPhone()) {
            // Strips ':' and '-' from the MAC address. A result that is not 12 characters long is
            // replaced by a fixed 12-character fallback.
            String mac = DeviceUtils.getMacAddress(context).replace(":", "").replace("-", "").trim();
            if (mac.length() != 12) {
                mac = "020000000000";
            }
            // Example: "AA-BB-CC-DD-EE-FF" becomes "AABBCCDDEEFF", which gives "AJNAABBCCDDEEFF".
            // A pdaCode starting with "BGX" gives "ABGXABBCCDDEEFF" instead, because that branch
            // drops the first MAC character. Both ids are 15 characters long.
            if (appInstance.getPdaCode().startsWith("BGX")) {
                scanData.opTerminal = "A" + "BGX" + mac.substring(1);
            } else {
                scanData.opTerminal = "A" + "JN" + mac;
            }
            scanData.deviceType = "ANDROID";
        } else {
            // Non-phone devices use the pdaCode directly as the terminal id.
            scanData.opTerminal = appInstance.getPdaCode();
            scanData.deviceType = "PDA";
        }
    }
}
