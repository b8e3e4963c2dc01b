/*
 * Holds four text fields for an over-zone waybill entry (delivery flag, comment, key and status)
 * and carries them as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, since strings are read back by position with no names.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:超区单号bean
 */
public class OverZoneWayBillNoBean implements Parcelable {
    private String outOfDelivery;
    private String comment;
    private String key;
    private String status;

    public String getOutOfDelivery() {
        return outOfDelivery;
    }

    public void setOutOfDelivery(String outOfDelivery) {
        this.outOfDelivery = outOfDelivery;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves all fields null, and values come in through the setters.
     */
    public OverZoneWayBillNoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is outOfDelivery, comment, key, status, and a null field is written as null and
        // reads back as null.
        dest.writeString(this.outOfDelivery);
        dest.writeString(this.comment);
        dest.writeString(this.key);
        dest.writeString(this.status);
    }

    protected OverZoneWayBillNoBean(Parcel in) {
        this.outOfDelivery = in.readString();
        this.comment = in.readString();
        this.key = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances when unparcelling.
     */
    public static final Creator<OverZoneWayBillNoBean> CREATOR = new Creator<OverZoneWayBillNoBean>() {
        @Override
        public OverZoneWayBillNoBean createFromParcel(Parcel source) {
            return new OverZoneWayBillNoBean(source);
        }

        @Override
        public OverZoneWayBillNoBean[] newArray(int size) {
            return new OverZoneWayBillNoBean[size];
        }
    };
}
