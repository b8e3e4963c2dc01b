/*
 * Groups workstations under one station type, holding the type code, its name, the list of
 * StationBean entries and an open flag. The whole group, including the nested list, is parcelled
 * so it can be passed between Android components.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * 外协网点的实体类
 *
 */
public class StationResultBean implements Parcelable {
  /**
   * 外协工作站类型
   */
  private String agentStationType;
  /**
   * 外协工作站类型名称
   */
  private String agentStationTypeName;

  private List<StationBean> agentStationList;

  /**
   * Starts false for new instances; it is written to the Parcel, so its current value survives
   * being passed along.
   */
  private boolean open = false;

  public StationResultBean() {
  }

  public String getAgentStationType() {
    return agentStationType;
  }

  public void setAgentStationType(String agentStationType) {
    this.agentStationType = agentStationType;
  }

  public String getAgentStationTypeName() {
    return agentStationTypeName;
  }

  public void setAgentStationTypeName(String agentStationTypeName) {
    this.agentStationTypeName = agentStationTypeName;
  }

  public List<StationBean> getAgentStationList() {
    return agentStationList;
  }

  public void setAgentStationList(List<StationBean> agentStationList) {
    this.agentStationList = agentStationList;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The list is written with writeTypedList, which lets each StationBean write itself. The
   * constructor rebuilds it with StationBean.CREATOR from the same position.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.agentStationType);
    dest.writeString(this.agentStationTypeName);
    dest.writeTypedList(this.agentStationList);
    dest.writeByte(this.open ? (byte) 1 : (byte) 0);
  }

  protected StationResultBean(Parcel in) {
    this.agentStationType = in.readString();
    this.agentStationTypeName = in.readString();
    // A list that was null when written comes back as null, not as an empty list.
    this.agentStationList = in.createTypedArrayList(StationBean.CREATOR);
    this.open = in.readByte() != 0;
  }

  public static final Creator<StationResultBean> CREATOR = new Creator<StationResultBean>() {
    @Override
    public StationResultBean createFromParcel(Parcel source) {
      return new StationResultBean(source);
    }

    @Override
    public StationResultBean[] newArray(int size) {
      return new StationResultBean[size];
    }
  };
}
