/*
 * Pairs a stoNo string with a weight string and makes the pair Parcelable so it can travel inside
 * Intents or Bundles. The private Parcel constructor, reached only through CREATOR, reads the two
 * strings in the order writeToParcel writes them.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadRecordBean implements Parcelable {
    public static final Creator<UpLoadRecordBean> CREATOR = new Creator<UpLoadRecordBean>() {
        @Override
        public UpLoadRecordBean createFromParcel(Parcel source) {
            return new UpLoadRecordBean(source);
        }

        @Override
        public UpLoadRecordBean[] newArray(int size) {
            return new UpLoadRecordBean[size];
        }
    };

    private String stoNo;
    /**
     * Weight is kept as text, so this class does no numeric parsing or unit handling.
     */
    private String weight;

    public String getStoNo() {
        return stoNo;
    }

    public void setStoNo(String stoNo) {
        this.stoNo = stoNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stoNo);
        dest.writeString(this.weight);
    }

    /**
     * Leaves both fields null; null strings survive a parcel round trip as null.
     */
    public UpLoadRecordBean() {
    }

    public UpLoadRecordBean(String stoNo, String weight) {
        this.stoNo = stoNo;
        this.weight = weight;
    }

    private UpLoadRecordBean(Parcel in) {
        this.stoNo = in.readString();
        this.weight = in.readString();
    }
}
