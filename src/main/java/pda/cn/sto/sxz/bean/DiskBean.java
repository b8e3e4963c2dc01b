/*
 * Describes app storage usage: single entries for app space and app data, and lists of entries for
 * the data and file directories. Each Diskaa entry pairs a name with a length.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class DiskBean {
    /**
     * These fields are public as well as exposed through getters and setters, so either route
     * changes the same value.
     */
    public Diskaa appSpaceDisk;//应用存储空间
    public Diskaa appDataDisk;//应用使用空间
    public List<Diskaa> data;//data目录
    public List<Diskaa> file;//文件目录

    public DiskBean() {
    }

    public DiskBean(Diskaa appSpaceDisk, Diskaa appDataDisk, List<Diskaa> data, List<Diskaa> file) {
        this.appSpaceDisk = appSpaceDisk;
        this.appDataDisk = appDataDisk;
        this.data = data;
        this.file = file;
    }

    public Diskaa getAppSpaceDisk() {
        return appSpaceDisk;
    }

    public void setAppSpaceDisk(Diskaa appSpaceDisk) {
        this.appSpaceDisk = appSpaceDisk;
    }

    public Diskaa getAppDataDisk() {
        return appDataDisk;
    }

    public void setAppDataDisk(Diskaa appDataDisk) {
        this.appDataDisk = appDataDisk;
    }

    public List<Diskaa> getData() {
        return data;
    }

    public void setData(List<Diskaa> data) {
        this.data = data;
    }

    public List<Diskaa> getFile() {
        return file;
    }

    public void setFile(List<Diskaa> file) {
        this.file = file;
    }

    /**
     * Diskaa has only the two-argument constructor. Its length is a string, so sizes must be
     * parsed before they can be compared or summed.
     */
    public static class Diskaa {
        public String name;
        public String length;

        public Diskaa(String name, String length) {
            this.name = name;
            this.length = length;
        }

    }

}
