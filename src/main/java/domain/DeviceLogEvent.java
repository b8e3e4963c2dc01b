/*
 * Java handle for a log event whose twelve string fields live in native code behind an integer
 * reference number. Loading the class forces Domain's initialization, and each constructor
 * registers the number with Seq. The accessors, tableName, equals, hashCode and toString all read
 * the live native values instead of a Java copy.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class DeviceLogEvent implements Seq.Proxy {
    static {
        // Empty call that only forces Domain's static initializer to run first.
        Domain.touch();
    }

    /**
     * Reference number of the backing native object; this is the only state held on the Java side.
     */
    private final int refnum;

    /**
     * Adds a Seq reference for this number and returns it for use by native code.
     */
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing native object by number and registers it with Seq, as the public
     * constructor does.
     */
    DeviceLogEvent(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a new native object through __New, then tracks the number it returns.
     */
    public DeviceLogEvent() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getOpTerminal();

    public final native void setOpTerminal(String v);

    public final native String getOrgCode();

    public final native void setOrgCode(String v);

    public final native String getOrgName();

    public final native void setOrgName(String v);

    public final native String getOrgType();

    public final native void setOrgType(String v);

    public final native String getUserCode();

    public final native void setUserCode(String v);

    public final native String getUserName();

    public final native void setUserName(String v);

    public final native String getSource();

    public final native void setSource(String v);

    public final native String getOsVersion();

    public final native void setOsVersion(String v);

    public final native String getLogType();

    public final native void setLogType(String v);

    public final native String getLogContent();

    public final native void setLogContent(String v);

    public final native String getOpTime();

    public final native void setOpTime(String v);

    public final native String getId();

    public final native void setId(String v);

    /**
     * The table name comes from native code and is not a stored field, so equals, hashCode and
     * toString ignore it.
     */
    public native String tableName();

    /**
     * Field-by-field comparison of all twelve strings in declaration order, stopping at the first
     * mismatch; refnum plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof DeviceLogEvent)) {
            return false;
        }
        DeviceLogEvent that = (DeviceLogEvent) o;
        String opTerminal = getOpTerminal();
        String otherOpTerminal = that.getOpTerminal();
        // Null-safe: two nulls match, null against a value does not, and otherwise String.equals
        // decides.
        if (opTerminal == null ? otherOpTerminal != null : !opTerminal.equals(otherOpTerminal)) {
            return false;
        }
        String orgCode = getOrgCode();
        String otherOrgCode = that.getOrgCode();
        if (orgCode == null ? otherOrgCode != null : !orgCode.equals(otherOrgCode)) {
            return false;
        }
        String orgName = getOrgName();
        String otherOrgName = that.getOrgName();
        if (orgName == null ? otherOrgName != null : !orgName.equals(otherOrgName)) {
            return false;
        }
        String orgType = getOrgType();
        String otherOrgType = that.getOrgType();
        if (orgType == null ? otherOrgType != null : !orgType.equals(otherOrgType)) {
            return false;
        }
        String userCode = getUserCode();
        String otherUserCode = that.getUserCode();
        if (userCode == null ? otherUserCode != null : !userCode.equals(otherUserCode)) {
            return false;
        }
        String userName = getUserName();
        String otherUserName = that.getUserName();
        if (userName == null ? otherUserName != null : !userName.equals(otherUserName)) {
            return false;
        }
        String source = getSource();
        String otherSource = that.getSource();
        if (source == null ? otherSource != null : !source.equals(otherSource)) {
            return false;
        }
        String osVersion = getOsVersion();
        String otherOsVersion = that.getOsVersion();
        if (osVersion == null ? otherOsVersion != null : !osVersion.equals(otherOsVersion)) {
            return false;
        }
        String logType = getLogType();
        String otherLogType = that.getLogType();
        if (logType == null ? otherLogType != null : !logType.equals(otherLogType)) {
            return false;
        }
        String logContent = getLogContent();
        String otherLogContent = that.getLogContent();
        if (logContent == null ? otherLogContent != null : !logContent.equals(otherLogContent)) {
            return false;
        }
        String opTime = getOpTime();
        String otherOpTime = that.getOpTime();
        if (opTime == null ? otherOpTime != null : !opTime.equals(otherOpTime)) {
            return false;
        }
        String id = getId();
        String otherId = that.getId();
        // The negated test on Id becomes the result, so true only when every field matched.
        return !(id == null ? otherId != null : !id.equals(otherId));
    }

    /**
     * Uses the same twelve values and order as equals, so equal events hash alike; null elements
     * count as 0.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getOpTerminal(),getOrgCode(),getOrgName(),getOrgType(),getUserCode(),getUserName(),getSource(),getOsVersion(),getLogType(),getLogContent(),getOpTime(),getId()});
    }

    /**
     * Prints each field as Name:value in declaration order, with null shown as null and a trailing
     * comma before the brace.
     */
    @Override
    public String toString() {
        return "DeviceLogEvent{OpTerminal:" + getOpTerminal() + ",OrgCode:" + getOrgCode() + ",OrgName:" + getOrgName() + ",OrgType:" + getOrgType() + ",UserCode:" + getUserCode() + ",UserName:" + getUserName() + ",Source:" + getSource() + ",OsVersion:" + getOsVersion() + ",LogType:" + getLogType() + ",LogContent:" + getLogContent() + ",OpTime:" + getOpTime() + ",Id:" + getId() + ",}";
    }
}
