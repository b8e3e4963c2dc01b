/*
 * Java handle for a device record whose fields live in native code and are read and written only
 * through the native getters and setters below. The Java object itself stores only an integer
 * reference number. Loading the class first forces Domain's initialization, and each constructor
 * registers its number with Seq before the handle is used. equals, hashCode and toString read
 * every field back through the native accessors on each call, so they always reflect the current
 * native values and cross into native code once per field.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class DeviceAttribute implements Seq.Proxy {
    static {
        // Domain.touch has an empty body; calling it forces Domain's static block (Seq.touch, then
        // Domain._init) to run before any native method of this class is reached.
        Domain.touch();
    }

    /**
     * Number that identifies the backing native object; it is the handle's only Java-side state,
     * and because it is final a handle never switches to a different native object.
     */
    private final int refnum;

    /**
     * Registers one more reference for this number with Seq, passing this handle along, and
     * returns the same number so the caller can pass it on to native code.
     */
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a native object that already exists under the given number; it is package-private, so
     * only code in this package that already holds a number can call it, and it tracks the number
     * exactly as the public constructor does.
     */
    DeviceAttribute(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Asks native code for a fresh object through __New and tracks its number; initial field
     * values are whatever the native side assigns.
     */
    public DeviceAttribute() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a native object and returns its reference number.
     */
    private static native int __New();

    public final native String getPdaCode();

    public final native void setPdaCode(String v);

    public final native String getOpTerminal();

    public final native void setOpTerminal(String v);

    public final native String getClientProgramRole();

    public final native void setClientProgramRole(String v);

    public final native String getDeviceType();

    public final native void setDeviceType(String v);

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

    public final native String getDeviceName();

    public final native void setDeviceName(String v);

    public final native String getProductKey();

    public final native void setProductKey(String v);

    public final native String getSource();

    public final native void setSource(String v);

    public final native String getOsVersion();

    public final native void setOsVersion(String v);

    public final native String getDeviceTypeNew();

    public final native void setDeviceTypeNew(String v);

    public final native String getManufacturer();

    public final native void setManufacturer(String v);

    public final native String getModel();

    public final native void setModel(String v);

    public final native String getSn();

    public final native void setSn(String v);

    public final native String getIp();

    public final native void setIp(String v);

    /**
     * This flag and the two long fields below are primitives, so they can never be null and equals
     * compares them directly by value.
     */
    public final native boolean getOnInternet();

    public final native void setOnInternet(boolean v);

    public final native long getNotRepeatUploadInterval();

    public final native void setNotRepeatUploadInterval(long v);

    public final native long getDeleteDay();

    public final native void setDeleteDay(long v);

    public final native String getFromAppkey();

    public final native void setFromAppkey(String v);

    public final native String getFromCode();

    public final native void setFromCode(String v);

    public final native String getBaseSecret();

    public final native void setBaseSecret(String v);

    public final native String getSoftVersion();

    public final native void setSoftVersion(String v);

    public final native String getSiteId();

    public final native void setSiteId(String v);

    /**
     * Compares all 26 fields one by one in declaration order and returns false at the first
     * mismatch; refnum is never compared, so two distinct handles with matching field values are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // Anything that is not a DeviceAttribute, null included, is unequal; the class is final,
        // so the cast below only ever sees this exact type.
        if (o == null || !(o instanceof DeviceAttribute)) {
            return false;
        }
        DeviceAttribute that = (DeviceAttribute) o;
        String pdaCode = getPdaCode();
        String otherPdaCode = that.getPdaCode();
        // Null-safe string test used for every string field: two nulls match, null against a
        // non-null value is a mismatch, and otherwise String.equals decides case-sensitively, so
        // "A" and "a" differ.
        if (pdaCode == null ? otherPdaCode != null : !pdaCode.equals(otherPdaCode)) {
            return false;
        }
        String opTerminal = getOpTerminal();
        String otherOpTerminal = that.getOpTerminal();
        if (opTerminal == null ? otherOpTerminal != null : !opTerminal.equals(otherOpTerminal)) {
            return false;
        }
        String clientProgramRole = getClientProgramRole();
        String otherClientProgramRole = that.getClientProgramRole();
        if (clientProgramRole == null ? otherClientProgramRole != null : !clientProgramRole.equals(otherClientProgramRole)) {
            return false;
        }
        String deviceType = getDeviceType();
        String otherDeviceType = that.getDeviceType();
        if (deviceType == null ? otherDeviceType != null : !deviceType.equals(otherDeviceType)) {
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
        String deviceName = getDeviceName();
        String otherDeviceName = that.getDeviceName();
        if (deviceName == null ? otherDeviceName != null : !deviceName.equals(otherDeviceName)) {
            return false;
        }
        String productKey = getProductKey();
        String otherProductKey = that.getProductKey();
        if (productKey == null ? otherProductKey != null : !productKey.equals(otherProductKey)) {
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
        String deviceTypeNew = getDeviceTypeNew();
        String otherDeviceTypeNew = that.getDeviceTypeNew();
        if (deviceTypeNew == null ? otherDeviceTypeNew != null : !deviceTypeNew.equals(otherDeviceTypeNew)) {
            return false;
        }
        String manufacturer = getManufacturer();
        String otherManufacturer = that.getManufacturer();
        if (manufacturer == null ? otherManufacturer != null : !manufacturer.equals(otherManufacturer)) {
            return false;
        }
        String model = getModel();
        String otherModel = that.getModel();
        if (model == null ? otherModel != null : !model.equals(otherModel)) {
            return false;
        }
        String sn = getSn();
        String otherSn = that.getSn();
        if (sn == null ? otherSn != null : !sn.equals(otherSn)) {
            return false;
        }
        String ip = getIp();
        String otherIp = that.getIp();
        if (ip == null ? otherIp != null : !ip.equals(otherIp)) {
            return false;
        }
        // Boolean and long fields are compared with != because they are primitives.
        if (getOnInternet() != that.getOnInternet()) {
            return false;
        }
        if (getNotRepeatUploadInterval() != that.getNotRepeatUploadInterval()) {
            return false;
        }
        if (getDeleteDay() != that.getDeleteDay()) {
            return false;
        }
        String fromAppkey = getFromAppkey();
        String otherFromAppkey = that.getFromAppkey();
        if (fromAppkey == null ? otherFromAppkey != null : !fromAppkey.equals(otherFromAppkey)) {
            return false;
        }
        String fromCode = getFromCode();
        String otherFromCode = that.getFromCode();
        if (fromCode == null ? otherFromCode != null : !fromCode.equals(otherFromCode)) {
            return false;
        }
        String baseSecret = getBaseSecret();
        String otherBaseSecret = that.getBaseSecret();
        if (baseSecret == null ? otherBaseSecret != null : !baseSecret.equals(otherBaseSecret)) {
            return false;
        }
        String softVersion = getSoftVersion();
        String otherSoftVersion = that.getSoftVersion();
        if (softVersion == null ? otherSoftVersion != null : !softVersion.equals(otherSoftVersion)) {
            return false;
        }
        String siteId = getSiteId();
        String otherSiteId = that.getSiteId();
        // The last field's mismatch test is negated into the return value, so the result is true
        // only when SiteId matches too.
        return !(siteId == null ? otherSiteId != null : !siteId.equals(otherSiteId));
    }

    /**
     * Hashes the same 26 values that equals compares, in the same order, so equal handles get
     * equal hashes; Arrays.hashCode counts null elements as 0, and the boolean and longs are boxed
     * before hashing.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getPdaCode(),getOpTerminal(),getClientProgramRole(),getDeviceType(),getOrgCode(),getOrgName(),getOrgType(),getUserCode(),getUserName(),getDeviceName(),getProductKey(),getSource(),getOsVersion(),getDeviceTypeNew(),getManufacturer(),getModel(),getSn(),getIp(),getOnInternet(),getNotRepeatUploadInterval(),getDeleteDay(),getFromAppkey(),getFromCode(),getBaseSecret(),getSoftVersion(),getSiteId()});
    }

    /**
     * Lists every field in declaration order as Name:value pairs; null fields print as the word
     * null, and the text ends with a comma before the closing brace.
     */
    @Override
    public String toString() {
        return "DeviceAttribute{PdaCode:" + getPdaCode() + ",OpTerminal:" + getOpTerminal() + ",ClientProgramRole:" + getClientProgramRole() + ",DeviceType:" + getDeviceType() + ",OrgCode:" + getOrgCode() + ",OrgName:" + getOrgName() + ",OrgType:" + getOrgType() + ",UserCode:" + getUserCode() + ",UserName:" + getUserName() + ",DeviceName:" + getDeviceName() + ",ProductKey:" + getProductKey() + ",Source:" + getSource() + ",OsVersion:" + getOsVersion() + ",DeviceTypeNew:" + getDeviceTypeNew() + ",Manufacturer:" + getManufacturer() + ",Model:" + getModel() + ",Sn:" + getSn() + ",Ip:" + getIp() + ",OnInternet:" + getOnInternet() + ",NotRepeatUploadInterval:" + getNotRepeatUploadInterval() + ",DeleteDay:" + getDeleteDay() + ",FromAppkey:" + getFromAppkey() + ",FromCode:" + getFromCode() + ",BaseSecret:" + getBaseSecret() + ",SoftVersion:" + getSoftVersion() + ",SiteId:" + getSiteId() + ",}";
    }
}
