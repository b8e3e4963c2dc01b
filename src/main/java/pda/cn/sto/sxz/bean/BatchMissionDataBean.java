/*
 * Holds a batch mission summary: counts of untransferred, transferred and partly transferred
 * tasks, plus the list of batch records.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class BatchMissionDataBean {
    /**
     * 未转运任务数
     */
    private String untransferTask;
    /**
     * 已转运任务数
     */
    private String transferedTask;
    /**
     * 部分转运任务数
     */
    private String partialTransferedTask;

    /**
     * The batch record list; it stays null until setBatchDos is called.
     */
    private List<BatchRecordBean> batchDos;

    /**
     * The task counts are strings, so callers parse them before any arithmetic.
     */
    public String getUntransferTask() {
        return untransferTask;
    }

    public void setUntransferTask(String untransferTask) {
        this.untransferTask = untransferTask;
    }

    public String getTransferedTask() {
        return transferedTask;
    }

    public void setTransferedTask(String transferedTask) {
        this.transferedTask = transferedTask;
    }

    public String getPartialTransferedTask() {
        return partialTransferedTask;
    }

    public void setPartialTransferedTask(String partialTransferedTask) {
        this.partialTransferedTask = partialTransferedTask;
    }

    public List<BatchRecordBean> getBatchDos() {
        return batchDos;
    }

    public void setBatchDos(List<BatchRecordBean> batchDos) {
        this.batchDos = batchDos;
    }
}
