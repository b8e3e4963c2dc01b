/*
 * Pulls the records the server has flagged as errors since the user's stored version and marks the
 * matching local scan records as failed. updateErrorData sends the PDA code, employee code and
 * version number, and on a success reply passes the list to handleErrorData. That method drops
 * entries with one fixed description and hands the rest to ScanDataSdk. It then finds each entry's
 * engine by opCode, loads the record by uuid, and sets uuid, errorDescription and sendStatus "2"
 * by reflection before saving. The versionNo of the last entry that has an engine is saved on the
 * user and sent with the next request.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.NetUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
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
     * Returns false with no user, with no network, on a reply that is not a success or on
     * IOException. It returns true whenever the outer success flag is "true", even when no error
     * list came back.
     */
    public boolean updateErrorData() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return false;
        }
        if (!NetUtils.haveNetwork(context)) {
            return false;
        }
        DataHandleApi api = LinkApiFactory.getApiService(DataHandleApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("pdaCode", BaseApplication.getAppInstance().getPdaCode());
        map.put("empCode", user.getCode());
        // A user with no stored version sends "0".
        map.put("versionNo", TextUtils.isEmpty(user.getVersionNo()) ? "0" : user.getVersionNo());
        String json = GsonUtils.toJson(map);
        Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = api.getUploadErrorData(json);
        try {
            Response<HttpResult<HttpResult<List<ErrorUploadData>>>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<HttpResult<List<ErrorUploadData>>> httpResult = response.body();
                if (httpResult != null && TextUtils.equals("true", httpResult.success)) {
                    if (httpResult.data != null && httpResult.data.data != null) {
                        handleErrorData(user, httpResult.data.data);
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void handleErrorData(User user, List<ErrorUploadData> datas) {
        List<ErrorUploadData> list = new ArrayList<>();
        for (ErrorUploadData data : datas) {
            // Entries with exactly this description are never applied locally. If every entry has
            // it, nothing else happens, and the version is not updated either.
            if (TextUtils.equals("已回收单号", data.errorDescription)) {
                continue;
            }
            list.add(data);
        }
        if (list.isEmpty()) {
            return;
        }

        try {
            ScanDataSdk.handlerErrorData(list);
            String versionNo = null;
            for (ErrorUploadData data : list) {
                IScanDataEngine engine = UploadFactory.getScanDataEngine(context, data.opCode);
                if (engine == null) {
                    continue;
                }
                // This is read before the record lookup, so an entry whose record is missing still
                // advances the version.
                versionNo = data.versionNo;
                Object record = engine.load(data.uuid);
                if (record == null) {
                    continue;
                }
                Class<?> clss =  record.getClass();
                // getDeclaredField only finds fields declared on the record's own class. If any of
                // the three fields is missing, the catch below ends the loop and skips the version
                // update for the whole list.
                Field pUUID =  clss.getDeclaredField("uuid");
                pUUID.setAccessible(true);
                pUUID.set(record, data.uuid);
                Field pErrDes =  clss.getDeclaredField("errorDescription");
                pErrDes.setAccessible(true);
                pErrDes.set(record, data.errorDescription);
                Field Status =  clss.getDeclaredField("sendStatus");
                Status.setAccessible(true);
                Status.set(record, "2");
                //修改数据的状态
                engine.update(record);

            }
            // 用于更新版本号
            if (versionNo != null) {
                user.setVersionNo(versionNo);
                LoginUserManager.getInstance().getUserDbEngine().update(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
