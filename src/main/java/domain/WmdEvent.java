/*
 * Proxies a Go-side value that carries two string properties, Version and Method, through go.Seq
 * by reference number. The constructors register the proxy, and the native accessors read and
 * write the Go value. equals, hashCode and toString all go through those accessors.
 */
package domain;

import go.Seq;

public final class WmdEvent implements Seq.Proxy {
    static {
        Domain.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    WmdEvent(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public WmdEvent() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getVersion();
    public final native void setVersion(String v);

    public final native String getMethod();
    public final native void setMethod(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WmdEvent)) {
            return false;
        }
        WmdEvent that = (WmdEvent)o;
        {
            // Version is compared first; a mismatch there returns false before Method is read from
            // Go.
            String thiz = getVersion();
            String that_ = that.getVersion();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getMethod();
            String that_ = that.getMethod();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        return true;
    }

    @Override public int hashCode() {
        // With both properties null, Arrays.hashCode gives 31*(31*1+0)+0 = 961; equal Version and
        // Method always give equal hashes.
        return java.util.Arrays.hashCode(new Object[] {getVersion(), getMethod()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("WmdEvent").append("{");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Method:").append(getMethod()).append(",");
        // The output keeps a trailing comma, so Version 1 with Method null prints
        // WmdEvent{Version:1,Method:null,}.
        return b.append("}").toString();
    }
}
