package com.jaldavo.common.http;

/**
 * Services on the Retrofit that HttpManager was set up with.
 */
public class ApiFactory {

    public static <T> T getApiService(Class<T> service) {
        return HttpManager.getInstance().getRetrofit().create(service);
    }
}
