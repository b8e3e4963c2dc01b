/*
 * Holds a pair of result flags with a message and moves them between Android components through a
 * Parcel. writeToParcel and the Parcel constructor handle the three fields in one fixed order,
 * result, msg, siteResult, and CREATOR calls that constructor to rebuild an instance.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvanceChargeBean implements Parcelable {


    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSiteResult() {
        return siteResult;
    }

    public void setSiteResult(boolean siteResult) {
        this.siteResult = siteResult;
    }


    /**
     * result : true
     * msg :
     * siteResult : true
     */

    private boolean result;
    private String msg;
    private boolean siteResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true, so the two sides agree.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeByte(this.siteResult ? (byte) 1 : (byte) 0);
    }

    public AdvanceChargeBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side shifts every later
     * value into the wrong field.
     */
    protected AdvanceChargeBean(Parcel in) {
        this.result = in.readByte() != 0;
        this.msg = in.readString();
        this.siteResult = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AdvanceChargeBean> CREATOR = new Parcelable.Creator<AdvanceChargeBean>() {
        @Override
        public AdvanceChargeBean createFromParcel(Parcel source) {
            return new AdvanceChargeBean(source);
        }

        @Override
        public AdvanceChargeBean[] newArray(int size) {
            return new AdvanceChargeBean[size];
        }
    };
}
