/*
 * Holds one organisation entry as eight string fields and lets Android components pass it as a
 * Parcelable. The fields are filled by the full constructor or the setters. writeToParcel flattens
 * them in a fixed order, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in that same order.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class OrgChild implements Parcelable {

    private String id;

    private String orgCode;

    private String orgName;

    /**
     * 是否展示，1展示，0不展示
     */
    private String isEnable;

    /**
     * 1  合同网点 2 结算网点 3网点CODE
     */
    private String orgStatus;

    /**
     * 状态，1有效0无效
     */
    private String status;

    /**
     * Like the other fields, this is kept as a plain string and is never parsed or checked here.
     */
    private String versionNo;
    /**
     * 数据类型,1行政区域,
     */
    private String dataType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Leaves every field null; Parcel.writeString accepts null, so an empty instance can still be
     * parcelled and read back with nulls.
     */
    public OrgChild() {
    }

    public OrgChild(String id, String orgCode, String orgName, String isEnable, String orgStatus, String status, String versionNo, String dataType) {
        this.id = id;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.isEnable = isEnable;
        this.orgStatus = orgStatus;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (id, orgCode, orgName, isEnable, orgStatus, status, versionNo,
        // dataType) must match the read order in the Parcel constructor. Parcel data is
        // positional, so adding, removing or swapping a field on only one side shifts every later
        // value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.orgCode);
        dest.writeString(this.orgName);
        dest.writeString(this.isEnable);
        dest.writeString(this.orgStatus);
        dest.writeString(this.status);
        dest.writeString(this.versionNo);
        dest.writeString(this.dataType);
    }

    protected OrgChild(Parcel in) {
        this.id = in.readString();
        this.orgCode = in.readString();
        this.orgName = in.readString();
        this.isEnable = in.readString();
        this.orgStatus = in.readString();
        this.status = in.readString();
        this.versionNo = in.readString();
        this.dataType = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels an
     * OrgChild; renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<OrgChild> CREATOR = new Parcelable.Creator<OrgChild>() {
        @Override
        public OrgChild createFromParcel(Parcel source) {
            return new OrgChild(source);
        }

        @Override
        public OrgChild[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel's
            // typed-array reads.
            return new OrgChild[size];
        }
    };
}
