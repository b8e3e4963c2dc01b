/*
 * Carries the headquarters-level bloom response from BloomApi.getAllBloomData: distribution info,
 * version, an incremental number list, a full-download flag, the download type, an on/off switch
 * and waybill number ranges.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class BloomHqResp {
    public BloomInfo bloomDistributeData;
    public String versionNo;
    public List<String> incrWholeNoList;
    public String compressBillNo;
    public boolean downloadHqFullFlag;
    public int bloomDownloadType;
    public int bloomOnoff;
    //区间
    public List<WaybillNoRange> waybillnoRangeList;
    public String opCodeExpress;

    @Override
    public String toString() {
        // Prints every field for logging. String fields sit in single quotes, so a null versionNo
        // shows as versionNo='null'. BloomInfo has no toString of its own, so it prints as
        // Object's default.
        return "BloomHqResp{" +
                "bloomDistributeData=" + bloomDistributeData +
                ", versionNo='" + versionNo + '\'' +
                ", incrWholeNoList=" + incrWholeNoList +
                ", compressBillNo='" + compressBillNo + '\'' +
                ", downloadHqFullFlag=" + downloadHqFullFlag +
                ", bloomDownloadType=" + bloomDownloadType +
                ", bloomOnoff=" + bloomOnoff +
                ", waybillnoRangeList=" + waybillnoRangeList +
                ", opCodeExpress='" + opCodeExpress + '\'' +
                '}';
    }
}
