/*
 * Read-only record of one waybill in a transfer batch, found in the bills list of BatchDetailBean.
 * It has getters only, so fields get values through reflection.
 */
package pda.cn.sto.sxz.bean;

/**
 * Handover detail of one waybill in a transfer batch.
 */
public class WaybillNoDetailBean {

    private String waybillNo;
    private String batchNo;
    private String empName;
    private String scanTime;
    private String status;
    /**
     * Volume and weight are strings as received; parse them before any sum and allow null.
     */
    private String volume;
    private String weight;

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getEmpName() {
        return empName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getStatus() {
        return status;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }
}
