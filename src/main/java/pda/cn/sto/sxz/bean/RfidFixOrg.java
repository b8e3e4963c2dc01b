/*
 * Carries one fixed RFID site (code, name, type, address and a flag) as public fields and parcels
 * them so it can be passed between Android components.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RFID固定网点
 */
public class RfidFixOrg implements Parcelable {
    public String siteCode;
    public String siteName;
    public String siteType;
    public String address;
    public String flag;

    public static final Creator<RfidFixOrg> CREATOR = new Creator<RfidFixOrg>() {
        @Override
        public RfidFixOrg createFromParcel(Parcel in) {
            return new RfidFixOrg(in);
        }

        @Override
        public RfidFixOrg[] newArray(int size) {
            return new RfidFixOrg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five strings are written in this order and the Parcel constructor reads them back in the
     * same order; null strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.siteCode);
        dest.writeString(this.siteName);
        dest.writeString(this.siteType);
        dest.writeString(this.address);
        dest.writeString(this.flag);
    }

    public RfidFixOrg() {
    }

    protected RfidFixOrg(Parcel in) {
        this.siteCode = in.readString();
        this.siteName = in.readString();
        this.siteType = in.readString();
        this.address = in.readString();
        this.flag = in.readString();
    }
}
