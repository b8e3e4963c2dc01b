/*
 * Holds one unloading worker's identity and labour-company details and passes them between Android
 * components as a Parcelable. Fields are filled by the all-args constructor or the setters.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two methods must always change together. equals and
 * hashCode both use all seven fields, so an instance used as a hash key must not be mutated while
 * it is stored.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class UnloaderEntity implements Parcelable {
    private String empName;//卸车员工姓名
    private String companyName;//劳务公司
    private String companyCode;//劳务公司编号
    private String smartWorkCardBarcode;//智能工牌编号
    private String empCode;//员工工号
    /**
     * laborType is the only primitive field, so it goes through writeInt/readInt while every other
     * field is a nullable string.
     */
    private int laborType;//劳务类型
    private String idCardLastEight;//身份证后 8 位

    public UnloaderEntity(String empName, String companyName, String companyCode, String smartWorkCardBarcode, String empCode, int laborType, String idCardLastEight) {
        this.empName = empName;
        this.companyName = companyName;
        this.companyCode = companyCode;
        this.smartWorkCardBarcode = smartWorkCardBarcode;
        this.empCode = empCode;
        this.laborType = laborType;
        this.idCardLastEight = idCardLastEight;
    }

    /**
     * Reads five strings, then the int, then the last string, exactly as writeToParcel writes
     * them; reading out of order would shift values into the wrong fields.
     */
    protected UnloaderEntity(Parcel in) {
        empName = in.readString();
        companyName = in.readString();
        companyCode = in.readString();
        smartWorkCardBarcode = in.readString();
        empCode = in.readString();
        laborType = in.readInt();
        idCardLastEight = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances, and newArray
     * supplies correctly typed arrays when arrays of entities are unparcelled.
     */
    public static final Creator<UnloaderEntity> CREATOR = new Creator<UnloaderEntity>() {
        @Override
        public UnloaderEntity createFromParcel(Parcel in) {
            return new UnloaderEntity(in);
        }

        @Override
        public UnloaderEntity[] newArray(int size) {
            return new UnloaderEntity[size];
        }
    };

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSmartWorkCardBarcode() {
        return smartWorkCardBarcode;
    }

    public void setSmartWorkCardBarcode(String smartWorkCardBarcode) {
        this.smartWorkCardBarcode = smartWorkCardBarcode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public int getLaborType() {
        return laborType;
    }

    public void setLaborType(int laborType) {
        this.laborType = laborType;
    }

    public String getIdCardLastEight() {
        return idCardLastEight;
    }

    public void setIdCardLastEight(String idCardLastEight) {
        this.idCardLastEight = idCardLastEight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.empName);
        parcel.writeString(this.companyName);
        parcel.writeString(this.companyCode);
        parcel.writeString(this.smartWorkCardBarcode);
        parcel.writeString(this.empCode);
        parcel.writeInt(this.laborType);
        parcel.writeString(this.idCardLastEight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnloaderEntity that = (UnloaderEntity) o;
        // Objects.equals treats two null strings as equal, so entities with the same missing
        // fields still compare equal.
        return laborType == that.laborType && Objects.equals(empName, that.empName) && Objects.equals(companyName, that.companyName) && Objects.equals(companyCode, that.companyCode) && Objects.equals(smartWorkCardBarcode, that.smartWorkCardBarcode) && Objects.equals(empCode, that.empCode) && Objects.equals(idCardLastEight, that.idCardLastEight);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes laborType and accepts null elements, and it hashes the same seven
        // fields that equals compares, which keeps the equals/hashCode contract.
        return Arrays.hashCode(new Object[]{empName, companyName, companyCode, smartWorkCardBarcode, empCode, laborType, idCardLastEight});
    }

}
