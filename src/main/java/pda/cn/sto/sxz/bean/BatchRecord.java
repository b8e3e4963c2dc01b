/*
 * Plain batch record with public fields and no methods; status, pkgCount and type default to 0.
 */
package pda.cn.sto.sxz.bean;

public class BatchRecord {
    public int status;

    public String batchNo;

    public String weight;

    public String waybillNo;

    public String outboundTime;

    public String volume;

    public int pkgCount;

    public int type;
}
