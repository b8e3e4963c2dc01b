/*
 * Carries the fields of one online intercept check request as plain strings plus a list of bill
 * numbers. Callers fill it through setters, and assign the public fields opUnifyFlag and
 * storageOutType directly. Nothing here validates, trims or defaults a value, so an unset field
 * stays null. Only some fields have getters, so the rest can be read back only by serializing the
 * object, not from Java code.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

/**
 * Request of the online intercept check; Gson writes the fields as they are named.
 */
public class OnlineCheckVO {

    /**
     * Holds the very list passed to setBillNoList, not a copy, so adding to that list after the
     * call changes what this request carries.
     */
    private List<String> billNoList;
    /**
     * carNo has a setter but no getter, like deviceTypeNew, effectiveType and several others
     * below, so its value leaves this object only through field-based serialization.
     */
    private String carNo;
    private String containerNo;
    private String deviceTypeNew;
    private String dispatcher;
    private String dispatcherName;
    private String effectiveType;
    private String empCode;
    private String empName;
    private String expType;
    private String fullContainerNo;
    private String goodsType;
    private String issueType;
    private String nextCode;
    private String opCode;
    private String opTerminal;
    /**
     * Kept as text. The class applies no time format, so the string is sent exactly as the caller
     * built it.
     */
    private String opTime;
    private String orgCode;
    private String orgName;
    private String orgType;
    private String osVersion;
    private String pdaCode;
    private String provinceId;
    private String refId;
    private String replaceOp;
    private String source;
    private String transportNo;
    /**
     * Public and without accessors, unlike the private fields above, so callers assign it
     * directly. It is serialized the same way as the rest.
     */
    public String opUnifyFlag;
    public String storageOutType;

    public List<String> getBillNoList() {
        return billNoList;
    }

    /**
     * Accepts null or an empty list unchanged, since no check is made here.
     */
    public void setBillNoList(List<String> billNoList) {
        this.billNoList = billNoList;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public void setDeviceTypeNew(String deviceTypeNew) {
        this.deviceTypeNew = deviceTypeNew;
    }

    public String getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setFullContainerNo(String fullContainerNo) {
        this.fullContainerNo = fullContainerNo;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setNextCode(String nextCode) {
        this.nextCode = nextCode;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getOpTerminal() {
        return opTerminal;
    }

    public void setOpTerminal(String opTerminal) {
        this.opTerminal = opTerminal;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getReplaceOp() {
        return replaceOp;
    }

    public void setReplaceOp(String replaceOp) {
        this.replaceOp = replaceOp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Like the other setters it only stores the value, so the order in which setters are called
     * does not matter.
     */
    public void setTransportNo(String transportNo) {
        this.transportNo = transportNo;
    }
}
