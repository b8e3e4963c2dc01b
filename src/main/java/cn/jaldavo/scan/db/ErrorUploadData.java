/*
 * Carries the error details of one scan (waybill number, uuid, op code, description and version)
 * as public string fields. It is passed between Android components as a Parcelable, with CREATOR
 * rebuilding it through the protected Parcel constructor.
 */
package cn.jaldavo.scan.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 扫描异常数据上传实体封装
 */
public class ErrorUploadData implements Parcelable {
    public String waybillNo;
    public String uuid;
    public String opCode;
    public String errorDescription;
    public String versionNo;

    public ErrorUploadData() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written by position, so this order must stay identical to the reads in
        // the Parcel constructor, or the values land in the wrong fields.
        dest.writeString(this.waybillNo);
        dest.writeString(this.uuid);
        dest.writeString(this.opCode);
        dest.writeString(this.errorDescription);
        dest.writeString(this.versionNo);
    }

    protected ErrorUploadData(Parcel in) {
        this.waybillNo = in.readString();
        this.uuid = in.readString();
        this.opCode = in.readString();
        this.errorDescription = in.readString();
        this.versionNo = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<ErrorUploadData> CREATOR = new Parcelable.Creator<ErrorUploadData>() {
        @Override
        public ErrorUploadData createFromParcel(Parcel source) {
            return new ErrorUploadData(source);
        }

        @Override
        public ErrorUploadData[] newArray(int size) {
            return new ErrorUploadData[size];
        }
    };
}
