/*
 * Builds the update request that describes this device and its cached bloom versions. It combines
 * identity fields from a BloomConfig with version, build and download-status values from a
 * CacheDataVo.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class UpdateDataReq {
    // 登录机构信息
    public String orgCode;
    public String orgName;

    //业务名称
    public String source;
    //设备信息
    public String manufacturer;
    public String model;
    public String sn;
    public List<String> mac;
    public String ip;
    public String location;
    public String opTerminal;
    public String deviceTypeNew;
    public String osVersion;

    public String versionNo;
    public String buildNo;
    public String hqVersionNo;
    public String hqBuildNo;
    // 下载状态
    public int bloomDownloadType;


    /**
     * Both arguments must be non-null, because every field is read from them without a check. The
     * organization version and build go into versionNo and buildNo, while headquarters values keep
     * the hq prefix. The mac list is shared by reference, so later changes to the config's list
     * show here too.
     */
    public UpdateDataReq(BloomConfig bloomConfig, CacheDataVo cacheDataVo) {
        this.orgCode = bloomConfig.orgCode;
        this.orgName = bloomConfig.orgName;
        this.source = bloomConfig.source;
        this.manufacturer = bloomConfig.manufacturer;
        this.model = bloomConfig.model;
        this.sn = bloomConfig.sn;
        this.mac = bloomConfig.mac;
        this.ip = bloomConfig.ip;
        this.location = bloomConfig.location;
        this.opTerminal = bloomConfig.opTerminal;
        this.deviceTypeNew = bloomConfig.deviceTypeNew;
        this.osVersion = bloomConfig.osVersion;
        this.versionNo = cacheDataVo.orgVersionNo;
        this.buildNo = cacheDataVo.orgBuildNo;
        this.hqVersionNo = cacheDataVo.hqVersionNo;
        this.hqBuildNo = cacheDataVo.hqBuildNo;
        this.bloomDownloadType = cacheDataVo.bloomDownloadType;
    }
}
