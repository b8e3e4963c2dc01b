/*
 * Parcelable pair of strings, download and linkUrl, written and read in that order. CREATOR
 * rebuilds it through the protected Parcel constructor, so any field that is added must go into
 * both methods at the same position.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DbRecordBean implements Parcelable{
  private String download;
  private String linkUrl;

  public String getDownload() {
    return download;
  }

  public void setDownload(String download) {
    this.download = download;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public DbRecordBean() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.download);
    dest.writeString(this.linkUrl);
  }

  /**
   * Field order matches writeToParcel; swapping these two reads would silently exchange the
   * download and linkUrl values.
   */
  protected DbRecordBean(Parcel in) {
    this.download = in.readString();
    this.linkUrl = in.readString();
  }

  public static final Parcelable.Creator<DbRecordBean> CREATOR = new Parcelable.Creator<DbRecordBean>() {
    @Override
    public DbRecordBean createFromParcel(Parcel source) {
      return new DbRecordBean(source);
    }

    @Override
    public DbRecordBean[] newArray(int size) {
      return new DbRecordBean[size];
    }
  };
}
