/*
 * Holds one trace entry for a package as 26 string fields covering the scan, the upload site, the
 * picker, the employee, the device and remarks, with a getter and setter for each. Every value,
 * including counts, weights and dates, is kept as a string exactly as received, so no parsing or
 * validation happens here. The entry is Parcelable: writeToParcel and the Parcel constructor list
 * the fields in the same order, and CREATOR rebuilds entries for the framework.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceListBean implements Parcelable {

  private String employeeMobile;
  private String pickerName;
  private String uploadSiteName;
  private String goodsCategory;
  private String dispatch;
  private String remark;
  private String uploadSiteId;
  /**
   * scanDate and uploadDate are plain strings; their format is whatever the caller stored, and
   * this class converts nothing.
   */
  private String scanDate;
  private String carSignCode;
  private String employeeId;
  private String packageNo;
  private String pdaSn;
  /**
   * pieces and weight are strings too, so arithmetic on them needs parsing by the caller, which
   * must handle null and non-numeric text.
   */
  private String pieces;
  private String preOrNext;
  private String uploadDate;
  private String pickerId;
  /**
   * imageUrl is stored as given and written to the Parcel like every other field; nothing here
   * loads or checks it.
   */
  private String imageUrl;
  private String uploadSiteMobile;
  private String pickerMobile;
  private String weight;
  private String scanType;
  private String banCi;
  /**
   * id is just another string field. equals and hashCode are not overridden, so two entries with
   * the same id are still unequal to collections.
   */
  private String id;
  private String sendSite;
  private String employeeName;
  private String memo;

  /**
   * The getters and setters below read and write the fields directly with no checks, so null is
   * accepted and returned as is.
   */
  public String getEmployeeMobile() {
    return employeeMobile;
  }

  public void setEmployeeMobile(String employeeMobile) {
    this.employeeMobile = employeeMobile;
  }

  public String getPickerName() {
    return pickerName;
  }

  public void setPickerName(String pickerName) {
    this.pickerName = pickerName;
  }

  public String getUploadSiteName() {
    return uploadSiteName;
  }

  public void setUploadSiteName(String uploadSiteName) {
    this.uploadSiteName = uploadSiteName;
  }

  public String getGoodsCategory() {
    return goodsCategory;
  }

  public void setGoodsCategory(String goodsCategory) {
    this.goodsCategory = goodsCategory;
  }

  public String getDispatch() {
    return dispatch;
  }

  public void setDispatch(String dispatch) {
    this.dispatch = dispatch;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getUploadSiteId() {
    return uploadSiteId;
  }

  public void setUploadSiteId(String uploadSiteId) {
    this.uploadSiteId = uploadSiteId;
  }

  public String getScanDate() {
    return scanDate;
  }

  public void setScanDate(String scanDate) {
    this.scanDate = scanDate;
  }

  public String getCarSignCode() {
    return carSignCode;
  }

  public void setCarSignCode(String carSignCode) {
    this.carSignCode = carSignCode;
  }

  public String getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(String employeeId) {
    this.employeeId = employeeId;
  }

  public String getPackageNo() {
    return packageNo;
  }

  public void setPackageNo(String packageNo) {
    this.packageNo = packageNo;
  }

  public String getPdaSn() {
    return pdaSn;
  }

  public void setPdaSn(String pdaSn) {
    this.pdaSn = pdaSn;
  }

  public String getPieces() {
    return pieces;
  }

  public void setPieces(String pieces) {
    this.pieces = pieces;
  }

  public String getPreOrNext() {
    return preOrNext;
  }

  public void setPreOrNext(String preOrNext) {
    this.preOrNext = preOrNext;
  }

  public String getUploadDate() {
    return uploadDate;
  }

  public void setUploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
  }

  public String getPickerId() {
    return pickerId;
  }

  public void setPickerId(String pickerId) {
    this.pickerId = pickerId;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getUploadSiteMobile() {
    return uploadSiteMobile;
  }

  public void setUploadSiteMobile(String uploadSiteMobile) {
    this.uploadSiteMobile = uploadSiteMobile;
  }

  public String getPickerMobile() {
    return pickerMobile;
  }

  public void setPickerMobile(String pickerMobile) {
    this.pickerMobile = pickerMobile;
  }

  public String getWeight() {
    return weight;
  }

  /**
   * Stores the weight text unchanged; a value such as "1.5" stays a string until the caller parses
   * it.
   */
  public void setWeight(String weight) {
    this.weight = weight;
  }

  public String getScanType() {
    return scanType;
  }

  public void setScanType(String scanType) {
    this.scanType = scanType;
  }

  public String getBanCi() {
    return banCi;
  }

  public void setBanCi(String banCi) {
    this.banCi = banCi;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSendSite() {
    return sendSite;
  }

  public void setSendSite(String sendSite) {
    this.sendSite = sendSite;
  }

  public String getEmployeeName() {
    return employeeName;
  }

  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes all 26 strings in declaration order, and the Parcel constructor reads them in the same
   * order. A field added to one method must go into the same slot of the other, or every later
   * field shifts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.employeeMobile);
    dest.writeString(this.pickerName);
    dest.writeString(this.uploadSiteName);
    dest.writeString(this.goodsCategory);
    dest.writeString(this.dispatch);
    dest.writeString(this.remark);
    dest.writeString(this.uploadSiteId);
    dest.writeString(this.scanDate);
    dest.writeString(this.carSignCode);
    dest.writeString(this.employeeId);
    dest.writeString(this.packageNo);
    dest.writeString(this.pdaSn);
    dest.writeString(this.pieces);
    dest.writeString(this.preOrNext);
    dest.writeString(this.uploadDate);
    dest.writeString(this.pickerId);
    dest.writeString(this.imageUrl);
    dest.writeString(this.uploadSiteMobile);
    dest.writeString(this.pickerMobile);
    dest.writeString(this.weight);
    dest.writeString(this.scanType);
    dest.writeString(this.banCi);
    dest.writeString(this.id);
    dest.writeString(this.sendSite);
    dest.writeString(this.employeeName);
    // memo is written last and must also be read last by the constructor.
    dest.writeString(this.memo);
  }

  /**
   * The no-argument constructor leaves every field null until setters fill them.
   */
  public TraceListBean() {
  }

  /**
   * Mirrors writeToParcel field for field; a null string written there reads back as null here.
   */
  protected TraceListBean(Parcel in) {
    this.employeeMobile = in.readString();
    this.pickerName = in.readString();
    this.uploadSiteName = in.readString();
    this.goodsCategory = in.readString();
    this.dispatch = in.readString();
    this.remark = in.readString();
    this.uploadSiteId = in.readString();
    this.scanDate = in.readString();
    this.carSignCode = in.readString();
    this.employeeId = in.readString();
    this.packageNo = in.readString();
    this.pdaSn = in.readString();
    this.pieces = in.readString();
    this.preOrNext = in.readString();
    this.uploadDate = in.readString();
    this.pickerId = in.readString();
    this.imageUrl = in.readString();
    this.uploadSiteMobile = in.readString();
    this.pickerMobile = in.readString();
    this.weight = in.readString();
    this.scanType = in.readString();
    this.banCi = in.readString();
    this.id = in.readString();
    this.sendSite = in.readString();
    this.employeeName = in.readString();
    // Reading memo last consumes the final value written, leaving the Parcel positioned just after
    // this entry so an enclosing list can read its next one.
    this.memo = in.readString();
  }

  /**
   * The framework looks up this field by name, so it must stay public, static and called CREATOR;
   * newArray only allocates an empty array of the requested size.
   */
  public static final Creator<TraceListBean> CREATOR = new Creator<TraceListBean>() {
    @Override
    public TraceListBean createFromParcel(Parcel source) {
      return new TraceListBean(source);
    }

    @Override
    public TraceListBean[] newArray(int size) {
      return new TraceListBean[size];
    }
  };
}
