/*
 * Keeps one configuration object per user. It is cached in memory and also stored as JSON in
 * shared preferences under the logged-in user's code. getConfig reads the memory copy and falls
 * back to the stored JSON. getConfigFromServer sends a blocking request built from user and device
 * details; on a successful reply with data, it replaces both the memory copy and the stored JSON.
 * Because the request runs synchronously, callers must run it off the Android main thread, where
 * blocking network calls are rejected.
 */
package pda.cn.sto.sxz.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigManager {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ConfigManager manager;
    private Context context;
    private UserConfigBean config;
    private SPUtils spUtils;

    private ConfigManager() {
        context = BaseApplication.getAppInstance();
        // This preferences file holds one JSON entry per user, keyed by the user code.
        spUtils = SPUtils.getInstance(context, "SP_User_Config");
    }

    public static ConfigManager getInstance() {
        if (manager == null) {
            manager = new ConfigManager();
        }
        return manager;
    }

    /**
     * The first call parses the JSON stored for the current user's code. After that the memory
     * copy is returned as is, even if the logged-in user changes, unless getConfigFromServer
     * replaces it.
     */
    public UserConfigBean getConfig() {
        if (config == null) {
            User user = LoginUserManager.getInstance().getUser();
            config = GsonUtils.fromJson(spUtils.getString(user.getCode()), UserConfigBean.class);

        }
        return config;
    }

    /**
     * A null user falls back to the logged-in user. Returns null on an IOException, a non-2xx
     * response, a missing body, or a success flag other than "true".
     */
    public UserConfigBean getConfigFromServer(User user) {
        if (user == null) {
            user = LoginUserManager.getInstance().getUser();
        }
        // 请求网络获取配置
        Map<String, Object> param = new HashMap<>();
        param.put("empName", user.getRealName());
        param.put("empCode", user.getCode());
        param.put("orgName", user.getCompanyName());
        param.put("orgCode", user.getCompanyCode());
        String orgType = Helper.getUserOrgType(user.getCompanyCategoryCode());
        param.put("orgType", orgType);
        param.put("source", "BQ");

        param.put("manufacturer", Helper.getDeviceFactoryName());
        param.put("model", Build.MODEL);
        param.put("sn", SxzPdaApp.getAppInstance().getPdaCode());
        // The MAC address is sent as a one-element list, not a plain string.
        List<String> list = new ArrayList<>();
        list.add(DeviceUtils.getMacAddress(context));
        param.put("mac", list);

        param.put("opTerminal", SxzPdaApp.getAppInstance().getPdaCode());
        param.put("deviceTypeNew", "PDA");
        param.put("osVersion", "ANDROID");

        Call<HttpResult<UserConfigBean>> call = LinkApiFactory.getApiService(PdaLinkApi.class).getUserConfig(GsonUtils.toJson(param));
        try {
            // execute blocks the calling thread until the reply arrives or fails.
            Response<HttpResult<UserConfigBean>> response = call.execute();
            if (response.isSuccessful()) {
                HttpResult<UserConfigBean> body = response.body();
                // The success flag is compared as the string "true", not as a boolean.
                if (body != null && TextUtils.equals(body.success, "true")) {
                    UserConfigBean data = body.data;
                    if (data != null) {
                        config = data;
                        // Stored under the same key getConfig reads, so a later process start
                        // loads this data.
                        spUtils.put(user.getCode(), GsonUtils.toJson(data));
                    }
                    // If success is "true" but data is null, null is returned and the cached
                    // config stays as it was.
                    return data;
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions reach the caller.
            e.printStackTrace();
        }
        return null;
    }
}
