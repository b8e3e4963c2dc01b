/*
 * Builds the signed header sets that HeaderInterceptor puts on requests. getHeaders makes the
 * general API set: a random nonce and a timestamp from TimeSyncManager, plus an MD5 signature over
 * the secret, timestamp, nonce and the request parameters from getParamsStr. It also adds identity
 * fields such as app id, version, token, MAC and build number. getCloudPrintHeaders makes a
 * smaller set, signed from the secret, app id and the device clock. The version name, MAC and
 * build number are cached in static fields after the first non-empty lookup.
 */
package cn.jaldavo.sxz.core.http.header;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.jaldavo.common.http.IHostConfig;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.MD5Utils;
import com.jaldavo.common.utils.ManifestUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class HttpHeaderHelper {

    /**
     * An empty string means not yet loaded. If the lookup keeps returning empty, it is repeated on
     * every call.
     */
    private static String VERSION_NAME_STR = "";
    private static String macAddress = "";
    /**
     * Zero or less means not loaded yet, so a meta-data value of 0 is looked up again on every
     * call.
     */
    private static int version_code_tip;

    public static Headers getHeaders(Context context, Request request, IHostConfig config) {
        String nonce = UUID.randomUUID().toString();
        long timestamp = TimeSyncManager.getInstance(context).getServerTime();

        HashMap<String, String> params = new HashMap<>();
        // 签名：密钥 + 时间戳 + 随机串 + 业务参数
        params.put("signature", MD5Utils.encoder(config.getSecretKey() + timestamp + nonce + getParamsStr(request)));
        params.put("appId", config.getAppId());
        params.put("timestamp", timestamp + "");
        params.put("nonce", nonce);
        params.put("source", config.getSource());
        String realVerName = getVersionName(context);
        if (!TextUtils.isEmpty(realVerName)) {
            // "1.2.3" becomes "V1.2.3" and "V1.2.3" stays as it is. An empty version name falls
            // back to "V1.0.0".
            if (!realVerName.startsWith("V")) {
                realVerName = "V" + realVerName;
            }
            params.put("appVersion", realVerName);
        } else {
            params.put("appVersion", "V1.0.0");
        }
        // A tokenId header already on the request takes precedence over the logged-in user's
        // token. With neither, no tokenId header is sent.
        if (!TextUtils.isEmpty(request.header("tokenId"))) {
            params.put("tokenId", request.header("tokenId"));
        } else {
            User user = LoginUserManager.getInstance().getUser();
            if (user != null && !TextUtils.isEmpty(user.getToken())) {
                params.put("tokenId", user.getToken());
            }
        }
        params.put("clientType", "android");
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = DeviceUtils.getMacAddress(context);
        }
        params.put("mac", macAddress);
        if (version_code_tip <= 0) {
            version_code_tip = ManifestUtils.getMetaDataIntValue(context, "VERSION_CODE_TIP");
        }
        params.put("buildNo", String.valueOf(version_code_tip));

        return Headers.of(params);
    }

    /**
     * A POST returns its body text, decoded with the content-type charset or UTF-8. A GET returns
     * the URL query, which OkHttp gives as null when there is none. Any other method, a POST
     * without a body, or a null request returns "".
     */
    public static String getParamsStr(Request request) {
        if (request != null) {

            if ("POST".equals(request.method())) {
                StringBuilder stringBuilder = new StringBuilder();
                if (request.body() != null) {
                    RequestBody requestBody = request.body();
                    Buffer buffer = new Buffer();
                    try {
                        // The body is copied into a separate buffer, so the signature covers
                        // exactly the bytes that will be sent. If writing fails, only what was
                        // written before the failure is signed.
                        requestBody.writeTo(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    stringBuilder.append(buffer.readString(charset));
                    return stringBuilder.toString();
                }
            } else if ("GET".equals(request.method())) {
                return request.url().query();
            }

        }
        return "";
    }

    private static String getVersionName(Context context) {
        if ("".equals(VERSION_NAME_STR)) {
            VERSION_NAME_STR = ManifestUtils.getVersionName(context);
        }
        return VERSION_NAME_STR;
    }

    public static Headers getCloudPrintHeaders(Request request, IHostConfig config) {
        HashMap<String, String> params = new HashMap<>();

        // Uses the device clock, unlike getHeaders, which uses TimeSyncManager's server time.
        long time = System.currentTimeMillis();
        params.put("Content-Type", "application/json; charset=UTF-8");
        params.put("appId", config.getAppId());
        params.put("timestamp", String.valueOf(time));
        // The secret wraps both ends: secret "s", app id "a" and time 5 give MD5 of "sa5s".
        params.put("sign", MD5Utils.encoder(config.getSecretKey() +
                config.getAppId() +
                time + config.getSecretKey()));

        return Headers.of(params);
    }
}
