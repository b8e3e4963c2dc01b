/*
 * A mutable holder for one waybill's warehouse code, bizCode, weight, waybill number and package
 * number. It exposes only getters and setters; it is not Parcelable and does not override
 * equality.
 */
package pda.cn.sto.sxz.bean;

/**
 * 运单计泡等详情
 */
public class WayBillDetailBean {

    /**
     * bizCode: 物品编码
     * weight : 重量
     * wayBillNum : 运单号
     * packageNo : 包裹号
     */
    private String wareHouseCode="";
    /**
     * The string fields start as empty strings, so after the no-arg constructor the getters return
     * "" rather than null until a value is set.
     */
    private String bizCode="";
    private String weight="";
    private String wayBillNum="";
    /**
     * packageNo defaults to 0 when not assigned.
     */
    private int packageNo;

    public WayBillDetailBean() {
    }

    /**
     * Passing null here replaces the empty-string defaults with null.
     */
    public WayBillDetailBean(String wareHouseCode, String bizCode, String weight, String wayBillNum, int packageNo) {
        this.wareHouseCode = wareHouseCode;
        this.bizCode = bizCode;
        this.weight = weight;
        this.wayBillNum = wayBillNum;
        this.packageNo = packageNo;
    }

    public String getWareHouseCode() {
        return wareHouseCode;
    }

    public void setWareHouseCode(String wareHouseCode) {
        this.wareHouseCode = wareHouseCode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWayBillNum() {
        return wayBillNum;
    }

    public void setWayBillNum(String wayBillNum) {
        this.wayBillNum = wayBillNum;
    }

    public int getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(int packageNo) {
        this.packageNo = packageNo;
    }
}
