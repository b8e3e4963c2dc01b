/*
 * Describes one scan entry with a display name, an icon string, an operation code and an open
 * flag, and lets it travel between Android components as a Parcelable. Identity rests on name plus
 * icon only, so two entries that differ just in operation code or open flag compare equal and hash
 * alike.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MainPagerBean implements Parcelable {

    private String scanName;
    private String icon;
    private String opCode;
    private boolean isOpen;

    public String getScanName() {
        return scanName;
    }

    public void setScanName(String scanName) {
        this.scanName = scanName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public int hashCode() {
        // Hashes the concatenation: name "A" with icon "b" hashes "Ab". Equal entries always
        // produce the same string, so the hash agrees with equals.
        return (scanName + icon).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MainPagerBean) {
            MainPagerBean other = (MainPagerBean) obj;
            // Requires this entry's name and icon to be non-null, because both are dereferenced
            // before comparing.
            return this.getScanName().equals(other.getScanName()) && this.getIcon().equals(other.getIcon());
        } else {
            return false;
        }
    }

    /**
     * The two-argument forms leave opCode null, and constructors without isOpen leave it false.
     */
    public MainPagerBean(String scanName, String icon) {
        super();
        this.scanName = scanName;
        this.icon = icon;
    }

    public MainPagerBean(String scanName, String icon, boolean isOpen) {
        super();
        this.scanName = scanName;
        this.icon = icon;
        this.isOpen = isOpen;
    }

    public MainPagerBean(String scanName, String icon, String opCode) {
        super();
        this.scanName = scanName;
        this.icon = icon;
        this.opCode = opCode;
    }

    public MainPagerBean(String scanName, String icon, String opCode, boolean isOpen) {
        super();
        this.scanName = scanName;
        this.icon = icon;
        this.opCode = opCode;
        this.isOpen = isOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reading order in the Parcel constructor, and the boolean
        // goes as one byte, 1 or 0.
        dest.writeString(this.scanName);
        dest.writeString(this.icon);
        dest.writeString(this.opCode);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    private MainPagerBean(Parcel in) {
        this.scanName = in.readString();
        this.icon = in.readString();
        this.opCode = in.readString();
        // Any nonzero byte reads back as true.
        this.isOpen = in.readByte() != 0;
    }

    public static final Creator<MainPagerBean> CREATOR = new Creator<MainPagerBean>() {
        @Override
        public MainPagerBean createFromParcel(Parcel source) {
            return new MainPagerBean(source);
        }

        @Override
        public MainPagerBean[] newArray(int size) {
            return new MainPagerBean[size];
        }
    };
}
