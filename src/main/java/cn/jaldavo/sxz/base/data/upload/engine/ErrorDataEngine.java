/*
 * Fetches the server's list of rejected uploads for the logged-in user and this device, then flags
 * each matching local scan record with the server's error description. updateErrorData builds and
 * sends the request and passes the inner list to handleErrorData. handleErrorData resolves each
 * entry to a scan-data engine by its opCode, edits the loaded record through reflection and saves
 * it. The last versionNo seen is saved on the user, the same field the request sends as versionNo.
 */
package cn.jaldavo.sxz.base.data.upload.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ErrorDataEngine {

    private Context context;

    public ErrorDataEngine(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the outer result's success field is the string "true", even if no
     * entries came back. Without a user or network it returns false and sends no request. Only
     * IOException is caught, so other exceptions from the call reach the caller.
     */
    public boolean updateErrorData() {
        boolean isSuccess = false;
        User user = LoginUserManager.getInstance().getUser();
        if (null == user) {
            return isSuccess;
        }
        if (DeviceUtils.getNetStatus(context) == 0) {
            return isSuccess;
        }
        DataHandleApi api = LinkApiFactory.getApiService(DataHandleApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("pdaCode", BaseApplication.getAppInstance().getPdaCode());
        map.put("empCode", user.getCode());
        // A missing or empty version is sent as "0".
        map.put("versionNo", TextUtils.isEmpty(user.getVersionNo()) ? "0" : user.getVersionNo());
        Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = api.getUploadErrorData(GsonUtils.toJson(map));
        try {
            Response<HttpResult<HttpResult<List<ErrorUploadData>>>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<HttpResult<List<ErrorUploadData>>> result = response.body();
                if (null != result && TextUtils.equals(result.success, "true")) {
                    // The payload is nested: the outer HttpResult carries the status, and its data
                    // is another HttpResult whose data holds the list.
                    handleErrorData(user, null != result.data ? result.data.data : null);
                    isSuccess = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    private void handleErrorData(User user, List<ErrorUploadData> entities) {
        if (null == entities || entities.isEmpty()) {
            return;
        }
        try {
            // The whole list goes to ScanDataSdk before any local record is edited.
            ScanDataSdk.handlerErrorData(entities);
            String versionNo = null;
            for (ErrorUploadData errorData : entities) {
                IScanDataEngine engine = UploadFactory.getScanDataEngine(context, errorData.opCode);
                if (null == engine) {
                    continue;
                }
                // The version is taken from every entry with a known opCode, even when its record
                // is not found locally, so the last such entry wins.
                versionNo = errorData.versionNo;
                Object obj = engine.load(errorData.uuid);
                if (null == obj) {
                    continue;
                }
                // getDeclaredField sees only fields declared on the record's own class, not
                // inherited ones. A missing field throws, the outer catch ends the loop, and the
                // version is not saved.
                Class cls = obj.getClass();
                Field uuidF = cls.getDeclaredField("uuid");
                uuidF.setAccessible(true);
                uuidF.set(obj, errorData.uuid);

                Field descF = cls.getDeclaredField("errorDescription");
                descF.setAccessible(true);
                descF.set(obj, errorData.errorDescription);

                Field statusF = cls.getDeclaredField("sendStatus");
                statusF.setAccessible(true);
                statusF.set(obj, "2");

                engine.update(obj);
            }
            // If no entry matched an engine, the stored version is kept.
            if (null != versionNo) {
                user.setVersionNo(versionNo);
                LoginUserManager.getInstance().getUserDbEngine().update(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
