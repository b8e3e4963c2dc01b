/*
 * Holds one base-data organization row as six strings and makes it Parcelable: a code, a name, an
 * enable flag, an organization status, a record status and a version. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move the six fields in one fixed order, and no value is
 * parsed or checked.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存放基础数据-网点信息
 */
public class OrgSite implements Parcelable {
    private String orgCode;
    private String orgName;
    /**
     * isEnable, orgStatus and status are three separate strings; nothing here keeps them
     * consistent with one another.
     */
    private String isEnable;
    private String orgStatus;
    private String status;
    private String versionNo;

    public OrgSite() {
    }

    public OrgSite(String orgCode, String orgName, String isEnable, String orgStatus, String status, String versionNo) {
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.isEnable = isEnable;
        this.orgStatus = orgStatus;
        this.status = status;
        this.versionNo = versionNo;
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

    /**
     * Reads in the same order that writeToParcel writes; a field added to only one of the two
     * methods shifts every later value.
     */
    protected OrgSite(Parcel in) {
        orgCode = in.readString();
        orgName = in.readString();
        isEnable = in.readString();
        orgStatus = in.readString();
        status = in.readString();
        versionNo = in.readString();
    }

    /**
     * Android finds this public static field by name when it unparcels an OrgSite.
     */
    public static final Creator<OrgSite> CREATOR = new Creator<OrgSite>() {
        @Override
        public OrgSite createFromParcel(Parcel in) {
            return new OrgSite(in);
        }

        @Override
        public OrgSite[] newArray(int size) {
            return new OrgSite[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written, so no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(isEnable);
        dest.writeString(orgStatus);
        dest.writeString(status);
        dest.writeString(versionNo);
    }
}
