/*
 * Holds one employee row of the base data as eight plain strings and makes it Parcelable so it can
 * travel between Android components. Values go in through the all-fields constructor or the
 * setters and come out through the getters. writeToParcel flattens the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. No
 * field is parsed, checked or defaulted, so a field that was never set stays null and comes back
 * from a Parcel as null.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存放基础数据-员工信息
 */
public class Employee implements Parcelable {
    private String empCode;
    private String empName;
    private String status;
    private String versionNo;
    /**
     * The creation time and the cutoff time are kept as raw strings; nothing here fixes their
     * format or converts them.
     */
    private String createOn;
    private String empControlCutoffTime;
    /**
     * The certification and delivery-limit values are stored as strings, not booleans, and this
     * class never interprets them.
     */
    private String isRealNameCertification;
    private String unRealNameLimitedDelivering;

    public Employee() {
    }

    public Employee(String empCode, String empName, String status, String versionNo, String createOn, String empControlCutoffTime, String isRealNameCertification, String unRealNameLimitedDelivering) {
        this.empCode = empCode;
        this.empName = empName;
        this.status = status;
        this.versionNo = versionNo;
        this.createOn = createOn;
        this.empControlCutoffTime = empControlCutoffTime;
        this.isRealNameCertification = isRealNameCertification;
        this.unRealNameLimitedDelivering = unRealNameLimitedDelivering;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getCreateOn() {
        return createOn;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public String getEmpControlCutoffTime() {
        return empControlCutoffTime;
    }

    public void setEmpControlCutoffTime(String empControlCutoffTime) {
        this.empControlCutoffTime = empControlCutoffTime;
    }

    public String getIsRealNameCertification() {
        return isRealNameCertification;
    }

    public void setIsRealNameCertification(String isRealNameCertification) {
        this.isRealNameCertification = isRealNameCertification;
    }

    public String getUnRealNameLimitedDelivering() {
        return unRealNameLimitedDelivering;
    }

    public void setUnRealNameLimitedDelivering(String unRealNameLimitedDelivering) {
        this.unRealNameLimitedDelivering = unRealNameLimitedDelivering;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so reordering or adding a field on only one side shifts every later value into the
     * wrong field.
     */
    protected Employee(Parcel in) {
        empCode = in.readString();
        empName = in.readString();
        status = in.readString();
        versionNo = in.readString();
        createOn = in.readString();
        empControlCutoffTime = in.readString();
        isRealNameCertification = in.readString();
        unRealNameLimitedDelivering = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild Employee objects from a Parcel.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Employee[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, which is true because
        // only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(empCode);
        dest.writeString(empName);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(createOn);
        dest.writeString(empControlCutoffTime);
        dest.writeString(isRealNameCertification);
        dest.writeString(unRealNameLimitedDelivering);
    }
}
