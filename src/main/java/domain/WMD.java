/*
 * Holds seventeen string properties whose values live in a Go-side object rather than in Java
 * fields. Each accessor is a native call through go.Seq, so every read and write crosses into Go
 * using the refnum set once in a constructor. equals, hashCode and toString read the properties
 * only through those getters, in one fixed order. Their results therefore reflect the Go values at
 * the moment they are called.
 */
package domain;

import go.Seq;

public final class WMD implements Seq.Proxy {
    static {
        // Runs once when the class loads and before any constructor, so the domain package's
        // native side is initialized before __New or any native accessor is used.
        Domain.touch();
    }

    /**
     * Identifies the Go-side object this proxy stands for; it is final, so one WMD never switches
     * to a different Go value.
     */
    private final int refnum;

    @Override
    public final int incRefnum() {
        // Raises the Go-side reference count for this object and returns the same number, so the
        // value can be handed to Go while this proxy keeps tracking it.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a Go object that already exists, given its reference number from native code;
     * trackGoRef ties that Go value to this Java object.
     */
    WMD(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a fresh Go-side value via __New and registers this proxy for its number, the same
     * way the wrapping constructor does.
     */
    public WMD() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * Each getter and setter pair below maps one string property to the Go object; nothing is
     * cached in Java, so a value set here is what later getters, equals, hashCode and toString
     * see.
     */
    public final native String getOrgCode();
    public final native void setOrgCode(String v);

    public final native String getOpTerminal();
    public final native void setOpTerminal(String v);

    public final native String getOpCode();
    public final native void setOpCode(String v);

    public final native String getUserCode();
    public final native void setUserCode(String v);

    public final native String getTransportTaskNo();
    public final native void setTransportTaskNo(String v);

    public final native String getLineNo();
    public final native void setLineNo(String v);

    public final native String getWeight();
    public final native void setWeight(String v);

    public final native String getLength();
    public final native void setLength(String v);

    public final native String getWidth();
    public final native void setWidth(String v);

    public final native String getHeight();
    public final native void setHeight(String v);

    public final native String getVolume();
    public final native void setVolume(String v);

    public final native String getWaybillNo();
    public final native void setWaybillNo(String v);

    public final native String getNextWaybillNo();
    public final native void setNextWaybillNo(String v);

    public final native String getLastWaybillNo();
    public final native void setLastWaybillNo(String v);

    public final native String getOpTime();
    public final native void setOpTime(String v);

    public final native String getNextOpTime();
    public final native void setNextOpTime(String v);

    public final native String getLastOpTime();
    public final native void setLastOpTime(String v);

    @Override
    public boolean equals(Object o) {
        // Null and objects of any other class are never equal to a WMD.
        if (o == null || !(o instanceof WMD)) {
            return false;
        }
        WMD that = (WMD)o;
        {
            // Each block compares one property: two nulls match, a null against a non-null does
            // not, and otherwise String.equals decides; the first mismatch returns false without
            // reading later properties.
            String thiz = getOrgCode();
            String that_ = that.getOrgCode();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getOpTerminal();
            String that_ = that.getOpTerminal();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getOpCode();
            String that_ = that.getOpCode();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getUserCode();
            String that_ = that.getUserCode();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getTransportTaskNo();
            String that_ = that.getTransportTaskNo();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getLineNo();
            String that_ = that.getLineNo();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            // Weight and the dimension properties are compared as exact text, so "1.0" and "1"
            // differ even if they stand for the same amount.
            String thiz = getWeight();
            String that_ = that.getWeight();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getLength();
            String that_ = that.getLength();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getWidth();
            String that_ = that.getWidth();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getHeight();
            String that_ = that.getHeight();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getVolume();
            String that_ = that.getVolume();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getWaybillNo();
            String that_ = that.getWaybillNo();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getNextWaybillNo();
            String that_ = that.getNextWaybillNo();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getLastWaybillNo();
            String that_ = that.getLastWaybillNo();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            // Times are compared as text too, so two strings that are written differently count as
            // different values.
            String thiz = getOpTime();
            String that_ = that.getOpTime();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getNextOpTime();
            String that_ = that.getNextOpTime();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        {
            String thiz = getLastOpTime();
            String that_ = that.getLastOpTime();
            if (thiz == null) {
                if (that_ != null) {
                    return false;
                }
            } else if (!thiz.equals(that_)) {
                return false;
            }
        }
        // Reached only when all seventeen properties matched, including pairs where both sides
        // were null.
        return true;
    }

    @Override public int hashCode() {
        // Hashes the same seventeen properties that equals compares, so equal objects get equal
        // hashes; Arrays.hashCode starts at 1 and, for each element, takes 31 times the running
        // result plus that element's hash, with 0 for null, so a null first property gives 31*1+0
        // = 31 after one step.
        return java.util.Arrays.hashCode(new Object[] {getOrgCode(), getOpTerminal(), getOpCode(), getUserCode(), getTransportTaskNo(), getLineNo(), getWeight(), getLength(), getWidth(), getHeight(), getVolume(), getWaybillNo(), getNextWaybillNo(), getLastWaybillNo(), getOpTime(), getNextOpTime(), getLastOpTime()});
    }

    @Override public String toString() {
        // Builds Name:value pairs in the same order as equals, each followed by a comma, so the
        // text ends with ",}"; a null property prints as null, so an object with only OrgCode set
        // to A prints WMD{OrgCode:A,OpTerminal:null,...,LastOpTime:null,}.
        StringBuilder b = new StringBuilder();
        b.append("WMD").append("{");
        b.append("OrgCode:").append(getOrgCode()).append(",");
        b.append("OpTerminal:").append(getOpTerminal()).append(",");
        b.append("OpCode:").append(getOpCode()).append(",");
        b.append("UserCode:").append(getUserCode()).append(",");
        b.append("TransportTaskNo:").append(getTransportTaskNo()).append(",");
        b.append("LineNo:").append(getLineNo()).append(",");
        b.append("Weight:").append(getWeight()).append(",");
        b.append("Length:").append(getLength()).append(",");
        b.append("Width:").append(getWidth()).append(",");
        b.append("Height:").append(getHeight()).append(",");
        b.append("Volume:").append(getVolume()).append(",");
        b.append("WaybillNo:").append(getWaybillNo()).append(",");
        b.append("NextWaybillNo:").append(getNextWaybillNo()).append(",");
        b.append("LastWaybillNo:").append(getLastWaybillNo()).append(",");
        b.append("OpTime:").append(getOpTime()).append(",");
        b.append("NextOpTime:").append(getNextOpTime()).append(",");
        b.append("LastOpTime:").append(getLastOpTime()).append(",");
        return b.append("}").toString();
    }
}
