/*
 * Holds the login organization, business source, device details and network settings for the bloom
 * feature; UpdateDataReq copies its device fields, and BloomHttpHelper reads outTime.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class BloomConfig {

    // 登录机构信息
    public String orgCode;
    public String orgName;

    //业务名称
    public String source;

    // 设备信息
    public String manufacturer;
    public String model;
    public String ip;
    public String sn;
    public List<String> mac;
    public String location;
    public String opTerminal;
    public String deviceTypeNew;
    public String osVersion;

    public long period;
    /**
     * 超时时间，单位毫秒
     */
    public long outTime = 1000;
    public int remindCount;
    /**
     * 重试次数
     */
    public int retryCount;
}
