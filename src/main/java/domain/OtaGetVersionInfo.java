/*
 * Wraps a value that lives on the Go side of the gomobile Seq bridge and exposes its ID, Method
 * and Version strings through native getters and setters. The public constructor asks Go for a
 * fresh value, while the package-private one adopts a refnum handed over by other bound code, and
 * both register the proxy with Seq. equals, hashCode and toString read all three fields through
 * the getters, so they reflect the Go-side state at the moment of the call.
 */
package domain;

import go.Seq;

public final class OtaGetVersionInfo implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * Handle naming the Go value this proxy stands for; it never changes after construction.
     */
    private final int refnum;
    
    /**
     * Records one more Go-side reference for refnum through Seq before handing the number out.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    OtaGetVersionInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public OtaGetVersionInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    public final native String getID();
    public final native void setID(String v);
    
    public final native String getMethod();
    public final native void setMethod(String v);
    
    public final native String getVersion();
    public final native void setVersion(String v);
    
    /**
     * Equality is by field values, not by refnum: proxies for two distinct Go values with the same
     * ID, Version and Method are equal. Because the setters change those values, a proxy used as a
     * hash key must not be modified while it is stored.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OtaGetVersionInfo)) {
            return false;
        }
        OtaGetVersionInfo proxy = (OtaGetVersionInfo)o;
        String iD = getID();
        String pID = proxy.getID();
        if (iD == null) { if (pID != null) { return false; } } else if (!iD.equals(pID)) { return false; }
        String version = getVersion();
        String pVersion = proxy.getVersion();
        if (version == null) { if (pVersion != null) { return false; } } else if (!version.equals(pVersion)) { return false; }
        String method = getMethod();
        String pMethod = proxy.getMethod();
        if (method == null) { if (pMethod != null) { return false; } } else if (!method.equals(pMethod)) { return false; }
        return true;
    }
    
    /**
     * Hashes the same three fields that equals compares; a null field contributes 0, so a value
     * with all three unset hashes to 29791 (31*31*31).
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getID(), getVersion(), getMethod()});
    }
    
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("OtaGetVersionInfo").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Method:").append(getMethod()).append(",");
        return b.append("}").toString();
    }
}
