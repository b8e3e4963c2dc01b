/*
 * Rewrites every outgoing OkHttp request into a form POST to the URL held by the
 * InterveneBloomClient singleton. Each header named in the config's link keys becomes a form
 * field, or the configured default value when that header is missing or empty. That header is then
 * removed. If the original body is a non-empty form, its first field is forwarded along with a
 * data_digest computed from that field's value and a secret. The secret is taken from the "secret"
 * header when present, otherwise from the config.
 */
package cn.jaldavo.android.bloom;

import android.text.TextUtils;

import cn.jaldavo.android.base.StoApplication;
import cn.jaldavo.android.base.http.IHttpConfig;
import cn.jaldavo.android.utils.Base64;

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

/**
 * Bloom的Header衔接拦截器
 *
 */
public class LinkHeaderEdgeInterceptor implements Interceptor {
    private IHttpConfig config;


    public LinkHeaderEdgeInterceptor(IHttpConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        Request.Builder builder = request.newBuilder();
        // The original URL is discarded; every request goes to the client's url field, whatever
        // its own destination was.
        builder.url(InterveneBloomClient.getInstance(StoApplication.getStoApplication()).url);

        FormBody.Builder linkBodyBuilder = new FormBody.Builder();

        Headers headers = request.headers();

        String[] linkParamKeys = config.getLinkParamKeys();
        // Keys and default values are paired by index, so the values array must hold at least as
        // many entries as the keys array.
        for (int i = 0; i < linkParamKeys.length; i++) {
            String headerKeyValue = headers.get(linkParamKeys[i]);
            linkBodyBuilder.add(linkParamKeys[i], TextUtils.isEmpty(headerKeyValue) ? config.getLinkParamValues()[i] : headerKeyValue);
            builder.removeHeader(linkParamKeys[i]);
        }

        RequestBody body = request.body();
        if (body != null && body instanceof FormBody && ((FormBody) body).size() > 0) {
            FormBody formBody = ((FormBody) body);

            // Only the first name/value pair of the original form is carried over into the new
            // body.
            linkBodyBuilder.add(formBody.name(0), formBody.value(0));

            String secret;
            if (TextUtils.isEmpty(headers.get("secret"))) {
                secret =  config.getLinkSecretKey(); // 如果secret为空的话，则使用默认的secret进行加密
            } else {
                secret = headers.get("secret");
            }

            // Removed whether or not it was set, so the secret is never sent as a header.
            builder.removeHeader("secret");
            linkBodyBuilder.add("data_digest", digest(formBody.value(0), secret));

        }


        // The method always becomes POST with the rebuilt form; a request without a non-empty form
        // body carries only the link fields.
        builder.post(linkBodyBuilder.build());

        return chain.proceed(builder.build());
    }


    /**
     * Appends the secret to the text, hashes the UTF-8 bytes with MD5 and Base64-encodes the
     * 16-byte hash, giving a 24-character string. It returns an empty string if MD5 or UTF-8 is
     * unavailable.
     */
    public static String digest(String json, String secret) {
        String strUtf8 = json + secret;
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("MD5").digest(strUtf8.getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

}
