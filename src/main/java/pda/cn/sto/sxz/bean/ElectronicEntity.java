/*
 * Describes one electronic entry: destination, package, origin and branch network details, plus a
 * print count, template id and creation date. It implements Parcelable so instances can pass
 * between Android components. The 14 fields are written by writeToParcel and read back by the
 * Parcel constructor in declaration order, and the full-argument constructor takes them in that
 * same order. The getters and setters are plain pass-throughs with no checks.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicEntity implements Parcelable {

    private String destinationName; // 目的地名称
    private String destinationCode; // 目的地编码
    private String packageName; // 包裹名称
    private String packageType; // 包裹类型编码
    private String firstSectionCode;
    private String province;
    private String id;
    private String branchNetworkId; // 所属网点id
    private String branchNetworkName; // 所属网点名称
    private String originCode; // 始发地编码
    private String originName; // 始发地名称
    /**
     * printNum and templateId are ints and default to 0 when never set.
     */
    private int printNum; // 打印数量
    private int templateId;
    /**
     * The date is held as a raw string and is never parsed here.
     */
    private String gmtCreated; // 日期


    /**
     * Leaves every string null and both ints at 0, for callers that fill fields through the
     * setters.
     */
    public ElectronicEntity() {
    }


    /**
     * Arguments follow field declaration order. Eleven String parameters come before the two ints,
     * so swapped string arguments still compile; check the order when calling.
     */
    public ElectronicEntity(String destinationName, String destinationCode, String packageName, String packageType, String firstSectionCode, String province, String id, String branchNetworkId, String branchNetworkName, String originCode, String originName, int printNum, int templateId, String gmtCreated) {
        this.destinationName = destinationName;
        this.destinationCode = destinationCode;
        this.packageName = packageName;
        this.packageType = packageType;
        this.firstSectionCode = firstSectionCode;
        this.province = province;
        this.id = id;
        this.branchNetworkId = branchNetworkId;
        this.branchNetworkName = branchNetworkName;
        this.originCode = originCode;
        this.originName = originName;
        this.printNum = printNum;
        this.templateId = templateId;
        this.gmtCreated = gmtCreated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out first in declaration order, then the two ints, then gmtCreated.
        // ElectronicEntity(Parcel) must read in exactly this order, or every later field shifts.
        dest.writeString(this.destinationName);
        dest.writeString(this.destinationCode);
        dest.writeString(this.packageName);
        dest.writeString(this.packageType);
        dest.writeString(this.firstSectionCode);
        dest.writeString(this.province);
        dest.writeString(this.id);
        dest.writeString(this.branchNetworkId);
        dest.writeString(this.branchNetworkName);
        dest.writeString(this.originCode);
        dest.writeString(this.originName);
        // printNum and templateId use writeInt and sit between originName and gmtCreated in the
        // parcel layout.
        dest.writeInt(this.printNum);
        dest.writeInt(this.templateId);
        dest.writeString(this.gmtCreated);
    }

    /**
     * protected, so subclasses can call it, while CREATOR is the usual way in.
     */
    protected ElectronicEntity(Parcel in) {
        this.destinationName = in.readString();
        this.destinationCode = in.readString();
        this.packageName = in.readString();
        this.packageType = in.readString();
        this.firstSectionCode = in.readString();
        this.province = in.readString();
        this.id = in.readString();
        this.branchNetworkId = in.readString();
        this.branchNetworkName = in.readString();
        this.originCode = in.readString();
        this.originName = in.readString();
        // These two readInt calls match the writeInt calls in writeToParcel. Moving the gmtCreated
        // read ahead of them would misread the int data as a string.
        this.printNum = in.readInt();
        this.templateId = in.readInt();
        this.gmtCreated = in.readString();
    }

    /**
     * The Android framework looks up this static creator to rebuild ElectronicEntity objects from
     * a Parcel.
     */
    public static final Parcelable.Creator<ElectronicEntity> CREATOR = new Parcelable.Creator<ElectronicEntity>() {
        @Override
        public ElectronicEntity createFromParcel(Parcel source) {
            return new ElectronicEntity(source);
        }

        @Override
        public ElectronicEntity[] newArray(int size) {
            // Only allocates a null-filled array of the requested size.
            return new ElectronicEntity[size];
        }
    };

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setFirstSectionCode(String firstSectionCode) {
        this.firstSectionCode = firstSectionCode;
    }

    public String getFirstSectionCode() {
        return firstSectionCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The id is a string, so it is compared as text rather than as a number.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setBranchNetworkId(String branchNetworkId) {
        this.branchNetworkId = branchNetworkId;
    }

    public String getBranchNetworkId() {
        return branchNetworkId;
    }

    public void setBranchNetworkName(String branchNetworkName) {
        this.branchNetworkName = branchNetworkName;
    }

    public String getBranchNetworkName() {
        return branchNetworkName;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getOriginName() {
        return originName;
    }

    /**
     * There is no range check: zero or negative print counts are stored as given.
     */
    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getPrintNum() {
        return printNum;
    }

    /**
     * As with printNum, any int is accepted unchanged.
     */
    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * Stored unchanged; no date format is enforced.
     */
    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

}
