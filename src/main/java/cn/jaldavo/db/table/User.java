/*
 * Holds one user's identity, company, location, contact, role and token strings, plus an int
 * isCurrent and a long expireAt, and can pass between Android components as a Parcelable. UserDao
 * fills it through the seventeen-argument constructor or the setters, so that constructor's
 * parameter order must match the table's column order. writeToParcel writes the fields in one
 * fixed order and the Parcel constructor reads them back in the same order. The two lists must
 * match field for field, since a Parcel carries no field names.
 */
package cn.jaldavo.db.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户
 */
public class User implements Parcelable {
    private String id;
    private String code;
    private String realName;
    private String companyCode;
    private String companyName;
    private String companyCategoryCode;
    private String provinceId;
    private String city;
    private String mobile;
    private String avatar;
    private String scanRole;
    private String token;
    private String versionNo;
    /**
     * isCurrent and expireAt are primitives, so an unset User has 0 for both rather than null, and
     * their table columns are NOT NULL.
     */
    private int isCurrent;
    private long expireAt;
    private String identification;
    private String idcardTailNumber;

    public User() {
    }

    /**
     * Parameter order equals the column order in UserDao, from id first to idcardTailNumber
     * seventeenth; UserDao.readEntity passes cursor columns by position, so reordering here
     * silently swaps values between fields of the same type.
     */
    public User(String id, String code, String realName, String companyCode, String companyName, String companyCategoryCode, String provinceId, String city, String mobile, String avatar, String scanRole, String token, String versionNo, int isCurrent, long expireAt, String identification, String idcardTailNumber) {
        this.id = id;
        this.code = code;
        this.realName = realName;
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companyCategoryCode = companyCategoryCode;
        this.provinceId = provinceId;
        this.city = city;
        this.mobile = mobile;
        this.avatar = avatar;
        this.scanRole = scanRole;
        this.token = token;
        this.versionNo = versionNo;
        this.isCurrent = isCurrent;
        this.expireAt = expireAt;
        this.identification = identification;
        this.idcardTailNumber = idcardTailNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCategoryCode() {
        return companyCategoryCode;
    }

    public void setCompanyCategoryCode(String companyCategoryCode) {
        this.companyCategoryCode = companyCategoryCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIdcardTailNumber() {
        return idcardTailNumber;
    }

    public void setIdcardTailNumber(String idcardTailNumber) {
        this.idcardTailNumber = idcardTailNumber;
    }

    /**
     * Reads in the exact sequence writeToParcel wrote: thirteen strings, then isCurrent as an int
     * and expireAt as a long, then two more strings. Reading out of this order would misassign
     * values to the wrong fields or misread the int and long.
     */
    protected User(Parcel in) {
        id = in.readString();
        code = in.readString();
        realName = in.readString();
        companyCode = in.readString();
        companyName = in.readString();
        companyCategoryCode = in.readString();
        provinceId = in.readString();
        city = in.readString();
        mobile = in.readString();
        avatar = in.readString();
        scanRole = in.readString();
        token = in.readString();
        versionNo = in.readString();
        isCurrent = in.readInt();
        expireAt = in.readLong();
        identification = in.readString();
        idcardTailNumber = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild User objects and arrays from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, since Parcel.writeString records null and readString
        // returns it, so optional fields survive the round trip.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(realName);
        dest.writeString(companyCode);
        dest.writeString(companyName);
        dest.writeString(companyCategoryCode);
        dest.writeString(provinceId);
        dest.writeString(city);
        dest.writeString(mobile);
        dest.writeString(avatar);
        dest.writeString(scanRole);
        dest.writeString(token);
        dest.writeString(versionNo);
        // An int then a long, matching readInt and readLong at the same positions in the Parcel
        // constructor.
        dest.writeInt(isCurrent);
        dest.writeLong(expireAt);
        dest.writeString(identification);
        dest.writeString(idcardTailNumber);
    }
}
