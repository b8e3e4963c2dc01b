/*
 * URL scheme names, as lowercase strings, for choosing HTTP or HTTPS.
 */
package com.milavan.iot.device.sdk.common;

public interface Protocol {

    public static final String HTTP = "http";
    public static final String HTTPS = "https";

}
