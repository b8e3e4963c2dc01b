/*
 * Wraps a record of 80 named properties whose values sit behind native accessor methods. This Java
 * object is only a handle, identified by an integer reference number that is registered with
 * go.Seq. A new object either asks the native side for a fresh record through __New or adopts a
 * number it was given. In both cases the number and this proxy are passed to Seq.trackGoRef. Since
 * every getter and setter is a native call, equals, hashCode and toString read each property
 * afresh instead of from Java fields. equals and hashCode walk the same properties in the same
 * order.
 */
package domain;

import go.Seq;

import java.util.Arrays;

/**
 * Declared final and implementing Seq.Proxy, so go.Seq can ask it for its reference number. No
 * subclass can override the native accessors or the value equality built on them.
 */
public final class DetailDo implements Seq.Proxy {
    /**
     * The only Java-side state: the number under which this object is known to the Seq bridge. It
     * is final and set once in a constructor, so a proxy never moves to another record. Property
     * values are never held in Java fields; each read or write goes through a native method.
     */
    private final int refnum;

    static {
        // Runs once when this class is initialized, before any constructor or native accessor can
        // be used. Calling a static method of Domain forces Domain's own class initialization to
        // complete first.
        Domain.touch();
    }

    /**
     * Seq.Proxy hook that hands out the reference number. Before returning, incGoRef is given the
     * number together with this proxy so Seq can count one more reference to the same record. The
     * value returned is always the same refnum held in the field, never a new one.
     */
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Adopts a reference number that already names a record, for callers inside this package. No
     * new native record is created here. trackGoRef pairs the number with this proxy exactly as
     * the public constructor does.
     */
    DetailDo(int refnum) {
        this.refnum = refnum;
        // The field has to be assigned before this call because trackGoRef receives the number.
        // Without the call, the number would have no proxy registered against it.
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a fresh record: __New supplies its reference number, which becomes the final refnum,
     * and the pair is then registered with Seq. If __New throws, construction fails before any
     * registration takes place.
     */
    public DetailDo() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Value equality over all 80 properties, stopping at the first mismatch. The refnum is never
     * compared, so two proxies for different records holding the same values are equal. A full
     * match costs two native reads per property, 160 in all.
     */
    @Override
    public boolean equals(Object o) {
        // Rejects null and anything that is not a DetailDo. Because the class is final, the
        // instanceof test also excludes subclasses, which keeps the relation symmetric.
        if (o == null || !(o instanceof DetailDo)) {
            return false;
        }
        // The cast cannot fail here because the instanceof check above has already passed.
        DetailDo that = (DetailDo) o;

        // Each property is read once from each side into a local. The null test and the comparison
        // below then see the same value rather than triggering a second native call.
        String thisOrgCode = this.getOrgCode();
        String thatOrgCode = that.getOrgCode();
        // Null-safe pattern repeated for every String property. Two nulls count as equal, and a
        // null against a non-null differs. Otherwise String.equals decides on exact,
        // case-sensitive content, so "ab" and "AB" are unequal.
        if (thisOrgCode == null) {
            if (thatOrgCode != null) {
                return false;
            }
        } else {
            if (!thisOrgCode.equals(thatOrgCode)) {
                return false;
            }
        }

        // UserCode follows the same null-then-content rule. The order in which properties are
        // checked only decides how soon a mismatch returns false, never the final result.
        String thisUserCode = this.getUserCode();
        String thatUserCode = that.getUserCode();
        if (thisUserCode == null) {
            if (thatUserCode != null) {
                return false;
            }
        } else {
            if (!thisUserCode.equals(thatUserCode)) {
                return false;
            }
        }

        // Names are compared exactly, so a difference only in letter case or spacing is enough to
        // make two records unequal.
        String thisUserName = this.getUserName();
        String thatUserName = that.getUserName();
        if (thisUserName == null) {
            if (thatUserName != null) {
                return false;
            }
        } else {
            if (!thisUserName.equals(thatUserName)) {
                return false;
            }
        }

        // A matching Uuid does not end the check: every remaining property must also match before
        // true is returned. Two objects sharing a Uuid but differing in Remark are unequal.
        String thisUuid = this.getUuid();
        String thatUuid = that.getUuid();
        if (thisUuid == null) {
            if (thatUuid != null) {
                return false;
            }
        } else {
            if (!thisUuid.equals(thatUuid)) {
                return false;
            }
        }

        // Strings are compared raw, with no trimming. A WaybillNo with a trailing space therefore
        // differs from the same number without it.
        String thisWaybillNo = this.getWaybillNo();
        String thatWaybillNo = that.getWaybillNo();
        if (thisWaybillNo == null) {
            if (thatWaybillNo != null) {
                return false;
            }
        } else {
            if (!thisWaybillNo.equals(thatWaybillNo)) {
                return false;
            }
        }

        String thisExpType = this.getExpType();
        String thatExpType = that.getExpType();
        if (thisExpType == null) {
            if (thatExpType != null) {
                return false;
            }
        } else {
            if (!thisExpType.equals(thatExpType)) {
                return false;
            }
        }

        String thisOpCode = this.getOpCode();
        String thatOpCode = that.getOpCode();
        if (thisOpCode == null) {
            if (thatOpCode != null) {
                return false;
            }
        } else {
            if (!thisOpCode.equals(thatOpCode)) {
                return false;
            }
        }

        // Each comparison block costs two native reads. Records that usually differ early are
        // cheap to compare, while records that turn out equal pay for all 80 pairs.
        String thisTransportTaskNo = this.getTransportTaskNo();
        String thatTransportTaskNo = that.getTransportTaskNo();
        if (thisTransportTaskNo == null) {
            if (thatTransportTaskNo != null) {
                return false;
            }
        } else {
            if (!thisTransportTaskNo.equals(thatTransportTaskNo)) {
                return false;
            }
        }

        String thisLineNo = this.getLineNo();
        String thatLineNo = that.getLineNo();
        if (thisLineNo == null) {
            if (thatLineNo != null) {
                return false;
            }
        } else {
            if (!thisLineNo.equals(thatLineNo)) {
                return false;
            }
        }

        String thisGoodsType = this.getGoodsType();
        String thatGoodsType = that.getGoodsType();
        if (thisGoodsType == null) {
            if (thatGoodsType != null) {
                return false;
            }
        } else {
            if (!thisGoodsType.equals(thatGoodsType)) {
                return false;
            }
        }

        String thisEffectiveType = this.getEffectiveType();
        String thatEffectiveType = that.getEffectiveType();
        if (thisEffectiveType == null) {
            if (thatEffectiveType != null) {
                return false;
            }
        } else {
            if (!thisEffectiveType.equals(thatEffectiveType)) {
                return false;
            }
        }

        String thisFrequencyNo = this.getFrequencyNo();
        String thatFrequencyNo = that.getFrequencyNo();
        if (thisFrequencyNo == null) {
            if (thatFrequencyNo != null) {
                return false;
            }
        } else {
            if (!thisFrequencyNo.equals(thatFrequencyNo)) {
                return false;
            }
        }

        String thisLastOrgCode = this.getLastOrgCode();
        String thatLastOrgCode = that.getLastOrgCode();
        if (thisLastOrgCode == null) {
            if (thatLastOrgCode != null) {
                return false;
            }
        } else {
            if (!thisLastOrgCode.equals(thatLastOrgCode)) {
                return false;
            }
        }

        String thisLastOrgName = this.getLastOrgName();
        String thatLastOrgName = that.getLastOrgName();
        if (thisLastOrgName == null) {
            if (thatLastOrgName != null) {
                return false;
            }
        } else {
            if (!thisLastOrgName.equals(thatLastOrgName)) {
                return false;
            }
        }

        String thisDesAreaCode = this.getDesAreaCode();
        String thatDesAreaCode = that.getDesAreaCode();
        if (thisDesAreaCode == null) {
            if (thatDesAreaCode != null) {
                return false;
            }
        } else {
            if (!thisDesAreaCode.equals(thatDesAreaCode)) {
                return false;
            }
        }

        String thisRefId = this.getRefId();
        String thatRefId = that.getRefId();
        if (thisRefId == null) {
            if (thatRefId != null) {
                return false;
            }
        } else {
            if (!thisRefId.equals(thatRefId)) {
                return false;
            }
        }

        String thisCustomCode = this.getCustomCode();
        String thatCustomCode = that.getCustomCode();
        if (thisCustomCode == null) {
            if (thatCustomCode != null) {
                return false;
            }
        } else {
            if (!thisCustomCode.equals(thatCustomCode)) {
                return false;
            }
        }

        // Phone numbers are compared as stored text, so any formatting difference, such as an
        // added prefix or separator, makes the records differ.
        String thisSendMobilePhone = this.getSendMobilePhone();
        String thatSendMobilePhone = that.getSendMobilePhone();
        if (thisSendMobilePhone == null) {
            if (thatSendMobilePhone != null) {
                return false;
            }
        } else {
            if (!thisSendMobilePhone.equals(thatSendMobilePhone)) {
                return false;
            }
        }

        String thisReceiveMobilePhone = this.getReceiveMobilePhone();
        String thatReceiveMobilePhone = that.getReceiveMobilePhone();
        if (thisReceiveMobilePhone == null) {
            if (thatReceiveMobilePhone != null) {
                return false;
            }
        } else {
            if (!thisReceiveMobilePhone.equals(thatReceiveMobilePhone)) {
                return false;
            }
        }

        // Weight and the size properties below are strings, so they are compared as text rather
        // than as numbers. "1.0" and "1" are unequal here even though they denote the same
        // quantity.
        String thisWeight = this.getWeight();
        String thatWeight = that.getWeight();
        if (thisWeight == null) {
            if (thatWeight != null) {
                return false;
            }
        } else {
            if (!thisWeight.equals(thatWeight)) {
                return false;
            }
        }

        String thisInputWeight = this.getInputWeight();
        String thatInputWeight = that.getInputWeight();
        if (thisInputWeight == null) {
            if (thatInputWeight != null) {
                return false;
            }
        } else {
            if (!thisInputWeight.equals(thatInputWeight)) {
                return false;
            }
        }

        // Length, Width and Height follow the same textual rule. A value that is null on one side
        // and "0" on the other still makes the objects unequal.
        String thisLength = this.getLength();
        String thatLength = that.getLength();
        if (thisLength == null) {
            if (thatLength != null) {
                return false;
            }
        } else {
            if (!thisLength.equals(thatLength)) {
                return false;
            }
        }

        String thisWidth = this.getWidth();
        String thatWidth = that.getWidth();
        if (thisWidth == null) {
            if (thatWidth != null) {
                return false;
            }
        } else {
            if (!thisWidth.equals(thatWidth)) {
                return false;
            }
        }

        String thisHeight = this.getHeight();
        String thatHeight = that.getHeight();
        if (thisHeight == null) {
            if (thatHeight != null) {
                return false;
            }
        } else {
            if (!thisHeight.equals(thatHeight)) {
                return false;
            }
        }

        // Volume is compared independently of Length, Width and Height. A record whose Volume
        // string disagrees with its dimensions is still only checked for exact text equality.
        String thisVolume = this.getVolume();
        String thatVolume = that.getVolume();
        if (thisVolume == null) {
            if (thatVolume != null) {
                return false;
            }
        } else {
            if (!thisVolume.equals(thatVolume)) {
                return false;
            }
        }

        // NextOrgCode is compared on its own, separately from LastOrgCode above. Swapping the two
        // codes between records makes them unequal even though the same pair of codes appears in
        // both.
        String thisNextOrgCode = this.getNextOrgCode();
        String thatNextOrgCode = that.getNextOrgCode();
        if (thisNextOrgCode == null) {
            if (thatNextOrgCode != null) {
                return false;
            }
        } else {
            if (!thisNextOrgCode.equals(thatNextOrgCode)) {
                return false;
            }
        }

        String thisNextOrgName = this.getNextOrgName();
        String thatNextOrgName = that.getNextOrgName();
        if (thisNextOrgName == null) {
            if (thatNextOrgName != null) {
                return false;
            }
        } else {
            if (!thisNextOrgName.equals(thatNextOrgName)) {
                return false;
            }
        }

        String thisVehicleId = this.getVehicleId();
        String thatVehicleId = that.getVehicleId();
        if (thisVehicleId == null) {
            if (thatVehicleId != null) {
                return false;
            }
        } else {
            if (!thisVehicleId.equals(thatVehicleId)) {
                return false;
            }
        }

        String thisContainerNo = this.getContainerNo();
        String thatContainerNo = that.getContainerNo();
        if (thisContainerNo == null) {
            if (thatContainerNo != null) {
                return false;
            }
        } else {
            if (!thisContainerNo.equals(thatContainerNo)) {
                return false;
            }
        }

        String thisRouteCode = this.getRouteCode();
        String thatRouteCode = that.getRouteCode();
        if (thisRouteCode == null) {
            if (thatRouteCode != null) {
                return false;
            }
        } else {
            if (!thisRouteCode.equals(thatRouteCode)) {
                return false;
            }
        }

        String thisRouteName = this.getRouteName();
        String thatRouteName = that.getRouteName();
        if (thisRouteName == null) {
            if (thatRouteName != null) {
                return false;
            }
        } else {
            if (!thisRouteName.equals(thatRouteName)) {
                return false;
            }
        }

        String thisEmpCode = this.getEmpCode();
        String thatEmpCode = that.getEmpCode();
        if (thisEmpCode == null) {
            if (thatEmpCode != null) {
                return false;
            }
        } else {
            if (!thisEmpCode.equals(thatEmpCode)) {
                return false;
            }
        }

        String thisEmpName = this.getEmpName();
        String thatEmpName = that.getEmpName();
        if (thisEmpName == null) {
            if (thatEmpName != null) {
                return false;
            }
        } else {
            if (!thisEmpName.equals(thatEmpName)) {
                return false;
            }
        }

        // OpTime is a string too. Two times written in different formats for the same moment
        // compare unequal.
        String thisOpTime = this.getOpTime();
        String thatOpTime = that.getOpTime();
        if (thisOpTime == null) {
            if (thatOpTime != null) {
                return false;
            }
        } else {
            if (!thisOpTime.equals(thatOpTime)) {
                return false;
            }
        }

        // ImgUrl, like the other image and voice locations, is compared as plain text. Two strings
        // that name the same resource but are spelled differently do not match.
        String thisImgUrl = this.getImgUrl();
        String thatImgUrl = that.getImgUrl();
        if (thisImgUrl == null) {
            if (thatImgUrl != null) {
                return false;
            }
        } else {
            if (!thisImgUrl.equals(thatImgUrl)) {
                return false;
            }
        }

        String thisRecieverSignoff = this.getRecieverSignoff();
        String thatRecieverSignoff = that.getRecieverSignoff();
        if (thisRecieverSignoff == null) {
            if (thatRecieverSignoff != null) {
                return false;
            }
        } else {
            if (!thisRecieverSignoff.equals(thatRecieverSignoff)) {
                return false;
            }
        }

        String thisSignoffImg = this.getSignoffImg();
        String thatSignoffImg = that.getSignoffImg();
        if (thisSignoffImg == null) {
            if (thatSignoffImg != null) {
                return false;
            }
        } else {
            if (!thisSignoffImg.equals(thatSignoffImg)) {
                return false;
            }
        }

        String thisVoiceUrl = this.getVoiceUrl();
        String thatVoiceUrl = that.getVoiceUrl();
        if (thisVoiceUrl == null) {
            if (thatVoiceUrl != null) {
                return false;
            }
        } else {
            if (!thisVoiceUrl.equals(thatVoiceUrl)) {
                return false;
            }
        }

        // The coordinates form a single string, so "1.5,2.5" and "1.50,2.50" differ even though
        // the numbers are the same.
        String thisLongitudeAndLatitude = this.getLongitudeAndLatitude();
        String thatLongitudeAndLatitude = that.getLongitudeAndLatitude();
        if (thisLongitudeAndLatitude == null) {
            if (thatLongitudeAndLatitude != null) {
                return false;
            }
        } else {
            if (!thisLongitudeAndLatitude.equals(thatLongitudeAndLatitude)) {
                return false;
            }
        }

        String thisIssueType = this.getIssueType();
        String thatIssueType = that.getIssueType();
        if (thisIssueType == null) {
            if (thatIssueType != null) {
                return false;
            }
        } else {
            if (!thisIssueType.equals(thatIssueType)) {
                return false;
            }
        }

        String thisIssueImg = this.getIssueImg();
        String thatIssueImg = that.getIssueImg();
        if (thisIssueImg == null) {
            if (thatIssueImg != null) {
                return false;
            }
        } else {
            if (!thisIssueImg.equals(thatIssueImg)) {
                return false;
            }
        }

        String thisIssueDescription = this.getIssueDescription();
        String thatIssueDescription = that.getIssueDescription();
        if (thisIssueDescription == null) {
            if (thatIssueDescription != null) {
                return false;
            }
        } else {
            if (!thisIssueDescription.equals(thatIssueDescription)) {
                return false;
            }
        }

        String thisIssueTypeExtend = this.getIssueTypeExtend();
        String thatIssueTypeExtend = that.getIssueTypeExtend();
        if (thisIssueTypeExtend == null) {
            if (thatIssueTypeExtend != null) {
                return false;
            }
        } else {
            if (!thisIssueTypeExtend.equals(thatIssueTypeExtend)) {
                return false;
            }
        }

        String thisIssueImgExtend = this.getIssueImgExtend();
        String thatIssueImgExtend = that.getIssueImgExtend();
        if (thisIssueImgExtend == null) {
            if (thatIssueImgExtend != null) {
                return false;
            }
        } else {
            if (!thisIssueImgExtend.equals(thatIssueImgExtend)) {
                return false;
            }
        }

        // IssueDesc is a separate property from IssueDescription above, and both must match. A
        // record with text in one and null in the other differs from a record holding that text
        // the other way round.
        String thisIssueDesc = this.getIssueDesc();
        String thatIssueDesc = that.getIssueDesc();
        if (thisIssueDesc == null) {
            if (thatIssueDesc != null) {
                return false;
            }
        } else {
            if (!thisIssueDesc.equals(thatIssueDesc)) {
                return false;
            }
        }

        String thisExpressCabinet = this.getExpressCabinet();
        String thatExpressCabinet = that.getExpressCabinet();
        if (thisExpressCabinet == null) {
            if (thatExpressCabinet != null) {
                return false;
            }
        } else {
            if (!thisExpressCabinet.equals(thatExpressCabinet)) {
                return false;
            }
        }

        String thisCarNo = this.getCarNo();
        String thatCarNo = that.getCarNo();
        if (thisCarNo == null) {
            if (thatCarNo != null) {
                return false;
            }
        } else {
            if (!thisCarNo.equals(thatCarNo)) {
                return false;
            }
        }

        String thisRefundType = this.getRefundType();
        String thatRefundType = that.getRefundType();
        if (thisRefundType == null) {
            if (thatRefundType != null) {
                return false;
            }
        } else {
            if (!thisRefundType.equals(thatRefundType)) {
                return false;
            }
        }

        String thisRefundDesc = this.getRefundDesc();
        String thatRefundDesc = that.getRefundDesc();
        if (thisRefundDesc == null) {
            if (thatRefundDesc != null) {
                return false;
            }
        } else {
            if (!thisRefundDesc.equals(thatRefundDesc)) {
                return false;
            }
        }

        String thisAgentStationType = this.getAgentStationType();
        String thatAgentStationType = that.getAgentStationType();
        if (thisAgentStationType == null) {
            if (thatAgentStationType != null) {
                return false;
            }
        } else {
            if (!thisAgentStationType.equals(thatAgentStationType)) {
                return false;
            }
        }

        String thisAgentStationCode = this.getAgentStationCode();
        String thatAgentStationCode = that.getAgentStationCode();
        if (thisAgentStationCode == null) {
            if (thatAgentStationCode != null) {
                return false;
            }
        } else {
            if (!thisAgentStationCode.equals(thatAgentStationCode)) {
                return false;
            }
        }

        String thisAgentStationBizCode = this.getAgentStationBizCode();
        String thatAgentStationBizCode = that.getAgentStationBizCode();
        if (thisAgentStationBizCode == null) {
            if (thatAgentStationBizCode != null) {
                return false;
            }
        } else {
            if (!thisAgentStationBizCode.equals(thatAgentStationBizCode)) {
                return false;
            }
        }

        String thisAgentStationDeliveryFlag = this.getAgentStationDeliveryFlag();
        String thatAgentStationDeliveryFlag = that.getAgentStationDeliveryFlag();
        if (thisAgentStationDeliveryFlag == null) {
            if (thatAgentStationDeliveryFlag != null) {
                return false;
            }
        } else {
            if (!thisAgentStationDeliveryFlag.equals(thatAgentStationDeliveryFlag)) {
                return false;
            }
        }

        String thisReplaceOp = this.getReplaceOp();
        String thatReplaceOp = that.getReplaceOp();
        if (thisReplaceOp == null) {
            if (thatReplaceOp != null) {
                return false;
            }
        } else {
            if (!thisReplaceOp.equals(thatReplaceOp)) {
                return false;
            }
        }

        // Status and the flag properties that follow are plain strings as well. Only equality is
        // checked here; no permitted set of values is enforced.
        String thisStatus = this.getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null) {
            if (thatStatus != null) {
                return false;
            }
        } else {
            if (!thisStatus.equals(thatStatus)) {
                return false;
            }
        }

        // RecordTime takes part in equality and hashing too. Two records that differ only in
        // RecordTime compare unequal and will usually hash differently.
        String thisRecordTime = this.getRecordTime();
        String thatRecordTime = that.getRecordTime();
        if (thisRecordTime == null) {
            if (thatRecordTime != null) {
                return false;
            }
        } else {
            if (!thisRecordTime.equals(thatRecordTime)) {
                return false;
            }
        }

        String thisOpFlag = this.getOpFlag();
        String thatOpFlag = that.getOpFlag();
        if (thisOpFlag == null) {
            if (thatOpFlag != null) {
                return false;
            }
        } else {
            if (!thisOpFlag.equals(thatOpFlag)) {
                return false;
            }
        }

        String thisUpFail = this.getUpFail();
        String thatUpFail = that.getUpFail();
        if (thisUpFail == null) {
            if (thatUpFail != null) {
                return false;
            }
        } else {
            if (!thisUpFail.equals(thatUpFail)) {
                return false;
            }
        }

        String thisOpUnifyFlag = this.getOpUnifyFlag();
        String thatOpUnifyFlag = that.getOpUnifyFlag();
        if (thisOpUnifyFlag == null) {
            if (thatOpUnifyFlag != null) {
                return false;
            }
        } else {
            if (!thisOpUnifyFlag.equals(thatOpUnifyFlag)) {
                return false;
            }
        }

        String thisStorageId = this.getStorageId();
        String thatStorageId = that.getStorageId();
        if (thisStorageId == null) {
            if (thatStorageId != null) {
                return false;
            }
        } else {
            if (!thisStorageId.equals(thatStorageId)) {
                return false;
            }
        }

        String thisStorageOutType = this.getStorageOutType();
        String thatStorageOutType = that.getStorageOutType();
        if (thisStorageOutType == null) {
            if (thatStorageOutType != null) {
                return false;
            }
        } else {
            if (!thisStorageOutType.equals(thatStorageOutType)) {
                return false;
            }
        }

        String thisLeadSealingNo = this.getLeadSealingNo();
        String thatLeadSealingNo = that.getLeadSealingNo();
        if (thisLeadSealingNo == null) {
            if (thatLeadSealingNo != null) {
                return false;
            }
        } else {
            if (!thisLeadSealingNo.equals(thatLeadSealingNo)) {
                return false;
            }
        }

        String thisBizEmpCode = this.getBizEmpCode();
        String thatBizEmpCode = that.getBizEmpCode();
        if (thisBizEmpCode == null) {
            if (thatBizEmpCode != null) {
                return false;
            }
        } else {
            if (!thisBizEmpCode.equals(thatBizEmpCode)) {
                return false;
            }
        }

        String thisRemark = this.getRemark();
        String thatRemark = that.getRemark();
        if (thisRemark == null) {
            if (thatRemark != null) {
                return false;
            }
        } else {
            if (!thisRemark.equals(thatRemark)) {
                return false;
            }
        }

        String thisBusinessType = this.getBusinessType();
        String thatBusinessType = that.getBusinessType();
        if (thisBusinessType == null) {
            if (thatBusinessType != null) {
                return false;
            }
        } else {
            if (!thisBusinessType.equals(thatBusinessType)) {
                return false;
            }
        }

        // AmountPrice is text, so "10" and "10.00" are unequal.
        String thisAmountPrice = this.getAmountPrice();
        String thatAmountPrice = that.getAmountPrice();
        if (thisAmountPrice == null) {
            if (thatAmountPrice != null) {
                return false;
            }
        } else {
            if (!thisAmountPrice.equals(thatAmountPrice)) {
                return false;
            }
        }

        // LocalImgPath, UploadImgPath and UploadImgStatus all join the comparison. Changing an
        // upload status through its setter changes both the equality and the hash of the same
        // object.
        String thisLocalImgPath = this.getLocalImgPath();
        String thatLocalImgPath = that.getLocalImgPath();
        if (thisLocalImgPath == null) {
            if (thatLocalImgPath != null) {
                return false;
            }
        } else {
            if (!thisLocalImgPath.equals(thatLocalImgPath)) {
                return false;
            }
        }

        String thisUploadImgPath = this.getUploadImgPath();
        String thatUploadImgPath = that.getUploadImgPath();
        if (thisUploadImgPath == null) {
            if (thatUploadImgPath != null) {
                return false;
            }
        } else {
            if (!thisUploadImgPath.equals(thatUploadImgPath)) {
                return false;
            }
        }

        String thisUploadImgStatus = this.getUploadImgStatus();
        String thatUploadImgStatus = that.getUploadImgStatus();
        if (thisUploadImgStatus == null) {
            if (thatUploadImgStatus != null) {
                return false;
            }
        } else {
            if (!thisUploadImgStatus.equals(thatUploadImgStatus)) {
                return false;
            }
        }

        // UploadImgCount is the only long property, so it is compared with != on primitives and
        // needs no null branch. A count of 0 on one side and 1 on the other returns false.
        long thisUploadImgCount = this.getUploadImgCount();
        long thatUploadImgCount = that.getUploadImgCount();
        if (thisUploadImgCount != thatUploadImgCount) {
            return false;
        }

        String thisSendOnBrandName = this.getSendOnBrandName();
        String thatSendOnBrandName = that.getSendOnBrandName();
        if (thisSendOnBrandName == null) {
            if (thatSendOnBrandName != null) {
                return false;
            }
        } else {
            if (!thisSendOnBrandName.equals(thatSendOnBrandName)) {
                return false;
            }
        }

        String thisSendOnBrandCode = this.getSendOnBrandCode();
        String thatSendOnBrandCode = that.getSendOnBrandCode();
        if (thisSendOnBrandCode == null) {
            if (thatSendOnBrandCode != null) {
                return false;
            }
        } else {
            if (!thisSendOnBrandCode.equals(thatSendOnBrandCode)) {
                return false;
            }
        }

        String thisSendOnWaybillNo = this.getSendOnWaybillNo();
        String thatSendOnWaybillNo = that.getSendOnWaybillNo();
        if (thisSendOnWaybillNo == null) {
            if (thatSendOnWaybillNo != null) {
                return false;
            }
        } else {
            if (!thisSendOnWaybillNo.equals(thatSendOnWaybillNo)) {
                return false;
            }
        }

        String thisAreaName = this.getAreaName();
        String thatAreaName = that.getAreaName();
        if (thisAreaName == null) {
            if (thatAreaName != null) {
                return false;
            }
        } else {
            if (!thisAreaName.equals(thatAreaName)) {
                return false;
            }
        }

        String thisPlatformName = this.getPlatformName();
        String thatPlatformName = that.getPlatformName();
        if (thisPlatformName == null) {
            if (thatPlatformName != null) {
                return false;
            }
        } else {
            if (!thisPlatformName.equals(thatPlatformName)) {
                return false;
            }
        }

        String thisAreaCode = this.getAreaCode();
        String thatAreaCode = that.getAreaCode();
        if (thisAreaCode == null) {
            if (thatAreaCode != null) {
                return false;
            }
        } else {
            if (!thisAreaCode.equals(thatAreaCode)) {
                return false;
            }
        }

        String thisReplaceDeliveryCode = this.getReplaceDeliveryCode();
        String thatReplaceDeliveryCode = that.getReplaceDeliveryCode();
        if (thisReplaceDeliveryCode == null) {
            if (thatReplaceDeliveryCode != null) {
                return false;
            }
        } else {
            if (!thisReplaceDeliveryCode.equals(thatReplaceDeliveryCode)) {
                return false;
            }
        }

        // UnloadEmployees is compared as one whole string. Nothing inside it is parsed, split or
        // reordered before the comparison.
        String thisUnloadEmployees = this.getUnloadEmployees();
        String thatUnloadEmployees = that.getUnloadEmployees();
        if (thisUnloadEmployees == null) {
            if (thatUnloadEmployees != null) {
                return false;
            }
        } else {
            if (!thisUnloadEmployees.equals(thatUnloadEmployees)) {
                return false;
            }
        }

        String thisDispatchNo = this.getDispatchNo();
        String thatDispatchNo = that.getDispatchNo();
        if (thisDispatchNo == null) {
            if (thatDispatchNo != null) {
                return false;
            }
        } else {
            if (!thisDispatchNo.equals(thatDispatchNo)) {
                return false;
            }
        }

        // ExcFlag is the last property checked. A mismatch here is found only after all 79 earlier
        // properties have matched.
        String thisExcFlag = this.getExcFlag();
        String thatExcFlag = that.getExcFlag();
        if (thisExcFlag == null) {
            if (thatExcFlag != null) {
                return false;
            }
        } else {
            if (!thisExcFlag.equals(thatExcFlag)) {
                return false;
            }
        }

        // Reached only when every property matched: the 79 strings by content and the count by
        // value.
        return true;
    }
    /**
     * The only native instance method that is not final. It takes no part in equals, hashCode or
     * toString, and its result comes entirely from the native side.
     */
    public native String tableName();
    /**
     * Each property is a pair of native accessors with no Java field behind it, so every read or
     * write crosses the native boundary. Pairs appear here in the same order that equals, hashCode
     * and toString use.
     */
    public final native String getOrgCode();
    public final native void setOrgCode(String v);
    public final native String getUserCode();
    public final native void setUserCode(String v);
    public final native String getUserName();
    public final native void setUserName(String v);
    public final native String getUuid();
    public final native void setUuid(String v);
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
    public final native String getVolume();
    public final native void setVolume(String v);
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
    public final native String getLongitudeAndLatitude();
    public final native void setLongitudeAndLatitude(String v);
    public final native String getIssueType();
    public final native void setIssueType(String v);
    public final native String getIssueImg();
    public final native void setIssueImg(String v);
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
    public final native String getRecordTime();
    public final native void setRecordTime(String v);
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
    public final native String getAmountPrice();
    public final native void setAmountPrice(String v);
    public final native String getLocalImgPath();
    public final native void setLocalImgPath(String v);
    public final native String getUploadImgPath();
    public final native void setUploadImgPath(String v);
    public final native String getUploadImgStatus();
    public final native void setUploadImgStatus(String v);
    /**
     * The count is a primitive long, so unlike the string getters it can never return null.
     * setUploadImgCount accepts any long value, including negatives, with no check on the Java
     * side.
     */
    public final native long getUploadImgCount();
    public final native void setUploadImgCount(long v);
    public final native String getSendOnBrandName();
    public final native void setSendOnBrandName(String v);
    public final native String getSendOnBrandCode();
    public final native void setSendOnBrandCode(String v);
    public final native String getSendOnWaybillNo();
    public final native void setSendOnWaybillNo(String v);
    public final native String getAreaName();
    public final native void setAreaName(String v);
    public final native String getPlatformName();
    public final native void setPlatformName(String v);
    public final native String getAreaCode();
    public final native void setAreaCode(String v);
    public final native String getReplaceDeliveryCode();
    public final native void setReplaceDeliveryCode(String v);
    public final native String getUnloadEmployees();
    public final native void setUnloadEmployees(String v);
    public final native String getDispatchNo();
    public final native void setDispatchNo(String v);
    /**
     * ExcFlag is the last accessor pair. Adding a property means extending equals, hashCode and
     * toString together, or equal objects could hash differently.
     */
    public final native String getExcFlag();
    public final native void setExcFlag(String v);
    /**
     * Hashes the same 80 values, in equals order, through Arrays.hashCode. That method starts at 1
     * and, for each element, takes 31 times the running result plus the element's hash, using 0
     * for null. For example, a null OrgCode followed by a UserCode of "a" (hash 97) gives 31*1+0 =
     * 31, then 31*31+97 = 1058. Objects that equals accepts therefore produce the same hash.
     */
    @Override
    public int hashCode() {
        // The long is boxed with Long.valueOf so it fits in the Object array. Long.hashCode XORs
        // the high and low 32 bits, so a count of 5 contributes 5. Each element is a native read,
        // 80 per hash. The hash changes whenever a setter alters any property, which matters if
        // the object is used as a key in a hash-based collection.
        return Arrays.hashCode(new Object[]{getOrgCode(), getUserCode(), getUserName(), getUuid(), getWaybillNo(), getExpType(), getOpCode(), getTransportTaskNo(), getLineNo(), getGoodsType(), getEffectiveType(), getFrequencyNo(), getLastOrgCode(), getLastOrgName(), getDesAreaCode(), getRefId(), getCustomCode(), getSendMobilePhone(), getReceiveMobilePhone(), getWeight(), getInputWeight(), getLength(), getWidth(), getHeight(), getVolume(), getNextOrgCode(), getNextOrgName(), getVehicleId(), getContainerNo(), getRouteCode(), getRouteName(), getEmpCode(), getEmpName(), getOpTime(), getImgUrl(), getRecieverSignoff(), getSignoffImg(), getVoiceUrl(), getLongitudeAndLatitude(), getIssueType(), getIssueImg(), getIssueDescription(), getIssueTypeExtend(), getIssueImgExtend(), getIssueDesc(), getExpressCabinet(), getCarNo(), getRefundType(), getRefundDesc(), getAgentStationType(), getAgentStationCode(), getAgentStationBizCode(), getAgentStationDeliveryFlag(), getReplaceOp(), getStatus(), getRecordTime(), getOpFlag(), getUpFail(), getOpUnifyFlag(), getStorageId(), getStorageOutType(), getLeadSealingNo(), getBizEmpCode(), getRemark(), getBusinessType(), getAmountPrice(), getLocalImgPath(), getUploadImgPath(), getUploadImgStatus(), Long.valueOf(getUploadImgCount()), getSendOnBrandName(), getSendOnBrandCode(), getSendOnWaybillNo(), getAreaName(), getPlatformName(), getAreaCode(), getReplaceDeliveryCode(), getUnloadEmployees(), getDispatchNo(), getExcFlag()});
    }
    /**
     * Builds a one-line description of the form
     * DetailDo{OrgCode:value,UserCode:value,...,ExcFlag:value,}. Properties are listed in the same
     * order as equals, and every entry, including the last, is followed by a comma before the
     * closing brace.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DetailDo").append("{");
        // StringBuilder.append writes a null String as the four letters null. An unset OrgCode
        // therefore appears as OrgCode:null rather than being skipped or throwing.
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
        // Values are appended without quoting or escaping. A Remark containing a comma or colon
        // appears inline with those characters, next to the separators used between entries.
        b.append("Remark:").append(getRemark()).append(",");
        b.append("BusinessType:").append(getBusinessType()).append(",");
        b.append("AmountPrice:").append(getAmountPrice()).append(",");
        b.append("LocalImgPath:").append(getLocalImgPath()).append(",");
        b.append("UploadImgPath:").append(getUploadImgPath()).append(",");
        b.append("UploadImgStatus:").append(getUploadImgStatus()).append(",");
        // The long count is appended in decimal through StringBuilder.append(long). A count of 3
        // appears as UploadImgCount:3, and this entry is never null.
        b.append("UploadImgCount:").append(getUploadImgCount()).append(",");
        b.append("SendOnBrandName:").append(getSendOnBrandName()).append(",");
        b.append("SendOnBrandCode:").append(getSendOnBrandCode()).append(",");
        b.append("SendOnWaybillNo:").append(getSendOnWaybillNo()).append(",");
        b.append("AreaName:").append(getAreaName()).append(",");
        b.append("PlatformName:").append(getPlatformName()).append(",");
        b.append("AreaCode:").append(getAreaCode()).append(",");
        b.append("ReplaceDeliveryCode:").append(getReplaceDeliveryCode()).append(",");
        b.append("UnloadEmployees:").append(getUnloadEmployees()).append(",");
        b.append("DispatchNo:").append(getDispatchNo()).append(",");
        b.append("ExcFlag:").append(getExcFlag()).append(",");
        // The closing brace goes after the trailing comma. With every string property null and a
        // count of 0, the text still lists all 80 entries: each as Name:null except
        // UploadImgCount:0.
        return b.append("}").toString();
    }
    /**
     * Asks the native side to create a new record and returns its reference number. Being private
     * and static, it needs no existing refnum and is called only from the public constructor.
     */
    private static native int __New();
}
