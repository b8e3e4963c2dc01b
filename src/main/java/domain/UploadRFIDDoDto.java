/*
 * Wraps a Go-side value that exposes no properties as a Java object tracked by go.Seq through an
 * integer reference number; the constructors, incRefnum and the object methods all work through
 * that number.
 */
package domain;

import go.Seq;

public final class UploadRFIDDoDto implements Seq.Proxy {
    static {
        Domain.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    UploadRFIDDoDto(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public UploadRFIDDoDto() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UploadRFIDDoDto)) {
            return false;
        }
        UploadRFIDDoDto that = (UploadRFIDDoDto)o;
        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which agrees with
        // equals returning true for any two instances.
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UploadRFIDDoDto").append("{");
        return b.append("}").toString();
    }
}
