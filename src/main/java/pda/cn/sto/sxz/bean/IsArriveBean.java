/*
 * Pairs a bill code with its latest bill state. The state is a text label, such as those listed
 * above the field, and is compared as a string. Both fields stay null until set.
 */
package pda.cn.sto.sxz.bean;

/**
 * 当前包裹是否到件
 */
public class IsArriveBean {

    private String billCode;
    // "拒收","到件","派件","已签收","高退已结算","丢失","外部自提柜","第三方代打单","揽件","发件","集包","高退","高退已入仓"
    private String latestBillState;

    public String getLatestBillState() {
        return latestBillState;
    }

    public void setLatestBillState(String latestBillState) {
        this.latestBillState = latestBillState;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
