package com.jaldavo.common.http.link;

import android.text.TextUtils;

import com.jaldavo.common.http.IHttpConfig;
import com.jaldavo.common.utils.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Turns each request into the link gateway's form POST: the routing headers (KEYS) become form
 * fields, defaults from the config where a header is missing, the first field of the original form
 * (content) is copied and signed as data_digest with the "secret" header or the config's secret.
 */
public class LinkHeaderInterceptor implements Interceptor {

    private final IHttpConfig config;

    public LinkHeaderInterceptor(IHttpConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder reqBuilder = req.newBuilder();
        reqBuilder.url(LinkConstant.getLinkUrl());
        FormBody.Builder builder = new FormBody.Builder();
        Headers headers = req.headers();
        String[] keys = config.getLinkParamKeys();
        for (int i = 0; i < keys.length; i++) {
            String value = headers.get(keys[i]);
            if (TextUtils.isEmpty(value)) {
                value = config.getLinkParamValues()[i];
            }
            builder.add(keys[i], value);
            reqBuilder.removeHeader(keys[i]);
        }
        RequestBody requestBody = req.body();
        if (requestBody instanceof FormBody && ((FormBody) requestBody).size() > 0) {
            FormBody formBody = (FormBody) requestBody;
            builder.add(formBody.name(0), formBody.value(0));
            String secret = headers.get("secret");
            if (TextUtils.isEmpty(secret)) {
                secret = config.getLinkSecretKey();
            }
            reqBuilder.removeHeader("secret");
            builder.add("data_digest", digest(formBody.value(0), secret));
        }
        reqBuilder.post(builder.build());
        return chain.proceed(reqBuilder.build());
    }

    /**
     * Base64 of the MD5 over the UTF-8 bytes of input followed by key; "" if hashing fails.
     */
    public static String digest(String input, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Base64.getEncoder().encodeToString(md.digest((input + key).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
