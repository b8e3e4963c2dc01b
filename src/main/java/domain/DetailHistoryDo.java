/*
 * Wraps a record of 78 properties, 77 strings and one long, whose data lives on the native side of
 * the go.Seq bridge. The Java object holds only the integer refnum that names that record, and
 * loading the class first runs Domain.touch(). Every accessor, plus tableName and __New, is a
 * native method, so each read or write crosses into native code and nothing is cached in Java.
 * Construction either wraps an existing refnum or asks __New for a fresh one, and both paths
 * register the proxy with Seq through trackGoRef; incRefnum counts one more reference whenever the
 * number is handed out. equals, hashCode and toString all read the 78 properties through the
 * getters in one shared order, so they reflect the native values at the moment of the call.
 */
package domain;

import go.Seq;

import java.util.Arrays;

/**
 * Implements Seq.Proxy, so Seq can ask it for its refnum. Because the class is final, no subclass
 * can add state that the property-based equals and hashCode would ignore, and the instanceof test
 * in equals admits exactly this type.
 */
public final class DetailHistoryDo implements Seq.Proxy {
    static { Domain.touch(); }
    
    /**
     * The only Java-side state: the number under which Seq knows the native record. It is final
     * and set once in a constructor, so a proxy names the same record for its whole life even
     * while setters rewrite that record's properties.
     */
    private final int refnum;
    
    /**
     * Required by Seq.Proxy. Each call registers one more reference with Seq through incGoRef and
     * then returns the unchanged refnum, so the caller gets a number it can pass across the
     * boundary. Calling it twice counts twice; the refnum itself never changes.
     */
    @Override public final int incRefnum() {
    	// The increment happens before the number is returned, so the reference is already counted
    	// when the caller gets the refnum.
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /**
     * Package-private: wraps a record that already exists under the given refnum instead of
     * creating one. The field is assigned before trackGoRef so the proxy is registered under the
     * same number it keeps. The value passed in is not checked here.
     */
    DetailHistoryDo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Public no-argument constructor: __New creates a new native record and returns its refnum,
     * which is then tracked exactly as in the wrapping constructor. No property is set from Java
     * here, so a new instance starts with whatever the native side gives a fresh record.
     */
    public DetailHistoryDo() { this.refnum = __New(); Seq.trackGoRef(refnum, this);  }
    
    /**
     * Native accessor with no matching setter. It is not read by equals, hashCode or toString, so
     * two instances are compared, hashed and printed without it.
     */
    public native String tableName();
    
    /**
     * Value equality over all 78 properties, not identity and not refnum: two proxies naming
     * different native records are equal when every property matches. The result for the same pair
     * can change after any setter call. Checks run in the same order as hashCode and toString and
     * return false at the first mismatch, so at most 156 native getter calls are made (two per
     * property), and a mismatch early in the list needs far fewer.
     */
    @Override public boolean equals(Object o) {
        // Anything that is not a DetailHistoryDo, null included, is unequal. With the class final,
        // this keeps the relation symmetric: the other object's equals uses the same rules.
        if (o == null || !(o instanceof DetailHistoryDo)) {
            return false;
        }
        // The cast is reached only after the type test, so it cannot fail.
        DetailHistoryDo that = (DetailHistoryDo)o;
        // Every string property follows the same pattern: read both getters, treat two nulls as
        // equal, treat null against non-null as unequal, and otherwise let String.equals decide.
        // For OrgCode, null and null passes; null against "A" returns false; "A" against "A" moves
        // on to UserCode.
        String thisOrgCode = this.getOrgCode();
        String thatOrgCode = that.getOrgCode();
        // Testing this side for null first avoids calling equals on null. When this side is
        // non-null, String.equals returns false for a null argument, which covers the opposite mix
        // without a separate check.
        if (thisOrgCode == null) {
            if (thatOrgCode != null) {
                return false;
            }
        } else if (!thisOrgCode.equals(thatOrgCode)) {
            return false;
        }
        String thisUserCode = this.getUserCode();
        String thatUserCode = that.getUserCode();
        if (thisUserCode == null) {
            if (thatUserCode != null) {
                return false;
            }
        } else if (!thisUserCode.equals(thatUserCode)) {
            return false;
        }
        // Order affects only cost, not the result: a mismatch on UserName stops before any later
        // property is read from the native side.
        String thisUserName = this.getUserName();
        String thatUserName = that.getUserName();
        if (thisUserName == null) {
            if (thatUserName != null) {
                return false;
            }
        } else if (!thisUserName.equals(thatUserName)) {
            return false;
        }
        // Uuid is compared like every other property and does not end the check on a match, so two
        // records with the same Uuid but any other differing value are unequal.
        String thisUuid = this.getUuid();
        String thatUuid = that.getUuid();
        if (thisUuid == null) {
            if (thatUuid != null) {
                return false;
            }
        } else if (!thisUuid.equals(thatUuid)) {
            return false;
        }
        String thisWaybillNo = this.getWaybillNo();
        String thatWaybillNo = that.getWaybillNo();
        if (thisWaybillNo == null) {
            if (thatWaybillNo != null) {
                return false;
            }
        } else if (!thisWaybillNo.equals(thatWaybillNo)) {
            return false;
        }
        String thisExpType = this.getExpType();
        String thatExpType = that.getExpType();
        if (thisExpType == null) {
            if (thatExpType != null) {
                return false;
            }
        } else if (!thisExpType.equals(thatExpType)) {
            return false;
        }
        String thisOpCode = this.getOpCode();
        String thatOpCode = that.getOpCode();
        if (thisOpCode == null) {
            if (thatOpCode != null) {
                return false;
            }
        } else if (!thisOpCode.equals(thatOpCode)) {
            return false;
        }
        String thisTransportTaskNo = this.getTransportTaskNo();
        String thatTransportTaskNo = that.getTransportTaskNo();
        if (thisTransportTaskNo == null) {
            if (thatTransportTaskNo != null) {
                return false;
            }
        } else if (!thisTransportTaskNo.equals(thatTransportTaskNo)) {
            return false;
        }
        String thisLineNo = this.getLineNo();
        String thatLineNo = that.getLineNo();
        if (thisLineNo == null) {
            if (thatLineNo != null) {
                return false;
            }
        } else if (!thisLineNo.equals(thatLineNo)) {
            return false;
        }
        String thisGoodsType = this.getGoodsType();
        String thatGoodsType = that.getGoodsType();
        if (thisGoodsType == null) {
            if (thatGoodsType != null) {
                return false;
            }
        } else if (!thisGoodsType.equals(thatGoodsType)) {
            return false;
        }
        String thisEffectiveType = this.getEffectiveType();
        String thatEffectiveType = that.getEffectiveType();
        if (thisEffectiveType == null) {
            if (thatEffectiveType != null) {
                return false;
            }
        } else if (!thisEffectiveType.equals(thatEffectiveType)) {
            return false;
        }
        String thisFrequencyNo = this.getFrequencyNo();
        String thatFrequencyNo = that.getFrequencyNo();
        if (thisFrequencyNo == null) {
            if (thatFrequencyNo != null) {
                return false;
            }
        } else if (!thisFrequencyNo.equals(thatFrequencyNo)) {
            return false;
        }
        // An org's code and name are separate properties and are compared separately, so equal
        // LastOrgCode values with different LastOrgName values still make the records unequal. The
        // same holds for NextOrgCode and NextOrgName below.
        String thisLastOrgCode = this.getLastOrgCode();
        String thatLastOrgCode = that.getLastOrgCode();
        if (thisLastOrgCode == null) {
            if (thatLastOrgCode != null) {
                return false;
            }
        } else if (!thisLastOrgCode.equals(thatLastOrgCode)) {
            return false;
        }
        String thisLastOrgName = this.getLastOrgName();
        String thatLastOrgName = that.getLastOrgName();
        if (thisLastOrgName == null) {
            if (thatLastOrgName != null) {
                return false;
            }
        } else if (!thisLastOrgName.equals(thatLastOrgName)) {
            return false;
        }
        String thisDesAreaCode = this.getDesAreaCode();
        String thatDesAreaCode = that.getDesAreaCode();
        if (thisDesAreaCode == null) {
            if (thatDesAreaCode != null) {
                return false;
            }
        } else if (!thisDesAreaCode.equals(thatDesAreaCode)) {
            return false;
        }
        String thisRefId = this.getRefId();
        String thatRefId = that.getRefId();
        if (thisRefId == null) {
            if (thatRefId != null) {
                return false;
            }
        } else if (!thisRefId.equals(thatRefId)) {
            return false;
        }
        String thisCustomCode = this.getCustomCode();
        String thatCustomCode = that.getCustomCode();
        if (thisCustomCode == null) {
            if (thatCustomCode != null) {
                return false;
            }
        } else if (!thisCustomCode.equals(thatCustomCode)) {
            return false;
        }
        String thisSendMobilePhone = this.getSendMobilePhone();
        String thatSendMobilePhone = that.getSendMobilePhone();
        if (thisSendMobilePhone == null) {
            if (thatSendMobilePhone != null) {
                return false;
            }
        } else if (!thisSendMobilePhone.equals(thatSendMobilePhone)) {
            return false;
        }
        String thisReceiveMobilePhone = this.getReceiveMobilePhone();
        String thatReceiveMobilePhone = that.getReceiveMobilePhone();
        if (thisReceiveMobilePhone == null) {
            if (thatReceiveMobilePhone != null) {
                return false;
            }
        } else if (!thisReceiveMobilePhone.equals(thatReceiveMobilePhone)) {
            return false;
        }
        // Weight, InputWeight, Length, Width, Height and Volume are held as strings and compared
        // as text. "1.0" and "1" therefore differ here, whatever number they stand for.
        String thisWeight = this.getWeight();
        String thatWeight = that.getWeight();
        if (thisWeight == null) {
            if (thatWeight != null) {
                return false;
            }
        } else if (!thisWeight.equals(thatWeight)) {
            return false;
        }
        String thisInputWeight = this.getInputWeight();
        String thatInputWeight = that.getInputWeight();
        if (thisInputWeight == null) {
            if (thatInputWeight != null) {
                return false;
            }
        } else if (!thisInputWeight.equals(thatInputWeight)) {
            return false;
        }
        String thisLength = this.getLength();
        String thatLength = that.getLength();
        if (thisLength == null) {
            if (thatLength != null) {
                return false;
            }
        } else if (!thisLength.equals(thatLength)) {
            return false;
        }
        String thisWidth = this.getWidth();
        String thatWidth = that.getWidth();
        if (thisWidth == null) {
            if (thatWidth != null) {
                return false;
            }
        } else if (!thisWidth.equals(thatWidth)) {
            return false;
        }
        String thisHeight = this.getHeight();
        String thatHeight = that.getHeight();
        if (thisHeight == null) {
            if (thatHeight != null) {
                return false;
            }
        } else if (!thisHeight.equals(thatHeight)) {
            return false;
        }
        String thisVolume = this.getVolume();
        String thatVolume = that.getVolume();
        if (thisVolume == null) {
            if (thatVolume != null) {
                return false;
            }
        } else if (!thisVolume.equals(thatVolume)) {
            return false;
        }
        String thisNextOrgCode = this.getNextOrgCode();
        String thatNextOrgCode = that.getNextOrgCode();
        if (thisNextOrgCode == null) {
            if (thatNextOrgCode != null) {
                return false;
            }
        } else if (!thisNextOrgCode.equals(thatNextOrgCode)) {
            return false;
        }
        String thisNextOrgName = this.getNextOrgName();
        String thatNextOrgName = that.getNextOrgName();
        if (thisNextOrgName == null) {
            if (thatNextOrgName != null) {
                return false;
            }
        } else if (!thisNextOrgName.equals(thatNextOrgName)) {
            return false;
        }
        String thisVehicleId = this.getVehicleId();
        String thatVehicleId = that.getVehicleId();
        if (thisVehicleId == null) {
            if (thatVehicleId != null) {
                return false;
            }
        } else if (!thisVehicleId.equals(thatVehicleId)) {
            return false;
        }
        String thisContainerNo = this.getContainerNo();
        String thatContainerNo = that.getContainerNo();
        if (thisContainerNo == null) {
            if (thatContainerNo != null) {
                return false;
            }
        } else if (!thisContainerNo.equals(thatContainerNo)) {
            return false;
        }
        String thisRouteCode = this.getRouteCode();
        String thatRouteCode = that.getRouteCode();
        if (thisRouteCode == null) {
            if (thatRouteCode != null) {
                return false;
            }
        } else if (!thisRouteCode.equals(thatRouteCode)) {
            return false;
        }
        String thisRouteName = this.getRouteName();
        String thatRouteName = that.getRouteName();
        if (thisRouteName == null) {
            if (thatRouteName != null) {
                return false;
            }
        } else if (!thisRouteName.equals(thatRouteName)) {
            return false;
        }
        String thisEmpCode = this.getEmpCode();
        String thatEmpCode = that.getEmpCode();
        if (thisEmpCode == null) {
            if (thatEmpCode != null) {
                return false;
            }
        } else if (!thisEmpCode.equals(thatEmpCode)) {
            return false;
        }
        String thisEmpName = this.getEmpName();
        String thatEmpName = that.getEmpName();
        if (thisEmpName == null) {
            if (thatEmpName != null) {
                return false;
            }
        } else if (!thisEmpName.equals(thatEmpName)) {
            return false;
        }
        // OpTime is a string as well, so the same moment written in two formats compares unequal.
        // The same applies to RecordTime.
        String thisOpTime = this.getOpTime();
        String thatOpTime = that.getOpTime();
        if (thisOpTime == null) {
            if (thatOpTime != null) {
                return false;
            }
        } else if (!thisOpTime.equals(thatOpTime)) {
            return false;
        }
        String thisImgUrl = this.getImgUrl();
        String thatImgUrl = that.getImgUrl();
        if (thisImgUrl == null) {
            if (thatImgUrl != null) {
                return false;
            }
        } else if (!thisImgUrl.equals(thatImgUrl)) {
            return false;
        }
        String thisRecieverSignoff = this.getRecieverSignoff();
        String thatRecieverSignoff = that.getRecieverSignoff();
        if (thisRecieverSignoff == null) {
            if (thatRecieverSignoff != null) {
                return false;
            }
        } else if (!thisRecieverSignoff.equals(thatRecieverSignoff)) {
            return false;
        }
        String thisSignoffImg = this.getSignoffImg();
        String thatSignoffImg = that.getSignoffImg();
        if (thisSignoffImg == null) {
            if (thatSignoffImg != null) {
                return false;
            }
        } else if (!thisSignoffImg.equals(thatSignoffImg)) {
            return false;
        }
        String thisVoiceUrl = this.getVoiceUrl();
        String thatVoiceUrl = that.getVoiceUrl();
        if (thisVoiceUrl == null) {
            if (thatVoiceUrl != null) {
                return false;
            }
        } else if (!thisVoiceUrl.equals(thatVoiceUrl)) {
            return false;
        }
        // Coordinates are held as one string and compared as a whole, so any difference in
        // formatting or precision between the two texts makes the records unequal.
        String thisLongitudeAndLatitude = this.getLongitudeAndLatitude();
        String thatLongitudeAndLatitude = that.getLongitudeAndLatitude();
        if (thisLongitudeAndLatitude == null) {
            if (thatLongitudeAndLatitude != null) {
                return false;
            }
        } else if (!thisLongitudeAndLatitude.equals(thatLongitudeAndLatitude)) {
            return false;
        }
        String thisIssueType = this.getIssueType();
        String thatIssueType = that.getIssueType();
        if (thisIssueType == null) {
            if (thatIssueType != null) {
                return false;
            }
        } else if (!thisIssueType.equals(thatIssueType)) {
            return false;
        }
        String thisIssueImg = this.getIssueImg();
        String thatIssueImg = that.getIssueImg();
        if (thisIssueImg == null) {
            if (thatIssueImg != null) {
                return false;
            }
        } else if (!thisIssueImg.equals(thatIssueImg)) {
            return false;
        }
        // IssueDescription and the later IssueDesc are distinct properties with their own getters,
        // and both must match.
        String thisIssueDescription = this.getIssueDescription();
        String thatIssueDescription = that.getIssueDescription();
        if (thisIssueDescription == null) {
            if (thatIssueDescription != null) {
                return false;
            }
        } else if (!thisIssueDescription.equals(thatIssueDescription)) {
            return false;
        }
        String thisIssueTypeExtend = this.getIssueTypeExtend();
        String thatIssueTypeExtend = that.getIssueTypeExtend();
        if (thisIssueTypeExtend == null) {
            if (thatIssueTypeExtend != null) {
                return false;
            }
        } else if (!thisIssueTypeExtend.equals(thatIssueTypeExtend)) {
            return false;
        }
        String thisIssueImgExtend = this.getIssueImgExtend();
        String thatIssueImgExtend = that.getIssueImgExtend();
        if (thisIssueImgExtend == null) {
            if (thatIssueImgExtend != null) {
                return false;
            }
        } else if (!thisIssueImgExtend.equals(thatIssueImgExtend)) {
            return false;
        }
        String thisIssueDesc = this.getIssueDesc();
        String thatIssueDesc = that.getIssueDesc();
        if (thisIssueDesc == null) {
            if (thatIssueDesc != null) {
                return false;
            }
        } else if (!thisIssueDesc.equals(thatIssueDesc)) {
            return false;
        }
        String thisExpressCabinet = this.getExpressCabinet();
        String thatExpressCabinet = that.getExpressCabinet();
        if (thisExpressCabinet == null) {
            if (thatExpressCabinet != null) {
                return false;
            }
        } else if (!thisExpressCabinet.equals(thatExpressCabinet)) {
            return false;
        }
        String thisCarNo = this.getCarNo();
        String thatCarNo = that.getCarNo();
        if (thisCarNo == null) {
            if (thatCarNo != null) {
                return false;
            }
        } else if (!thisCarNo.equals(thatCarNo)) {
            return false;
        }
        String thisRefundType = this.getRefundType();
        String thatRefundType = that.getRefundType();
        if (thisRefundType == null) {
            if (thatRefundType != null) {
                return false;
            }
        } else if (!thisRefundType.equals(thatRefundType)) {
            return false;
        }
        String thisRefundDesc = this.getRefundDesc();
        String thatRefundDesc = that.getRefundDesc();
        if (thisRefundDesc == null) {
            if (thatRefundDesc != null) {
                return false;
            }
        } else if (!thisRefundDesc.equals(thatRefundDesc)) {
            return false;
        }
        String thisAgentStationType = this.getAgentStationType();
        String thatAgentStationType = that.getAgentStationType();
        if (thisAgentStationType == null) {
            if (thatAgentStationType != null) {
                return false;
            }
        } else if (!thisAgentStationType.equals(thatAgentStationType)) {
            return false;
        }
        String thisAgentStationCode = this.getAgentStationCode();
        String thatAgentStationCode = that.getAgentStationCode();
        if (thisAgentStationCode == null) {
            if (thatAgentStationCode != null) {
                return false;
            }
        } else if (!thisAgentStationCode.equals(thatAgentStationCode)) {
            return false;
        }
        String thisAgentStationBizCode = this.getAgentStationBizCode();
        String thatAgentStationBizCode = that.getAgentStationBizCode();
        if (thisAgentStationBizCode == null) {
            if (thatAgentStationBizCode != null) {
                return false;
            }
        } else if (!thisAgentStationBizCode.equals(thatAgentStationBizCode)) {
            return false;
        }
        String thisAgentStationDeliveryFlag = this.getAgentStationDeliveryFlag();
        String thatAgentStationDeliveryFlag = that.getAgentStationDeliveryFlag();
        if (thisAgentStationDeliveryFlag == null) {
            if (thatAgentStationDeliveryFlag != null) {
                return false;
            }
        } else if (!thisAgentStationDeliveryFlag.equals(thatAgentStationDeliveryFlag)) {
            return false;
        }
        String thisReplaceOp = this.getReplaceOp();
        String thatReplaceOp = that.getReplaceOp();
        if (thisReplaceOp == null) {
            if (thatReplaceOp != null) {
                return false;
            }
        } else if (!thisReplaceOp.equals(thatReplaceOp)) {
            return false;
        }
        String thisStatus = this.getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null) {
            if (thatStatus != null) {
                return false;
            }
        } else if (!thisStatus.equals(thatStatus)) {
            return false;
        }
        // RecordTime takes part in equality, so two otherwise identical records recorded at
        // different times are unequal.
        String thisRecordTime = this.getRecordTime();
        String thatRecordTime = that.getRecordTime();
        if (thisRecordTime == null) {
            if (thatRecordTime != null) {
                return false;
            }
        } else if (!thisRecordTime.equals(thatRecordTime)) {
            return false;
        }
        String thisOpFlag = this.getOpFlag();
        String thatOpFlag = that.getOpFlag();
        if (thisOpFlag == null) {
            if (thatOpFlag != null) {
                return false;
            }
        } else if (!thisOpFlag.equals(thatOpFlag)) {
            return false;
        }
        String thisUpFail = this.getUpFail();
        String thatUpFail = that.getUpFail();
        if (thisUpFail == null) {
            if (thatUpFail != null) {
                return false;
            }
        } else if (!thisUpFail.equals(thatUpFail)) {
            return false;
        }
        String thisOpUnifyFlag = this.getOpUnifyFlag();
        String thatOpUnifyFlag = that.getOpUnifyFlag();
        if (thisOpUnifyFlag == null) {
            if (thatOpUnifyFlag != null) {
                return false;
            }
        } else if (!thisOpUnifyFlag.equals(thatOpUnifyFlag)) {
            return false;
        }
        String thisStorageId = this.getStorageId();
        String thatStorageId = that.getStorageId();
        if (thisStorageId == null) {
            if (thatStorageId != null) {
                return false;
            }
        } else if (!thisStorageId.equals(thatStorageId)) {
            return false;
        }
        String thisStorageOutType = this.getStorageOutType();
        String thatStorageOutType = that.getStorageOutType();
        if (thisStorageOutType == null) {
            if (thatStorageOutType != null) {
                return false;
            }
        } else if (!thisStorageOutType.equals(thatStorageOutType)) {
            return false;
        }
        String thisLeadSealingNo = this.getLeadSealingNo();
        String thatLeadSealingNo = that.getLeadSealingNo();
        if (thisLeadSealingNo == null) {
            if (thatLeadSealingNo != null) {
                return false;
            }
        } else if (!thisLeadSealingNo.equals(thatLeadSealingNo)) {
            return false;
        }
        String thisBizEmpCode = this.getBizEmpCode();
        String thatBizEmpCode = that.getBizEmpCode();
        if (thisBizEmpCode == null) {
            if (thatBizEmpCode != null) {
                return false;
            }
        } else if (!thisBizEmpCode.equals(thatBizEmpCode)) {
            return false;
        }
        String thisRemark = this.getRemark();
        String thatRemark = that.getRemark();
        if (thisRemark == null) {
            if (thatRemark != null) {
                return false;
            }
        } else if (!thisRemark.equals(thatRemark)) {
            return false;
        }
        String thisBusinessType = this.getBusinessType();
        String thatBusinessType = that.getBusinessType();
        if (thisBusinessType == null) {
            if (thatBusinessType != null) {
                return false;
            }
        } else if (!thisBusinessType.equals(thatBusinessType)) {
            return false;
        }
        String thisAmountPrice = this.getAmountPrice();
        String thatAmountPrice = that.getAmountPrice();
        if (thisAmountPrice == null) {
            if (thatAmountPrice != null) {
                return false;
            }
        } else if (!thisAmountPrice.equals(thatAmountPrice)) {
            return false;
        }
        String thisLocalImgPath = this.getLocalImgPath();
        String thatLocalImgPath = that.getLocalImgPath();
        if (thisLocalImgPath == null) {
            if (thatLocalImgPath != null) {
                return false;
            }
        } else if (!thisLocalImgPath.equals(thatLocalImgPath)) {
            return false;
        }
        // The image path, status and count properties are all part of equality, so the same record
        // compares unequal to a copy taken before any of them changed.
        String thisUploadImgPath = this.getUploadImgPath();
        String thatUploadImgPath = that.getUploadImgPath();
        if (thisUploadImgPath == null) {
            if (thatUploadImgPath != null) {
                return false;
            }
        } else if (!thisUploadImgPath.equals(thatUploadImgPath)) {
            return false;
        }
        String thisUploadImgStatus = this.getUploadImgStatus();
        String thatUploadImgStatus = that.getUploadImgStatus();
        if (thisUploadImgStatus == null) {
            if (thatUploadImgStatus != null) {
                return false;
            }
        } else if (!thisUploadImgStatus.equals(thatUploadImgStatus)) {
            return false;
        }
        // UploadImgCount is the only long property, so it is compared with != and has no null
        // case. 0 against 0 passes, 3 against 4 returns false.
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
        } else if (!thisSendOnBrandName.equals(thatSendOnBrandName)) {
            return false;
        }
        String thisSendOnBrandCode = this.getSendOnBrandCode();
        String thatSendOnBrandCode = that.getSendOnBrandCode();
        if (thisSendOnBrandCode == null) {
            if (thatSendOnBrandCode != null) {
                return false;
            }
        } else if (!thisSendOnBrandCode.equals(thatSendOnBrandCode)) {
            return false;
        }
        String thisSendOnWaybillNo = this.getSendOnWaybillNo();
        String thatSendOnWaybillNo = that.getSendOnWaybillNo();
        if (thisSendOnWaybillNo == null) {
            if (thatSendOnWaybillNo != null) {
                return false;
            }
        } else if (!thisSendOnWaybillNo.equals(thatSendOnWaybillNo)) {
            return false;
        }
        String thisPlatformName = this.getPlatformName();
        String thatPlatformName = that.getPlatformName();
        if (thisPlatformName == null) {
            if (thatPlatformName != null) {
                return false;
            }
        } else if (!thisPlatformName.equals(thatPlatformName)) {
            return false;
        }
        String thisAreaName = this.getAreaName();
        String thatAreaName = that.getAreaName();
        if (thisAreaName == null) {
            if (thatAreaName != null) {
                return false;
            }
        } else if (!thisAreaName.equals(thatAreaName)) {
            return false;
        }
        String thisAreaCode = this.getAreaCode();
        String thatAreaCode = that.getAreaCode();
        if (thisAreaCode == null) {
            if (thatAreaCode != null) {
                return false;
            }
        } else if (!thisAreaCode.equals(thatAreaCode)) {
            return false;
        }
        String thisUnloadEmployees = this.getUnloadEmployees();
        String thatUnloadEmployees = that.getUnloadEmployees();
        if (thisUnloadEmployees == null) {
            if (thatUnloadEmployees != null) {
                return false;
            }
        } else if (!thisUnloadEmployees.equals(thatUnloadEmployees)) {
            return false;
        }
        // Last check. Adding a property means adding a block here, an entry in the hashCode array
        // and a line in toString, all in the same position, or equal objects could get different
        // hashes.
        String thisDispatchNo = this.getDispatchNo();
        String thatDispatchNo = that.getDispatchNo();
        if (thisDispatchNo == null) {
            if (thatDispatchNo != null) {
                return false;
            }
        } else if (!thisDispatchNo.equals(thatDispatchNo)) {
            return false;
        }
        // Reached only when all 78 properties matched.
        return true;
    }
    
    /**
     * Packs the 78 getter results, in the equals order, into an Object[] and passes it to
     * Arrays.hashCode, so objects that equals accepts get the same hash. Arrays.hashCode starts
     * from 1 and, for each element, computes 31 * result plus the element's hash, with null
     * counting as 0. For just [null, "a"] that gives 31 * (31 * 1 + 0) + 97 = 1058. The hash
     * follows the current native values, so an instance used as a key in a hash-based collection
     * must not be changed through its setters while stored.
     */
    @Override public int hashCode() {
        // The array is rebuilt with fresh native reads on every call. The long from
        // getUploadImgCount is boxed to Long, whose hash folds the high 32 bits into the low 32 by
        // XOR, so a count of 5 contributes 5.
        return Arrays.hashCode(new Object[]{
            getOrgCode(),
            getUserCode(),
            getUserName(),
            getUuid(),
            getWaybillNo(),
            getExpType(),
            getOpCode(),
            getTransportTaskNo(),
            getLineNo(),
            getGoodsType(),
            getEffectiveType(),
            getFrequencyNo(),
            getLastOrgCode(),
            getLastOrgName(),
            getDesAreaCode(),
            getRefId(),
            getCustomCode(),
            getSendMobilePhone(),
            getReceiveMobilePhone(),
            getWeight(),
            getInputWeight(),
            getLength(),
            getWidth(),
            getHeight(),
            getVolume(),
            getNextOrgCode(),
            getNextOrgName(),
            getVehicleId(),
            getContainerNo(),
            getRouteCode(),
            getRouteName(),
            getEmpCode(),
            getEmpName(),
            getOpTime(),
            getImgUrl(),
            getRecieverSignoff(),
            getSignoffImg(),
            getVoiceUrl(),
            getLongitudeAndLatitude(),
            getIssueType(),
            getIssueImg(),
            getIssueDescription(),
            getIssueTypeExtend(),
            getIssueImgExtend(),
            getIssueDesc(),
            getExpressCabinet(),
            getCarNo(),
            getRefundType(),
            getRefundDesc(),
            getAgentStationType(),
            getAgentStationCode(),
            getAgentStationBizCode(),
            getAgentStationDeliveryFlag(),
            getReplaceOp(),
            getStatus(),
            getRecordTime(),
            getOpFlag(),
            getUpFail(),
            getOpUnifyFlag(),
            getStorageId(),
            getStorageOutType(),
            getLeadSealingNo(),
            getBizEmpCode(),
            getRemark(),
            getBusinessType(),
            getAmountPrice(),
            getLocalImgPath(),
            getUploadImgPath(),
            getUploadImgStatus(),
            getUploadImgCount(),
            getSendOnBrandName(),
            getSendOnBrandCode(),
            getSendOnWaybillNo(),
            getPlatformName(),
            getAreaName(),
            getAreaCode(),
            getUnloadEmployees(),
            getDispatchNo()
        });
    }
    
    /**
     * Builds a one-line text: the class label, then Name:value pairs for all 78 properties in the
     * equals order, each followed by a comma. Null string properties print as null through
     * StringBuilder. A record whose DispatchNo is D1 ends with DispatchNo:D1,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // The label is a fixed literal, so the text starts the same way no matter which package
        // the class is loaded from.
        b.append("DetailHistoryDo").append("{");
        // Labels are the getter names without the get prefix. Values go in with no quoting or
        // escaping, so a value containing a comma or a colon makes the text ambiguous to split
        // back into pairs.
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
        // Both phone properties are written verbatim, so anything that logs this text writes those
        // values out as well.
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
        b.append("Remark:").append(getRemark()).append(",");
        b.append("BusinessType:").append(getBusinessType()).append(",");
        b.append("AmountPrice:").append(getAmountPrice()).append(",");
        b.append("LocalImgPath:").append(getLocalImgPath()).append(",");
        b.append("UploadImgPath:").append(getUploadImgPath()).append(",");
        b.append("UploadImgStatus:").append(getUploadImgStatus()).append(",");
        // The count goes through append(long), so it always prints as digits such as 0 or 3, never
        // as null.
        b.append("UploadImgCount:").append(getUploadImgCount()).append(",");
        b.append("SendOnBrandName:").append(getSendOnBrandName()).append(",");
        b.append("SendOnBrandCode:").append(getSendOnBrandCode()).append(",");
        b.append("SendOnWaybillNo:").append(getSendOnWaybillNo()).append(",");
        b.append("PlatformName:").append(getPlatformName()).append(",");
        b.append("AreaName:").append(getAreaName()).append(",");
        b.append("AreaCode:").append(getAreaCode()).append(",");
        b.append("UnloadEmployees:").append(getUnloadEmployees()).append(",");
        // A comma follows the last pair too, so the result ends with ",}" rather than "}".
        b.append("DispatchNo:").append(getDispatchNo()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Native accessor pairs, listed alphabetically here rather than in the equals order. Each
     * getter reads the named property from the record behind refnum and each setter writes it
     * there. A setter takes effect on the native record at once and changes what equals, hashCode
     * and toString report on their next call.
     */
    public final native String getAgentStationBizCode();
    public final native void setAgentStationBizCode(String v);
    public final native String getAgentStationCode();
    public final native void setAgentStationCode(String v);
    public final native String getAgentStationDeliveryFlag();
    public final native void setAgentStationDeliveryFlag(String v);
    public final native String getAgentStationType();
    public final native void setAgentStationType(String v);
    public final native String getAmountPrice();
    public final native void setAmountPrice(String v);
    public final native String getAreaCode();
    public final native void setAreaCode(String v);
    public final native String getAreaName();
    public final native void setAreaName(String v);
    public final native String getBizEmpCode();
    public final native void setBizEmpCode(String v);
    public final native String getBusinessType();
    public final native void setBusinessType(String v);
    public final native String getCarNo();
    public final native void setCarNo(String v);
    public final native String getContainerNo();
    public final native void setContainerNo(String v);
    public final native String getCustomCode();
    public final native void setCustomCode(String v);
    public final native String getDesAreaCode();
    public final native void setDesAreaCode(String v);
    public final native String getDispatchNo();
    public final native void setDispatchNo(String v);
    public final native String getEffectiveType();
    public final native void setEffectiveType(String v);
    public final native String getEmpCode();
    public final native void setEmpCode(String v);
    public final native String getEmpName();
    public final native void setEmpName(String v);
    public final native String getExpType();
    public final native void setExpType(String v);
    public final native String getExpressCabinet();
    public final native void setExpressCabinet(String v);
    public final native String getFrequencyNo();
    public final native void setFrequencyNo(String v);
    public final native String getGoodsType();
    public final native void setGoodsType(String v);
    public final native String getHeight();
    public final native void setHeight(String v);
    public final native String getImgUrl();
    public final native void setImgUrl(String v);
    public final native String getInputWeight();
    public final native void setInputWeight(String v);
    public final native String getIssueDesc();
    public final native void setIssueDesc(String v);
    public final native String getIssueDescription();
    public final native void setIssueDescription(String v);
    public final native String getIssueImg();
    public final native void setIssueImg(String v);
    public final native String getIssueImgExtend();
    public final native void setIssueImgExtend(String v);
    public final native String getIssueType();
    public final native void setIssueType(String v);
    public final native String getIssueTypeExtend();
    public final native void setIssueTypeExtend(String v);
    public final native String getLastOrgCode();
    public final native void setLastOrgCode(String v);
    public final native String getLastOrgName();
    public final native void setLastOrgName(String v);
    public final native String getLeadSealingNo();
    public final native void setLeadSealingNo(String v);
    public final native String getLength();
    public final native void setLength(String v);
    public final native String getLineNo();
    public final native void setLineNo(String v);
    public final native String getLocalImgPath();
    public final native void setLocalImgPath(String v);
    public final native String getLongitudeAndLatitude();
    public final native void setLongitudeAndLatitude(String v);
    public final native String getNextOrgCode();
    public final native void setNextOrgCode(String v);
    public final native String getNextOrgName();
    public final native void setNextOrgName(String v);
    public final native String getOpCode();
    public final native void setOpCode(String v);
    public final native String getOpFlag();
    public final native void setOpFlag(String v);
    public final native String getOpTime();
    public final native void setOpTime(String v);
    public final native String getOpUnifyFlag();
    public final native void setOpUnifyFlag(String v);
    public final native String getOrgCode();
    public final native void setOrgCode(String v);
    public final native String getPlatformName();
    public final native void setPlatformName(String v);
    public final native String getReceiveMobilePhone();
    public final native void setReceiveMobilePhone(String v);
    public final native String getRecieverSignoff();
    public final native void setRecieverSignoff(String v);
    public final native String getRecordTime();
    public final native void setRecordTime(String v);
    public final native String getRefId();
    public final native void setRefId(String v);
    public final native String getRefundDesc();
    public final native void setRefundDesc(String v);
    public final native String getRefundType();
    public final native void setRefundType(String v);
    public final native String getRemark();
    public final native void setRemark(String v);
    public final native String getReplaceOp();
    public final native void setReplaceOp(String v);
    public final native String getRouteCode();
    public final native void setRouteCode(String v);
    public final native String getRouteName();
    public final native void setRouteName(String v);
    public final native String getSendMobilePhone();
    public final native void setSendMobilePhone(String v);
    public final native String getSendOnBrandCode();
    public final native void setSendOnBrandCode(String v);
    public final native String getSendOnBrandName();
    public final native void setSendOnBrandName(String v);
    public final native String getSendOnWaybillNo();
    public final native void setSendOnWaybillNo(String v);
    public final native String getSignoffImg();
    public final native void setSignoffImg(String v);
    public final native String getStatus();
    public final native void setStatus(String v);
    public final native String getStorageId();
    public final native void setStorageId(String v);
    public final native String getStorageOutType();
    public final native void setStorageOutType(String v);
    public final native String getTransportTaskNo();
    public final native void setTransportTaskNo(String v);
    public final native String getUnloadEmployees();
    public final native void setUnloadEmployees(String v);
    public final native String getUpFail();
    public final native void setUpFail(String v);
    /**
     * The only non-string pair: a primitive long, so this property can never be null on the Java
     * side, unlike the other 77.
     */
    public final native long getUploadImgCount();
    public final native void setUploadImgCount(long v);
    public final native String getUploadImgPath();
    public final native void setUploadImgPath(String v);
    public final native String getUploadImgStatus();
    public final native void setUploadImgStatus(String v);
    public final native String getUserCode();
    public final native void setUserCode(String v);
    public final native String getUserName();
    public final native void setUserName(String v);
    public final native String getUuid();
    public final native void setUuid(String v);
    public final native String getVehicleId();
    public final native void setVehicleId(String v);
    public final native String getVoiceUrl();
    public final native void setVoiceUrl(String v);
    public final native String getVolume();
    public final native void setVolume(String v);
    public final native String getWaybillNo();
    public final native void setWaybillNo(String v);
    public final native String getWeight();
    public final native void setWeight(String v);
    public final native String getWidth();
    public final native void setWidth(String v);
    /**
     * Creates a new native record and returns its refnum. Only the public constructor calls it,
     * and the result is tracked right after.
     */
    private static native int __New();
}
