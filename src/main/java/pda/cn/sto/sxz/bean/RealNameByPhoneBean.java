/*
 * Holds a person's name, sex, ID document type and number, mobile phone and user type as text, and
 * carries them as a Parcelable. All six fields are unvalidated strings. Serialization writes them
 * in declaration order and the private Parcel constructor reads them back in the same order, so a
 * new field must go into both places at the same point in the sequence.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameByPhoneBean implements Parcelable {
    private String name;
    private String sex;
    private String valididcardType;
    private String valididcardCode;
    private String mobilephone;
    private String userType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getValididcardType() {
        return valididcardType;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }

    public String getValididcardCode() {
        return valididcardCode;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, sex, valididcardType, valididcardCode, mobilephone, userType, and it must
        // mirror the reads below.
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.valididcardType);
        dest.writeString(this.valididcardCode);
        dest.writeString(this.mobilephone);
        dest.writeString(this.userType);
    }

    public RealNameByPhoneBean() {
    }

    /**
     * This is private because only CREATOR builds instances from a Parcel, so other code uses the
     * no-argument constructor and the setters.
     */
    private RealNameByPhoneBean(Parcel in) {
        this.name = in.readString();
        this.sex = in.readString();
        this.valididcardType = in.readString();
        this.valididcardCode = in.readString();
        this.mobilephone = in.readString();
        this.userType = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, and newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<RealNameByPhoneBean> CREATOR = new Parcelable.Creator<RealNameByPhoneBean>() {
        @Override
        public RealNameByPhoneBean createFromParcel(Parcel source) {
            return new RealNameByPhoneBean(source);
        }

        @Override
        public RealNameByPhoneBean[] newArray(int size) {
            return new RealNameByPhoneBean[size];
        }
    };
}
