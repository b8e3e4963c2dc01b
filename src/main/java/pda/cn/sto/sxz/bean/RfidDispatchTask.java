/*
 * Holds one dispatch task as plain public fields (id, status, material type, the delivering and
 * receiving sites, planned and actual quantities) and lets it cross Android component boundaries
 * as a Parcelable. writeToParcel and the Parcel constructor mirror each other, and CREATOR
 * connects them for the framework.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RfidDispatchTask implements Parcelable {

  public String id;
  public String status;
  public String stateName;
  public String materialTypeCode;
  public String materialTypeName;
  public String deliverType;
  public String deliverSiteCode;
  public String deliverSiteName;
  public String deliverSiteType;
  public String toSiteCode;
  public String toSiteName;
  public String toSiteType;
  public int deliverQuantity;
  public int actualDeliverQuantity;

  /**
   * The framework looks up this static field by name when it unparcels a task, so it must stay
   * public, static and named CREATOR.
   */
  public static final Creator<RfidDispatchTask> CREATOR = new Creator<RfidDispatchTask>() {
    @Override
    public RfidDispatchTask createFromParcel(Parcel in) {
      return new RfidDispatchTask(in);
    }

    @Override
    public RfidDispatchTask[] newArray(int size) {
      return new RfidDispatchTask[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Fields are written in a fixed order with no tags, so the Parcel constructor must read them
   * back in exactly this order. A new field has to go into the same position in both methods.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.status);
    dest.writeString(this.stateName);
    dest.writeString(this.materialTypeCode);
    dest.writeString(this.materialTypeName);
    dest.writeString(this.deliverType);
    dest.writeString(this.deliverSiteCode);
    dest.writeString(this.deliverSiteName);
    dest.writeString(this.deliverSiteType);
    dest.writeString(this.toSiteCode);
    dest.writeString(this.toSiteName);
    dest.writeString(this.toSiteType);
    dest.writeInt(this.deliverQuantity);
    dest.writeInt(this.actualDeliverQuantity);
  }

  public RfidDispatchTask() {
  }

  protected RfidDispatchTask(Parcel in) {
    this.id = in.readString();
    this.status = in.readString();
    this.stateName = in.readString();
    this.materialTypeCode = in.readString();
    this.materialTypeName = in.readString();
    this.deliverType = in.readString();
    this.deliverSiteCode = in.readString();
    this.deliverSiteName = in.readString();
    this.deliverSiteType = in.readString();
    this.toSiteCode = in.readString();
    this.toSiteName = in.readString();
    this.toSiteType = in.readString();
    this.deliverQuantity = in.readInt();
    this.actualDeliverQuantity = in.readInt();
  }
}
