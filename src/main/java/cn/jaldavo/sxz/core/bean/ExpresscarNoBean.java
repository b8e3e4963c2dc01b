/*
 * Parcelable wrapper for a single string, expresscarNo. writeToParcel writes it and the Parcel
 * constructor reads it back, with CREATOR as the entry point Android uses to rebuild it on the
 * receiving side.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpresscarNoBean implements Parcelable{
  private String expresscarNo;

  public String getExpresscarNo() {
    return expresscarNo;
  }

  public void setExpresscarNo(String expresscarNo) {
    this.expresscarNo = expresscarNo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null value is written as null and comes back as null.
    dest.writeString(this.expresscarNo);
  }

  public ExpresscarNoBean() {
  }

  protected ExpresscarNoBean(Parcel in) {
    this.expresscarNo = in.readString();
  }

  public static final Creator<ExpresscarNoBean> CREATOR = new Creator<ExpresscarNoBean>() {
    @Override
    public ExpresscarNoBean createFromParcel(Parcel source) {
      return new ExpresscarNoBean(source);
    }

    @Override
    public ExpresscarNoBean[] newArray(int size) {
      return new ExpresscarNoBean[size];
    }
  };
}
