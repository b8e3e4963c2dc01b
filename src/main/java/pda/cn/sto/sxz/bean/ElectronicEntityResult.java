/*
 * Holds a total count and a list of ElectronicEntity rows. setTotalSize and setRows write to total
 * and list despite their differing names.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class ElectronicEntityResult {

    public void setTotalSize(int totalSize) {
        this.total = totalSize;
    }
    public int getTotalSize() {
        return total;
    }

    public void setRows(List<ElectronicEntity> list) {
        this.list = list;
    }
    public List<ElectronicEntity> getList() {
        return list;
    }

    private int total;

    private List<ElectronicEntity> list;

}
