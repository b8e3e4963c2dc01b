/*
 * Reports this device's state and its backlog of unuploaded scan data to the server from a
 * JobIntentService worker. onHandleWork stops early if there is no network or no intent, and
 * otherwise passes the user carried in the intent to pushDeviceInfo. That method builds a flat
 * string map from the user, device helpers and upload counts, turns it into JSON and sends it with
 * a blocking Retrofit call. The outcome of the call is only logged.
 */
package pda.cn.sto.sxz.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设备信息上报
 */

public class DeviceInfoUploadService extends JobIntentService {

    /**
     * Job ID given to JobIntentService for this service; it differs from the scan upload service's
     * 888.
     */
    public static final int JOB_ID = 889;

    /**
     * Intent extra key under which callers put the Parcelable User whose site and identity are
     * reported; a missing user makes pushDeviceInfo return without sending.
     */
    public static final String USER = "user";

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DeviceInfoUploadService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (!NetUtils.haveNetwork(SxzPdaApp.getAppInstance())) {
            return;
        }
        if (intent != null) {
            User user = intent.getParcelableExtra(USER);
            pushDeviceInfo(user);
        }
    }

    private void pushDeviceInfo(User user) {
        if (user == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sxzPdaVersion", "V1.13.8.2170");
        map.put("deviceBrand", Helper.getDeviceFactoryName());
        map.put("deviceCompanyName", Helper.getDeviceFactoryName());
        map.put("deviceEnd", "PDA");
        map.put("deviceId", SxzPdaApp.getAppInstance().getPdaCode());
        map.put("deviceName", Helper.getDeviceFactoryName() + DeviceUtils.getAndroidModel());
        map.put("deviceType", "巴枪");
        // Total pending count; the next entry counts only records older than server time minus
        // 2,400,000 ms, which is the 40 minutes its comment states.
        map.put("leftCount", "" + UploadFactory.getNoLoadCount(SxzPdaApp.getAppInstance()));
        // 统计服务器时间40分钟之前仍未上传的数量
        map.put("leftExceptCount", "" + UploadFactory.getNoLoadCountBefore(SxzPdaApp.getAppInstance(), TimeSyncManager.getInstance(SxzPdaApp.getAppInstance()).getServerTime() - 2400000L));
        // Zero is taken to mean no pending record, and an empty string is sent in place of a
        // formatted date.
        long first = UploadFactory.getFirstNoUploadTime(SxzPdaApp.getAppInstance());
        if (first != 0) {
            map.put("leftEarliestTime", TimeUtil.getStringByFormat(first, "yyyy-MM-dd HH:mm:ss"));
        } else {
            map.put("leftEarliestTime", "");
        }
        map.put("networkCarrier", NetUtils.getOperatorName(SxzPdaApp.getAppInstance()));
        map.put("networkType", NetUtils.getNetworkState(SxzPdaApp.getAppInstance()));
        map.put("siteCode", user.getCompanyCode());
        map.put("siteName", user.getCompanyName());
        map.put("userCode", user.getCode());
        map.put("userName", user.getRealName());
        map.put("gmtUpload", TimeUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        String json = GsonUtils.toJson(map);

        LogUtils.print("设备上报信息：" + json);
        Call<HttpResult<Object>> call = LinkApiFactory.getApiService(PdaLinkApi.class).commitDeviceInfo(json);
        try {
            // execute() blocks until the reply arrives, which the worker thread allows; an
            // IOException such as a timeout is only printed, so a failed report is not retried
            // here.
            Response<HttpResult<Object>> response = call.execute();
            // A non-2xx status ends here; for a 2xx reply, success counts only when the body's
            // success field equals the string "true".
            if (!response.isSuccessful()) {
                LogUtils.print("请求失败:" + response.message());
                return;
            }
            if (response.body() != null) {
                if (TextUtils.equals(response.body().success, "true")) {
                    LogUtils.print("上报成功");
                } else {
                    LogUtils.print("上报失败" + response.body().errorMsg);
                }
            } else {
                LogUtils.print("请求失败:" + response.message());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
