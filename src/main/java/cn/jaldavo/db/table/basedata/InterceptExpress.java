/*
 * Parcelable record of an intercepted or prohibited shipment. It carries the waybill number and a
 * start and end number, the intercept type and status codes, the creating organisation, data
 * source, status, version and data type, plus two UI flags. Instances are built empty, from the
 * fourteen-argument constructor, or from a Parcel via CREATOR. writeToParcel and the private
 * Parcel constructor must list the thirteen strings and then the two flags in the same order. Both
 * flags start false, and the full constructor sets only isScan, so a freshly built record starts
 * unchecked.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class InterceptExpress implements Parcelable{

    private String id;
    private String interceptType;//CODE0004拦截件，CODE0005 禁寄件
    private String waybillNo;
    private String waybillStart;
    private String waybillEnd;
    private String interceptStatus;//如果是禁寄件为CODE0007已取消查扣，CODE0008 被查扣，CODE0009 被拦截；如果是拦截件为：CODE0001 待申报，CODE0002申报中，CODE0003 申报失败，CODE0004 申报成功 ，CODE0005 客户放弃申报，CODE0006 客户重寄
    private String remark;
    private String createOrgCode;
    private String createOrgName;
    private String dataSource;//dataSource提交到服务器时，0-SCM服务器  1-本地产生
    private String status;
    private String versionNo;
    private String dataType;//CODE0006国际快件、CODE0002揽件（默认、禁寄件） CODE0001到件 CODE0004 上门自揽件
    private boolean isScan = false;//在搜索/编辑界面显示的标识，增加时默认为false
    private boolean isCheck = false;//是否被选中

    public InterceptExpress() {
    }

    /**
     * The constructor is private so that only CREATOR rebuilds records from a Parcel. Each boolean
     * comes back from a single byte, where any nonzero byte means true.
     */
    private InterceptExpress(Parcel in) {
        id = in.readString();
        interceptType = in.readString();
        waybillNo = in.readString();
        waybillStart = in.readString();
        waybillEnd = in.readString();
        interceptStatus = in.readString();
        remark = in.readString();
        createOrgCode = in.readString();
        createOrgName = in.readString();
        dataSource = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
        isScan = in.readByte() != 0;
        isCheck = in.readByte() != 0;
    }

    /**
     * isCheck is not a parameter, so it keeps its false default until setCheck changes it; all
     * other fields are copied as given, nulls included.
     */
    public InterceptExpress(String id, String interceptType, String waybillNo, String waybillStart, String waybillEnd,
            String interceptStatus, String remark, String createOrgCode, String createOrgName, String dataSource,
            String status, String versionNo, String dataType, boolean isScan) {
        this.id = id;
        this.interceptType = interceptType;
        this.waybillNo = waybillNo;
        this.waybillStart = waybillStart;
        this.waybillEnd = waybillEnd;
        this.interceptStatus = interceptStatus;
        this.remark = remark;
        this.createOrgCode = createOrgCode;
        this.createOrgName = createOrgName;
        this.dataSource = dataSource;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
        this.isScan = isScan;
    }

    /**
     * Lets Android recreate a record, or size an array of them, when reading back from a Parcel.
     */
    public static final Creator<InterceptExpress> CREATOR = new Creator<InterceptExpress>() {
        @Override
        public InterceptExpress createFromParcel(Parcel in) {
            return new InterceptExpress(in);
        }

        @Override
        public InterceptExpress[] newArray(int size) {
            return new InterceptExpress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id through dataType as strings, then isScan and isCheck
        // as one byte each, 1 for true and 0 for false. The Parcel constructor reads in exactly
        // this order, so both must change together.
        dest.writeString(id);
        dest.writeString(interceptType);
        dest.writeString(waybillNo);
        dest.writeString(waybillStart);
        dest.writeString(waybillEnd);
        dest.writeString(interceptStatus);
        dest.writeString(remark);
        dest.writeString(createOrgCode);
        dest.writeString(createOrgName);
        dest.writeString(dataSource);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
        dest.writeByte((byte) (isScan ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInterceptType() {
        return interceptType;
    }

    public void setInterceptType(String interceptType) {
        this.interceptType = interceptType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getWaybillStart() {
        return waybillStart;
    }

    public void setWaybillStart(String waybillStart) {
        this.waybillStart = waybillStart;
    }

    public String getWaybillEnd() {
        return waybillEnd;
    }

    public void setWaybillEnd(String waybillEnd) {
        this.waybillEnd = waybillEnd;
    }

    public String getInterceptStatus() {
        return interceptStatus;
    }

    public void setInterceptStatus(String interceptStatus) {
        this.interceptStatus = interceptStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateOrgCode() {
        return createOrgCode;
    }

    public void setCreateOrgCode(String createOrgCode) {
        this.createOrgCode = createOrgCode;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * The getter is named getIsScan rather than isScan, but it reads the same flag that the
     * existing comment describes and that is parcelled as the fourteenth value.
     */
    public boolean getIsScan() {
        return isScan;
    }

    public void setIsScan(boolean scan) {
        isScan = scan;
    }


    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The selection flag is parcelled last, so it survives a round trip through a Parcel.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * 0 means no file descriptors are among the parcelled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
