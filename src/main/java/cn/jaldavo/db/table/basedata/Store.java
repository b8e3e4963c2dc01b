/*
 * Holds one store row of the base data with only an id, a status and a version number, all
 * strings, with getters and setters and no Parcel support.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 存放基础数据-门店信息
 */
public class Store {
    private String id;
    private String status;
    private String versionNo;

    public Store() {
    }

    public Store(String id, String status, String versionNo) {
        this.id = id;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
