/*
 * Plain holder for one storehouse entry under a site (id, address, site code, name and a functions
 * string) that can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move the five strings in one fixed order. A new field must
 * go at the same position in both.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *     desc  : 存放基础数据-网点下信息
 */
public class House implements Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly: id, address, site code, name, functions. A
     * mismatch shifts every later value into the wrong field.
     */
    protected House(Parcel in) {
        storehouseId = in.readString();
        address = in.readString();
        siteCode = in.readString();
        storehouseName = in.readString();
        storehouseFunctions = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances from a Parcel; newArray returns an array
     * of nulls for the framework to fill.
     */
    public static final Creator<House> CREATOR = new Creator<House>() {
        @Override
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        @Override
        public House[] newArray(int size) {
            return new House[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getStorehouseName() {
        return storehouseName;
    }

    public void setStorehouseName(String storehouseName) {
        this.storehouseName = storehouseName;
    }

    /**
     * The fields are declared after the accessors. All five are strings that may be null, which
     * writeString and readString carry through unchanged.
     */
    private String storehouseId;
    private String address;
    private String siteCode;
    private String storehouseName;
    private String storehouseFunctions;


    public House(String storehouseId, String address, String siteCode, String storehouseName, String storehouseFunctions) {
        this.storehouseId = storehouseId;
        this.address = address;
        this.siteCode = siteCode;
        this.storehouseName = storehouseName;
        this.storehouseFunctions = storehouseFunctions;
    }

    public House() {
    }

    public String getStorehouseFunctions() {
        return storehouseFunctions;
    }

    public void setStorehouseFunctions(String storehouseFunctions) {
        this.storehouseFunctions = storehouseFunctions;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storehouseId);
        dest.writeString(address);
        dest.writeString(siteCode);
        dest.writeString(storehouseName);
        dest.writeString(storehouseFunctions);
    }
}
