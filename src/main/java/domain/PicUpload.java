/*
 * Proxy for a Go record of eight strings: terminal, organisation code, name and type, user code
 * and name, source and OS version. The Java object holds only the refnum, so every getter and
 * setter crosses into Go, and both constructors register the proxy with Seq. equals compares all
 * eight fields null-safely, hashCode folds the same eight in the same order, and toString lists
 * them, which keeps the three consistent with one another.
 */
package domain;

import go.Seq;

public final class PicUpload implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * Go-side handle; fixed once set by a constructor.
     */
    private final int refnum;
    
    /**
     * Adds a Go-side reference for this value via Seq before returning the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a refnum produced elsewhere rather than creating a Go value.
     */
    PicUpload(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a fresh Go value with __New, then tracks it under the returned refnum.
     */
    public PicUpload() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    public final native String getOpTerminal();
    public final native void setOpTerminal(String v);
    
    public final native String getOrgCode();
    public final native void setOrgCode(String v);
    
    public final native String getOrgName();
    public final native void setOrgName(String v);
    
    public final native String getOrgType();
    public final native void setOrgType(String v);
    
    public final native String getOsVersion();
    public final native void setOsVersion(String v);
    
    public final native String getSource();
    public final native void setSource(String v);
    
    public final native String getUserCode();
    public final native void setUserCode(String v);
    
    public final native String getUserName();
    public final native void setUserName(String v);
    
    /**
     * Fields are checked in the order terminal, org code, org name, org type, user code, user
     * name, source, OS version, not the getter order above; any one differing, or null on one side
     * only, returns false.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PicUpload)) {
            return false;
        }
        PicUpload proxy = (PicUpload)o;
        String opTerminal = getOpTerminal();
        String pOpTerminal = proxy.getOpTerminal();
        if (opTerminal == null) { if (pOpTerminal != null) { return false; } } else if (!opTerminal.equals(pOpTerminal)) { return false; }
        String orgCode = getOrgCode();
        String pOrgCode = proxy.getOrgCode();
        if (orgCode == null) { if (pOrgCode != null) { return false; } } else if (!orgCode.equals(pOrgCode)) { return false; }
        String orgName = getOrgName();
        String pOrgName = proxy.getOrgName();
        if (orgName == null) { if (pOrgName != null) { return false; } } else if (!orgName.equals(pOrgName)) { return false; }
        String orgType = getOrgType();
        String pOrgType = proxy.getOrgType();
        if (orgType == null) { if (pOrgType != null) { return false; } } else if (!orgType.equals(pOrgType)) { return false; }
        String userCode = getUserCode();
        String pUserCode = proxy.getUserCode();
        if (userCode == null) { if (pUserCode != null) { return false; } } else if (!userCode.equals(pUserCode)) { return false; }
        String userName = getUserName();
        String pUserName = proxy.getUserName();
        if (userName == null) { if (pUserName != null) { return false; } } else if (!userName.equals(pUserName)) { return false; }
        String source = getSource();
        String pSource = proxy.getSource();
        if (source == null) { if (pSource != null) { return false; } } else if (!source.equals(pSource)) { return false; }
        String osVersion = getOsVersion();
        String pOsVersion = proxy.getOsVersion();
        if (osVersion == null) { if (pOsVersion != null) { return false; } } else if (!osVersion.equals(pOsVersion)) { return false; }
        return true;
    }
    
    /**
     * Arrays.hashCode folds left to right as 31*h plus each field's hash, starting from 1; with
     * all eight fields null this gives 31^8 wrapped to int, which is -1807454463.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getOpTerminal(), getOrgCode(), getOrgName(), getOrgType(), getUserCode(), getUserName(), getSource(), getOsVersion()});
    }
    
    /**
     * Output follows the equals order, with a trailing comma after OsVersion and null printed as
     * null.
     */
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("PicUpload").append("{");
        b.append("OpTerminal:").append(getOpTerminal()).append(",");
        b.append("OrgCode:").append(getOrgCode()).append(",");
        b.append("OrgName:").append(getOrgName()).append(",");
        b.append("OrgType:").append(getOrgType()).append(",");
        b.append("UserCode:").append(getUserCode()).append(",");
        b.append("UserName:").append(getUserName()).append(",");
        b.append("Source:").append(getSource()).append(",");
        b.append("OsVersion:").append(getOsVersion()).append(",");
        return b.append("}").toString();
    }
}
