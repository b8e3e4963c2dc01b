/*
 * Turns every outgoing request into a form POST to one gateway URL. Headers named by
 * config.getLinkParamKeys() become form fields, falling back to the same-index entry of
 * getLinkParamValues() when absent or empty. The first field of an existing form body is carried
 * over and signed into data_digest with MD5 plus a secret. getLinkUrl and getSecretKey are
 * protected hooks that default to BalconyEngine.
 */
package cn.jaldavo.sxz.core.http.balconyBind;

import android.text.TextUtils;

import com.jaldavo.common.http.IHttpConfig;
import com.jaldavo.common.utils.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LinkHeaderInterceptorWuTong implements Interceptor {

    private IHttpConfig config;

    public LinkHeaderInterceptorWuTong(IHttpConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder reqBuilder = req.newBuilder();
        // The original URL is discarded, so a service method's path has no effect; only the form
        // fields tell the gateway what is wanted.
        reqBuilder.url(getLinkUrl());
        // 将链接参数从请求头移入form表单，请求头缺失时使用配置的默认值
        FormBody.Builder builder = new FormBody.Builder();
        Headers headers = req.headers();
        String[] keys = config.getLinkParamKeys();
        for(int i=0;i<keys.length;i++){
            String value = headers.get(keys[i]);
            String key = keys[i];
            if(TextUtils.isEmpty(value)){
                // getLinkParamValues() must be index-aligned with the keys and at least as long,
                // or this lookup goes out of bounds.
                value = config.getLinkParamValues()[i];
            }
            builder.add(key,value);
            reqBuilder.removeHeader(keys[i]);
        }
        RequestBody requestBody = req.body();
        if(requestBody instanceof FormBody){
            FormBody formBody = (FormBody) requestBody;
            // Only the first field of the original form is forwarded and signed; an empty form, or
            // a non-form body, yields a request with only the link parameters and no digest.
            if(formBody.size()>0){
                builder.add(formBody.name(0),formBody.value(0));
                String secret = headers.get("secret");
                if(TextUtils.isEmpty(secret)){
                    secret = getSecretKey();
                }
                // The per-request secret is dropped from the headers so it is only used for
                // signing.
                reqBuilder.removeHeader("secret");
                builder.add("data_digest",digest(formBody.value(0),secret));
            }
        }

        // post() replaces both method and body, so GET-style service methods also go out as POST.
        reqBuilder.post(builder.build());
        return chain.proceed(reqBuilder.build());
    }

    /** The one endpoint that every request goes to. */
    protected String getLinkUrl() {
        return BalconyEngine.getLinkUrl();
    }

    /** The signing secret of requests without a "secret" header. */
    protected String getSecretKey() {
        return BalconyEngine.key;
    }

    /**
     * Result is Base64 of the MD5 of the UTF-8 bytes of input followed by key; if MD5 or UTF-8 is
     * unavailable it returns an empty string instead of throwing.
     */
    public static String digest(String input, String key) {
        String result = "";
        String md5Str = input + key;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(md5Str.getBytes("UTF-8"));
            result = Base64.getEncoder().encodeToString(digest);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
