// Host side: stands in for the native scan-data library's struct domain.RFIDDetailDo: its fields, kept per instance.
package pda.host.sdk;

import domain.RFIDDetailDo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RFIDDetailDo.class)
public class ShadowRFIDDetailDo extends GoStruct {
    /**
     * Hands out a reference from newRef instead of creating the struct in the native library.
     */
    @Implementation protected static int __New() { return newRef(); }

    @Implementation protected String getUuid() { return str("uuid"); }
    @Implementation protected void setUuid(String v) { put("uuid", v); }
    @Implementation protected String getUserCode() { return str("userCode"); }
    @Implementation protected void setUserCode(String v) { put("userCode", v); }
    @Implementation protected String getUserName() { return str("userName"); }
    @Implementation protected void setUserName(String v) { put("userName", v); }
    @Implementation protected String getRfid() { return str("rfid"); }
    @Implementation protected void setRfid(String v) { put("rfid", v); }
    @Implementation protected String getOrgCode() { return str("orgCode"); }
    @Implementation protected void setOrgCode(String v) { put("orgCode", v); }
    @Implementation protected String getOrgName() { return str("orgName"); }
    @Implementation protected void setOrgName(String v) { put("orgName", v); }
    @Implementation protected String getToSiteCode() { return str("toSiteCode"); }
    @Implementation protected void setToSiteCode(String v) { put("toSiteCode", v); }
    @Implementation protected String getFromSiteCode() { return str("fromSiteCode"); }
    @Implementation protected void setFromSiteCode(String v) { put("fromSiteCode", v); }
    @Implementation protected String getCause() { return str("cause"); }
    @Implementation protected void setCause(String v) { put("cause", v); }
    @Implementation protected String getOperateType() { return str("operateType"); }
    @Implementation protected void setOperateType(String v) { put("operateType", v); }
    @Implementation protected String getOperateTime() { return str("operateTime"); }
    @Implementation protected void setOperateTime(String v) { put("operateTime", v); }
    @Implementation protected String getOpTime() { return str("opTime"); }
    @Implementation protected void setOpTime(String v) { put("opTime", v); }
    @Implementation protected String getRecordTime() { return str("recordTime"); }
    @Implementation protected void setRecordTime(String v) { put("recordTime", v); }
    @Implementation protected String getStatus() { return str("status"); }
    @Implementation protected void setStatus(String v) { put("status", v); }
    @Implementation protected String getPackageNo() { return str("packageNo"); }
    @Implementation protected void setPackageNo(String v) { put("packageNo", v); }
    @Implementation protected String getWaybillNo() { return str("waybillNo"); }
    @Implementation protected void setWaybillNo(String v) { put("waybillNo", v); }
    @Implementation protected String getTaskId() { return str("taskId"); }
    @Implementation protected void setTaskId(String v) { put("taskId", v); }
    @Implementation protected String getUpFail() { return str("upFail"); }
    @Implementation protected void setUpFail(String v) { put("upFail", v); }
    @Implementation protected String getRepairSiteCode() { return str("repairSiteCode"); }
    @Implementation protected void setRepairSiteCode(String v) { put("repairSiteCode", v); }
    @Implementation protected String getRepairSiteName() { return str("repairSiteName"); }
    @Implementation protected void setRepairSiteName(String v) { put("repairSiteName", v); }
    @Implementation protected String getRepairStatus() { return str("repairStatus"); }
    @Implementation protected void setRepairStatus(String v) { put("repairStatus", v); }
    @Implementation protected String getImage() { return str("image"); }
    @Implementation protected void setImage(String v) { put("image", v); }
    @Implementation protected String getRemarks() { return str("remarks"); }
    @Implementation protected void setRemarks(String v) { put("remarks", v); }
    @Implementation protected String getBranchSiteCode() { return str("branchSiteCode"); }
    @Implementation protected void setBranchSiteCode(String v) { put("branchSiteCode", v); }
    @Implementation protected String getBrachSiteName() { return str("brachSiteName"); }
    @Implementation protected void setBrachSiteName(String v) { put("brachSiteName", v); }
    @Implementation protected String getNewRfid() { return str("newRfid"); }
    @Implementation protected void setNewRfid(String v) { put("newRfid", v); }
}
