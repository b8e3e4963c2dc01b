/*
 * Parcelable record of one waybill operation: operating and next-stop site, operator, device,
 * transport, goods, issue details, weight, destination port, batch and vehicle. Every field is a
 * String set through plain setters, and the object moves between Android components by writing all
 * 30 strings to a Parcel and reading them back in the same sequence. The no-argument constructor
 * and the setters fill an instance; the protected Parcel constructor, reached only through
 * CREATOR, rebuilds one on the receiving side.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is validated or parsed here; a weight such as "1.25" or an opTime is kept as text, and
 * any of the 30 fields may be null.
 */
public class EBayEntity implements Parcelable {
  private String orgType;// 操作网点类型

  private String orgCode;// 操作网点编号
  private String orgName;// 操作网点名称
  private String containerNo;// 集装箱号
  private String desAreaCode;// 目的地港口编码
  private String deviceType;// 设备类型
  private String effectiveType;// 有效区域
  private String empCode;// 操作员编码
  private String empName;// 操作员姓名
  private String empPhone;// 员工手机号码
  private String expType;// 运输方式编码

  private String goodsType;// 物品类型

  private String issueImg;    // 操作时图片地址
  private String nextOrgType;// 下一站网点类型
  private String nextOrgCode;// 下一站网点编码
  private String nextOrgName;// 下一站网点名称
  private String opCode;// 运单操作类型编码
  private String opOrgCode;// PDA网点编号
  private String opTerminal;// PDA编号和手机imei
  private String opTime;// 操作时间
  private String opUserCode;// 操作员编号
  private String issueTypeCode;// 入库不正常类型编码
  private String issueTypeName;// 入库不正常类型名字
  private String remark;// 备注
  private String waybillNo;// 运单单号
  private String weight;// 重量（实际称重）
  private String toPortCode;  // 目的港编码
  private String categoryFeature;// 商品类型

  /**
   * Declared last and also written and read last, so their position in the parcel follows
   * declaration order rather than the order of the getters below.
   */
  private String batchId;//交货批次
  private String vehicleId;//车牌号

  public String getBatchId() {
    return batchId;
  }

  public void setBatchId(String batchId) {
    this.batchId = batchId;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
  }

  public String getToPortCode() {
    return toPortCode;
  }

  public void setToPortCode(String toPortCode) {
    this.toPortCode = toPortCode;
  }

  public String getCategoryFeature() {
    return categoryFeature;
  }

  public void setCategoryFeature(String categoryFeature) {
    this.categoryFeature = categoryFeature;
  }

  public String getOrgType() {
    return orgType;
  }

  public void setOrgType(String orgType) {
    this.orgType = orgType;
  }

  public String getOrgCode() {
    return orgCode;
  }

  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public String getContainerNo() {
    return containerNo;
  }

  public void setContainerNo(String containerNo) {
    this.containerNo = containerNo;
  }

  public String getDesAreaCode() {
    return desAreaCode;
  }

  public void setDesAreaCode(String desAreaCode) {
    this.desAreaCode = desAreaCode;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getEffectiveType() {
    return effectiveType;
  }

  public void setEffectiveType(String effectiveType) {
    this.effectiveType = effectiveType;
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

  public String getEmpPhone() {
    return empPhone;
  }

  public void setEmpPhone(String empPhone) {
    this.empPhone = empPhone;
  }

  public String getExpType() {
    return expType;
  }

  public void setExpType(String expType) {
    this.expType = expType;
  }

  public String getGoodsType() {
    return goodsType;
  }

  public void setGoodsType(String goodsType) {
    this.goodsType = goodsType;
  }

  public String getIssueImg() {
    return issueImg;
  }

  public void setIssueImg(String issueImg) {
    this.issueImg = issueImg;
  }

  public String getNextOrgType() {
    return nextOrgType;
  }

  public void setNextOrgType(String nextOrgType) {
    this.nextOrgType = nextOrgType;
  }

  public String getNextOrgCode() {
    return nextOrgCode;
  }

  public void setNextOrgCode(String nextOrgCode) {
    this.nextOrgCode = nextOrgCode;
  }

  public String getNextOrgName() {
    return nextOrgName;
  }

  public void setNextOrgName(String nextOrgName) {
    this.nextOrgName = nextOrgName;
  }

  public String getOpCode() {
    return opCode;
  }

  public void setOpCode(String opCode) {
    this.opCode = opCode;
  }

  public String getOpOrgCode() {
    return opOrgCode;
  }

  public void setOpOrgCode(String opOrgCode) {
    this.opOrgCode = opOrgCode;
  }

  public String getOpTerminal() {
    return opTerminal;
  }

  public void setOpTerminal(String opTerminal) {
    this.opTerminal = opTerminal;
  }

  public String getOpTime() {
    return opTime;
  }

  public void setOpTime(String opTime) {
    this.opTime = opTime;
  }

  public String getOpUserCode() {
    return opUserCode;
  }

  public void setOpUserCode(String opUserCode) {
    this.opUserCode = opUserCode;
  }

  public String getIssueTypeCode() {
    return issueTypeCode;
  }

  public void setIssueTypeCode(String issueTypeCode) {
    this.issueTypeCode = issueTypeCode;
  }

  public String getIssueTypeName() {
    return issueTypeName;
  }

  public void setIssueTypeName(String issueTypeName) {
    this.issueTypeName = issueTypeName;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getWaybillNo() {
    return waybillNo;
  }

  public void setWaybillNo(String waybillNo) {
    this.waybillNo = waybillNo;
  }

  public String getWeight() {
    return weight;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  /**
   * Returns 0 because no field is a file descriptor; the object holds only strings.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes all 30 strings in declaration order. Parcel strings carry no field names, so position
   * is the only key: the Parcel constructor must read exactly this sequence. Null fields are
   * allowed, because writeString records null and readString returns it.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.orgType);
    dest.writeString(this.orgCode);
    dest.writeString(this.orgName);
    dest.writeString(this.containerNo);
    dest.writeString(this.desAreaCode);
    dest.writeString(this.deviceType);
    dest.writeString(this.effectiveType);
    dest.writeString(this.empCode);
    dest.writeString(this.empName);
    dest.writeString(this.empPhone);
    dest.writeString(this.expType);
    dest.writeString(this.goodsType);
    dest.writeString(this.issueImg);
    dest.writeString(this.nextOrgType);
    dest.writeString(this.nextOrgCode);
    dest.writeString(this.nextOrgName);
    dest.writeString(this.opCode);
    dest.writeString(this.opOrgCode);
    dest.writeString(this.opTerminal);
    dest.writeString(this.opTime);
    dest.writeString(this.opUserCode);
    dest.writeString(this.issueTypeCode);
    dest.writeString(this.issueTypeName);
    dest.writeString(this.remark);
    dest.writeString(this.waybillNo);
    dest.writeString(this.weight);
    // The four fields added after weight sit at the end of both the write and the read sequence;
    // new fields are kept aligned most easily by appending them to both in the same order.
    dest.writeString(this.toPortCode);
    dest.writeString(this.categoryFeature);
    dest.writeString(this.batchId);
    dest.writeString(this.vehicleId);
  }

  /**
   * Used when building a record by hand through the setters; every field starts as null.
   */
  public EBayEntity() {
  }

  /**
   * Mirrors writeToParcel read for read. For example, if a new field were written right after
   * orgCode but read last here, orgName would receive the new value, containerNo would receive
   * orgName, and so on down the list, while the new field would receive vehicleId.
   */
  protected EBayEntity(Parcel in) {
    this.orgType = in.readString();
    this.orgCode = in.readString();
    this.orgName = in.readString();
    this.containerNo = in.readString();
    this.desAreaCode = in.readString();
    this.deviceType = in.readString();
    this.effectiveType = in.readString();
    this.empCode = in.readString();
    this.empName = in.readString();
    this.empPhone = in.readString();
    this.expType = in.readString();
    this.goodsType = in.readString();
    this.issueImg = in.readString();
    this.nextOrgType = in.readString();
    this.nextOrgCode = in.readString();
    this.nextOrgName = in.readString();
    this.opCode = in.readString();
    this.opOrgCode = in.readString();
    this.opTerminal = in.readString();
    this.opTime = in.readString();
    this.opUserCode = in.readString();
    this.issueTypeCode = in.readString();
    this.issueTypeName = in.readString();
    this.remark = in.readString();
    this.waybillNo = in.readString();
    this.weight = in.readString();
    this.toPortCode = in.readString();
    this.categoryFeature = in.readString();
    this.batchId = in.readString();
    this.vehicleId = in.readString();
  }

  /**
   * Android looks up this static field named CREATOR to rebuild instances and typed arrays; it
   * must stay public, static and final.
   */
  public static final Creator<EBayEntity> CREATOR = new Creator<EBayEntity>() {
    // Delegates to the protected constructor, which consumes the 30 strings from the parcel's
    // current position.
    @Override public EBayEntity createFromParcel(Parcel source) {
      return new EBayEntity(source);
    }

    // Returns an array of nulls of the requested size for the framework to fill.
    @Override public EBayEntity[] newArray(int size) {
      return new EBayEntity[size];
    }
  };
}
