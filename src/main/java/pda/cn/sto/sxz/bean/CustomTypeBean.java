/*
 * Holds a customer type, code and name, and implements Parcelable. The three strings are written
 * and read in the order type, code, name.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomTypeBean implements Parcelable {

    /** 自定义类型 */
    private String customerType;
    /** 自定义编码 */
    private String customerCode;
    /** 自定义名称 */
    private String customerName;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror CustomTypeBean(Parcel). Parcel.writeString accepts null, and
        // readString returns it as null.
        dest.writeString(this.customerType);
        dest.writeString(this.customerCode);
        dest.writeString(this.customerName);
    }

    public CustomTypeBean() {
    }

    public CustomTypeBean(String customerType, String customerCode, String customerName) {
        this.customerType = customerType;
        this.customerCode = customerCode;
        this.customerName = customerName;
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel; BatchTask's equivalent constructor
     * is protected.
     */
    private CustomTypeBean(Parcel in) {
        this.customerType = in.readString();
        this.customerCode = in.readString();
        this.customerName = in.readString();
    }

    /**
     * The Android framework uses this creator to rebuild instances; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<CustomTypeBean> CREATOR = new Parcelable.Creator<CustomTypeBean>() {
        @Override
        public CustomTypeBean createFromParcel(Parcel source) {
            return new CustomTypeBean(source);
        }

        @Override
        public CustomTypeBean[] newArray(int size) {
            return new CustomTypeBean[size];
        }
    };
}
