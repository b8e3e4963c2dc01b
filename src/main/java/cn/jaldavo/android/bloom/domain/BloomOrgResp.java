/*
 * Carries the organization-level bloom response from BloomApi.getOrgBloomData. It mirrors
 * BloomHqResp but has an organization full-download flag, a list named incrBillNOList and no
 * waybill ranges.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class BloomOrgResp {
    public BloomInfo bloomDistributeData;
    public String versionNo;
    public List<String> incrBillNOList;
    public String compressBillNo;
    public boolean downloadOrgFullFlag;
    public int bloomDownloadType;
    public int bloomOnoff;
    public String opCodeExpress;

    @Override
    public String toString() {
        // Prints every field for logging with string fields in single quotes, so a null
        // compressBillNo appears as compressBillNo='null'.
        return "BloomOrgResp{" +
                "bloomDistributeData=" + bloomDistributeData +
                ", versionNo='" + versionNo + '\'' +
                ", incrBillNOList=" + incrBillNOList +
                ", compressBillNo='" + compressBillNo + '\'' +
                ", downloadOrgFullFlag=" + downloadOrgFullFlag +
                ", bloomDownloadType=" + bloomDownloadType +
                ", bloomOnoff=" + bloomOnoff +
                ", opCodeExpress='" + opCodeExpress + '\'' +
                '}';
    }
}
