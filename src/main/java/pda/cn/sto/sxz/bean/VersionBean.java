/*
 * Carries two NewVersionBean values, newest and now, as a Parcelable. writeToParcel nests each one
 * with writeParcelable. The private constructor, reached through CREATOR, reads them back in the
 * same order using NewVersionBean's class loader.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {
    private NewVersionBean newest;
    private NewVersionBean now;

    public NewVersionBean getNewest() {
        return newest;
    }

    public void setNewest(NewVersionBean newest) {
        this.newest = newest;
    }

    public NewVersionBean getNow() {
        return now;
    }

    public void setNow(NewVersionBean now) {
        this.now = now;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and writes a marker that readParcelable turns back into
        // null, so either version may be absent.
        dest.writeParcelable(this.newest, 0);
        dest.writeParcelable(this.now, 0);
    }

    public VersionBean() {
    }

    private VersionBean(Parcel in) {
        // The class loader lets the parcel find NewVersionBean's CREATOR, and the order here
        // (newest, then now) must match writeToParcel.
        this.newest = in.readParcelable(NewVersionBean.class.getClassLoader());
        this.now = in.readParcelable(NewVersionBean.class.getClassLoader());
    }

    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
