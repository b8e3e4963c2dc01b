/*
 * Holds one car-loading scan record as a plain bean. It covers who scanned and where, the upload
 * state, the waybill and its operation data, routing toward the next organization, flags, weights,
 * location and area details. All thirty-five fields are strings except scanTime, which is a long.
 * The class has no logic: the constructors and setters store values as given, the getters return
 * them, and nothing is parsed, validated or defaulted beyond Java's own defaults.
 */
package cn.jaldavo.scan.db.table;

public class CarLoad {
    private String userCode;
    private String userName;
    private String orgCode;
    /**
     * sendStatus, errorDescription and uploadTime are ordinary mutable strings; this class
     * attaches no meaning to any particular value and never changes them on its own.
     */
    private String sendStatus;
    private String scanRole;
    private String clientProgramRole;
    private String errorDescription;
    /**
     * scanTime is the only primitive field, so a record made with the no-argument constructor
     * holds 0 here while every other field is null.
     */
    private long scanTime;
    /**
     * uploadTime and opTime are strings while scanTime is a long, so the two kinds of time cannot
     * be compared without a conversion this class does not provide.
     */
    private String uploadTime;
    /**
     * uuid and refId are stored as given; nothing here generates them or checks that they are
     * unique.
     */
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    private String opTime;
    /**
     * nextOrgCode, routeCode, nextOrgName and destination are independent strings; this class does
     * not keep the next organization's code and name in step.
     */
    private String nextOrgCode;
    private String routeCode;
    private String nextOrgName;
    private String destination;
    private String lineNo;
    private String transportTaskNo;
    /**
     * markFlag, opFlag, opUnifyFlag and excFlag are free-form strings; no set of allowed values is
     * enforced here.
     */
    private String markFlag;
    private String opFlag;
    private String opUnifyFlag;
    private String empCode;
    private String empName;
    /**
     * weight and inputWeight are two separate text fields. Neither is parsed, so units, decimals
     * and empty values pass through unchanged.
     */
    private String weight;
    private String inputWeight;
    /**
     * Longitude and latitude share one string, and this class does not fix how they are joined.
     */
    private String longitudeAndLatitude;
    private String refId;
    /**
     * areaName, platformName and areaCode are plain strings with no check against each other.
     */
    private String areaName;
    private String platformName;
    private String areaCode;
    private String excFlag;

    /**
     * Leaves every String field null and scanTime at 0.
     */
    public CarLoad() {
    }

    /**
     * Takes all thirty-five fields positionally in declaration order. Since every argument except
     * scanTime is a String, swapping two neighbours compiles silently. Adding a field means
     * changing this signature and every call that uses it.
     */
    public CarLoad(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String nextOrgCode, String routeCode, String nextOrgName, String destination, String lineNo, String transportTaskNo, String markFlag, String opFlag, String opUnifyFlag, String empCode, String empName, String weight, String inputWeight, String longitudeAndLatitude, String refId, String areaName, String platformName, String areaCode, String excFlag) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.sendStatus = sendStatus;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.errorDescription = errorDescription;
        // scanTime is the eighth argument and the only long; passing a String there is a compile
        // error, unlike the other positions.
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.opCode = opCode;
        this.effectiveType = effectiveType;
        this.goodsType = goodsType;
        this.opTime = opTime;
        this.nextOrgCode = nextOrgCode;
        this.routeCode = routeCode;
        this.nextOrgName = nextOrgName;
        this.destination = destination;
        this.lineNo = lineNo;
        this.transportTaskNo = transportTaskNo;
        this.markFlag = markFlag;
        this.opFlag = opFlag;
        this.opUnifyFlag = opUnifyFlag;
        this.empCode = empCode;
        this.empName = empName;
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.longitudeAndLatitude = longitudeAndLatitude;
        this.refId = refId;
        this.areaName = areaName;
        this.platformName = platformName;
        this.areaCode = areaCode;
        this.excFlag = excFlag;
    }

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

    /**
     * Returns the raw long as stored; 0 means the value was never set or was explicitly set to 0.
     */
    public long getScanTime() {
        return scanTime;
    }

    /**
     * Accepts any long, including negative values; no time unit or range is checked.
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

    /**
     * Returns waybillNo as stored; it is null if neither the full constructor nor the setter
     * supplied it.
     */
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

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getTransportTaskNo() {
        return transportTaskNo;
    }

    public void setTransportTaskNo(String transportTaskNo) {
        this.transportTaskNo = transportTaskNo;
    }

    public String getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(String markFlag) {
        this.markFlag = markFlag;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public String getOpUnifyFlag() {
        return opUnifyFlag;
    }

    public void setOpUnifyFlag(String opUnifyFlag) {
        this.opUnifyFlag = opUnifyFlag;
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

    /**
     * Returns the weight text unparsed; any conversion to a number happens outside this class.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
    }

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        this.longitudeAndLatitude = longitudeAndLatitude;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getExcFlag() {
        return excFlag;
    }

    /**
     * Like every other setter here, it overwrites the field with no check, so null is accepted.
     */
    public void setExcFlag(String excFlag) {
        this.excFlag = excFlag;
    }
}
