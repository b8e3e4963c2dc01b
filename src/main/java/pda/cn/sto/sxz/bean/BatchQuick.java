package pda.cn.sto.sxz.bean;

/**
 * One warehouse of the batch handover list.
 */
public class BatchQuick {

    private String warehouseCode;
    private String warehouseName;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
