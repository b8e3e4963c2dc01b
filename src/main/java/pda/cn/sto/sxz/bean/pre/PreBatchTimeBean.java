/*
 * Holds three delivery-batch values (sendOneDelivery, sendTwoDelivery and sendThreeDelivery) and
 * makes them Parcelable. writeToParcel writes them as strings in the order one, two, three. The
 * protected constructor, called through CREATOR, reads them in the same order, so swapping either
 * side would give batch two's value to batch one. The no-arg constructor leaves all three null.
 */
package pda.cn.sto.sxz.bean.pre;

import android.os.Parcel;
import android.os.Parcelable;

public class PreBatchTimeBean implements Parcelable {
    private String sendOneDelivery;
    private String sendTwoDelivery;
    /**
     * Values are stored as raw strings; nothing here parses or validates them as times.
     */
    private String sendThreeDelivery;

    public String getSendOneDelivery() {
        return sendOneDelivery;
    }

    public void setSendOneDelivery(String sendOneDelivery) {
        this.sendOneDelivery = sendOneDelivery;
    }

    public String getSendTwoDelivery() {
        return sendTwoDelivery;
    }

    public void setSendTwoDelivery(String sendTwoDelivery) {
        this.sendTwoDelivery = sendTwoDelivery;
    }

    public String getSendThreeDelivery() {
        return sendThreeDelivery;
    }

    public void setSendThreeDelivery(String sendThreeDelivery) {
        this.sendThreeDelivery = sendThreeDelivery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sendOneDelivery);
        dest.writeString(this.sendTwoDelivery);
        dest.writeString(this.sendThreeDelivery);
    }

    public PreBatchTimeBean() {
    }

    /**
     * Being protected rather than private, this constructor can be reused by a subclass to read
     * these three strings before its own fields.
     */
    protected PreBatchTimeBean(Parcel in) {
        this.sendOneDelivery = in.readString();
        this.sendTwoDelivery = in.readString();
        this.sendThreeDelivery = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances; newArray
     * gives correctly typed arrays for parcelled arrays.
     */
    public static final Creator<PreBatchTimeBean> CREATOR = new Creator<PreBatchTimeBean>() {
        @Override
        public PreBatchTimeBean createFromParcel(Parcel source) {
            return new PreBatchTimeBean(source);
        }

        @Override
        public PreBatchTimeBean[] newArray(int size) {
            return new PreBatchTimeBean[size];
        }
    };
}
