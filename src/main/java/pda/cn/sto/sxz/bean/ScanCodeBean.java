/*
 * Models one scanned waybill record with its weight, image paths, scan time, operation code, goods
 * type and payment flags, and makes it both Parcelable and sortable. compareTo drives sorting:
 * records with the same operation code and waybill number compare as equal. All others sort newest
 * scan first, with operation code and then waybill number breaking ties. writeToParcel and the
 * Parcel constructor must list the fields in the same order, and the three booleans travel as
 * single bytes.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ScanCodeBean implements Parcelable, Comparable<ScanCodeBean> {

  /**
   * 运单号
   */
  private String waybillNo;
  /**
   * 扫码重量
   */
  private String inputWeight;
  /**
   * 图片路径
   */
  private String imgUrl;

  /**
   * 扫描时间（毫秒）
   */
  private long scanTime = 0L;

  /**
   * 操作类型
   */
  private String opCode;

  /**
   * 货物类型
   */
  private String goodsTypeName;

  /**
   * Code paired with goodsTypeName; it is parcelled right after the name.
   */
  private String goodsTypeCode;

  /**
   * 唯一主键
   */
  private String uuid;

  /**
   * 操作描述
   */
  private String opDescription;

  /**
   * 是否eBay单
   */
  private boolean isEbay = false;

  /**
   * 三段码
   */
  private String threeCode;

  /**
   * 收件人电话
   */
  private String receiverMobile;

  /**
   * 是否代收
   */
  private boolean isCod;

  /**
   * 代收货款金额
   */
  private String codAmount;

  /**
   * 是否到付
   */
  private boolean isFreightCollect;

  /**
   * 到付金额
   */
  private String freightCollectAmount;

  /**
   * 运单最新状态
   */
  private String waybillNoLatestStatus;

  /**
   * OSS上传图片路径
   */
  private String ossImages;

  public ScanCodeBean() {
  }

  /**
   * Reads fields in the same order writeToParcel writes them. Each boolean was written as a byte,
   * so any non-zero byte reads back as true.
   */
  protected ScanCodeBean(Parcel in) {
    waybillNo = in.readString();
    inputWeight = in.readString();
    imgUrl = in.readString();
    scanTime = in.readLong();
    opCode = in.readString();
    goodsTypeName = in.readString();
    goodsTypeCode = in.readString();
    uuid = in.readString();
    opDescription = in.readString();
    isEbay = in.readByte() != 0;
    threeCode = in.readString();
    receiverMobile = in.readString();
    isCod = in.readByte() != 0;
    codAmount = in.readString();
    isFreightCollect = in.readByte() != 0;
    freightCollectAmount = in.readString();
    waybillNoLatestStatus = in.readString();
    ossImages = in.readString();
  }

  /**
   * Used by the framework to rebuild records from a Parcel, including arrays through newArray.
   */
  public static final Creator<ScanCodeBean> CREATOR = new Creator<ScanCodeBean>() {
    @Override
    public ScanCodeBean createFromParcel(Parcel in) {
      return new ScanCodeBean(in);
    }

    @Override
    public ScanCodeBean[] newArray(int size) {
      return new ScanCodeBean[size];
    }
  };

  public String getWaybillNo() {
    return waybillNo;
  }

  public void setWaybillNo(String waybillNo) {
    this.waybillNo = waybillNo;
  }

  public String getInputWeight() {
    return inputWeight;
  }

  public void setInputWeight(String inputWeight) {
    this.inputWeight = inputWeight;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public long getScanTime() {
    return scanTime;
  }

  public void setScanTime(long scanTime) {
    this.scanTime = scanTime;
  }

  public String getOpCode() {
    return opCode;
  }

  public void setOpCode(String opCode) {
    this.opCode = opCode;
  }

  public String getGoodsTypeName() {
    return goodsTypeName;
  }

  public void setGoodsTypeName(String goodsTypeName) {
    this.goodsTypeName = goodsTypeName;
  }

  public String getGoodsTypeCode() {
    return goodsTypeCode;
  }

  public void setGoodsTypeCode(String goodsTypeCode) {
    this.goodsTypeCode = goodsTypeCode;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getOpDescription() {
    return opDescription;
  }

  public void setOpDescription(String opDescription) {
    this.opDescription = opDescription;
  }

  public boolean isEbay() {
    return isEbay;
  }

  public void setEbay(boolean ebay) {
    isEbay = ebay;
  }

  public String getThreeCode() {
    return threeCode;
  }

  public void setThreeCode(String threeCode) {
    this.threeCode = threeCode;
  }

  public String getReceiverMobile() {
    return receiverMobile;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

  public boolean isCod() {
    return isCod;
  }

  public void setCod(boolean cod) {
    isCod = cod;
  }

  public String getCodAmount() {
    return codAmount;
  }

  public void setCodAmount(String codAmount) {
    this.codAmount = codAmount;
  }

  public boolean isFreightCollect() {
    return isFreightCollect;
  }

  public void setFreightCollect(boolean freightCollect) {
    isFreightCollect = freightCollect;
  }

  public String getFreightCollectAmount() {
    return freightCollectAmount;
  }

  public void setFreightCollectAmount(String freightCollectAmount) {
    this.freightCollectAmount = freightCollectAmount;
  }

  public String getWaybillNoLatestStatus() {
    return waybillNoLatestStatus;
  }

  public void setWaybillNoLatestStatus(String waybillNoLatestStatus) {
    this.waybillNoLatestStatus = waybillNoLatestStatus;
  }

  public String getOssImages() {
    return ossImages;
  }

  public void setOssImages(String ossImages) {
    this.ossImages = ossImages;
  }

  /**
   * 操作码和运单号都相同时视为相同，否则按扫描时间倒序
   */
  @Override
  public int compareTo(ScanCodeBean o) {
    // TextUtils.equals treats two nulls as equal, so two records with null opCode and the same
    // waybill number also compare as 0. In a TreeSet the second such record counts as a duplicate
    // and is not added.
    if (TextUtils.equals(getOpCode(), o.getOpCode()) && TextUtils.equals(getWaybillNo(), o.getWaybillNo())) {
      return 0;
    } else if (getScanTime() != o.getScanTime()) {
      // Newer scans sort first: for times 2000 and 1000 this returns -1, putting the 2000 record
      // ahead. scanTime defaults to 0, so records never given a time sort after any record with a
      // positive time.
      return getScanTime() > o.getScanTime() ? -1 : 1;
    }
    // Reached when the times are equal. Equal times with different opCode or waybillNo are
    // ordered by opCode, then waybillNo, so the result is never 0 here.
    int c = compareNullable(getOpCode(), o.getOpCode());
    return c != 0 ? c : compareNullable(getWaybillNo(), o.getWaybillNo());
  }

  /**
   * Orders null before any non-null string and compares two non-null strings with
   * String.compareTo; two nulls give 0. For example, opCode null against "A" gives -1, so the
   * null-coded record comes first.
   */
  private static int compareNullable(String a, String b) {
    if (a == null) {
      return b == null ? 0 : -1;
    }
    return b == null ? 1 : a.compareTo(b);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order here is the wire format. The Parcel constructor reads the same sequence, so
   * reordering or inserting a field in only one of them shifts every later value.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(waybillNo);
    parcel.writeString(inputWeight);
    parcel.writeString(imgUrl);
    parcel.writeLong(scanTime);
    parcel.writeString(opCode);
    parcel.writeString(goodsTypeName);
    parcel.writeString(goodsTypeCode);
    parcel.writeString(uuid);
    parcel.writeString(opDescription);
    // Booleans are written as 1 or 0 bytes because the constructor reads them back with readByte.
    parcel.writeByte((byte) (isEbay ? 1 : 0));
    parcel.writeString(threeCode);
    parcel.writeString(receiverMobile);
    parcel.writeByte((byte) (isCod ? 1 : 0));
    parcel.writeString(codAmount);
    parcel.writeByte((byte) (isFreightCollect ? 1 : 0));
    parcel.writeString(freightCollectAmount);
    parcel.writeString(waybillNoLatestStatus);
    parcel.writeString(ossImages);
  }
}
