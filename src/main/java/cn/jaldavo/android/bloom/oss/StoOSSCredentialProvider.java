/*
 * Supplies temporary OSS credentials by calling a backend token endpoint synchronously. The
 * request carries a random request id and the session token kept in shared preferences. The reply
 * counts only when the HTTP call succeeds, its body says success and it carries data. In that case
 * the token data is cached as JSON under sp_oss_token in the same preferences file and returned as
 * a federation token. Every other outcome, including any exception, yields null.
 */
package cn.jaldavo.android.bloom.oss;

import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.OssVo;
import cn.jaldavo.android.bloom.http.BloomApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Response;

public class StoOSSCredentialProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() {
        try {
            LogUtils.print("oss布隆 基础数据osstoken 开始获取");
            BloomApi bloomApi = LinkApiFactory.getApiService(BloomApi.class);
            Map<String, String> map = new HashMap<>();
            // A fresh UUID on every call gives each token request its own id.
            map.put("requestId", UUID.randomUUID().toString());
            // The login token from the SP_PdaUtil preferences file is sent exactly as read, with
            // no check that it is present.
            map.put("token", SPUtils.getInstance(StoApplication.getStoApplication(), "SP_PdaUtil").getString("sp_token"));
            // execute() blocks until the reply arrives, so the thread that asks for credentials
            // waits on the network.
            Response<HttpResult<OssVo>> result = bloomApi.getOSSToken(GsonUtils.toJson(map)).execute();
            if (result == null || !result.isSuccessful()) {
                return null;
            } else {
                HttpResult<OssVo> ossTokenHttpResult = result.body();
                // success is compared with the string "true", so a null or any other value counts
                // as failure.
                if (ossTokenHttpResult != null && TextUtils.equals(ossTokenHttpResult.success, "true") && ossTokenHttpResult.data != null) {
                    LogUtils.print("oss布隆 基础数据osstoken 获取成功 accessKeyId:" + ossTokenHttpResult.data.accessKeyId
                            +"   expiration:"+ossTokenHttpResult.data.expiration);
                    SPUtils.getInstance(StoApplication.getStoApplication(), "SP_PdaUtil").put("sp_oss_token", JSON.toJSONString(ossTokenHttpResult.data));
                    // The key id, secret, security token and expiration are passed through exactly
                    // as the backend returned them.
                    return new OSSFederationToken(ossTokenHttpResult.data.accessKeyId, ossTokenHttpResult.data.accessKeySecret, ossTokenHttpResult.data.securityToken, ossTokenHttpResult.data.expiration);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            LogUtils.print("get oss token error :" + e.getMessage());
            return null;
        }
    }
}
