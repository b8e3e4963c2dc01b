/*
 * Holds one scan record: twenty-two scalar fields plus a list of IssueFeatureBean, each with a
 * getter and a setter. The full constructor sets the twenty-two scalars but not the list, which
 * stays null until setFeatureBeanList is called. No code here parses the feature String into the
 * list or builds the String from it, so the two change only when a caller sets each.
 */
package cn.jaldavo.scan.db.table;

import cn.jaldavo.scan.db.IssueFeatureBean;

import java.util.List;

/**
 * There is no equals or hashCode override, so instances compare by identity whatever their field
 * values.
 */
public class ExpressIssue {
    // 国际问题件的小件信息，JSON 存于 feature
    private List<IssueFeatureBean> featureBeanList;
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    private String clientProgramRole;
    private String errorDescription;
    /**
     * scanTime is a primitive long and reads 0 until set. uploadTime and opTime are Strings in the
     * caller's format.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    private String opTime;
    private String issueType;
    private String issueDescription;
    private String issueImg;
    /**
     * setFeature leaves featureBeanList untouched, and setFeatureBeanList leaves feature
     * untouched. A caller that changes one has to refresh the other itself.
     */
    private String feature;
    private String refId;
    private String opFlag;

    /**
     * Leaves every String field and featureBeanList null, and scanTime at 0.
     */
    public ExpressIssue() {
    }

    /**
     * Takes the twenty-two scalar fields in declaration order but has no list parameter, so
     * getFeatureBeanList returns null afterwards until the setter runs. Twenty-one of the
     * arguments are String, so a swapped pair such as refId and opFlag compiles without error.
     */
    public ExpressIssue(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String issueType, String issueDescription, String issueImg, String feature, String refId, String opFlag) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.sendStatus = sendStatus;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.errorDescription = errorDescription;
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.opCode = opCode;
        this.effectiveType = effectiveType;
        this.goodsType = goodsType;
        this.opTime = opTime;
        this.issueType = issueType;
        this.issueDescription = issueDescription;
        this.issueImg = issueImg;
        this.feature = feature;
        this.refId = refId;
        this.opFlag = opFlag;
    }

    /**
     * Getters return the stored reference and setters overwrite it, accepting null without checks.
     */
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public long getScanTime() {
        return scanTime;
    }

    /**
     * A null Long passed here throws a NullPointerException on unboxing, because the field is
     * primitive.
     */
    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public String getIssueImg() {
        return issueImg;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this object's list. It is null until set.
     */
    public List<IssueFeatureBean> getFeatureBeanList() {
        return featureBeanList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through the getter.
     */
    public void setFeatureBeanList(List<IssueFeatureBean> featureBeanList) {
        this.featureBeanList = featureBeanList;
    }
}
