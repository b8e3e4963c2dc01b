/*
 * Version-update info that can be passed between screens as a Parcelable. It has only getters and
 * a private Parcel constructor, so fields get values through reflection or from a parcel.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app version: its name, whether the update is forced (updateType 1), the change text (HTML)
 * and the package address.
 */
public class NewVersionBean implements Parcelable {

    private String version;
    /**
     * A primitive, so it stays 0 when never set and can never be null.
     */
    private int updateType;
    private String updateContent;
    private String packageUrl;

    public String getVersion() {
        return version;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int sits between strings, so the reader must call readInt at exactly this place; any
        // order mismatch shifts every later field.
        dest.writeString(this.version);
        dest.writeInt(this.updateType);
        dest.writeString(this.updateContent);
        dest.writeString(this.packageUrl);
    }

    /**
     * Private, so outside code gets instances from a parcel only through CREATOR.
     */
    private NewVersionBean(Parcel in) {
        this.version = in.readString();
        this.updateType = in.readInt();
        this.updateContent = in.readString();
        this.packageUrl = in.readString();
    }

    public static final Creator<NewVersionBean> CREATOR = new Creator<NewVersionBean>() {
        @Override
        public NewVersionBean createFromParcel(Parcel source) {
            return new NewVersionBean(source);
        }

        @Override
        public NewVersionBean[] newArray(int size) {
            return new NewVersionBean[size];
        }
    };
}
