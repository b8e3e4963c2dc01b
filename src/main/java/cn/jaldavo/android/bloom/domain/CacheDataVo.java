/*
 * Keeps the cached headquarters and organization build data side by side, with download status,
 * switch and waybill ranges; UpdateDataReq reads its version and build numbers.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class CacheDataVo {

    //oss上存放的key
    public String hqOssKey;
    //总部版本号
    public String hqVersionNo;
    //总部构建记录号
    public String hqBuildNo;
    //总部下载速度
    public Long hqDownloadSpeed;


    //机构oss上存放的key
    public String orgOssKey;
    //机构版本号
    public String orgVersionNo;
    //机构构建记录号
    public String orgBuildNo;
    //机构下载速度
    public Long orgDownloadSpeed;

    // 下载状态
    public int bloomDownloadType;

    /**
     * Starts at 1, while the response classes' bloomOnoff starts at 0.
     */
    public int bloomOnoff = 1;

    //区间
    public List<WaybillNoRange> waybillnoRangeList;
    public String opCodeExpress;
}
