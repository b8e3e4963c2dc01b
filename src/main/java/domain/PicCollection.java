/*
 * Proxy for a Go record of seven strings: waybill number, operation code and time, organisation
 * code, local and original image paths, and an image-in time. Construction either creates a new Go
 * value or adopts an existing refnum, and in both cases registers the proxy with Seq. Every field
 * access is a native call, so equals, hashCode and toString see whatever the Go value holds when
 * they run. tableName is a further native query on the same value.
 */
package domain;

import go.Seq;

public final class PicCollection implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * Go-side handle; being final, one proxy always refers to the same Go value.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Used when a refnum arrives from elsewhere; the Go value is not created here, only tracked.
     */
    PicCollection(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PicCollection() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    public final native String getImgInTime();
    public final native void setImgInTime(String v);
    
    public final native String getLocalImgPath();
    public final native void setLocalImgPath(String v);
    
    public final native String getOpCode();
    public final native void setOpCode(String v);
    
    public final native String getOpTime();
    public final native void setOpTime(String v);
    
    public final native String getOrgCode();
    public final native void setOrgCode(String v);
    
    public final native String getOrgImgPath();
    public final native void setOrgImgPath(String v);
    
    public final native String getWaybillNo();
    public final native void setWaybillNo(String v);
    
    /**
     * Compares all seven strings null-safely in the order waybill, op code, org code, op time,
     * local path, original path, image-in time, stopping at the first mismatch; each comparison
     * costs two native calls, one per side.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PicCollection)) {
            return false;
        }
        PicCollection proxy = (PicCollection)o;
        String waybillNo = getWaybillNo();
        String pWaybillNo = proxy.getWaybillNo();
        if (waybillNo == null) { if (pWaybillNo != null) { return false; } } else if (!waybillNo.equals(pWaybillNo)) { return false; }
        String opCode = getOpCode();
        String pOpCode = proxy.getOpCode();
        if (opCode == null) { if (pOpCode != null) { return false; } } else if (!opCode.equals(pOpCode)) { return false; }
        String orgCode = getOrgCode();
        String pOrgCode = proxy.getOrgCode();
        if (orgCode == null) { if (pOrgCode != null) { return false; } } else if (!orgCode.equals(pOrgCode)) { return false; }
        String opTime = getOpTime();
        String pOpTime = proxy.getOpTime();
        if (opTime == null) { if (pOpTime != null) { return false; } } else if (!opTime.equals(pOpTime)) { return false; }
        String localImgPath = getLocalImgPath();
        String pLocalImgPath = proxy.getLocalImgPath();
        if (localImgPath == null) { if (pLocalImgPath != null) { return false; } } else if (!localImgPath.equals(pLocalImgPath)) { return false; }
        String orgImgPath = getOrgImgPath();
        String pOrgImgPath = proxy.getOrgImgPath();
        if (orgImgPath == null) { if (pOrgImgPath != null) { return false; } } else if (!orgImgPath.equals(pOrgImgPath)) { return false; }
        String imgInTime = getImgInTime();
        String pImgInTime = proxy.getImgInTime();
        if (imgInTime == null) { if (pImgInTime != null) { return false; } } else if (!imgInTime.equals(pImgInTime)) { return false; }
        return true;
    }
    
    /**
     * Hashes the same seven fields in the same order as equals, so equal proxies get equal codes;
     * changing any field through a setter changes the code.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getWaybillNo(), getOpCode(), getOrgCode(), getOpTime(), getLocalImgPath(), getOrgImgPath(), getImgInTime()});
    }
    
    /**
     * Each field is followed by a comma, including the last, and null fields print as null.
     */
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("PicCollection").append("{");
        b.append("WaybillNo:").append(getWaybillNo()).append(",");
        b.append("OpCode:").append(getOpCode()).append(",");
        b.append("OrgCode:").append(getOrgCode()).append(",");
        b.append("OpTime:").append(getOpTime()).append(",");
        b.append("LocalImgPath:").append(getLocalImgPath()).append(",");
        b.append("OrgImgPath:").append(getOrgImgPath()).append(",");
        b.append("ImgInTime:").append(getImgInTime()).append(",");
        return b.append("}").toString();
    }

    /**
     * Unlike the accessors this method is not final, and it plays no part in equals, hashCode or
     * toString.
     */
    public native String tableName();
}
