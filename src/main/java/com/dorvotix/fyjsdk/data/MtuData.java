/*
 * Holds two final length constants that are both 20, so they cannot differ at runtime.
 */
package com.dorvotix.fyjsdk.data;

public class MtuData {

    /***默认数据单包长度*/
    public static final int DEFAULT_COUNT = 20;

    /***当前数据单包长度*/
    public static final int COUNT = 20;
}
