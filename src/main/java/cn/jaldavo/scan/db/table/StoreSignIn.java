/*
 * Holds one scan record with employee and store details as a plain mutable record: the scanning
 * user and organisation, send status, roles and error text, scan and upload times, waybill codes,
 * the employee, the store's identity and contacts, and the receiver's phone. Each field has a
 * getter and setter and the full constructor fills them all; nothing is checked, converted or
 * derived.
 */
package cn.jaldavo.scan.db.table;

public class StoreSignIn {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    private String clientProgramRole;
    /**
     * Free text that this class never sets or clears by itself, even when sendStatus changes.
     */
    private String errorDescription;
    /**
     * Only numeric field; 0 until set on a record from the no-arg constructor.
     */
    private long scanTime;
    /**
     * A string, unlike scanTime, so its format rests with the caller.
     */
    private String uploadTime;
    /**
     * Taken as given; no value is generated or checked here.
     */
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    /**
     * Operation time as text, kept apart from the numeric scanTime.
     */
    private String opTime;
    /**
     * Employee code and name are stored separately and never cross-checked here.
     */
    private String empCode;
    private String empName;
    /**
     * Store code, name, address and phone are four independent strings; nothing keeps them
     * consistent with each other.
     */
    private String storeCode;
    private String storeName;
    private String storeAddress;
    /**
     * Kept apart from receiverPhone; neither is validated as a phone number.
     */
    private String storePhone;
    private String receiverPhone;

    /**
     * Leaves all Strings null and scanTime 0; fields a caller needs must then come through
     * setters.
     */
    public StoreSignIn() {
    }

    /**
     * Parameters follow ExpressReceive's leading order, sendStatus before scanRole and waybillNo
     * after uuid, then the employee, the four store fields and receiverPhone last; since all but
     * scanTime are Strings, a swapped pair compiles and stores values in the wrong fields.
     */
    public StoreSignIn(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String empCode, String empName, String storeCode, String storeName, String storeAddress, String storePhone, String receiverPhone) {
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
        this.empCode = empCode;
        this.empName = empName;
        this.storeCode = storeCode;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.receiverPhone = receiverPhone;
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

    public long getScanTime() {
        return scanTime;
    }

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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    /**
     * Replaces the address alone; the other store fields keep their values.
     */
    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * Overwrites the value on each call; null is accepted and stored as is.
     */
    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
