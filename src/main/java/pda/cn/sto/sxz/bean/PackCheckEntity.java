/*
 * Adds a waybill number to a check result, passing description and checkResult unchanged to the
 * CheckResultBean constructor.
 */
package pda.cn.sto.sxz.bean;

public class PackCheckEntity extends CheckResultBean {

    private String wayBillNo;

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public PackCheckEntity(String description, boolean checkResult, String wayBillNo) {
        super(description, checkResult);
        this.wayBillNo = wayBillNo;
    }
}
