/*
 * Holds four text values, id, name, areaType and storehouseId, and implements Parcelable so it can
 * pass between Android components. The Parcel constructor reads the strings back in the same order
 * writeToParcel writes them.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存放基础数据-月台信息
 */
public class Balcony implements Parcelable {
    private String id;
    private String name;
    private String areaType;
    private String storehouseId;

    public Balcony() {
    }

    /**
     * Sets fields in declaration order without checks; nulls are kept as given.
     */
    public Balcony(String id, String name, String areaType, String storehouseId) {
        this.id = id;
        this.name = name;
        this.areaType = areaType;
        this.storehouseId = storehouseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getStorehouseId() {
        return storehouseId;
    }

    public void setStorehouseId(String storehouseId) {
        this.storehouseId = storehouseId;
    }

    /**
     * Order must match writeToParcel; all four are strings, so a swap would raise no error but
     * would put, say, name into id.
     */
    protected Balcony(Parcel in) {
        id = in.readString();
        name = in.readString();
        areaType = in.readString();
        storehouseId = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable; it rebuilds one object through the Parcel constructor
     * or makes an empty array of the given size.
     */
    public static final Creator<Balcony> CREATOR = new Creator<Balcony>() {
        @Override
        public Balcony createFromParcel(Parcel in) {
            return new Balcony(in);
        }

        @Override
        public Balcony[] newArray(int size) {
            return new Balcony[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(areaType);
        dest.writeString(storehouseId);
    }
}
