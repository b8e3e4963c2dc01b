/*
 * Describes one delivery area (id, name, segment, assigned employee, address, collection point
 * brand and status) plus three flags, and makes it Parcelable. Each boolean (header, isAutoStudy,
 * isCheck) is written as one byte of 1 or 0 and read back as true when nonzero. writeToParcel and
 * the Parcel constructor must keep the same sequence: header first, then seven strings, then the
 * two flags, then pointStatus.
 */
package pda.cn.sto.sxz.bean.pre;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryAreaBean implements Parcelable {
    private String areaId;
    private String areaName;
    private String segment;
    private String employeeName;
    private String employeeCode;
    private String address;
    private String collectionPointBrandName;
    /**
     * These flags are exposed as isAutoStudy()/setAutoStudy and isCheck()/setCheck, the bean
     * naming used for boolean fields with an is prefix.
     */
    private boolean isAutoStudy;
    private boolean isCheck;
    private String pointStatus;

    public String getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(String pointStatus) {
        this.pointStatus = pointStatus;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * Although declared after its accessors, header is the first value written to and read from
     * the parcel.
     */
    private boolean header;

    protected DeliveryAreaBean(Parcel in) {
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        header = in.readByte() != 0;
        areaId = in.readString();
        areaName = in.readString();
        segment = in.readString();
        employeeName = in.readString();
        employeeCode = in.readString();
        address = in.readString();
        collectionPointBrandName = in.readString();
        isAutoStudy = in.readByte() != 0;
        isCheck = in.readByte() != 0;
        // pointStatus is read last to match its position at the end of writeToParcel; reading it
        // earlier would misalign every value after it.
        pointStatus=in.readString();
    }

    public static final Creator<DeliveryAreaBean> CREATOR = new Creator<DeliveryAreaBean>() {
        @Override
        public DeliveryAreaBean createFromParcel(Parcel in) {
            return new DeliveryAreaBean(in);
        }

        @Override
        public DeliveryAreaBean[] newArray(int size) {
            return new DeliveryAreaBean[size];
        }
    };

    public String getCollectionPointBrandName() {
        return collectionPointBrandName;
    }

    public void setCollectionPointBrandName(String collectionPointBrandName) {
        this.collectionPointBrandName = collectionPointBrandName;
    }

    public boolean isAutoStudy() {
        return isAutoStudy;
    }

    public void setAutoStudy(boolean autoStudy) {
        isAutoStudy = autoStudy;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Leaves every string null and every flag false.
     */
    public DeliveryAreaBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, header=true writes byte 1, which the constructor reads back as true because
        // 1 != 0.
        dest.writeByte((byte) (this.header ? 1 : 0));
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.segment);
        dest.writeString(this.employeeName);
        dest.writeString(this.employeeCode);
        dest.writeString(this.address);
        dest.writeString(this.collectionPointBrandName);
        dest.writeByte((byte) (this.isAutoStudy ? 1 : 0));
        dest.writeByte((byte) (this.isCheck ? 1 : 0));
        dest.writeString(this.pointStatus);
    }
}
