/*
 * Wraps a single vehicle number string so it can be passed through a Parcel. writeToParcel and the
 * Parcel constructor each handle just that one string, and CREATOR rebuilds the object from it.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpresscarNoBean implements Parcelable {

    public String getExpresscarNo() {
        return expresscarNo;
    }

    public void setExpresscarNo(String expresscarNo) {
        this.expresscarNo = expresscarNo;
    }

    /**
     * expresscarNo : xst459801850
     */

    private String expresscarNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString handles null, and readString in the constructor returns null for it, so an
        // unset number stays unset.
        dest.writeString(this.expresscarNo);
    }

    public ExpresscarNoBean() {
    }

    protected ExpresscarNoBean(Parcel in) {
        this.expresscarNo = in.readString();
    }

    public static final Parcelable.Creator<ExpresscarNoBean> CREATOR = new Parcelable.Creator<ExpresscarNoBean>() {
        @Override
        public ExpresscarNoBean createFromParcel(Parcel source) {
            return new ExpresscarNoBean(source);
        }

        @Override
        public ExpresscarNoBean[] newArray(int size) {
            return new ExpresscarNoBean[size];
        }
    };
}
