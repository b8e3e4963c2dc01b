/*
 * Read-only record of one transfer batch. It has getters only and no constructor with arguments,
 * so its fields get values only through reflection, as a JSON parser would use.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

/**
 * One transfer batch with its waybills.
 */
public class BatchDetailBean {

    private String batchNo;
    /**
     * Counts, weight, volume and the three times are strings, so a reader must parse them before
     * any arithmetic and allow null.
     */
    private String pkgCount;
    private String empName;
    private String weight;
    private String volume;
    private String outboundTime;
    private String scanTime;
    private String updateTime;
    private String status;
    /**
     * Null when no waybill list was set; check before iterating.
     */
    private List<WaybillNoDetailBean> bills;

    public String getBatchNo() {
        return batchNo;
    }

    public String getPkgCount() {
        return pkgCount;
    }

    public String getEmpName() {
        return empName;
    }

    public String getWeight() {
        return weight;
    }

    public String getVolume() {
        return volume;
    }

    public String getOutboundTime() {
        return outboundTime;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStatus() {
        return status;
    }

    public List<WaybillNoDetailBean> getBills() {
        return bills;
    }
}
