/*
 * Holds the data of one scan record as plain mutable fields. These cover the operator and
 * organisation, the waybill and its types, the next stop and container, and the record's send
 * status and error text. An instance is built either empty and filled through setters, or in one
 * step through the full constructor. No method checks, converts or derives a value, so each getter
 * returns exactly what was last stored, null included. Nothing is synchronised, so an instance
 * shared between threads needs outside locking.
 */
package cn.jaldavo.scan.db.table;

/**
 * scanTime is a primitive long, so an instance that never had it set reports 0 rather than null.
 * Every unset String field reports null and the flag reports false.
 */
public class BagPack {
    /**
     * Neither constructor takes this flag, so it stays false after construction until
     * setEBay(true) is called.
     */
    private boolean isEBay = false;//是否是电子面单，电子面单增加龙门架码和纸制面单增加 口袋码
    // 表示号
    private String userCode;
    // 工号名称
    private String userName;
    // 所在机构
    private String orgCode;
    // 客户传过来用于组装 programRole
    public String clientProgramRole;
    // 发送状态
    private String sendStatus;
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
    // 下一站网点代码
    private String nextOrgCode;
    // 下一站网点名称
    private String nextOrgName;
    // 集包容器编号
    private String containerNo;
    // 口袋到达网点
    private String bagDesName;
    /**
     * 1	客户端集包扫描
     * 2	芯片扫描调用集包扫描
     * 3	手输大集包号调用集包扫描
     * 4	拆包扫描
     * 5	父集包号集包扫描
     * 6	子集包号集包扫描
     */
    private String scanRole;
    /**
     * 1正常集包过程中的集包扫描
     * 2拆包过程中重新集包
     * 3特殊集包
     */
    private String opFlag;
    /**
     * 操作一体化识别码：KD,JB,CF(拆分)
     */
    private String opUnifyFlag;
    /**
     * 直发分类型标识 out 外包 inner 内部 qin 清运
     */
    private String storageOutType;

    /**
     * Leaves all String fields null, scanTime at 0 and the flag false; the setters below are then
     * the only way to fill the record.
     */
    public BagPack() {
    }

    /**
     * Copies each argument straight into the field of the same name with no checks, so null or
     * empty strings are stored as given. The parameter order is not the field declaration order:
     * scanRole comes fourth, right after orgCode, and opFlag, opUnifyFlag and storageOutType come
     * last. Callers pass arguments by position among many adjacent Strings, so swapping two of
     * them compiles but fills the wrong fields.
     */
    public BagPack(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole,
            String sendStatus, String errorDescription, long scanTime,
            String uploadTime, String uuid, String waybillNo, String expType, String opCode,
            String effectiveType, String goodsType, String opTime, String nextOrgCode, String nextOrgName,
            String containerNo,
            String bagDesName, String opFlag, String opUnifyFlag, String storageOutType) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        // scanRole is assigned here, in its parameter position, although the field is declared
        // near the end of the class.
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.sendStatus = sendStatus;
        this.errorDescription = errorDescription;
        // The only non-String argument; it is stored as the raw long with no conversion to or from
        // the String time fields.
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
        this.nextOrgName = nextOrgName;
        this.containerNo = containerNo;
        this.bagDesName = bagDesName;
        this.opFlag = opFlag;
        this.opUnifyFlag = opUnifyFlag;
        this.storageOutType = storageOutType;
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

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Returns the raw long; 0 means it was never set, since the field has no null state.
     */
    public long getScanTime() {
        return scanTime;
    }

    /**
     * Replaces the stored value with no range check, so negative or zero values are kept as given.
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

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getBagDesName() {
        return bagDesName;
    }

    public void setBagDesName(String bagDesName) {
        this.bagDesName = bagDesName;
    }

    /**
     * Reports the flag that defaults to false; it changes only through setEBay.
     */
    public boolean isEBay() {
        return isEBay;
    }

    /**
     * Assigns the argument to isEBay; this setter is the only route to change the flag once an
     * instance exists.
     */
    public void setEBay(boolean EBay) {
        isEBay = EBay;
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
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

    public String getStorageOutType() {
        return storageOutType;
    }

    public void setStorageOutType(String storageOutType) {
        this.storageOutType = storageOutType;
    }
}
