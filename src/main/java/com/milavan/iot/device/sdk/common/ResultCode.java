/*
 * Two string result codes, one marking success and one marking failure.
 */
package com.milavan.iot.device.sdk.common;

public interface ResultCode {

    public static final String SUCCESS = "S666";

    public static final String FAIL = "UNKNOWN";

}
