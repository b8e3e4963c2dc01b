/*
 * Builds OkHttp clients with a 15 s connect timeout, 30 s read and write timeouts, and body
 * logging when the app enables HTTP logs. It also creates, on first use, a single Retrofit for the
 * link gateway whose client signs requests through LinkHeaderInterceptor; every service from
 * getApiService shares it.
 */
package com.jaldavo.common.http.link;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.HttpLogger;
import com.jaldavo.common.http.HttpLoggingInterceptor;
import com.jaldavo.common.http.RetrofitHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Services of the link gateway, and the OkHttp clients of the app.
 */
public class LinkApiFactory {

    private static Retrofit retrofit;

    /**
     * Synchronized, so concurrent first calls create only one Retrofit. The base URL and the
     * link-test setting are read only at that point, so changing isLinkTest later has no effect on
     * the cached instance.
     */
    public static synchronized <T> T getApiService(Class<T> service) {
        if (retrofit == null) {
            StoApplication app = StoApplication.getStoApplication();
            retrofit = RetrofitHelper.getRetrofit(getOkHttpClient(new LinkHeaderInterceptor(app)), LinkConstant.getLinkBaseUrl());
        }
        return retrofit.create(service);
    }

    /** Client with the common timeouts, logging when the app shows HTTP logs. */
    public static OkHttpClient getOkHttpClient() {
        return builder().build();
    }

    /** The common client with the interceptor added. */
    public static OkHttpClient getOkHttpClient(Interceptor interceptor) {
        return builder().addInterceptor(interceptor).build();
    }

    private static OkHttpClient.Builder builder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        StoApplication app = StoApplication.getStoApplication();
        // The null check lets clients be built while getStoApplication still returns null. Logging
        // is added as a network interceptor, so it sees each request as sent, after the
        // application interceptors have run.
        if (app != null && app.isShowHttpLog()) {
            builder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return builder;
    }
}
