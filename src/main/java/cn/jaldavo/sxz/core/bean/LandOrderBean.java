/*
 * Parcelable envelope holding one LandRequestBean named Request. Parcelling nests the request's
 * own parcel inside this one, so the envelope, the request and the request's item list all travel
 * together, and CREATOR rebuilds the whole tree.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LandOrderBean implements Parcelable{
  private LandRequestBean Request;

  public LandRequestBean getRequest() {
    return Request;
  }

  public void setRequest(LandRequestBean request) {
    Request = request;
  }
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable records the request's class name ahead of its fields, and records a null
    // Request as null.
    dest.writeParcelable(this.Request, flags);
  }

  public LandOrderBean() {
  }

  protected LandOrderBean(Parcel in) {
    // LandRequestBean's own class loader lets the stored class name be resolved; a null Request is
    // read back as null.
    this.Request = in.readParcelable(LandRequestBean.class.getClassLoader());
  }

  public static final Creator<LandOrderBean> CREATOR = new Creator<LandOrderBean>() {
    @Override
    public LandOrderBean createFromParcel(Parcel source) {
      return new LandOrderBean(source);
    }

    @Override
    public LandOrderBean[] newArray(int size) {
      return new LandOrderBean[size];
    }
  };

}
