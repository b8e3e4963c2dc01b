/*
 * Runs the advance-payment check for an employee, asking the server when the device has a network
 * and otherwise answering from the last result cached for that employee. checkAccount fills a map
 * used only for logging and sends the remote check. On a non-null reply it calls the callback and
 * stores the message and flag under keys ending in the employee code, and offlineControl reads the
 * same keys back. Null replies and both failure callbacks also fall back to offlineControl, so
 * each shown path after the user check ends in one callback call.
 */
package pda.cn.sto.sxz.manager;

import android.content.Context;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.bean.AdvanceChargeBean;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.CpassUtils;

import com.google.gson.GsonBuilder;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.HashMap;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;

/**
 * 描述:新的预付款校验支持离线判断
 */
public class AccountManager {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AccountManager manager;
    private Context context;
    private SPUtils spUtils;

    private AccountManager() {
        context = SxzPdaApp.getAppInstance();
        // This file name must match the one checkAccount writes results to, or offline checks
        // would only ever see defaults.
        spUtils = SPUtils.getInstance(context, "SP_Control_PdaUtil");
    }

    public static AccountManager getInstance() {
        if (manager == null) {
            synchronized (AccountManager.class) {
                if (manager == null) {
                    manager = new AccountManager();
                }
            }
        }
        return manager;
    }

    public void checkAccount(Object aTag, String orgCode, final String employeeEmpCode, final CheckAccountCallback
            callBack) {
        User user = LoginUserManager.getInstance().getUser();
        // With no logged-in user the method returns without calling either callback.
        if (user == null) {
            return;
        }
        // 预付款校验 接口校验和离线匹配 准备入参
        final HashMap<String, Object> map = new HashMap<>();
        map.put("loginCode", user.getCode());
        map.put("checkEmpCode", employeeEmpCode);
        map.put("pdaCode", SxzPdaApp.getAppInstance().getPdaCode());
        map.put("AndroidVersion", Helper.getPdaVersion(context));

        // No network: skip the request and decide from the cache.
        if (!NetUtils.haveNetwork(getInstance().context)) { // 如果本地无网络，使用离线校验
            offlineControl(employeeEmpCode, callBack, map);
            return;
        }
        Call call = ApiFactory.getApiService(StoApi.class).checkAcc(orgCode, employeeEmpCode, false);
        HttpManager.getInstance().execute(call, aTag, new StoResultCallBack<AdvanceChargeBean>() {
            @Override
            public void success(AdvanceChargeBean result) {
                // A null reply is handled like a failed request.
                if (result != null) {
                    boolean resultFlag = result.isResult();
                    String msg = result.getMsg();
                    map.put("Status", "接口成功，在线判断预付款状态" + resultFlag);
                    CpassUtils.log("payCheck", new GsonBuilder().setPrettyPrinting().create().toJson(map));
                    if (resultFlag) {
                        callBack.onSuccess(msg);
                    } else {
                        callBack.onErrorShow(msg);
                    }
                    // 缓存在线校验结果，供离线校验使用
                    SPUtils.getInstance(context, "SP_Control_PdaUtil").put("USER_YFK_ERRORMSG_V2" + employeeEmpCode, msg);
                    SPUtils.getInstance(context, "SP_Control_PdaUtil").put("USER_YFK_STATUS_V2" + employeeEmpCode, resultFlag);
                } else {
                    offlineControl(employeeEmpCode, callBack, map);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                offlineControl(employeeEmpCode, callBack, map);
            }

            @Override
            public void onFailure(String respCode, String msg) {
                offlineControl(employeeEmpCode, callBack, map);
            }
        });
    }

    private void offlineControl(String employeeEmpCode, CheckAccountCallback callBack, HashMap<String, Object> map) {
        String userErrorMsg;
        // Defaults to true, so an employee never checked online passes offline, and onSuccess gets
        // whatever the message lookup returns.
        boolean userStatus = spUtils.getBoolean("USER_YFK_STATUS_V2" + employeeEmpCode, true);
        userErrorMsg = spUtils.getString("USER_YFK_ERRORMSG_V2" + employeeEmpCode);
        map.put("Status", "接口失败，获取离线预付款状态userStatus：" + userStatus + " userErrorMsg：" + userErrorMsg);
        CpassUtils.log("payCheck", new GsonBuilder().setPrettyPrinting().create().toJson(map));
        if (userStatus) {
            callBack.onSuccess(userErrorMsg);
        } else {
            callBack.onErrorShow(userErrorMsg);
        }
    }

    /**
     * onSuccess is called when the check passes and onErrorShow when it fails; both receive either
     * the server message or the cached one.
     */
    public interface CheckAccountCallback {
        void onSuccess(String userErrorMsg);

        void onErrorShow(String userErrorMsg);
    }
}
