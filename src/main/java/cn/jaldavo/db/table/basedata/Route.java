/*
 * Holds one route row of the base data and makes it Parcelable. It stores the route code, the next
 * organization and the destination organization (each as a code with a name), a status and a
 * version. writeToParcel and the Parcel constructor, reached through CREATOR, move the seven
 * strings in one fixed order, and no field is parsed or checked.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存放基础数据-路由信息
 */
public class Route implements Parcelable {
    private String routeCode;
    /**
     * The next and destination organizations are stored as separate code and name pairs; nothing
     * here keeps a name in step with its code.
     */
    private String nextOrgCode;
    private String nextOrgName;
    private String desOrgCode;
    private String desOrgName;
    private String status;
    private String versionNo;

    public Route() {
    }

    /**
     * Takes seven positional String arguments, so passing nextOrgCode where desOrgCode belongs
     * compiles without complaint.
     */
    public Route(String routeCode, String nextOrgCode, String nextOrgName, String desOrgCode, String desOrgName, String status, String versionNo) {
        this.routeCode = routeCode;
        this.nextOrgCode = nextOrgCode;
        this.nextOrgName = nextOrgName;
        this.desOrgCode = desOrgCode;
        this.desOrgName = desOrgName;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    public String getDesOrgName() {
        return desOrgName;
    }

    public void setDesOrgName(String desOrgName) {
        this.desOrgName = desOrgName;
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
     * Mirrors writeToParcel field for field; the two orders must change together or values land in
     * the wrong fields.
     */
    protected Route(Parcel in) {
        routeCode = in.readString();
        nextOrgCode = in.readString();
        nextOrgName = in.readString();
        desOrgCode = in.readString();
        desOrgName = in.readString();
        status = in.readString();
        versionNo = in.readString();
    }

    /**
     * Android reads this public static field by name to recreate Route objects.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeCode);
        dest.writeString(nextOrgCode);
        dest.writeString(nextOrgName);
        dest.writeString(desOrgCode);
        dest.writeString(desOrgName);
        dest.writeString(status);
        dest.writeString(versionNo);
    }
}
