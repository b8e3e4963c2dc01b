/*
 * Holds PDA business type codes as public String constants, each equal to its own code text.
 * Several codes share the YS prefix with a hyphenated suffix, such as YS-CB and YS-XCDJ. Callers
 * compare or send these strings directly.
 */
package pda.cn.sto.sxz.constant;

public class PdaBusinessType {

    /**
     * 入港扫描
     */
    public static final String LJ = "LJ";
    /**
     * 配载
     */
    public static final String YS = "YS";
    /**
     * 创包
     */
    public static final String YS_CB = "YS-CB";
    /**
     * 验收
     */
    public static final String YS_JB = "YS-JB";
    /**
     * 扫描
     */
    public static final String DF = "DF";
    /**
     * 带据
     */
    public static final String DS = "DS";
    /**
     * 核检扫描
     */
    public static final String YS_NORK = "YS-NORK";
    /**
     * 复秤
     */
    public static final String YS_ZCFJ = "YS-ZCFJ";
    /**
     * 装车绑定
     */
    public static final String YS_ZCJ = "YS-ZCJ";
    /**
     * 装车绑定进港扫描时需要调接口查询上一站放行的
     */
    public static final String YS_CP_LJ = "YS-CP-LJ";
    /**
     * 下车单件扫
     */
    public static final String YS_XCDJ = "YS-XCDJ";
}
