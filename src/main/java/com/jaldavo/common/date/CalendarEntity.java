/*
 * One cell of the calendar grid: either a month title, where only the title is set, or a day,
 * holding its date plus in-month and selected flags. It is Parcelable, so it can be written to and
 * restored from a Parcel.
 */
package com.jaldavo.common.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CalendarEntity implements Parcelable {

    private Date date;
    private String title;
    private boolean isCurrentMonth;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CalendarEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 and read back as null, so a Date of exactly -1 ms would
        // also come back as null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.title);
        dest.writeByte(this.isCurrentMonth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields must be read in the order writeToParcel writes them: date, title, isCurrentMonth,
     * isSelect.
     */
    protected CalendarEntity(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.title = in.readString();
        this.isCurrentMonth = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CalendarEntity> CREATOR = new Parcelable.Creator<CalendarEntity>() {
        @Override
        public CalendarEntity createFromParcel(Parcel source) {
            return new CalendarEntity(source);
        }

        @Override
        public CalendarEntity[] newArray(int size) {
            return new CalendarEntity[size];
        }
    };
}
