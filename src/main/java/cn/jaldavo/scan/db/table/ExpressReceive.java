/*
 * Holds one receive scan as a plain mutable record: who scanned and for which organisation, the
 * waybill with its type, operation, effective and goods codes, weights, destination, customer and
 * reference codes, employee and phone details, coordinates and a local path, plus send status and
 * error text. Values go in through the full constructor or the setters and come out through the
 * getters, with no checks, conversion or derived values. Only scanTime is numeric; every other
 * time, weight and code is kept as the caller's string.
 */
package cn.jaldavo.scan.db.table;

public class ExpressReceive {
    /**
     * Starts false, and neither constructor touches it, so only setEBay can make it true.
     */
    private boolean isEBay = false;//是否是电子面单
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    private String clientProgramRole;
    /**
     * Stored as plain text next to sendStatus; nothing in this class sets or clears it when the
     * status changes.
     */
    private String errorDescription;
    /**
     * Kept as a long, unlike uploadTime and opTime, and 0 until set on a record built with the
     * no-arg constructor.
     */
    private long scanTime;
    private String uploadTime;
    /**
     * Taken as given; this class neither generates it nor checks its format or uniqueness.
     */
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    /**
     * Another time kept as text, separate from scanTime; the class stores both without relating
     * them.
     */
    private String opTime;
    /**
     * Both weights are strings, so nothing here parses, rounds or compares weight with
     * inputWeight.
     */
    private String weight;
    private String inputWeight;
    private String desAreaCode;
    private String customCode;
    private String refId;
    private String empCode;
    private String empName;
    private String sendMobilePhone;
    private String receiveMobilePhone;
    /**
     * One string holds both coordinates; this class never splits or validates it.
     */
    private String longitudeAndLatitude;
    private String opFlag;
    /**
     * Only stored; nothing here opens, checks or deletes the path.
     */
    private String localPath;

    /**
     * Leaves every String null, scanTime 0 and the flag false, so callers who fill the record
     * through setters must set each value they later read.
     */
    public ExpressReceive() {
    }

    /**
     * Assigns each argument to the same-named field in parameter order; with so many adjacent
     * String parameters, swapping two still compiles, so callers must follow this order exactly,
     * in which sendStatus comes before scanRole and waybillNo right after uuid.
     */
    public ExpressReceive(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String inputWeight, String desAreaCode, String customCode, String refId, String empCode, String empName, String sendMobilePhone, String receiveMobilePhone, String longitudeAndLatitude, String opFlag, String localPath) {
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
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.desAreaCode = desAreaCode;
        this.customCode = customCode;
        this.refId = refId;
        this.empCode = empCode;
        this.empName = empName;
        this.sendMobilePhone = sendMobilePhone;
        this.receiveMobilePhone = receiveMobilePhone;
        this.longitudeAndLatitude = longitudeAndLatitude;
        this.opFlag = opFlag;
        this.localPath = localPath;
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
     * Returns the raw long as stored; no unit or clock conversion happens here.
     */
    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Returned in whatever text format the caller stored, with no parsing against scanTime.
     */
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

    public String getDesAreaCode() {
        return desAreaCode;
    }

    public void setDesAreaCode(String desAreaCode) {
        this.desAreaCode = desAreaCode;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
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

    public String getSendMobilePhone() {
        return sendMobilePhone;
    }

    public void setSendMobilePhone(String sendMobilePhone) {
        this.sendMobilePhone = sendMobilePhone;
    }

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
    }

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        this.longitudeAndLatitude = longitudeAndLatitude;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isEBay() {
        return isEBay;
    }

    /**
     * Overwrites the flag with the argument on each call; passing false resets it.
     */
    public void setEBay(boolean EBay) {
        isEBay = EBay;
    }
}
