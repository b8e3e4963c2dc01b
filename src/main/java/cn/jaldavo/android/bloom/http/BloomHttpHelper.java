/*
 * Builds Retrofit instances for the link gateway base URL. getRetrofit turns a BloomConfig's
 * outTime into a client whose connect, write and read timeouts are equal, while getUpdateRetrofit
 * uses fixed longer timeouts. Both clients add the link header interceptor and body-level logging.
 */
package cn.jaldavo.android.bloom.http;

import cn.jaldavo.android.bloom.domain.BloomConfig;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.HttpLogger;
import com.jaldavo.common.http.HttpLoggingInterceptor;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.LinkConstant;
import com.jaldavo.common.http.link.LinkHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class BloomHttpHelper {

    /**
     * 获取retrofit，超时时间取自配置，无配置时为2000毫秒
     */
    public static Retrofit getRetrofit(BloomConfig bloomConfig, EventListener eventListener) {
        // A config that keeps the default outTime gives 1000 ms for each of the three timeouts, so
        // a null config waits twice as long as a default one.
        return RetrofitHelper.getRetrofit(getOkHttpClient((bloomConfig == null ? 2000L : bloomConfig.outTime), eventListener), LinkConstant.getLinkBaseUrl());

    }

    /**
     * 获取retrofit
     */
    public static Retrofit getUpdateRetrofit() {
        StoApplication application = StoApplication.getStoApplication();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(new LinkHeaderInterceptor(application));
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY));
        return RetrofitHelper.getRetrofit(builder.build(), LinkConstant.getLinkBaseUrl());

    }


    /**
     * OkHttp treats an outTime of 0 as no timeout and rejects a negative value with
     * IllegalArgumentException; the event listener is attached only when it is non-null.
     */
    public static OkHttpClient getOkHttpClient(long outTime, EventListener eventListener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(outTime, TimeUnit.MILLISECONDS);
        builder.writeTimeout(outTime, TimeUnit.MILLISECONDS);
        builder.readTimeout(outTime, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new LinkHeaderInterceptor(StoApplication.getStoApplication()));
        if (eventListener != null) {
            builder.eventListener(eventListener);
        }
        // As a network interceptor, the logger runs after the application interceptor above, so
        // the logged request includes that interceptor's changes, and BODY level records full
        // request and response bodies.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY));
        return builder.build();
    }
}
