package com.jaldavo.common.http;

import okhttp3.OkHttpClient;

/**
 * Network configuration supplied by the application.
 */
public interface IHttpConfig {

    OkHttpClient getOkHttpClient();

    String getHttpBaseUrl();

    String[] getLinkParamKeys();

    String[] getLinkParamValues();

    String getLinkSecretKey();

    /** respCode that means the login token has expired. */
    String getTokenExpireCode();

    /** respCode of a successful business response. */
    String getHttpOkCode();

    boolean isDebug();

    boolean isShowHttpLog();

    boolean isLinkTest();
}
