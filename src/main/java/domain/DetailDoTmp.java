/*
 * Wraps a record object that lives in a Go runtime: the Java side keeps only an integer handle,
 * refnum, and every property getter and setter is a native call that reads or writes the Go-side
 * value, so no property value is cached in Java. A proxy comes into being in one of two ways. The
 * public constructor asks native code for a fresh handle, and the package-private one adopts a
 * handle already issued. Both register the proxy with Seq.trackGoRef right after the handle is
 * stored. equals, hashCode and toString are built only from the property getters, in one fixed
 * order, so their results reflect the Go-side values at the moment of each call. The handle never
 * takes part in them, so two distinct Go objects with identical property values compare equal.
 */
package domain;

import go.Seq;

import java.util.Arrays;

// Java class domain.DetailDoTmp is a proxy for talking to a Go program.
public final class DetailDoTmp implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * Handle naming the Go-side object, and the only instance field. It is final, so a proxy stays
     * bound to one handle for its whole life. equals, hashCode and toString never read it; they go
     * through the property getters instead.
     */
    private final int refnum;
    
    /**
     * Passes this proxy and its handle to Seq.incGoRef before returning the handle. Each call
     * therefore pairs one incGoRef with the number it hands out. The returned value is the same on
     * every call because refnum is final.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a handle that already exists instead of creating one. It is package-private, so only
     * code in the domain package can wrap a raw number. The field is assigned before trackGoRef
     * runs, so Seq receives a proxy whose refnum is already set.
     */
    DetailDoTmp(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Obtains a new handle from native code through __New, then registers it exactly as the
     * adopting constructor does. If __New throws, trackGoRef is never reached and the caller gets
     * no proxy.
     */
    public DetailDoTmp() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    /**
     * Static, so it can run while the instance's refnum is still unassigned; the int it returns
     * becomes that refnum.
     */
    private static native int __New();
    
    /**
     * Native like the accessors but not declared final; the class itself is final, so it still
     * cannot be overridden. It takes no part in equals, hashCode or toString, so two proxies can
     * be equal whatever it returns.
     */
    public native String tableName();
    
    /**
     * Every accessor from here down crosses into native code on each call, so reading the same
     * property twice costs two native calls. Code that needs a value repeatedly can keep it in a
     * local, as equals does with its this_ and that_ variables.
     */
    public final native String getOrgCode();
    /**
     * Setters write straight through to the Go-side object; nothing is stored in Java. The new
     * value is what the next getter returns, and so also what the next equals, hashCode or
     * toString sees.
     */
    public final native void setOrgCode(String v);

    /**
     * OrgCode, UserCode and UserName come first in every comparison order, so equals rejects a
     * proxy with a different OrgCode after only two native reads.
     */
    public final native String getUserCode();
    public final native void setUserCode(String v);

    public final native String getUserName();
    public final native void setUserName(String v);

    /**
     * Compared as an ordinary String, fourth in order, so a Uuid mismatch is found only after the
     * three earlier pairs have been fetched and matched.
     */
    public final native String getUuid();
    public final native void setUuid(String v);

    /**
     * Distinct from getSendOnWaybillNo further down; equals and hashCode treat the two as separate
     * properties, and one matching says nothing about the other.
     */
    public final native String getWaybillNo();
    public final native void setWaybillNo(String v);

    public final native String getExpType();
    public final native void setExpType(String v);

    public final native String getOpCode();
    public final native void setOpCode(String v);

    public final native String getTransportTaskNo();
    public final native void setTransportTaskNo(String v);

    public final native String getLineNo();
    public final native void setLineNo(String v);

    public final native String getGoodsType();
    public final native void setGoodsType(String v);

    public final native String getEffectiveType();
    public final native void setEffectiveType(String v);

    public final native String getFrequencyNo();
    public final native void setFrequencyNo(String v);

    /**
     * LastOrgCode and LastOrgName are independent properties; equals checks the code before the
     * name, and neither is derived from the other here.
     */
    public final native String getLastOrgCode();
    public final native void setLastOrgCode(String v);

    public final native String getLastOrgName();
    public final native void setLastOrgName(String v);

    public final native String getDesAreaCode();
    public final native void setDesAreaCode(String v);

    public final native String getRefId();
    public final native void setRefId(String v);

    public final native String getCustomCode();
    public final native void setCustomCode(String v);

    public final native String getSendMobilePhone();
    public final native void setSendMobilePhone(String v);

    public final native String getReceiveMobilePhone();
    public final native void setReceiveMobilePhone(String v);

    /**
     * Weight, InputWeight and the dimension properties below are Strings, so equals compares text
     * rather than numbers. For example, a Weight of "1.0" on one proxy and "1" on the other makes
     * them unequal.
     */
    public final native String getWeight();
    public final native void setWeight(String v);

    public final native String getInputWeight();
    public final native void setInputWeight(String v);

    public final native String getLength();
    public final native void setLength(String v);

    public final native String getWidth();
    public final native void setWidth(String v);

    public final native String getHeight();
    public final native void setHeight(String v);

    /**
     * Volume is stored as its own String; nothing in this class computes it from Length, Width and
     * Height, and equals compares it exactly as stored.
     */
    public final native String getVolume();
    public final native void setVolume(String v);

    /**
     * NextOrgCode and NextOrgName are separate from the Last pair above; all four are compared
     * individually.
     */
    public final native String getNextOrgCode();
    public final native void setNextOrgCode(String v);

    public final native String getNextOrgName();
    public final native void setNextOrgName(String v);

    public final native String getVehicleId();
    public final native void setVehicleId(String v);

    public final native String getContainerNo();
    public final native void setContainerNo(String v);

    public final native String getRouteCode();
    public final native void setRouteCode(String v);

    public final native String getRouteName();
    public final native void setRouteName(String v);

    public final native String getEmpCode();
    public final native void setEmpCode(String v);

    public final native String getEmpName();
    public final native void setEmpName(String v);

    /**
     * Times are Strings too, so equality is exact text. Two renderings of the same instant in
     * different formats make equals return false.
     */
    public final native String getOpTime();
    public final native void setOpTime(String v);

    public final native String getImgUrl();
    public final native void setImgUrl(String v);

    public final native String getRecieverSignoff();
    public final native void setRecieverSignoff(String v);

    public final native String getSignoffImg();
    public final native void setSignoffImg(String v);

    public final native String getVoiceUrl();
    public final native void setVoiceUrl(String v);

    /**
     * One String holds both coordinates; equals and hashCode treat it as a single value, so any
     * difference in formatting or precision counts as a difference.
     */
    public final native String getLongitudeAndLatitude();
    public final native void setLongitudeAndLatitude(String v);

    public final native String getIssueType();
    public final native void setIssueType(String v);

    public final native String getIssueImg();
    public final native void setIssueImg(String v);

    /**
     * IssueDescription and IssueDesc further down are two separate properties; equals checks
     * IssueDescription first and then IssueDesc, and both must match.
     */
    public final native String getIssueDescription();
    public final native void setIssueDescription(String v);

    public final native String getIssueTypeExtend();
    public final native void setIssueTypeExtend(String v);

    public final native String getIssueImgExtend();
    public final native void setIssueImgExtend(String v);

    public final native String getIssueDesc();
    public final native void setIssueDesc(String v);

    public final native String getExpressCabinet();
    public final native void setExpressCabinet(String v);

    public final native String getCarNo();
    public final native void setCarNo(String v);

    public final native String getRefundType();
    public final native void setRefundType(String v);

    public final native String getRefundDesc();
    public final native void setRefundDesc(String v);

    public final native String getAgentStationType();
    public final native void setAgentStationType(String v);

    public final native String getAgentStationCode();
    public final native void setAgentStationCode(String v);

    public final native String getAgentStationBizCode();
    public final native void setAgentStationBizCode(String v);

    public final native String getAgentStationDeliveryFlag();
    public final native void setAgentStationDeliveryFlag(String v);

    public final native String getReplaceOp();
    public final native void setReplaceOp(String v);

    public final native String getStatus();
    public final native void setStatus(String v);

    /**
     * Compared as exact text like OpTime; the two are independent properties.
     */
    public final native String getRecordTime();
    public final native void setRecordTime(String v);

    /**
     * Flag-like properties such as OpFlag, UpFail and OpUnifyFlag are plain Strings. Equality is
     * exact text, so values differing only in case or spacing are unequal.
     */
    public final native String getOpFlag();
    public final native void setOpFlag(String v);

    public final native String getUpFail();
    public final native void setUpFail(String v);

    public final native String getOpUnifyFlag();
    public final native void setOpUnifyFlag(String v);

    public final native String getStorageId();
    public final native void setStorageId(String v);

    public final native String getStorageOutType();
    public final native void setStorageOutType(String v);

    public final native String getLeadSealingNo();
    public final native void setLeadSealingNo(String v);

    public final native String getBizEmpCode();
    public final native void setBizEmpCode(String v);

    public final native String getRemark();
    public final native void setRemark(String v);

    public final native String getBusinessType();
    public final native void setBusinessType(String v);

    /**
     * A price held as a String, compared by text, so "10" and "10.00" make two proxies unequal.
     */
    public final native String getAmountPrice();
    public final native void setAmountPrice(String v);

    /**
     * LocalImgPath, UploadImgPath and UploadImgStatus are three independent Strings; setting one
     * leaves the others as they were on the Go side.
     */
    public final native String getLocalImgPath();
    public final native void setLocalImgPath(String v);

    public final native String getUploadImgPath();
    public final native void setUploadImgPath(String v);

    public final native String getUploadImgStatus();
    public final native void setUploadImgStatus(String v);

    /**
     * The only long property. The getter returns a primitive and never yields null, so equals
     * compares it with != instead of the null-checked pattern, and hashCode boxes it into a Long.
     */
    public final native long getUploadImgCount();
    /**
     * Takes a primitive long, so this property cannot be cleared to null the way the String
     * setters' argument can be.
     */
    public final native void setUploadImgCount(long v);

    public final native String getSendOnBrandName();
    public final native void setSendOnBrandName(String v);

    public final native String getSendOnBrandCode();
    public final native void setSendOnBrandCode(String v);

    public final native String getSendOnWaybillNo();
    public final native void setSendOnWaybillNo(String v);

    public final native String getPlatformName();
    public final native void setPlatformName(String v);

    public final native String getAreaName();
    public final native void setAreaName(String v);

    public final native String getAreaCode();
    public final native void setAreaCode(String v);

    public final native String getUnloadEmployees();
    public final native void setUnloadEmployees(String v);

    /**
     * Last property in the order used by equals, hashCode and toString.
     */
    public final native String getDispatchNo();
    public final native void setDispatchNo(String v);

    /**
     * Compares property by property in declaration order, fetching each value from both objects
     * and returning false at the first difference. A mismatch in OrgCode costs two native calls; a
     * full match costs two per property. refnum is never compared.
     */
    @Override public boolean equals(Object o) {
        // instanceof alone is already false for null, so both guards reject null. Any object of
        // another type is unequal.
        if (o == null || !(o instanceof DetailDoTmp)) {
            return false;
        }
        // The cast cannot fail after the instanceof test; it lets the getters be called on the
        // other proxy.
        DetailDoTmp that = (DetailDoTmp)o;
        // Each value is read once into a local, so the null test and the equals call below see the
        // same String even though the getter is a native call.
        String this_OrgCode = this.getOrgCode();
        String that_OrgCode = that.getOrgCode();
        // Null-aware comparison, repeated for every String property: null matches only null, and a
        // non-null value is compared with String.equals. For example, a null OrgCode here against
        // "A" on the other side returns false at once. If both are null, control falls through to
        // UserCode.
        if (this_OrgCode == null) {
            if (that_OrgCode != null) {
                return false;
            }
        } else if (!this_OrgCode.equals(that_OrgCode)) {
            return false;
        }
        // Same pattern for UserCode; every later block differs only in the property read.
        String this_UserCode = this.getUserCode();
        String that_UserCode = that.getUserCode();
        if (this_UserCode == null) {
            if (that_UserCode != null) {
                return false;
            }
        } else if (!this_UserCode.equals(that_UserCode)) {
            return false;
        }
        String this_UserName = this.getUserName();
        String that_UserName = that.getUserName();
        if (this_UserName == null) {
            if (that_UserName != null) {
                return false;
            }
        } else if (!this_UserName.equals(that_UserName)) {
            return false;
        }
        String this_Uuid = this.getUuid();
        String that_Uuid = that.getUuid();
        if (this_Uuid == null) {
            if (that_Uuid != null) {
                return false;
            }
        } else if (!this_Uuid.equals(that_Uuid)) {
            return false;
        }
        String this_WaybillNo = this.getWaybillNo();
        String that_WaybillNo = that.getWaybillNo();
        if (this_WaybillNo == null) {
            if (that_WaybillNo != null) {
                return false;
            }
        } else if (!this_WaybillNo.equals(that_WaybillNo)) {
            return false;
        }
        String this_ExpType = this.getExpType();
        String that_ExpType = that.getExpType();
        if (this_ExpType == null) {
            if (that_ExpType != null) {
                return false;
            }
        } else if (!this_ExpType.equals(that_ExpType)) {
            return false;
        }
        String this_OpCode = this.getOpCode();
        String that_OpCode = that.getOpCode();
        if (this_OpCode == null) {
            if (that_OpCode != null) {
                return false;
            }
        } else if (!this_OpCode.equals(that_OpCode)) {
            return false;
        }
        String this_TransportTaskNo = this.getTransportTaskNo();
        String that_TransportTaskNo = that.getTransportTaskNo();
        if (this_TransportTaskNo == null) {
            if (that_TransportTaskNo != null) {
                return false;
            }
        } else if (!this_TransportTaskNo.equals(that_TransportTaskNo)) {
            return false;
        }
        String this_LineNo = this.getLineNo();
        String that_LineNo = that.getLineNo();
        if (this_LineNo == null) {
            if (that_LineNo != null) {
                return false;
            }
        } else if (!this_LineNo.equals(that_LineNo)) {
            return false;
        }
        String this_GoodsType = this.getGoodsType();
        String that_GoodsType = that.getGoodsType();
        if (this_GoodsType == null) {
            if (that_GoodsType != null) {
                return false;
            }
        } else if (!this_GoodsType.equals(that_GoodsType)) {
            return false;
        }
        String this_EffectiveType = this.getEffectiveType();
        String that_EffectiveType = that.getEffectiveType();
        if (this_EffectiveType == null) {
            if (that_EffectiveType != null) {
                return false;
            }
        } else if (!this_EffectiveType.equals(that_EffectiveType)) {
            return false;
        }
        String this_FrequencyNo = this.getFrequencyNo();
        String that_FrequencyNo = that.getFrequencyNo();
        if (this_FrequencyNo == null) {
            if (that_FrequencyNo != null) {
                return false;
            }
        } else if (!this_FrequencyNo.equals(that_FrequencyNo)) {
            return false;
        }
        String this_LastOrgCode = this.getLastOrgCode();
        String that_LastOrgCode = that.getLastOrgCode();
        if (this_LastOrgCode == null) {
            if (that_LastOrgCode != null) {
                return false;
            }
        } else if (!this_LastOrgCode.equals(that_LastOrgCode)) {
            return false;
        }
        String this_LastOrgName = this.getLastOrgName();
        String that_LastOrgName = that.getLastOrgName();
        if (this_LastOrgName == null) {
            if (that_LastOrgName != null) {
                return false;
            }
        } else if (!this_LastOrgName.equals(that_LastOrgName)) {
            return false;
        }
        String this_DesAreaCode = this.getDesAreaCode();
        String that_DesAreaCode = that.getDesAreaCode();
        if (this_DesAreaCode == null) {
            if (that_DesAreaCode != null) {
                return false;
            }
        } else if (!this_DesAreaCode.equals(that_DesAreaCode)) {
            return false;
        }
        String this_RefId = this.getRefId();
        String that_RefId = that.getRefId();
        if (this_RefId == null) {
            if (that_RefId != null) {
                return false;
            }
        } else if (!this_RefId.equals(that_RefId)) {
            return false;
        }
        String this_CustomCode = this.getCustomCode();
        String that_CustomCode = that.getCustomCode();
        if (this_CustomCode == null) {
            if (that_CustomCode != null) {
                return false;
            }
        } else if (!this_CustomCode.equals(that_CustomCode)) {
            return false;
        }
        String this_SendMobilePhone = this.getSendMobilePhone();
        String that_SendMobilePhone = that.getSendMobilePhone();
        if (this_SendMobilePhone == null) {
            if (that_SendMobilePhone != null) {
                return false;
            }
        } else if (!this_SendMobilePhone.equals(that_SendMobilePhone)) {
            return false;
        }
        String this_ReceiveMobilePhone = this.getReceiveMobilePhone();
        String that_ReceiveMobilePhone = that.getReceiveMobilePhone();
        if (this_ReceiveMobilePhone == null) {
            if (that_ReceiveMobilePhone != null) {
                return false;
            }
        } else if (!this_ReceiveMobilePhone.equals(that_ReceiveMobilePhone)) {
            return false;
        }
        // Weight is the first of the text-compared measurements; see the note on getWeight for why
        // numerically equal strings can still differ.
        String this_Weight = this.getWeight();
        String that_Weight = that.getWeight();
        if (this_Weight == null) {
            if (that_Weight != null) {
                return false;
            }
        } else if (!this_Weight.equals(that_Weight)) {
            return false;
        }
        String this_InputWeight = this.getInputWeight();
        String that_InputWeight = that.getInputWeight();
        if (this_InputWeight == null) {
            if (that_InputWeight != null) {
                return false;
            }
        } else if (!this_InputWeight.equals(that_InputWeight)) {
            return false;
        }
        String this_Length = this.getLength();
        String that_Length = that.getLength();
        if (this_Length == null) {
            if (that_Length != null) {
                return false;
            }
        } else if (!this_Length.equals(that_Length)) {
            return false;
        }
        String this_Width = this.getWidth();
        String that_Width = that.getWidth();
        if (this_Width == null) {
            if (that_Width != null) {
                return false;
            }
        } else if (!this_Width.equals(that_Width)) {
            return false;
        }
        String this_Height = this.getHeight();
        String that_Height = that.getHeight();
        if (this_Height == null) {
            if (that_Height != null) {
                return false;
            }
        } else if (!this_Height.equals(that_Height)) {
            return false;
        }
        String this_Volume = this.getVolume();
        String that_Volume = that.getVolume();
        if (this_Volume == null) {
            if (that_Volume != null) {
                return false;
            }
        } else if (!this_Volume.equals(that_Volume)) {
            return false;
        }
        String this_NextOrgCode = this.getNextOrgCode();
        String that_NextOrgCode = that.getNextOrgCode();
        if (this_NextOrgCode == null) {
            if (that_NextOrgCode != null) {
                return false;
            }
        } else if (!this_NextOrgCode.equals(that_NextOrgCode)) {
            return false;
        }
        String this_NextOrgName = this.getNextOrgName();
        String that_NextOrgName = that.getNextOrgName();
        if (this_NextOrgName == null) {
            if (that_NextOrgName != null) {
                return false;
            }
        } else if (!this_NextOrgName.equals(that_NextOrgName)) {
            return false;
        }
        String this_VehicleId = this.getVehicleId();
        String that_VehicleId = that.getVehicleId();
        if (this_VehicleId == null) {
            if (that_VehicleId != null) {
                return false;
            }
        } else if (!this_VehicleId.equals(that_VehicleId)) {
            return false;
        }
        String this_ContainerNo = this.getContainerNo();
        String that_ContainerNo = that.getContainerNo();
        if (this_ContainerNo == null) {
            if (that_ContainerNo != null) {
                return false;
            }
        } else if (!this_ContainerNo.equals(that_ContainerNo)) {
            return false;
        }
        String this_RouteCode = this.getRouteCode();
        String that_RouteCode = that.getRouteCode();
        if (this_RouteCode == null) {
            if (that_RouteCode != null) {
                return false;
            }
        } else if (!this_RouteCode.equals(that_RouteCode)) {
            return false;
        }
        String this_RouteName = this.getRouteName();
        String that_RouteName = that.getRouteName();
        if (this_RouteName == null) {
            if (that_RouteName != null) {
                return false;
            }
        } else if (!this_RouteName.equals(that_RouteName)) {
            return false;
        }
        String this_EmpCode = this.getEmpCode();
        String that_EmpCode = that.getEmpCode();
        if (this_EmpCode == null) {
            if (that_EmpCode != null) {
                return false;
            }
        } else if (!this_EmpCode.equals(that_EmpCode)) {
            return false;
        }
        String this_EmpName = this.getEmpName();
        String that_EmpName = that.getEmpName();
        if (this_EmpName == null) {
            if (that_EmpName != null) {
                return false;
            }
        } else if (!this_EmpName.equals(that_EmpName)) {
            return false;
        }
        String this_OpTime = this.getOpTime();
        String that_OpTime = that.getOpTime();
        if (this_OpTime == null) {
            if (that_OpTime != null) {
                return false;
            }
        } else if (!this_OpTime.equals(that_OpTime)) {
            return false;
        }
        String this_ImgUrl = this.getImgUrl();
        String that_ImgUrl = that.getImgUrl();
        if (this_ImgUrl == null) {
            if (that_ImgUrl != null) {
                return false;
            }
        } else if (!this_ImgUrl.equals(that_ImgUrl)) {
            return false;
        }
        String this_RecieverSignoff = this.getRecieverSignoff();
        String that_RecieverSignoff = that.getRecieverSignoff();
        if (this_RecieverSignoff == null) {
            if (that_RecieverSignoff != null) {
                return false;
            }
        } else if (!this_RecieverSignoff.equals(that_RecieverSignoff)) {
            return false;
        }
        String this_SignoffImg = this.getSignoffImg();
        String that_SignoffImg = that.getSignoffImg();
        if (this_SignoffImg == null) {
            if (that_SignoffImg != null) {
                return false;
            }
        } else if (!this_SignoffImg.equals(that_SignoffImg)) {
            return false;
        }
        String this_VoiceUrl = this.getVoiceUrl();
        String that_VoiceUrl = that.getVoiceUrl();
        if (this_VoiceUrl == null) {
            if (that_VoiceUrl != null) {
                return false;
            }
        } else if (!this_VoiceUrl.equals(that_VoiceUrl)) {
            return false;
        }
        String this_LongitudeAndLatitude = this.getLongitudeAndLatitude();
        String that_LongitudeAndLatitude = that.getLongitudeAndLatitude();
        if (this_LongitudeAndLatitude == null) {
            if (that_LongitudeAndLatitude != null) {
                return false;
            }
        } else if (!this_LongitudeAndLatitude.equals(that_LongitudeAndLatitude)) {
            return false;
        }
        String this_IssueType = this.getIssueType();
        String that_IssueType = that.getIssueType();
        if (this_IssueType == null) {
            if (that_IssueType != null) {
                return false;
            }
        } else if (!this_IssueType.equals(that_IssueType)) {
            return false;
        }
        String this_IssueImg = this.getIssueImg();
        String that_IssueImg = that.getIssueImg();
        if (this_IssueImg == null) {
            if (that_IssueImg != null) {
                return false;
            }
        } else if (!this_IssueImg.equals(that_IssueImg)) {
            return false;
        }
        String this_IssueDescription = this.getIssueDescription();
        String that_IssueDescription = that.getIssueDescription();
        if (this_IssueDescription == null) {
            if (that_IssueDescription != null) {
                return false;
            }
        } else if (!this_IssueDescription.equals(that_IssueDescription)) {
            return false;
        }
        String this_IssueTypeExtend = this.getIssueTypeExtend();
        String that_IssueTypeExtend = that.getIssueTypeExtend();
        if (this_IssueTypeExtend == null) {
            if (that_IssueTypeExtend != null) {
                return false;
            }
        } else if (!this_IssueTypeExtend.equals(that_IssueTypeExtend)) {
            return false;
        }
        String this_IssueImgExtend = this.getIssueImgExtend();
        String that_IssueImgExtend = that.getIssueImgExtend();
        if (this_IssueImgExtend == null) {
            if (that_IssueImgExtend != null) {
                return false;
            }
        } else if (!this_IssueImgExtend.equals(that_IssueImgExtend)) {
            return false;
        }
        // IssueDesc is checked after, and independently of, IssueDescription; proxies that agree
        // on one but not the other are unequal.
        String this_IssueDesc = this.getIssueDesc();
        String that_IssueDesc = that.getIssueDesc();
        if (this_IssueDesc == null) {
            if (that_IssueDesc != null) {
                return false;
            }
        } else if (!this_IssueDesc.equals(that_IssueDesc)) {
            return false;
        }
        String this_ExpressCabinet = this.getExpressCabinet();
        String that_ExpressCabinet = that.getExpressCabinet();
        if (this_ExpressCabinet == null) {
            if (that_ExpressCabinet != null) {
                return false;
            }
        } else if (!this_ExpressCabinet.equals(that_ExpressCabinet)) {
            return false;
        }
        String this_CarNo = this.getCarNo();
        String that_CarNo = that.getCarNo();
        if (this_CarNo == null) {
            if (that_CarNo != null) {
                return false;
            }
        } else if (!this_CarNo.equals(that_CarNo)) {
            return false;
        }
        String this_RefundType = this.getRefundType();
        String that_RefundType = that.getRefundType();
        if (this_RefundType == null) {
            if (that_RefundType != null) {
                return false;
            }
        } else if (!this_RefundType.equals(that_RefundType)) {
            return false;
        }
        String this_RefundDesc = this.getRefundDesc();
        String that_RefundDesc = that.getRefundDesc();
        if (this_RefundDesc == null) {
            if (that_RefundDesc != null) {
                return false;
            }
        } else if (!this_RefundDesc.equals(that_RefundDesc)) {
            return false;
        }
        String this_AgentStationType = this.getAgentStationType();
        String that_AgentStationType = that.getAgentStationType();
        if (this_AgentStationType == null) {
            if (that_AgentStationType != null) {
                return false;
            }
        } else if (!this_AgentStationType.equals(that_AgentStationType)) {
            return false;
        }
        String this_AgentStationCode = this.getAgentStationCode();
        String that_AgentStationCode = that.getAgentStationCode();
        if (this_AgentStationCode == null) {
            if (that_AgentStationCode != null) {
                return false;
            }
        } else if (!this_AgentStationCode.equals(that_AgentStationCode)) {
            return false;
        }
        String this_AgentStationBizCode = this.getAgentStationBizCode();
        String that_AgentStationBizCode = that.getAgentStationBizCode();
        if (this_AgentStationBizCode == null) {
            if (that_AgentStationBizCode != null) {
                return false;
            }
        } else if (!this_AgentStationBizCode.equals(that_AgentStationBizCode)) {
            return false;
        }
        String this_AgentStationDeliveryFlag = this.getAgentStationDeliveryFlag();
        String that_AgentStationDeliveryFlag = that.getAgentStationDeliveryFlag();
        if (this_AgentStationDeliveryFlag == null) {
            if (that_AgentStationDeliveryFlag != null) {
                return false;
            }
        } else if (!this_AgentStationDeliveryFlag.equals(that_AgentStationDeliveryFlag)) {
            return false;
        }
        String this_ReplaceOp = this.getReplaceOp();
        String that_ReplaceOp = that.getReplaceOp();
        if (this_ReplaceOp == null) {
            if (that_ReplaceOp != null) {
                return false;
            }
        } else if (!this_ReplaceOp.equals(that_ReplaceOp)) {
            return false;
        }
        String this_Status = this.getStatus();
        String that_Status = that.getStatus();
        if (this_Status == null) {
            if (that_Status != null) {
                return false;
            }
        } else if (!this_Status.equals(that_Status)) {
            return false;
        }
        String this_RecordTime = this.getRecordTime();
        String that_RecordTime = that.getRecordTime();
        if (this_RecordTime == null) {
            if (that_RecordTime != null) {
                return false;
            }
        } else if (!this_RecordTime.equals(that_RecordTime)) {
            return false;
        }
        String this_OpFlag = this.getOpFlag();
        String that_OpFlag = that.getOpFlag();
        if (this_OpFlag == null) {
            if (that_OpFlag != null) {
                return false;
            }
        } else if (!this_OpFlag.equals(that_OpFlag)) {
            return false;
        }
        String this_UpFail = this.getUpFail();
        String that_UpFail = that.getUpFail();
        if (this_UpFail == null) {
            if (that_UpFail != null) {
                return false;
            }
        } else if (!this_UpFail.equals(that_UpFail)) {
            return false;
        }
        String this_OpUnifyFlag = this.getOpUnifyFlag();
        String that_OpUnifyFlag = that.getOpUnifyFlag();
        if (this_OpUnifyFlag == null) {
            if (that_OpUnifyFlag != null) {
                return false;
            }
        } else if (!this_OpUnifyFlag.equals(that_OpUnifyFlag)) {
            return false;
        }
        String this_StorageId = this.getStorageId();
        String that_StorageId = that.getStorageId();
        if (this_StorageId == null) {
            if (that_StorageId != null) {
                return false;
            }
        } else if (!this_StorageId.equals(that_StorageId)) {
            return false;
        }
        String this_StorageOutType = this.getStorageOutType();
        String that_StorageOutType = that.getStorageOutType();
        if (this_StorageOutType == null) {
            if (that_StorageOutType != null) {
                return false;
            }
        } else if (!this_StorageOutType.equals(that_StorageOutType)) {
            return false;
        }
        String this_LeadSealingNo = this.getLeadSealingNo();
        String that_LeadSealingNo = that.getLeadSealingNo();
        if (this_LeadSealingNo == null) {
            if (that_LeadSealingNo != null) {
                return false;
            }
        } else if (!this_LeadSealingNo.equals(that_LeadSealingNo)) {
            return false;
        }
        String this_BizEmpCode = this.getBizEmpCode();
        String that_BizEmpCode = that.getBizEmpCode();
        if (this_BizEmpCode == null) {
            if (that_BizEmpCode != null) {
                return false;
            }
        } else if (!this_BizEmpCode.equals(that_BizEmpCode)) {
            return false;
        }
        String this_Remark = this.getRemark();
        String that_Remark = that.getRemark();
        if (this_Remark == null) {
            if (that_Remark != null) {
                return false;
            }
        } else if (!this_Remark.equals(that_Remark)) {
            return false;
        }
        String this_BusinessType = this.getBusinessType();
        String that_BusinessType = that.getBusinessType();
        if (this_BusinessType == null) {
            if (that_BusinessType != null) {
                return false;
            }
        } else if (!this_BusinessType.equals(that_BusinessType)) {
            return false;
        }
        String this_AmountPrice = this.getAmountPrice();
        String that_AmountPrice = that.getAmountPrice();
        if (this_AmountPrice == null) {
            if (that_AmountPrice != null) {
                return false;
            }
        } else if (!this_AmountPrice.equals(that_AmountPrice)) {
            return false;
        }
        String this_LocalImgPath = this.getLocalImgPath();
        String that_LocalImgPath = that.getLocalImgPath();
        if (this_LocalImgPath == null) {
            if (that_LocalImgPath != null) {
                return false;
            }
        } else if (!this_LocalImgPath.equals(that_LocalImgPath)) {
            return false;
        }
        String this_UploadImgPath = this.getUploadImgPath();
        String that_UploadImgPath = that.getUploadImgPath();
        if (this_UploadImgPath == null) {
            if (that_UploadImgPath != null) {
                return false;
            }
        } else if (!this_UploadImgPath.equals(that_UploadImgPath)) {
            return false;
        }
        String this_UploadImgStatus = this.getUploadImgStatus();
        String that_UploadImgStatus = that.getUploadImgStatus();
        if (this_UploadImgStatus == null) {
            if (that_UploadImgStatus != null) {
                return false;
            }
        } else if (!this_UploadImgStatus.equals(that_UploadImgStatus)) {
            return false;
        }
        // UploadImgCount is a primitive long, so a plain inequality replaces the null checks. A
        // count of 0 on one side and 1 on the other returns false here, even if every earlier
        // String matched.
        if (this.getUploadImgCount() != that.getUploadImgCount()) {
            return false;
        }
        // The String pattern resumes for the properties after the long count.
        String this_SendOnBrandName = this.getSendOnBrandName();
        String that_SendOnBrandName = that.getSendOnBrandName();
        if (this_SendOnBrandName == null) {
            if (that_SendOnBrandName != null) {
                return false;
            }
        } else if (!this_SendOnBrandName.equals(that_SendOnBrandName)) {
            return false;
        }
        String this_SendOnBrandCode = this.getSendOnBrandCode();
        String that_SendOnBrandCode = that.getSendOnBrandCode();
        if (this_SendOnBrandCode == null) {
            if (that_SendOnBrandCode != null) {
                return false;
            }
        } else if (!this_SendOnBrandCode.equals(that_SendOnBrandCode)) {
            return false;
        }
        String this_SendOnWaybillNo = this.getSendOnWaybillNo();
        String that_SendOnWaybillNo = that.getSendOnWaybillNo();
        if (this_SendOnWaybillNo == null) {
            if (that_SendOnWaybillNo != null) {
                return false;
            }
        } else if (!this_SendOnWaybillNo.equals(that_SendOnWaybillNo)) {
            return false;
        }
        String this_PlatformName = this.getPlatformName();
        String that_PlatformName = that.getPlatformName();
        if (this_PlatformName == null) {
            if (that_PlatformName != null) {
                return false;
            }
        } else if (!this_PlatformName.equals(that_PlatformName)) {
            return false;
        }
        String this_AreaName = this.getAreaName();
        String that_AreaName = that.getAreaName();
        if (this_AreaName == null) {
            if (that_AreaName != null) {
                return false;
            }
        } else if (!this_AreaName.equals(that_AreaName)) {
            return false;
        }
        String this_AreaCode = this.getAreaCode();
        String that_AreaCode = that.getAreaCode();
        if (this_AreaCode == null) {
            if (that_AreaCode != null) {
                return false;
            }
        } else if (!this_AreaCode.equals(that_AreaCode)) {
            return false;
        }
        String this_UnloadEmployees = this.getUnloadEmployees();
        String that_UnloadEmployees = that.getUnloadEmployees();
        if (this_UnloadEmployees == null) {
            if (that_UnloadEmployees != null) {
                return false;
            }
        } else if (!this_UnloadEmployees.equals(that_UnloadEmployees)) {
            return false;
        }
        // DispatchNo is the last property checked; reaching this comparison means every earlier
        // pair matched.
        String this_DispatchNo = this.getDispatchNo();
        String that_DispatchNo = that.getDispatchNo();
        if (this_DispatchNo == null) {
            if (that_DispatchNo != null) {
                return false;
            }
        } else if (!this_DispatchNo.equals(that_DispatchNo)) {
            return false;
        }
        // Every property pair matched, including both null on a side-by-side basis.
        return true;
    }
    
    /**
     * Hashes the same properties equals compares, in the same order. Two equal proxies therefore
     * produce the same hash, as long as neither is modified between the calls.
     */
    @Override public int hashCode() {
        // Arrays.hashCode starts at 1 and, for each element, computes 31 * result + that element's
        // hash, with null counting as 0, in wrapping int arithmetic. The long count is boxed to a
        // Long, and a count of 0 hashes to 0. Example: if every String is null and the count is 0,
        // each step only multiplies by 31, giving 31 to the power of the array length, wrapped to
        // int. Values are read live, so a proxy changed through a setter while it is a HashMap key
        // may no longer be found.
        return Arrays.hashCode(new Object[] {getOrgCode(), getUserCode(), getUserName(), getUuid(), getWaybillNo(), getExpType(), getOpCode(), getTransportTaskNo(), getLineNo(), getGoodsType(), getEffectiveType(), getFrequencyNo(), getLastOrgCode(), getLastOrgName(), getDesAreaCode(), getRefId(), getCustomCode(), getSendMobilePhone(), getReceiveMobilePhone(), getWeight(), getInputWeight(), getLength(), getWidth(), getHeight(), getVolume(), getNextOrgCode(), getNextOrgName(), getVehicleId(), getContainerNo(), getRouteCode(), getRouteName(), getEmpCode(), getEmpName(), getOpTime(), getImgUrl(), getRecieverSignoff(), getSignoffImg(), getVoiceUrl(), getLongitudeAndLatitude(), getIssueType(), getIssueImg(), getIssueDescription(), getIssueTypeExtend(), getIssueImgExtend(), getIssueDesc(), getExpressCabinet(), getCarNo(), getRefundType(), getRefundDesc(), getAgentStationType(), getAgentStationCode(), getAgentStationBizCode(), getAgentStationDeliveryFlag(), getReplaceOp(), getStatus(), getRecordTime(), getOpFlag(), getUpFail(), getOpUnifyFlag(), getStorageId(), getStorageOutType(), getLeadSealingNo(), getBizEmpCode(), getRemark(), getBusinessType(), getAmountPrice(), getLocalImgPath(), getUploadImgPath(), getUploadImgStatus(), getUploadImgCount(), getSendOnBrandName(), getSendOnBrandCode(), getSendOnWaybillNo(), getPlatformName(), getAreaName(), getAreaCode(), getUnloadEmployees(), getDispatchNo()});
    }
    
    /**
     * Builds DetailDoTmp{Name:value,...} with one getter call per property, in the same order as
     * equals and hashCode. Every entry, including the last, is followed by a comma, so the text
     * ends with ",}".
     */
    @Override public String toString() {
        // StringBuilder.append of a null String writes the text null, so an absent value prints
        // as, for example, OrgCode:null, and never throws.
        StringBuilder b = new StringBuilder();
        b.append("DetailDoTmp").append("{");
        b.append("OrgCode:").append(getOrgCode()).append(",");
        b.append("UserCode:").append(getUserCode()).append(",");
        b.append("UserName:").append(getUserName()).append(",");
        b.append("Uuid:").append(getUuid()).append(",");
        b.append("WaybillNo:").append(getWaybillNo()).append(",");
        b.append("ExpType:").append(getExpType()).append(",");
        b.append("OpCode:").append(getOpCode()).append(",");
        b.append("TransportTaskNo:").append(getTransportTaskNo()).append(",");
        b.append("LineNo:").append(getLineNo()).append(",");
        b.append("GoodsType:").append(getGoodsType()).append(",");
        b.append("EffectiveType:").append(getEffectiveType()).append(",");
        b.append("FrequencyNo:").append(getFrequencyNo()).append(",");
        b.append("LastOrgCode:").append(getLastOrgCode()).append(",");
        b.append("LastOrgName:").append(getLastOrgName()).append(",");
        b.append("DesAreaCode:").append(getDesAreaCode()).append(",");
        b.append("RefId:").append(getRefId()).append(",");
        b.append("CustomCode:").append(getCustomCode()).append(",");
        // Phone numbers are appended exactly as stored, so toString output contains them in full
        // wherever it is printed or logged.
        b.append("SendMobilePhone:").append(getSendMobilePhone()).append(",");
        b.append("ReceiveMobilePhone:").append(getReceiveMobilePhone()).append(",");
        b.append("Weight:").append(getWeight()).append(",");
        b.append("InputWeight:").append(getInputWeight()).append(",");
        b.append("Length:").append(getLength()).append(",");
        b.append("Width:").append(getWidth()).append(",");
        b.append("Height:").append(getHeight()).append(",");
        b.append("Volume:").append(getVolume()).append(",");
        b.append("NextOrgCode:").append(getNextOrgCode()).append(",");
        b.append("NextOrgName:").append(getNextOrgName()).append(",");
        b.append("VehicleId:").append(getVehicleId()).append(",");
        b.append("ContainerNo:").append(getContainerNo()).append(",");
        b.append("RouteCode:").append(getRouteCode()).append(",");
        b.append("RouteName:").append(getRouteName()).append(",");
        b.append("EmpCode:").append(getEmpCode()).append(",");
        b.append("EmpName:").append(getEmpName()).append(",");
        b.append("OpTime:").append(getOpTime()).append(",");
        // URLs and image references are appended verbatim with no escaping, so a value containing
        // a comma or colon blurs the boundaries between entries.
        b.append("ImgUrl:").append(getImgUrl()).append(",");
        b.append("RecieverSignoff:").append(getRecieverSignoff()).append(",");
        b.append("SignoffImg:").append(getSignoffImg()).append(",");
        b.append("VoiceUrl:").append(getVoiceUrl()).append(",");
        b.append("LongitudeAndLatitude:").append(getLongitudeAndLatitude()).append(",");
        b.append("IssueType:").append(getIssueType()).append(",");
        b.append("IssueImg:").append(getIssueImg()).append(",");
        b.append("IssueDescription:").append(getIssueDescription()).append(",");
        b.append("IssueTypeExtend:").append(getIssueTypeExtend()).append(",");
        b.append("IssueImgExtend:").append(getIssueImgExtend()).append(",");
        b.append("IssueDesc:").append(getIssueDesc()).append(",");
        b.append("ExpressCabinet:").append(getExpressCabinet()).append(",");
        b.append("CarNo:").append(getCarNo()).append(",");
        b.append("RefundType:").append(getRefundType()).append(",");
        b.append("RefundDesc:").append(getRefundDesc()).append(",");
        b.append("AgentStationType:").append(getAgentStationType()).append(",");
        b.append("AgentStationCode:").append(getAgentStationCode()).append(",");
        b.append("AgentStationBizCode:").append(getAgentStationBizCode()).append(",");
        b.append("AgentStationDeliveryFlag:").append(getAgentStationDeliveryFlag()).append(",");
        b.append("ReplaceOp:").append(getReplaceOp()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("RecordTime:").append(getRecordTime()).append(",");
        b.append("OpFlag:").append(getOpFlag()).append(",");
        b.append("UpFail:").append(getUpFail()).append(",");
        b.append("OpUnifyFlag:").append(getOpUnifyFlag()).append(",");
        b.append("StorageId:").append(getStorageId()).append(",");
        b.append("StorageOutType:").append(getStorageOutType()).append(",");
        b.append("LeadSealingNo:").append(getLeadSealingNo()).append(",");
        b.append("BizEmpCode:").append(getBizEmpCode()).append(",");
        b.append("Remark:").append(getRemark()).append(",");
        b.append("BusinessType:").append(getBusinessType()).append(",");
        b.append("AmountPrice:").append(getAmountPrice()).append(",");
        b.append("LocalImgPath:").append(getLocalImgPath()).append(",");
        b.append("UploadImgPath:").append(getUploadImgPath()).append(",");
        b.append("UploadImgStatus:").append(getUploadImgStatus()).append(",");
        // The long count is appended in decimal, so a count of 3 prints as UploadImgCount:3,
        // followed by the next entry.
        b.append("UploadImgCount:").append(getUploadImgCount()).append(",");
        b.append("SendOnBrandName:").append(getSendOnBrandName()).append(",");
        b.append("SendOnBrandCode:").append(getSendOnBrandCode()).append(",");
        b.append("SendOnWaybillNo:").append(getSendOnWaybillNo()).append(",");
        b.append("PlatformName:").append(getPlatformName()).append(",");
        b.append("AreaName:").append(getAreaName()).append(",");
        b.append("AreaCode:").append(getAreaCode()).append(",");
        b.append("UnloadEmployees:").append(getUnloadEmployees()).append(",");
        b.append("DispatchNo:").append(getDispatchNo()).append(",");
        // Closes the brace after the comma that followed DispatchNo, giving for example
        // ...,DispatchNo:null,}.
        b.append("}");
        // Each call re-reads every property through native code, so the text reflects the Go-side
        // values at the time of the call, not at construction.
        return b.toString();
    }
    
}
