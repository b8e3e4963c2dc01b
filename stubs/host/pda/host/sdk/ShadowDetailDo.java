// Host side: stands in for the native scan-data library's struct domain.DetailDo: its fields, kept per instance.
package pda.host.sdk;

import domain.DetailDo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each getter and setter reads or writes its value through the str, lng and put helpers inherited
 * from GoStruct, under a key spelled like the field, instead of calling native code as the
 * generated binding class does.
 */
@Implements(DetailDo.class)
public class ShadowDetailDo extends GoStruct {
    @Implementation protected static int __New() { return newRef(); }

    @Implementation protected String getOrgCode() { return str("orgCode"); }
    @Implementation protected void setOrgCode(String v) { put("orgCode", v); }
    @Implementation protected String getUserCode() { return str("userCode"); }
    @Implementation protected void setUserCode(String v) { put("userCode", v); }
    @Implementation protected String getUserName() { return str("userName"); }
    @Implementation protected void setUserName(String v) { put("userName", v); }
    @Implementation protected String getUuid() { return str("uuid"); }
    @Implementation protected void setUuid(String v) { put("uuid", v); }
    @Implementation protected String getWaybillNo() { return str("waybillNo"); }
    @Implementation protected void setWaybillNo(String v) { put("waybillNo", v); }
    @Implementation protected String getExpType() { return str("expType"); }
    @Implementation protected void setExpType(String v) { put("expType", v); }
    @Implementation protected String getOpCode() { return str("opCode"); }
    @Implementation protected void setOpCode(String v) { put("opCode", v); }
    @Implementation protected String getTransportTaskNo() { return str("transportTaskNo"); }
    @Implementation protected void setTransportTaskNo(String v) { put("transportTaskNo", v); }
    @Implementation protected String getLineNo() { return str("lineNo"); }
    @Implementation protected void setLineNo(String v) { put("lineNo", v); }
    @Implementation protected String getGoodsType() { return str("goodsType"); }
    @Implementation protected void setGoodsType(String v) { put("goodsType", v); }
    @Implementation protected String getEffectiveType() { return str("effectiveType"); }
    @Implementation protected void setEffectiveType(String v) { put("effectiveType", v); }
    @Implementation protected String getFrequencyNo() { return str("frequencyNo"); }
    @Implementation protected void setFrequencyNo(String v) { put("frequencyNo", v); }
    @Implementation protected String getLastOrgCode() { return str("lastOrgCode"); }
    @Implementation protected void setLastOrgCode(String v) { put("lastOrgCode", v); }
    @Implementation protected String getLastOrgName() { return str("lastOrgName"); }
    @Implementation protected void setLastOrgName(String v) { put("lastOrgName", v); }
    @Implementation protected String getDesAreaCode() { return str("desAreaCode"); }
    @Implementation protected void setDesAreaCode(String v) { put("desAreaCode", v); }
    @Implementation protected String getRefId() { return str("refId"); }
    @Implementation protected void setRefId(String v) { put("refId", v); }
    @Implementation protected String getCustomCode() { return str("customCode"); }
    @Implementation protected void setCustomCode(String v) { put("customCode", v); }
    @Implementation protected String getSendMobilePhone() { return str("sendMobilePhone"); }
    @Implementation protected void setSendMobilePhone(String v) { put("sendMobilePhone", v); }
    @Implementation protected String getReceiveMobilePhone() { return str("receiveMobilePhone"); }
    @Implementation protected void setReceiveMobilePhone(String v) { put("receiveMobilePhone", v); }
    @Implementation protected String getWeight() { return str("weight"); }
    @Implementation protected void setWeight(String v) { put("weight", v); }
    @Implementation protected String getInputWeight() { return str("inputWeight"); }
    @Implementation protected void setInputWeight(String v) { put("inputWeight", v); }
    @Implementation protected String getLength() { return str("length"); }
    @Implementation protected void setLength(String v) { put("length", v); }
    @Implementation protected String getWidth() { return str("width"); }
    @Implementation protected void setWidth(String v) { put("width", v); }
    @Implementation protected String getHeight() { return str("height"); }
    @Implementation protected void setHeight(String v) { put("height", v); }
    @Implementation protected String getVolume() { return str("volume"); }
    @Implementation protected void setVolume(String v) { put("volume", v); }
    @Implementation protected String getNextOrgCode() { return str("nextOrgCode"); }
    @Implementation protected void setNextOrgCode(String v) { put("nextOrgCode", v); }
    @Implementation protected String getNextOrgName() { return str("nextOrgName"); }
    @Implementation protected void setNextOrgName(String v) { put("nextOrgName", v); }
    @Implementation protected String getVehicleId() { return str("vehicleId"); }
    @Implementation protected void setVehicleId(String v) { put("vehicleId", v); }
    @Implementation protected String getContainerNo() { return str("containerNo"); }
    @Implementation protected void setContainerNo(String v) { put("containerNo", v); }
    @Implementation protected String getRouteCode() { return str("routeCode"); }
    @Implementation protected void setRouteCode(String v) { put("routeCode", v); }
    @Implementation protected String getRouteName() { return str("routeName"); }
    @Implementation protected void setRouteName(String v) { put("routeName", v); }
    @Implementation protected String getEmpCode() { return str("empCode"); }
    @Implementation protected void setEmpCode(String v) { put("empCode", v); }
    @Implementation protected String getEmpName() { return str("empName"); }
    @Implementation protected void setEmpName(String v) { put("empName", v); }
    @Implementation protected String getOpTime() { return str("opTime"); }
    @Implementation protected void setOpTime(String v) { put("opTime", v); }
    @Implementation protected String getImgUrl() { return str("imgUrl"); }
    @Implementation protected void setImgUrl(String v) { put("imgUrl", v); }
    @Implementation protected String getRecieverSignoff() { return str("recieverSignoff"); }
    @Implementation protected void setRecieverSignoff(String v) { put("recieverSignoff", v); }
    @Implementation protected String getSignoffImg() { return str("signoffImg"); }
    @Implementation protected void setSignoffImg(String v) { put("signoffImg", v); }
    @Implementation protected String getVoiceUrl() { return str("voiceUrl"); }
    @Implementation protected void setVoiceUrl(String v) { put("voiceUrl", v); }
    @Implementation protected String getLongitudeAndLatitude() { return str("longitudeAndLatitude"); }
    @Implementation protected void setLongitudeAndLatitude(String v) { put("longitudeAndLatitude", v); }
    @Implementation protected String getIssueType() { return str("issueType"); }
    @Implementation protected void setIssueType(String v) { put("issueType", v); }
    @Implementation protected String getIssueImg() { return str("issueImg"); }
    @Implementation protected void setIssueImg(String v) { put("issueImg", v); }
    @Implementation protected String getIssueDescription() { return str("issueDescription"); }
    @Implementation protected void setIssueDescription(String v) { put("issueDescription", v); }
    @Implementation protected String getIssueTypeExtend() { return str("issueTypeExtend"); }
    @Implementation protected void setIssueTypeExtend(String v) { put("issueTypeExtend", v); }
    @Implementation protected String getIssueImgExtend() { return str("issueImgExtend"); }
    @Implementation protected void setIssueImgExtend(String v) { put("issueImgExtend", v); }
    @Implementation protected String getIssueDesc() { return str("issueDesc"); }
    @Implementation protected void setIssueDesc(String v) { put("issueDesc", v); }
    @Implementation protected String getExpressCabinet() { return str("expressCabinet"); }
    @Implementation protected void setExpressCabinet(String v) { put("expressCabinet", v); }
    @Implementation protected String getCarNo() { return str("carNo"); }
    @Implementation protected void setCarNo(String v) { put("carNo", v); }
    @Implementation protected String getRefundType() { return str("refundType"); }
    @Implementation protected void setRefundType(String v) { put("refundType", v); }
    @Implementation protected String getRefundDesc() { return str("refundDesc"); }
    @Implementation protected void setRefundDesc(String v) { put("refundDesc", v); }
    @Implementation protected String getAgentStationType() { return str("agentStationType"); }
    @Implementation protected void setAgentStationType(String v) { put("agentStationType", v); }
    @Implementation protected String getAgentStationCode() { return str("agentStationCode"); }
    @Implementation protected void setAgentStationCode(String v) { put("agentStationCode", v); }
    @Implementation protected String getAgentStationBizCode() { return str("agentStationBizCode"); }
    @Implementation protected void setAgentStationBizCode(String v) { put("agentStationBizCode", v); }
    @Implementation protected String getAgentStationDeliveryFlag() { return str("agentStationDeliveryFlag"); }
    @Implementation protected void setAgentStationDeliveryFlag(String v) { put("agentStationDeliveryFlag", v); }
    @Implementation protected String getReplaceOp() { return str("replaceOp"); }
    @Implementation protected void setReplaceOp(String v) { put("replaceOp", v); }
    @Implementation protected String getStatus() { return str("status"); }
    @Implementation protected void setStatus(String v) { put("status", v); }
    @Implementation protected String getRecordTime() { return str("recordTime"); }
    @Implementation protected void setRecordTime(String v) { put("recordTime", v); }
    @Implementation protected String getOpFlag() { return str("opFlag"); }
    @Implementation protected void setOpFlag(String v) { put("opFlag", v); }
    @Implementation protected String getUpFail() { return str("upFail"); }
    @Implementation protected void setUpFail(String v) { put("upFail", v); }
    @Implementation protected String getOpUnifyFlag() { return str("opUnifyFlag"); }
    @Implementation protected void setOpUnifyFlag(String v) { put("opUnifyFlag", v); }
    @Implementation protected String getStorageId() { return str("storageId"); }
    @Implementation protected void setStorageId(String v) { put("storageId", v); }
    @Implementation protected String getStorageOutType() { return str("storageOutType"); }
    @Implementation protected void setStorageOutType(String v) { put("storageOutType", v); }
    @Implementation protected String getLeadSealingNo() { return str("leadSealingNo"); }
    @Implementation protected void setLeadSealingNo(String v) { put("leadSealingNo", v); }
    @Implementation protected String getBizEmpCode() { return str("bizEmpCode"); }
    @Implementation protected void setBizEmpCode(String v) { put("bizEmpCode", v); }
    @Implementation protected String getRemark() { return str("remark"); }
    @Implementation protected void setRemark(String v) { put("remark", v); }
    @Implementation protected String getBusinessType() { return str("businessType"); }
    @Implementation protected void setBusinessType(String v) { put("businessType", v); }
    @Implementation protected String getAmountPrice() { return str("amountPrice"); }
    @Implementation protected void setAmountPrice(String v) { put("amountPrice", v); }
    @Implementation protected String getLocalImgPath() { return str("localImgPath"); }
    @Implementation protected void setLocalImgPath(String v) { put("localImgPath", v); }
    @Implementation protected String getUploadImgPath() { return str("uploadImgPath"); }
    @Implementation protected void setUploadImgPath(String v) { put("uploadImgPath", v); }
    @Implementation protected String getUploadImgStatus() { return str("uploadImgStatus"); }
    @Implementation protected void setUploadImgStatus(String v) { put("uploadImgStatus", v); }
    @Implementation protected long getUploadImgCount() { return lng("uploadImgCount"); }
    @Implementation protected void setUploadImgCount(long v) { put("uploadImgCount", v); }
    @Implementation protected String getSendOnBrandName() { return str("sendOnBrandName"); }
    @Implementation protected void setSendOnBrandName(String v) { put("sendOnBrandName", v); }
    @Implementation protected String getSendOnBrandCode() { return str("sendOnBrandCode"); }
    @Implementation protected void setSendOnBrandCode(String v) { put("sendOnBrandCode", v); }
    @Implementation protected String getSendOnWaybillNo() { return str("sendOnWaybillNo"); }
    @Implementation protected void setSendOnWaybillNo(String v) { put("sendOnWaybillNo", v); }
    @Implementation protected String getAreaName() { return str("areaName"); }
    @Implementation protected void setAreaName(String v) { put("areaName", v); }
    @Implementation protected String getPlatformName() { return str("platformName"); }
    @Implementation protected void setPlatformName(String v) { put("platformName", v); }
    @Implementation protected String getAreaCode() { return str("areaCode"); }
    @Implementation protected void setAreaCode(String v) { put("areaCode", v); }
    @Implementation protected String getReplaceDeliveryCode() { return str("replaceDeliveryCode"); }
    @Implementation protected void setReplaceDeliveryCode(String v) { put("replaceDeliveryCode", v); }
    @Implementation protected String getUnloadEmployees() { return str("unloadEmployees"); }
    @Implementation protected void setUnloadEmployees(String v) { put("unloadEmployees", v); }
    @Implementation protected String getDispatchNo() { return str("dispatchNo"); }
    @Implementation protected void setDispatchNo(String v) { put("dispatchNo", v); }
    @Implementation protected String getExcFlag() { return str("excFlag"); }
    @Implementation protected void setExcFlag(String v) { put("excFlag", v); }
}
