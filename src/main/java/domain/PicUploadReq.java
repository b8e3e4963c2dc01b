/*
 * Proxy for a Go request value holding an image string, waybill number, op code, terminal number,
 * source and a 64-bit timestamp. Both constructors register the proxy with Seq against its refnum,
 * and each accessor is a native call on that value. equals and hashCode cover all six fields,
 * comparing the five strings null-safely and the timestamp by numeric value.
 */
package domain;

import go.Seq;

public final class PicUploadReq implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * Handle of the Go value; all native accessors act on the value it names.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    PicUploadReq(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PicUploadReq() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    final static private native int __New();
    
    public final native String getImage();
    public final native void setImage(String v);
    
    public final native String getOpCode();
    public final native void setOpCode(String v);
    
    public final native String getSource();
    public final native void setSource(String v);
    
    public final native String getTerminalNo();
    public final native void setTerminalNo(String v);
    
    /**
     * The only non-string field; being a primitive long it can never be null, so equals uses !=
     * and hashCode boxes it.
     */
    public final native long getTimestamp();
    public final native void setTimestamp(long v);
    
    public final native String getWaybillNo();
    public final native void setWaybillNo(String v);
    
    /**
     * Checks image first, then waybill, op code, terminal, source and finally the timestamp,
     * returning false at the first difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PicUploadReq)) {
            return false;
        }
        PicUploadReq proxy = (PicUploadReq)o;
        String image = getImage();
        String pImage = proxy.getImage();
        if (image == null) { if (pImage != null) { return false; } } else if (!image.equals(pImage)) { return false; }
        String waybillNo = getWaybillNo();
        String pWaybillNo = proxy.getWaybillNo();
        if (waybillNo == null) { if (pWaybillNo != null) { return false; } } else if (!waybillNo.equals(pWaybillNo)) { return false; }
        String opCode = getOpCode();
        String pOpCode = proxy.getOpCode();
        if (opCode == null) { if (pOpCode != null) { return false; } } else if (!opCode.equals(pOpCode)) { return false; }
        String terminalNo = getTerminalNo();
        String pTerminalNo = proxy.getTerminalNo();
        if (terminalNo == null) { if (pTerminalNo != null) { return false; } } else if (!terminalNo.equals(pTerminalNo)) { return false; }
        String source = getSource();
        String pSource = proxy.getSource();
        if (source == null) { if (pSource != null) { return false; } } else if (!source.equals(pSource)) { return false; }
        long timestamp = getTimestamp();
        long pTimestamp = proxy.getTimestamp();
        if (timestamp != pTimestamp) { return false; }
        return true;
    }
    
    /**
     * The timestamp is boxed to Long, whose hash is (int)(v ^ (v >>> 32)); for a timestamp of 5
     * that contributes 5.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getImage(), getWaybillNo(), getOpCode(), getTerminalNo(), getSource(), getTimestamp()});
    }
    
    /**
     * The image string is appended in full, so its length sets the length of the output.
     */
    @Override public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("PicUploadReq").append("{");
        b.append("Image:").append(getImage()).append(",");
        b.append("WaybillNo:").append(getWaybillNo()).append(",");
        b.append("OpCode:").append(getOpCode()).append(",");
        b.append("TerminalNo:").append(getTerminalNo()).append(",");
        b.append("Source:").append(getSource()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        return b.append("}").toString();
    }
}
