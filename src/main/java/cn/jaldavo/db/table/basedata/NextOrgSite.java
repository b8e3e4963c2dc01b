/*
 * Parcelable record linking an origin organisation code to next-stop organisation codes and a
 * name, with status, version, data type and id fields. Instances are built empty, from the
 * seven-argument constructor, or from a Parcel through CREATOR and the private Parcel constructor.
 * writeToParcel and that constructor share one field order that differs from declaration order: id
 * first, nextStopOrgName last. A new field must be added at the same spot in both.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class NextOrgSite implements Parcelable{
    /**
     * 始发网点
     */
    private String orgCode;

    /**次级网点,默认都是下级网点,多个网点用"|"隔开**/
    private String nextStopOrgCode;

    private String status;
    private String versionNo;
    private String dataType;
    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getNextStopOrgCode() {
        return nextStopOrgCode;
    }

    public void setNextStopOrgCode(String nextStopOrgCode) {
        this.nextStopOrgCode = nextStopOrgCode;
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
     * id and nextStopOrgName are declared among the accessors rather than with the other fields,
     * but they are ordinary private fields all the same.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextStopOrgName() {
        return nextStopOrgName;
    }

    public void setNextStopOrgName(String nextStopOrgName) {
        this.nextStopOrgName = nextStopOrgName;
    }

    private String nextStopOrgName;

    /**
     * The argument order matches the parcel order, with id first and nextStopOrgName last.
     */
    public NextOrgSite(String id, String orgCode, String nextStopOrgCode, String status, String versionNo, String dataType,String nextStopOrgName) {
        this.id = id;
        this.orgCode = orgCode;
        this.nextStopOrgCode = nextStopOrgCode;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
        this.nextStopOrgName = nextStopOrgName;
    }

    public NextOrgSite() {
    }

    public static final Creator<NextOrgSite> CREATOR = new Creator<NextOrgSite>() {
        @Override
        public NextOrgSite createFromParcel(Parcel source) {
            return new NextOrgSite(source);
        }

        @Override
        public NextOrgSite[] newArray(int size) {
            return new NextOrgSite[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are each written with writeString, so null values survive the round trip.
        dest.writeString(id);
        dest.writeString(orgCode);
        dest.writeString(nextStopOrgCode);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
        dest.writeString(nextStopOrgName);
    }

    /**
     * The constructor is private so that only CREATOR uses it. It must read id, orgCode,
     * nextStopOrgCode, status, versionNo, dataType and nextStopOrgName in that order, or values
     * land in the wrong fields.
     */
    private NextOrgSite(Parcel in) {
        id = in.readString();
        orgCode = in.readString();
        nextStopOrgCode = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
        nextStopOrgName = in.readString();
    }
}
