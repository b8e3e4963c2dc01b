/*
 * Wraps a Go-side value with twenty-six string fields behind a Java object whose only state is an
 * integer reference number. Every getter and setter is native, so field values live on the Go side
 * and are read fresh on each call. An instance is built either by creating a new Go value through
 * __New or by adopting an existing reference number, and both paths register the proxy with Seq.
 * equals, hashCode and toString are built from the same twenty-six getters, so they reflect
 * whatever the Go side holds at the moment of the call.
 */
package domain;

import go.Seq;

import java.util.Arrays;

// Proxy to the Go-side RFIDDetailDo struct.
public final class RFIDDetailDo implements Seq.Proxy {
    static { Domain.touch(); }

    /**
     * The number Seq uses to find the Go value; no field data is stored in this object, so every
     * accessor goes through a native call.
     */
    private final int refnum;

    /**
     * Required by Seq.Proxy: increments the Go-side reference for this number through Seq before
     * handing the number back, so the caller receives a reference that is counted as in use.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Package-private: adopts a reference number that already exists on the Go side instead of
     * creating a new value, then registers this proxy with Seq.trackGoRef so Seq tracks the
     * reference against this Java object.
     */
    RFIDDetailDo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Creates a fresh Go value: __New allocates it and returns its number, which is then tracked
     * exactly as in the adopting constructor.
     */
    public RFIDDetailDo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    /**
     * Private, so only the public constructor uses it.
     */
    private static native int __New();

    /**
     * Native but, unlike the accessors, not final; its result takes no part in equals, hashCode or
     * toString.
     */
    public native String tableName();

    /**
     * The getters and setters below read and write the Go value directly, with no Java copy, so a
     * value set here is what every later getter, equals, hashCode and toString call sees.
     */
    public final native String getUuid();

    public final native void setUuid(String v);

    public final native String getUserCode();

    public final native void setUserCode(String v);

    public final native String getUserName();

    public final native void setUserName(String v);

    public final native String getRfid();

    public final native void setRfid(String v);

    public final native String getOrgCode();

    public final native void setOrgCode(String v);

    public final native String getOrgName();

    public final native void setOrgName(String v);

    public final native String getToSiteCode();

    public final native void setToSiteCode(String v);

    public final native String getFromSiteCode();

    public final native void setFromSiteCode(String v);

    public final native String getCause();

    public final native void setCause(String v);

    public final native String getOperateType();

    public final native void setOperateType(String v);

    public final native String getOperateTime();

    public final native void setOperateTime(String v);

    public final native String getOpTime();

    public final native void setOpTime(String v);

    public final native String getRecordTime();

    public final native void setRecordTime(String v);

    public final native String getStatus();

    public final native void setStatus(String v);

    public final native String getPackageNo();

    public final native void setPackageNo(String v);

    public final native String getWaybillNo();

    public final native void setWaybillNo(String v);

    public final native String getTaskId();

    public final native void setTaskId(String v);

    public final native String getUpFail();

    public final native void setUpFail(String v);

    public final native String getRepairSiteCode();

    public final native void setRepairSiteCode(String v);

    public final native String getRepairSiteName();

    public final native void setRepairSiteName(String v);

    public final native String getRepairStatus();

    public final native void setRepairStatus(String v);

    public final native String getImage();

    public final native void setImage(String v);

    public final native String getRemarks();

    public final native void setRemarks(String v);

    public final native String getBranchSiteCode();

    public final native void setBranchSiteCode(String v);

    public final native String getBrachSiteName();

    public final native void setBrachSiteName(String v);

    public final native String getNewRfid();

    public final native void setNewRfid(String v);

    /**
     * Compares the twenty-six string fields in declaration order and returns false at the first
     * mismatch. Reference numbers are not compared, so two distinct Go values with equal fields
     * are equal. Two nulls count as a match, but null against non-null does not.
     */
    public boolean equals(Object o) {
        // The class is final, so the instanceof test accepts only RFIDDetailDo itself and the
        // comparison stays symmetric.
        if (o == null || !(o instanceof RFIDDetailDo))
            return false;
        RFIDDetailDo proxy = ((RFIDDetailDo)o);
        // v holds this object's field and pv the other object's field; both are reassigned for
        // each field in turn.
        String v;
        String pv;
        v = getUuid();
        pv = proxy.getUuid();
        // Null-safe check repeated for every field: when v is null the fields match only if pv is
        // also null; otherwise String.equals decides. Each check costs two native calls.
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getUserCode();
        pv = proxy.getUserCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getUserName();
        pv = proxy.getUserName();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRfid();
        pv = proxy.getRfid();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getOrgCode();
        pv = proxy.getOrgCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getOrgName();
        pv = proxy.getOrgName();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getToSiteCode();
        pv = proxy.getToSiteCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getFromSiteCode();
        pv = proxy.getFromSiteCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getCause();
        pv = proxy.getCause();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getOperateType();
        pv = proxy.getOperateType();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getOperateTime();
        pv = proxy.getOperateTime();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getOpTime();
        pv = proxy.getOpTime();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRecordTime();
        pv = proxy.getRecordTime();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getStatus();
        pv = proxy.getStatus();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getPackageNo();
        pv = proxy.getPackageNo();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getWaybillNo();
        pv = proxy.getWaybillNo();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getTaskId();
        pv = proxy.getTaskId();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getUpFail();
        pv = proxy.getUpFail();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRepairSiteCode();
        pv = proxy.getRepairSiteCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRepairSiteName();
        pv = proxy.getRepairSiteName();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRepairStatus();
        pv = proxy.getRepairStatus();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getImage();
        pv = proxy.getImage();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getRemarks();
        pv = proxy.getRemarks();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getBranchSiteCode();
        pv = proxy.getBranchSiteCode();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        v = getBrachSiteName();
        pv = proxy.getBrachSiteName();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        // Last field; reaching the return below means all twenty-six fields matched.
        v = getNewRfid();
        pv = proxy.getNewRfid();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        return true;
    }

    /**
     * Hashes the same twenty-six fields that equals compares, so equal proxies get equal hashes.
     * Arrays.hashCode starts at 1 and folds in each element as 31 * h + element hash, with null
     * counting as 0; for example, two fields that are both null give 31 * (31 * 1 + 0) + 0 = 961.
     * Every setter changes the result, so a proxy must not be mutated while it sits in a
     * hash-based collection.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                getUuid(),
                getUserCode(),
                getUserName(),
                getRfid(),
                getOrgCode(),
                getOrgName(),
                getToSiteCode(),
                getFromSiteCode(),
                getCause(),
                getOperateType(),
                getOperateTime(),
                getOpTime(),
                getRecordTime(),
                getStatus(),
                getPackageNo(),
                getWaybillNo(),
                getTaskId(),
                getUpFail(),
                getRepairSiteCode(),
                getRepairSiteName(),
                getRepairStatus(),
                getImage(),
                getRemarks(),
                getBranchSiteCode(),
                getBrachSiteName(),
                getNewRfid()
        });
    }

    /**
     * Produces text of the form RFIDDetailDo{Uuid:x,UserCode:y,...,NewRfid:z,}, where each field,
     * the last included, is followed by a comma. A null field appears as the text null, because
     * StringBuilder.append writes it that way.
     */
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RFIDDetailDo").append("{");
        b.append("Uuid:").append(getUuid()).append(",");
        b.append("UserCode:").append(getUserCode()).append(",");
        b.append("UserName:").append(getUserName()).append(",");
        b.append("Rfid:").append(getRfid()).append(",");
        b.append("OrgCode:").append(getOrgCode()).append(",");
        b.append("OrgName:").append(getOrgName()).append(",");
        b.append("ToSiteCode:").append(getToSiteCode()).append(",");
        b.append("FromSiteCode:").append(getFromSiteCode()).append(",");
        b.append("Cause:").append(getCause()).append(",");
        b.append("OperateType:").append(getOperateType()).append(",");
        b.append("OperateTime:").append(getOperateTime()).append(",");
        b.append("OpTime:").append(getOpTime()).append(",");
        b.append("RecordTime:").append(getRecordTime()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("PackageNo:").append(getPackageNo()).append(",");
        b.append("WaybillNo:").append(getWaybillNo()).append(",");
        b.append("TaskId:").append(getTaskId()).append(",");
        b.append("UpFail:").append(getUpFail()).append(",");
        b.append("RepairSiteCode:").append(getRepairSiteCode()).append(",");
        b.append("RepairSiteName:").append(getRepairSiteName()).append(",");
        b.append("RepairStatus:").append(getRepairStatus()).append(",");
        b.append("Image:").append(getImage()).append(",");
        b.append("Remarks:").append(getRemarks()).append(",");
        b.append("BranchSiteCode:").append(getBranchSiteCode()).append(",");
        b.append("BrachSiteName:").append(getBrachSiteName()).append(",");
        b.append("NewRfid:").append(getNewRfid()).append(",");
        return b.append("}").toString();
    }
}
