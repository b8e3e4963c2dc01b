/*
 * Proxy for a Go value with two long fields, Cid and Pk, and four strings, Name, Type, Notnull and
 * DfltValue. The public constructor creates the Go value through __New; the package-private one
 * adopts an existing refnum, and both track the proxy with Seq. equals, hashCode and toString all
 * read the six fields in the same order, cid, name, type, notnull, default value, pk, so their
 * results agree.
 */
package domain;

import go.Seq;

public final class PicUploadTableInfo implements Seq.Proxy {
    static { Domain.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    PicUploadTableInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PicUploadTableInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    /**
     * Cid and Pk are primitive longs: equals compares them with != and hashCode boxes them to
     * Long.
     */
    public final native long getCid();
    public final native void setCid(long v);
    
    public final native String getDfltValue();
    public final native void setDfltValue(String v);
    
    public final native String getName();
    public final native void setName(String v);
    
    /**
     * Notnull is carried as a string, not a boolean, so equals compares its text exactly.
     */
    public final native String getNotnull();
    public final native void setNotnull(String v);
    
    public final native long getPk();
    public final native void setPk(long v);
    
    public final native String getType();
    public final native void setType(String v);
    
    /**
     * Field values, not refnum, decide equality; the two long checks have no null case, while the
     * four strings treat two nulls as equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PicUploadTableInfo)) {
            return false;
        }
        PicUploadTableInfo proxy = (PicUploadTableInfo)o;
        long cid = getCid();
        long pCid = proxy.getCid();
        if (cid != pCid) { return false; }
        String name = getName();
        String pName = proxy.getName();
        if (name == null) { if (pName != null) { return false; } } else if (!name.equals(pName)) { return false; }
        String type = getType();
        String pType = proxy.getType();
        if (type == null) { if (pType != null) { return false; } } else if (!type.equals(pType)) { return false; }
        String notnull = getNotnull();
        String pNotnull = proxy.getNotnull();
        if (notnull == null) { if (pNotnull != null) { return false; } } else if (!notnull.equals(pNotnull)) { return false; }
        String dfltValue = getDfltValue();
        String pDfltValue = proxy.getDfltValue();
        if (dfltValue == null) { if (pDfltValue != null) { return false; } } else if (!dfltValue.equals(pDfltValue)) { return false; }
        long pk = getPk();
        long pPk = proxy.getPk();
        if (pk != pPk) { return false; }
        return true;
    }
    
    /**
     * Example: Cid 2, Pk 0 and every string null gives 31*1+2 = 33, then four nulls make 33*31^4 =
     * 30476193, and Pk 0 makes 944761983.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getCid(), getName(), getType(), getNotnull(), getDfltValue(), getPk()});
    }
    
    /**
     * Longs print as decimal digits and null strings as null, each followed by a comma, including
     * the last.
     */
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("PicUploadTableInfo").append("{");
        b.append("Cid:").append(getCid()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("Notnull:").append(getNotnull()).append(",");
        b.append("DfltValue:").append(getDfltValue()).append(",");
        b.append("Pk:").append(getPk()).append(",");
        return b.append("}").toString();
    }
}
