/*
 * Result text constants for success and failure, kept separate from ResultCode.
 */
package com.milavan.iot.device.sdk.common;

public interface ResultInfo {

    public static final String SUCCESS = "SUCCESS";

    public static final String FAIL = "FAIL";

}
