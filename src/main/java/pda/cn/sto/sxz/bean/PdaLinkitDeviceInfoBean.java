/*
 * Holds a device id and a device secret string and passes them between Android components as a
 * Parcelable, writing and reading the two strings in the same order.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaLinkitDeviceInfoBean implements Parcelable {

    private String deviceId;
    private String deviceSecret;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, then the secret. The Parcel constructor reads them back in exactly
        // this order, so changing one side alone would swap the values.
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceSecret);
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public PdaLinkitDeviceInfoBean() {
    }

    protected PdaLinkitDeviceInfoBean(Parcel in) {
        this.deviceId = in.readString();
        this.deviceSecret = in.readString();
    }

    /**
     * Android uses this to rebuild instances, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PdaLinkitDeviceInfoBean> CREATOR = new Parcelable.Creator<PdaLinkitDeviceInfoBean>() {
        @Override
        public PdaLinkitDeviceInfoBean createFromParcel(Parcel source) {
            return new PdaLinkitDeviceInfoBean(source);
        }

        @Override
        public PdaLinkitDeviceInfoBean[] newArray(int size) {
            return new PdaLinkitDeviceInfoBean[size];
        }
    };
}
