/*
 * Integer identifiers for the supported handheld models, plus a mutable static TYPE that holds the
 * model detected at runtime. HardwareManager writes TYPE, and its key-code setup switches on these
 * values.
 */
package com.evrovel.hardware;

public class DeviceType {

    /**
     * HardwareManager.initScanner and initHardware write this field. It starts at 0, the same
     * value as HY_S5, until one of them runs.
     */
    public static int TYPE;
    public static final int HY_S5 = 0;
    public static final int SB = 1;
    public static final int ID = 2;
    public static final int UR_S7 = 3;
    public static final int UR = 4;
    public static final int GK_S570 = 5;
    public static final int GK = 6;
    public static final int HT380 = 7;
    public static final int Z3 = 8;
    public static final int STH36 = 9;
    public static final int M9PLUS = 10;
    public static final int XSQ_ZTO = 11;
    public static final int ZTO = 12;
    /**
     * 坚宝4870手机
     */
    public static final int JB_HT380K = 13;

    /**
     * 坚宝4893手机
     */
    public static final int EVROVEL_Z2 = 14;

    /**
     * 易维讯G2
     */
    public static final int G2 = 15;
}
