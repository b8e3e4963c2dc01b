/*
 * Holds one problem-parcel type from the base data. It stores a code and name, a level with a
 * parent code and name, picture requirements, hint texts, size limits, a status and a version, all
 * as strings except one list of hint strings. As a Parcelable, writeToParcel flattens the fields
 * in a fixed order and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Nothing is validated or converted, and the getters return exactly what the
 * constructor or setters stored.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 存放基础数据-问题件类型
 */
public class IssueExpress implements Parcelable {
    private String code;
    private String name;
    /**
     * Level and the two parent fields are independent strings; nothing here checks that the parent
     * exists or that parentName matches parentCode.
     */
    private String level;
    private String parentCode;
    private String parentName;
    /**
     * needPicture and minPictureCount are kept as text and never parsed here, so an empty string
     * or a non-number passes through unchanged.
     */
    private String needPicture;
    private String hintContent;
    /**
     * The list is kept by reference: the constructor, setter and getter all share the caller's
     * list object, so changes made to that list after it is stored show up in this record.
     */
    private List<String> placeholderHintContent;
    private String minPictureCount;
    /**
     * The length, width and height limits are text, not numbers; no unit or range is enforced
     * here.
     */
    private String specialsPieceLengthLimit;
    private String specialsPieceWidthLimit;
    private String specialsPieceHeightLimit;
    private String status;
    private String versionNo;

    public IssueExpress() {
    }

    /**
     * The arguments are positional and all but one are String, so swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public IssueExpress(String code, String name, String level, String parentCode, String parentName, String needPicture, String hintContent, List<String> placeholderHintContent, String minPictureCount, String specialsPieceLengthLimit, String specialsPieceWidthLimit, String specialsPieceHeightLimit, String status, String versionNo) {
        this.code = code;
        this.name = name;
        this.level = level;
        this.parentCode = parentCode;
        this.parentName = parentName;
        this.needPicture = needPicture;
        this.hintContent = hintContent;
        this.placeholderHintContent = placeholderHintContent;
        this.minPictureCount = minPictureCount;
        this.specialsPieceLengthLimit = specialsPieceLengthLimit;
        this.specialsPieceWidthLimit = specialsPieceWidthLimit;
        this.specialsPieceHeightLimit = specialsPieceHeightLimit;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getNeedPicture() {
        return needPicture;
    }

    public void setNeedPicture(String needPicture) {
        this.needPicture = needPicture;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public List<String> getPlaceholderHintContent() {
        return placeholderHintContent;
    }

    public void setPlaceholderHintContent(List<String> placeholderHintContent) {
        this.placeholderHintContent = placeholderHintContent;
    }

    public String getMinPictureCount() {
        return minPictureCount;
    }

    public void setMinPictureCount(String minPictureCount) {
        this.minPictureCount = minPictureCount;
    }

    public String getSpecialsPieceLengthLimit() {
        return specialsPieceLengthLimit;
    }

    public void setSpecialsPieceLengthLimit(String specialsPieceLengthLimit) {
        this.specialsPieceLengthLimit = specialsPieceLengthLimit;
    }

    public String getSpecialsPieceWidthLimit() {
        return specialsPieceWidthLimit;
    }

    public void setSpecialsPieceWidthLimit(String specialsPieceWidthLimit) {
        this.specialsPieceWidthLimit = specialsPieceWidthLimit;
    }

    public String getSpecialsPieceHeightLimit() {
        return specialsPieceHeightLimit;
    }

    public void setSpecialsPieceHeightLimit(String specialsPieceHeightLimit) {
        this.specialsPieceHeightLimit = specialsPieceHeightLimit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    protected IssueExpress(Parcel in) {
        code = in.readString();
        name = in.readString();
        level = in.readString();
        parentCode = in.readString();
        parentName = in.readString();
        needPicture = in.readString();
        hintContent = in.readString();
        // createStringArrayList pairs with writeStringList below. It yields a fresh ArrayList, or
        // null when a null list was written, so a round trip keeps null apart from empty but never
        // returns the original list object.
        placeholderHintContent = in.createStringArrayList();
        minPictureCount = in.readString();
        specialsPieceLengthLimit = in.readString();
        specialsPieceWidthLimit = in.readString();
        specialsPieceHeightLimit = in.readString();
        status = in.readString();
        versionNo = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild IssueExpress objects from a
     * Parcel.
     */
    public static final Creator<IssueExpress> CREATOR = new Creator<IssueExpress>() {
        @Override
        public IssueExpress createFromParcel(Parcel in) {
            return new IssueExpress(in);
        }

        @Override
        public IssueExpress[] newArray(int size) {
            return new IssueExpress[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings and a string list are written, so the flattened form holds no
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(parentCode);
        dest.writeString(parentName);
        dest.writeString(needPicture);
        dest.writeString(hintContent);
        // The list sits eighth in the stream, between hintContent and minPictureCount, and the
        // reading constructor must keep it in the same position.
        dest.writeStringList(placeholderHintContent);
        dest.writeString(minPictureCount);
        dest.writeString(specialsPieceLengthLimit);
        dest.writeString(specialsPieceWidthLimit);
        dest.writeString(specialsPieceHeightLimit);
        dest.writeString(status);
        dest.writeString(versionNo);
    }
}
