/*
 * Describes one outsourced workstation by code, name, business code, type and type name, and
 * parcels those five strings in a fixed order. equals and hashCode look only at agentStationCode.
 * Collections and list lookups therefore treat two stations with the same code as one station,
 * whatever their other fields hold.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外协工作站
 */
public class StationBean implements Parcelable {
  /**
   * 外协工作站编码
   */
  private String agentStationCode;
  /**
   * 外协工作站名称
   */
  private String agentStationName;
  /**
   * 外协工作站业务编码
   */
  private String agentStationBizCode;
  /**
   * 外协工作站类型
   */
  private String agentStationType;
  /**
   * 外协工作站类型名称
   */
  private String agentStationTypeName;

  public String getAgentStationCode() {
    return agentStationCode;
  }

  public void setAgentStationCode(String agentStationCode) {
    this.agentStationCode = agentStationCode;
  }

  public String getAgentStationName() {
    return agentStationName;
  }

  public void setAgentStationName(String agentStationName) {
    this.agentStationName = agentStationName;
  }

  public String getAgentStationBizCode() {
    return agentStationBizCode;
  }

  public void setAgentStationBizCode(String agentStationBizCode) {
    this.agentStationBizCode = agentStationBizCode;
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

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The Parcel constructor below reads these five strings in this exact order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.agentStationCode);
    dest.writeString(this.agentStationName);
    dest.writeString(this.agentStationBizCode);
    dest.writeString(this.agentStationType);
    dest.writeString(this.agentStationTypeName);
  }

  /**
   * StationResultBean passes this creator to createTypedArrayList to rebuild its station list.
   */
  public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
    @Override
    public StationBean createFromParcel(Parcel in) {
      return new StationBean(in);
    }

    @Override
    public StationBean[] newArray(int size) {
      return new StationBean[size];
    }
  };

  public StationBean() {
  }

  protected StationBean(Parcel in) {
    this.agentStationCode = in.readString();
    this.agentStationName = in.readString();
    this.agentStationBizCode = in.readString();
    this.agentStationType = in.readString();
    this.agentStationTypeName = in.readString();
  }

  /**
   * Only the station code decides equality; a non-StationBean or null argument returns false
   * through the instanceof check.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof StationBean)) {
      return false;
    }
    StationBean station = (StationBean) obj;
    return agentStationCode.equals(station.agentStationCode);
  }

  /**
   * Hashes the same single field that equals compares, which keeps equal stations in the same hash
   * bucket as HashSet and HashMap require.
   */
  @Override
  public int hashCode() {
    return agentStationCode.hashCode();
  }
}
