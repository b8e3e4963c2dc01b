/*
 * Holds one record with operator and employee identity, organisation, waybill, actual and entered
 * weight, volume, destination code, a reference id, a number string, warehouse code and name, a
 * package count, and the record's send status and error text. All state sits in private fields,
 * apart from the public clientProgramRole. There is one all-argument constructor, one empty
 * constructor and a getter and setter for each field. Nothing is validated or computed. weight,
 * inputWeight and volume are Strings, so any arithmetic on them needs parsing by whoever reads
 * them, while pkgCount is an int and scanTime a long, both defaulting to 0.
 */
package cn.jaldavo.scan.db.table;

//CNbatch 表
public class CNBatch {
    // 工号代码
    private String userCode;
    // 工号名称
    private String userName;
    // 所在机构
    private String orgCode;
    // 发送状态
    private String sendStatus;
    /**
     * CNBatch
     * CNBatchClose
     * CNBatchDispatch
     * CNBatchWeight
     */
    private String scanRole;
    // 客户传过来用于组装 programRole
    public String clientProgramRole;
    // 错误描述，后台返回的错误信息
    private String errorDescription;
    // 扫描时间
    private long scanTime;
    // 上传时间
    private String uploadTime;
    // uuid
    private String uuid;
    // 运单号
    private String waybillNo;
    // 快件类型
    private String expType;
    // 操作码
    private String opCode;
    // 有效类型
    private String effectiveType;
    // 货物类型
    private String goodsType;
    // 操作时间
    private String opTime;
    // 实际重量
    private String weight;
    // 录入重量
    private String inputWeight;
    // 到达网点代码
    private String desAreaCode;
    // CT码或集包附加码
    private String refId;
    // 工号代码
    private String empCode;
    // 工号姓名
    private String empName;
    /**
     * 1	客户端集包扫描
     * 2	芯片扫描调用集包扫描
     * 3	手输大集包号调用集包扫描
     * 4	拆包扫描
     * 5	父集包号集包扫描
     * 6	子集包号集包扫描
     */
    private String opFlag;
    /**
     * 电子面单 0；非电子面单 1
     */
    private String codeType;
    /**
     * 大集包号(BatchNo)
     */
    private String batchNo;
    // 体积
    private String volume;
    /**
     * 车辆条码始发成长/网点代码
     */
    private String warehouseCode;
    /**
     * 车辆条码始发成长/网点名称
     */
    private String warehouseName;
    /**
     * 包裹数
     */
    private int pkgCount;

    /**
     * Stores each of its 29 arguments in the field of the same name with no checks, so null or
     * empty strings are kept as given. Many neighbouring parameters are Strings, such as weight
     * and inputWeight, or empCode and empName. Passing two of them in swapped positions still
     * compiles but stores each value in the other's field.
     */
    public CNBatch(String userCode, String userName, String orgCode, String sendStatus, String scanRole,
                   String clientProgramRole, String errorDescription,
                   long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode,
                   String effectiveType, String goodsType, String opTime, String weight, String inputWeight,
                   String desAreaCode,
                   String refId, String empCode, String empName, String opFlag, String codeType, String batchNo,
                   String volume, String warehouseCode, String warehouseName, int pkgCount) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.sendStatus = sendStatus;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.errorDescription = errorDescription;
        // Only the long scanTime and, at the end, the int pkgCount are primitive; every other
        // argument is stored as a String reference.
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.opCode = opCode;
        this.effectiveType = effectiveType;
        this.goodsType = goodsType;
        this.opTime = opTime;
        // Both weights are kept side by side as given; nothing here compares them, chooses one or
        // converts either to a number.
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.desAreaCode = desAreaCode;
        this.refId = refId;
        this.empCode = empCode;
        this.empName = empName;
        this.opFlag = opFlag;
        this.codeType = codeType;
        this.batchNo = batchNo;
        this.volume = volume;
        this.warehouseCode = warehouseCode;
        this.warehouseName = warehouseName;
        // An int, so a caller with no package count must still pass a number, and 0 cannot be told
        // apart from a count that was never supplied.
        this.pkgCount = pkgCount;
    }

    /**
     * Leaves every String field null, scanTime 0 and pkgCount 0 until the setters fill them.
     */
    public CNBatch() {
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

    /**
     * Returns the same field that outside code may also read or overwrite directly, since it is
     * public.
     */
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

    /**
     * Returns the stored text as is; null when never set, not zero, so numeric use has to handle
     * null and parse the string.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The entered weight, kept apart from getWeight's value; the two may differ, and no code here
     * reconciles them.
     */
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

    /**
     * Returns whatever was last stored; nothing restricts it to the codes listed on the field.
     */
    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    /**
     * The codes on this field are strings, so a check against them needs String.equals rather than
     * a numeric comparison, and null must be allowed for.
     */
    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Volume is text like the weights, so an unset value is null and any calculation must parse it
     * first.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Returns 0 both when the count is really zero and when it was never set, since the field is a
     * primitive int.
     */
    public int getPkgCount() {
        return pkgCount;
    }

    /**
     * Accepts any int, including negative values, with no check.
     */
    public void setPkgCount(int pkgCount) {
        this.pkgCount = pkgCount;
    }
}
