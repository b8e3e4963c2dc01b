/*
 * Holds one region row of the base data as seven plain strings, reached only through getters,
 * setters and the two constructors, with no Parcel support.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 存放基础数据-行政区域
 */
public class Region {
    private String id;
    private String code;
    private String name;
    /**
     * parentCode and level are stored as given; nothing here checks that a parent with that code
     * exists or that levels nest. The no-argument constructor leaves all seven fields null.
     */
    private String parentCode;
    private String level;
    private String status;
    private String versionNo;

    public Region() {
    }

    /**
     * All seven arguments are Strings taken in field order, so swapping two of them compiles
     * silently.
     */
    public Region(String id, String code, String name, String parentCode, String level, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
        this.level = level;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
