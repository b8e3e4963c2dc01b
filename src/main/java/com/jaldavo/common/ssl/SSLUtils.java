package com.jaldavo.common.ssl;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * TLS setup of OkHttp clients.
 */
public class SSLUtils {

    /**
     * Lets the client fall back to the compatible TLS versions and cipher suites for servers that
     * refuse the modern set; plain http stays allowed. Certificates are checked as usual.
     */
    public static OkHttpClient.Builder setOkHttpSsl2(OkHttpClient.Builder builder) {
        return builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
    }
}
