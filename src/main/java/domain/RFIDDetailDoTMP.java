/*
 * Wraps a Go-side value with twenty-three string fields, the same set as RFIDDetailDo without
 * BranchSiteCode, BrachSiteName and NewRfid. The Java object keeps only a reference number, and
 * every accessor is a native call into the Go value. Instances come either from __New, which
 * creates the Go value, or from an existing number passed to the package-private constructor, and
 * Seq tracks the reference in both cases. equals, hashCode and toString each walk the same
 * twenty-three getters, so their results follow the current Go-side values.
 */
package domain;

import go.Seq;

import java.util.Arrays;

// Proxy to the Go-side RFIDDetailDoTMP struct.
public final class RFIDDetailDoTMP implements Seq.Proxy {
    static { Domain.touch(); }

    /**
     * Sole Java-side state; field values are never cached here, so two calls to a getter can
     * differ if the Go value is changed between them.
     */
    private final int refnum;

    /**
     * Seq.Proxy hook: raises the Go-side reference count for this number through Seq, then returns
     * the number to the caller.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Takes over a number that already names a Go value rather than allocating one; Seq.trackGoRef
     * ties that reference to this proxy.
     */
    RFIDDetailDoTMP(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * __New creates the Go value and supplies its number, which is tracked the same way as in the
     * package-private constructor.
     */
    public RFIDDetailDoTMP() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    /**
     * Native and not final; it is not consulted by equals, hashCode or toString.
     */
    public native String tableName();

    /**
     * Each getter and setter pair below maps one Go field with no Java-side copy, so a set is seen
     * immediately by later reads on this proxy.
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

    /**
     * Field-by-field equality over the twenty-three strings, stopping at the first difference. The
     * reference number is ignored, so separate Go values holding the same text compare equal. A
     * null field equals only another null field.
     */
    public boolean equals(Object o) {
        // Because the class is final, instanceof here means exactly RFIDDetailDoTMP, which keeps
        // the comparison symmetric.
        if (o == null || !(o instanceof RFIDDetailDoTMP))
            return false;
        RFIDDetailDoTMP proxy = ((RFIDDetailDoTMP)o);
        // v is this proxy's current field and pv the matching field of the other proxy, both
        // overwritten for each field.
        String v;
        String pv;
        v = getUuid();
        pv = proxy.getUuid();
        // The same null-aware test follows for every field: a null v needs a null pv, otherwise
        // String.equals must hold. Both sides are fetched through native getters.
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
        // Remarks is the final field here; passing it means all twenty-three matched and true is
        // returned.
        v = getRemarks();
        pv = proxy.getRemarks();
        if (v == null) { if (pv != null) { return false; }} else if (!v.equals(pv)) { return false; }
        return true;
    }

    /**
     * Uses exactly the fields equals uses, keeping equal proxies' hashes equal. Arrays.hashCode
     * begins at 1 and applies 31 * h + element hash per field, with null as 0: for "a" followed by
     * null, h becomes 31 * 1 + 97 = 128 and then 31 * 128 + 0 = 3968. Setting any field changes
     * the hash, so a proxy must not be mutated while it is stored in a hash-based collection.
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
                getRemarks()
        });
    }

    /**
     * Yields RFIDDetailDoTMP{Uuid:x,...,Remarks:z,} with a comma after every field, the last
     * included; null fields print as null through StringBuilder.append.
     */
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RFIDDetailDoTMP").append("{");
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
        return b.append("}").toString();
    }
}
