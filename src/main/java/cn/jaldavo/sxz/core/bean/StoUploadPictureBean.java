/*
 * Parcelable result holding the access link of a stored file and of its thumbnail. Both strings
 * are written in the order fileLink, fileThumbnailLink and read back in that order by the
 * protected Parcel constructor, which Android reaches through CREATOR. Either link may be null and
 * travels as null.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoUploadPictureBean implements Parcelable{
    private String fileLink;//: 文件访问路径
    private String fileThumbnailLink;//: 缩略文件访问路径

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileThumbnailLink() {
        return fileThumbnailLink;
    }

    public void setFileThumbnailLink(String fileThumbnailLink) {
        this.fileThumbnailLink = fileThumbnailLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the only thing tying each value to its field; it must match the reads
        // below.
        dest.writeString(this.fileLink);
        dest.writeString(this.fileThumbnailLink);
    }

    public StoUploadPictureBean() {
    }

    protected StoUploadPictureBean(Parcel in) {
        // Reading thumbnail first would swap the two links without any error.
        this.fileLink = in.readString();
        this.fileThumbnailLink = in.readString();
    }

    /**
     * Android locates this static CREATOR by name to rebuild single instances and arrays.
     */
    public static final Creator<StoUploadPictureBean> CREATOR = new Creator<StoUploadPictureBean>() {
        @Override
        public StoUploadPictureBean createFromParcel(Parcel source) {
            return new StoUploadPictureBean(source);
        }

        @Override
        public StoUploadPictureBean[] newArray(int size) {
            return new StoUploadPictureBean[size];
        }
    };
}
