/*
 * Builds the flat list of cells that a month-by-month calendar grid shows. getCellsList walks a
 * shared static Calendar from the start date's month to the end date's month. For each month,
 * getCells adds one title entry and then whole weeks of day cells, padded with days from the
 * neighbouring months. Days of the month itself are marked current and selectable: either the
 * whole month or, in limited mode, only days on or after the start date, and in the last month
 * only days up to the end date. initStartDate resets the shared state at the start of each build.
 */
package com.jaldavo.common.date;

import com.jaldavo.common.date.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarManager {

    private static final int DEFAULT_TYPE = 0;
    private static final int START_TYPE = 1;
    private static final int END_TYPE = 2;
    /**
     * Cursor month shared by every static method: getCells and getDaysOfMonth read it, and
     * setNextMonth advances it.
     */
    private static Calendar mCalendar = Calendar.getInstance();
    private static Date mStartDate;

    private static void initStartDate(Date date) {
        mCalendar.setTimeInMillis(date.getTime());
        mStartDate = date;
    }

    private static void setNextMonth() {
        mCalendar.add(Calendar.MONTH, 1);
    }

    /**
     * Date.getMonth is zero-based and getYear counts years since 1900, the same units the loops in
     * getCellsList compare against endDate.
     */
    private static int getCurrentMonth() {
        return mCalendar.getTime().getMonth();
    }

    private static int getCurrentYear() {
        return mCalendar.getTime().getYear();
    }

    private static Date getCurrentDate() {
        return mCalendar.getTime();
    }

    /**
     * Only the month field is compared; a grid spans at most three adjacent months, and those
     * always differ in month number.
     */
    private static boolean isCurrentMonth(Date date1, Date date2) {
        return date1.getMonth() == date2.getMonth();
    }

    private static boolean isSelected(Date date1, Date date2) {
        return date1.getMonth() == date2.getMonth();
    }

    /**
     * True when date1 is at or after date2, to the millisecond.
     */
    private static boolean compareTime(Date date1, Date date2) {
        return date1.getTime() - date2.getTime() >= 0;
    }

    private static List<CalendarEntity> getCells(int type) {
        List<CalendarEntity> cellList = new ArrayList<>();
        Calendar calendarT = (Calendar) mCalendar.clone();
        calendarT.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts from Sunday = 1, so week is the number of leading cells before the
        // 1st, and the grid starts on the preceding Sunday.
        int week = calendarT.get(Calendar.DAY_OF_WEEK) - 1;
        calendarT.add(Calendar.DAY_OF_MONTH, -week);
        int rowCount = (week + getDaysOfMonth()) / 7;
        // Example: a 31-day month starting on Wednesday gives week 3; 34 / 7 is 4 full rows with
        // remainder 6, so 5 rows and 35 cells.
        int newRow = (week + getDaysOfMonth()) % 7 > 0 ? rowCount + 1 : rowCount;
        int days = newRow * 7;
        String title = "";
        CalendarEntity cell;
        while (cellList.size() < days) {
            cell = new CalendarEntity();
            cell.setDate(calendarT.getTime());
            if (type == DEFAULT_TYPE) {
                if (isCurrentMonth(calendarT.getTime(), getCurrentDate())) {
                    cell.setCurrentMonth(true);
                    cell.setSelect(true);
                    title = TimeUtil.getStringTime(calendarT.getTime(), "yyyy年MM月");
                }
            } else if (type == START_TYPE) {
                if (isCurrentMonth(calendarT.getTime(), getCurrentDate())) {
                    cell.setCurrentMonth(true);
                    if (compareTime(calendarT.getTime(), mStartDate)) {
                        cell.setSelect(true);
                    }
                    title = TimeUtil.getStringTime(calendarT.getTime(), "yyyy年MM月");
                }
            } else if (type == END_TYPE) {
                if (isCurrentMonth(calendarT.getTime(), getCurrentDate())) {
                    cell.setCurrentMonth(true);
                    // Here mCalendar holds endDate itself, so only days up to the end date are
                    // selectable, and only those days set the title.
                    if (compareTime(getCurrentDate(), calendarT.getTime())) {
                        cell.setSelect(true);
                        title = TimeUtil.getStringTime(calendarT.getTime(), "yyyy年MM月");
                    }
                }
            }
            cellList.add(cell);
            calendarT.add(Calendar.DAY_OF_MONTH, 1);
        }
        CalendarEntity entity = new CalendarEntity();
        entity.setTitle(title);
        // The header entry goes first and carries the month title; the title stays empty if no day
        // set it.
        cellList.add(0, entity);
        return cellList;
    }


    private static int getDaysOfMonth() {
        return mCalendar.getActualMaximum(Calendar.DATE);
    }


    protected static List<CalendarEntity> getCellsList(final Date startDate, final Date endDate,final boolean limit) {
        List<CalendarEntity> list = new ArrayList<>();
        initStartDate(startDate);
        if(!limit){
            while (!((getCurrentYear() > endDate.getYear())
                    || ((getCurrentYear() >= endDate.getYear()) && (getCurrentMonth() > endDate.getMonth())))) {
                list.addAll(getCells(DEFAULT_TYPE));
                setNextMonth();
            }
        }else {
            // Months are emitted until the cursor has reached the end in both year and month; the
            // end month itself is left to the loop below.
            while (!((getCurrentYear() >= endDate.getYear()) && (getCurrentMonth() >= endDate.getMonth()))) {
                list.addAll(getCells(START_TYPE));
                setNextMonth();
            }
            // The cursor is moved onto endDate so that END_TYPE compares days against it; after
            // setNextMonth the month no longer matches, so this body runs at most once.
            while ((getCurrentMonth() == endDate.getMonth())) {
                mCalendar.setTimeInMillis(endDate.getTime());
                list.addAll(getCells(END_TYPE));
                setNextMonth();
            }
        }
        return list;
    }

    public interface OnLoadCalendar {
        void onLoading(List<List<CalendarEntity>> list);
    }

}
