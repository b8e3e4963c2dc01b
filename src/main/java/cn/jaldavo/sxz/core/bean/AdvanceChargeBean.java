/*
 * Parcelable holder for two boolean outcomes and a message string. The fields travel through a
 * Parcel in one fixed order: result, msg, siteResult. writeToParcel and the Parcel constructor
 * must keep that order, and CREATOR is what Android calls to rebuild an instance.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvanceChargeBean implements Parcelable{
  private boolean  result;
  private String  msg;
  private boolean  siteResult;

  public boolean isResult() {
    return result;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public boolean isSiteResult() {
    return siteResult;
  }

  public void setSiteResult(boolean siteResult) {
    this.siteResult = siteResult;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats any non-zero
    // byte as true.
    dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    dest.writeString(this.msg);
    dest.writeByte(this.siteResult ? (byte) 1 : (byte) 0);
  }

  public AdvanceChargeBean() {
  }

  /**
   * Reads must mirror writeToParcel exactly; if msg were read first, it would consume the result
   * byte instead of its string.
   */
  protected AdvanceChargeBean(Parcel in) {
    this.result = in.readByte() != 0;
    this.msg = in.readString();
    this.siteResult = in.readByte() != 0;
  }

  public static final Creator<AdvanceChargeBean> CREATOR = new Creator<AdvanceChargeBean>() {
    @Override
    public AdvanceChargeBean createFromParcel(Parcel source) {
      return new AdvanceChargeBean(source);
    }

    @Override
    public AdvanceChargeBean[] newArray(int size) {
      return new AdvanceChargeBean[size];
    }
  };
}
