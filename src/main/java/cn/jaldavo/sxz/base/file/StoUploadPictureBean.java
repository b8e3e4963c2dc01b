/*
 * Holds the link and thumbnail link returned for an uploaded picture, and lets the pair travel in
 * an Android Parcel, for example inside an Intent.
 */
package cn.jaldavo.sxz.base.file;

import android.os.Parcel;
import android.os.Parcelable;

public class StoUploadPictureBean implements Parcelable {

    private String fileLink;

    private String fileThumbnailLink;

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
        // The write order here must match the read order in the Parcel constructor. Swapping
        // either side swaps the two links.
        dest.writeString(this.fileLink);
        dest.writeString(this.fileThumbnailLink);
    }

    public StoUploadPictureBean() {
    }

    protected StoUploadPictureBean(Parcel in) {
        this.fileLink = in.readString();
        this.fileThumbnailLink = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<StoUploadPictureBean> CREATOR = new Parcelable.Creator<StoUploadPictureBean>() {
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
