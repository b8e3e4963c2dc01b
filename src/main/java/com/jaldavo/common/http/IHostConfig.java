package com.jaldavo.common.http;

/**
 * One backend: the host that requests with a matching "type" header go to, and their signing data.
 */
public interface IHostConfig {

    /** Full URL (scheme, host, port). */
    String getHost();

    String getType();

    String getAppId();

    String getSecretKey();

    String getSource();
}
