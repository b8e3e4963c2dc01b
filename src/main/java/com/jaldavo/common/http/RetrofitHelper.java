package com.jaldavo.common.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * System property naming one server (e.g. http://127.0.0.1:8765) that takes the place of every
     * host the app names; the path of each URL is kept.
     */
    public static final String SERVER_PROPERTY = "pda.server";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** Sends each request to the server of SERVER_PROPERTY; added last, after the host rewriters. */
    private static final Interceptor SERVER_INTERCEPTOR = chain -> {
        Request req = chain.request();
        HttpUrl url = HttpUrl.get(serverUrl(req.url().toString()));
        if (url.equals(req.url())) {
            return chain.proceed(req);
        }
        // The original host stays in the Host header, so the server can tell the hosts apart.
        return chain.proceed(req.newBuilder().url(url).header("Host", req.url().host()).build());
    };

    /**
     * Retrofit on the given client and base URL with the Gson converter and the RxJava 2 adapter.
     */
    public static Retrofit getRetrofit(OkHttpClient client, String baseUrl) {
        if (getServer() != null && !client.interceptors().contains(SERVER_INTERCEPTOR)) {
            client = client.newBuilder().addInterceptor(SERVER_INTERCEPTOR).build();
        }
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .client(client)
                // Callbacks of enqueued calls run on the main thread, as on a device.
                .callbackExecutor(MAIN_HANDLER::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The url with scheme, host and port of the pda.server setting, path and query kept; the url
     * itself when the setting is absent or the url is no http(s) URL.
     */
    public static String serverUrl(String url) {
        HttpUrl server = getServer();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    private static HttpUrl getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? null : HttpUrl.parse(server);
    }
}
