/*
 * Java proxy for a Go value carrying one ID string, reached through native accessors tied to
 * refnum. Equality, hashing and the text form all read the ID live from Go.
 */
package domain;

import go.Seq;

public final class OtaVersionInfo implements Seq.Proxy {
    static { Domain.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    OtaVersionInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Obtains a new Go value from __New and registers this proxy with Seq under the returned
     * refnum.
     */
    public OtaVersionInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    public final native String getID();
    public final native void setID(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OtaVersionInfo)) {
            return false;
        }
        OtaVersionInfo proxy = (OtaVersionInfo)o;
        String iD = getID();
        String pID = proxy.getID();
        if (iD == null) { if (pID != null) { return false; } } else if (!iD.equals(pID)) { return false; }
        return true;
    }
    
    /**
     * With a null ID the result is 31*1+0 = 31, matching equals, which treats two null IDs as
     * equal.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getID()});
    }
    
    /**
     * Produces text such as OtaVersionInfo{ID:abc,} with a comma before the closing brace; a null
     * ID prints as null.
     */
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("OtaVersionInfo").append("{");
        b.append("ID:").append(getID()).append(",");
        return b.append("}").toString();
    }
}
