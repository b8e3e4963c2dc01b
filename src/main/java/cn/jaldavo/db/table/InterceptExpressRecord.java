/*
 * Plain mutable holder for one record made of a uuid, a waybill number, a remark, a numeric time,
 * and the code and name of both a user and an organization. It has no validation, persistence or
 * serialization of its own, only constructors, getters and setters.
 */
package cn.jaldavo.db.table;

/**
 * 拦截件扫描记录
 */
public class InterceptExpressRecord {
    private String uuid;
    private String waybillNo;
    private String remark;
    /**
     * The only primitive field, so it reads 0 rather than null when never set; this class does not
     * fix its unit.
     */
    private long time;
    private String userCode;
    private String userName;
    private String orgCode;
    private String orgName;

    public InterceptExpressRecord() {
    }

    /**
     * Arguments assign fields one-to-one in declaration order; none is checked, so nulls are
     * stored as given.
     */
    public InterceptExpressRecord(String uuid, String waybillNo, String remark, long time, String userCode, String userName, String orgCode, String orgName) {
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.remark = remark;
        this.time = time;
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.orgName = orgName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
