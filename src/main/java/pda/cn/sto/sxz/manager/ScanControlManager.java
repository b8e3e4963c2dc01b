/*
 * Asks a server whether scanning a waybill under a given operation code is allowed at the user's
 * organization, and turns a negative answer into a warning text for the caller. A chain of early
 * returns first skips the check when there is no user, for two scan roles, for center
 * organizations, for waybills starting with "90", and for opCodes whose Helper.isBitTrue flags are
 * all off. Requests that pass go through a lazily built Retrofit instance with short timeouts and
 * are sent asynchronously through HttpManager under aTag. Failures are only logged, and the
 * listener is not called.
 */
package pda.cn.sto.sxz.manager;

import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.LinkConstant;
import com.jaldavo.common.http.link.LinkHeaderInterceptor;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.ssl.SSLUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.ScanControlBean;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.enums.OrgTypeEnum;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 功能描述：扫描结点管控工具类
 */
public class ScanControlManager {

    /**
     * Built on the first check that reaches the network and shared by every later call.
     */
    private static Retrofit retrofitLink;
    /**
     * In milliseconds; applied separately to connect, write and read.
     */
    private static final long TimeOut = 1500;

    private static OkHttpClient getOkHttpClient() {
        // 创建OkHttpClient.Builder对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The SSL setup returns the builder that is used from here on, so the timeouts and
        // interceptor are added to it.
        builder = SSLUtils.setOkHttpSsl2(builder);
        builder.connectTimeout(TimeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TimeOut, TimeUnit.MILLISECONDS);
        builder.readTimeout(TimeOut, TimeUnit.MILLISECONDS);
        // Every request from this client passes through LinkHeaderInterceptor bound to the
        // application context.
        builder.addInterceptor(new LinkHeaderInterceptor(BaseApplication.getAppInstance()));
        return builder.build();
    }

    /**
     * 扫描结点管控接口
     *
     * @param aTag
     * @param waybillNo
     * @param opCode
     * @param orgType
     * @param listener
     */
    public static void scanControlCheckByOpCode(Object aTag, final String waybillNo
            , final String opCode, String orgType, final ScanControlListener listener) {
        LogUtils.print("扫描结点管控开始" + "opCode：" + opCode + " orgType:" + orgType + " waybillNo:" + waybillNo);

        // With no logged-in user the method returns silently and the listener is never called.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // 查询用户扫描角色
        String scanRole = user.getScanRole();

        // 中心扫描和航空扫描角色不校验
        if (TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole()) || TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
            return;
        }

        // 中心类型的机构不校验
        if (TextUtils.equals(orgType, OrgTypeEnum.TYPE_CENTER.getOrgType())) {
            return;
        }

        // 90开头的单号不校验
        if (!TextUtils.isEmpty(waybillNo) && waybillNo.startsWith("90")) {
            return;
        }

        // Each opCode group needs at least one of its listed flags. For example, "710" continues
        // when flag 2 or flag 11 is true and returns when both are false. opCodes outside every
        // group, such as "410", go straight to the request.
        if (TextUtils.equals(opCode, "210") || TextUtils.equals(opCode, "221") || TextUtils.equals(opCode, "231")) {
            if (!Helper.isBitTrue(1)) {
                return;
            }
        }
        if (TextUtils.equals(opCode, "710")) {
            if (!Helper.isBitTrue(2) && !Helper.isBitTrue(11)) {
                return;
            }
        }
        if (TextUtils.equals(opCode, "795")) {
            if (!Helper.isBitTrue(3) && !Helper.isBitTrue(11)) {
                return;
            }
        }
        if (TextUtils.equals(opCode, "520")) {
            if (!Helper.isBitTrue(11)) {
                return;
            }
        }
        if (TextUtils.equals(opCode, "120") || TextUtils.equals(opCode, "110")) {
            if (!Helper.isBitTrue(11) && !Helper.isBitTrue(12)) {
                return;
            }
        }

        // Uses the link base URL read at creation time; later changes to it do not rebuild this
        // instance.
        if (retrofitLink == null) {
            retrofitLink = RetrofitHelper.getRetrofit(getOkHttpClient(), LinkConstant.getLinkBaseUrl());
        }
        PdaLinkApi linkApi = retrofitLink.create(PdaLinkApi.class);
        Map<String, Object> param = new HashMap<>();
        param.put("waybillNo", waybillNo);
        param.put("opOrgCode", user.getCompanyCode());
        param.put("opCode", opCode);
        param.put("orgType", orgType);
        // All four parameters are sent as a single JSON string argument.
        Call call = linkApi.scanControlCheckByOpCode(GsonUtils.toJson(param));
        // 请求网络
        HttpManager.getInstance().execute(call, aTag, new StoLinkResultCallBack<ScanControlBean>() {
            @Override
            public void success(ScanControlBean scanControlBean) {
                LogUtils.print("扫描结点管控接口成功：" + GsonUtils.toJson(scanControlBean));
                // Only a result of exactly "false" produces a warning; any other value ends
                // silently.
                if (TextUtils.equals(scanControlBean.getResult(), "false")) {
                    // 处理返回
                    String remark = scanControlBean.getRemark();
                    // The text stays empty for opCode and remark pairs not listed below, and then
                    // the listener is skipped. For example, opCode "520" with remark "5" gives the
                    // signed message, while remark "6" gives nothing.
                    String dialogDes = "";
                    if (TextUtils.equals(opCode, "210")) {
                        dialogDes = "【" + waybillNo + "】此单号无揽件记录";
                        // For "210" the message and sound "13" apply whatever the remark is.
                        SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("13");
                    } else if (TextUtils.equals(opCode, "231") || TextUtils.equals(opCode, "221")) {
                        if (TextUtils.equals(remark, "10") || TextUtils.equals(remark, "11")) {
                            dialogDes = "【" + waybillNo + "】此单号无揽件记录";
                            SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("13");
                        }
                    } else if (TextUtils.equals(opCode, "520")) {
                        if (TextUtils.equals(remark, "5")) {
                            dialogDes = "【" + waybillNo + "】此单号已签收";
                        }
                    } else if (TextUtils.equals(opCode, "710")) {
                        if (TextUtils.equals(remark, "6")) {
                            dialogDes = "【" + waybillNo + "】此单号无到有签";
                        } else if (TextUtils.equals(remark, "7")) {
                            dialogDes = "【" + waybillNo + "】此单号无到件记录";
                        } else if (TextUtils.equals(remark, "8")) {
                            dialogDes = "【" + waybillNo + "】此单号已签收";
                        }
                    } else if (TextUtils.equals(opCode, "795")) {
                        if (TextUtils.equals(remark, "1")) {
                            dialogDes = "【" + waybillNo + "】此单号无到件记录";
                            // Remark "1" plays sound "14", while remarks "2" and "3" play "13";
                            // the signed cases play no sound.
                            SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("14");
                        } else if (TextUtils.equals(remark, "2")) {
                            dialogDes = "【" + waybillNo + "】此单号无派件记录";
                            SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("13");
                        } else if (TextUtils.equals(remark, "3")) {
                            dialogDes = "【" + waybillNo + "】此单号无到派记录";
                            SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("13");
                        } else if (TextUtils.equals(remark, "4")) {
                            dialogDes = "【" + waybillNo + "】此单号已签收";
                        }
                    } else if (TextUtils.equals(opCode, "120") || TextUtils.equals(opCode, "110") || TextUtils.equals(opCode, "410")) {
                        if (TextUtils.equals(remark, "9") || TextUtils.equals(remark, "12")) {
                            dialogDes = "【" + waybillNo + "】此单号已签收";
                        }
                    }
                    if (!TextUtils.isEmpty(dialogDes)) {
                        // A fixed suffix is appended before the text reaches the listener, which
                        // must be non-null whenever a message is chosen.
                        listener.dialogDes(dialogDes + "，请注意");
                    }
                }
            }

            // Failures with a string error code are only logged; no dialog or sound follows.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtils.print("扫描结点管控接口失败：" + errorCode + " " + errorMsg);
            }

            // The same applies to the numeric-code failure overload.
            @Override
            public void onFailure(int code, String msg) {
                LogUtils.print("扫描结点管控接口失败：" + code + " " + msg);
            }
        });


    }

    /**
     * Receives the final warning text, suffix included.
     */
    public interface ScanControlListener {
        void dialogDes(String des);
    }
}
