// Stands in for the gomobile binding of the native scan-data library's envBuilder.Director (its AAR is not to be had).
package envBuilder;

import go.Seq;

public final class Director implements Seq.Proxy {
    static { EnvBuilder.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    Director(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public Director() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    // mkBuilder makes the builder of the scan environment
    public native Builder mkBuilder();
}
