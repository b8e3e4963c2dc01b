/*
 * Holds six text values, id, code, name, typeCode, status and versionNo, and implements Parcelable
 * so instances can pass between Android components. writeToParcel and the Parcel constructor move
 * the six strings in one fixed order. status and versionNo are strings too, so no number handling
 * takes place here.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存放基础数据-数据字典
 */
public class DataDict implements Parcelable {
    private String id;
    private String code;
    private String name;
    private String typeCode;
    private String status;
    private String versionNo;

    public DataDict() {
    }

    /**
     * Stores each argument in the field of the same name, in declaration order, with no checks.
     */
    public DataDict(String id, String code, String name, String typeCode, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.typeCode = typeCode;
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

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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

    /**
     * Read order mirrors writeToParcel; since all six are strings, a mismatch would shift values
     * between fields without any error.
     */
    protected DataDict(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        typeCode = in.readString();
        status = in.readString();
        versionNo = in.readString();
    }

    public static final Creator<DataDict> CREATOR = new Creator<DataDict>() {
        @Override
        public DataDict createFromParcel(Parcel in) {
            return new DataDict(in);
        }

        @Override
        public DataDict[] newArray(int size) {
            return new DataDict[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null and come back as null from readString.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(typeCode);
        dest.writeString(status);
        dest.writeString(versionNo);
    }
}
