/*
 * Builds the flat list of cells for a scrolling month-grid calendar over a span of months. A
 * static Calendar serves as a cursor: getCellsList places it at the start date, then repeatedly
 * has getCells render the cursor's month and setNextMonth advance it. Each month adds one title
 * cell followed by whole weeks of day cells, padded with neighbouring-month days. The type decides
 * which in-month days are marked selected. Because the cursor and start date are static,
 * overlapping calls would corrupt each other.
 */
package cn.jaldavo.android.date;

import cn.jaldavo.android.date.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarManager {
    private static Calendar mCalendar = Calendar.getInstance();
    private static final int DEFAULT_TYPE = 0;
    private static final int START_TYPE = 1;
    private static final int END_TYPE = 2;
    private static Date mStartDate;

    private static void initStartDate(Date startDate) {
        mCalendar.setTimeInMillis(startDate.getTime());
        mStartDate = startDate;
    }

    /**
     * 获取下一个月
     */
    private static void setNextMonth() {
        mCalendar.add(Calendar.MONTH, 1);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    private static int getCurrentMonth() {
        // Uses Date.getMonth and Date.getYear, so months are 0-based and years are offset by 1900.
        // The loop conditions in getCellsList compare values of the same kind.
        return mCalendar.getTime().getMonth();
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    private static int getCurrentYear() {
        return mCalendar.getTime().getYear();
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    private static Date getCurrentDate() {
        return mCalendar.getTime();
    }

    /**
     * 是否为同一月份
     *
     * @return
     */
    private static boolean isCurrentMonth(Date currentDate, Date time2) {
        // Compares the month number only; padding cells come from adjacent months, so the year is
        // never needed to tell them apart.
        return currentDate.getMonth() == time2.getMonth();
    }

    private static boolean isSelected(Date currentDate, Date time2) {
        return currentDate.getMonth() == time2.getMonth();
    }

    /**
     * True when time1 is at or after time2, to the millisecond.
     */
    private static boolean compareTime(Date time1, Date time2) {
        return (time1.getTime() - time2.getTime()) >= 0;
    }

    /**
     * 生成当前月的日历单元格，首项为该月标题
     */
    private static List<CalendarEntity> getCells(int type) {
        List<CalendarEntity> cellList = new ArrayList();
        String title = "";
        //设置日历
        Calendar calendar = (Calendar) mCalendar.clone();
        // Works on a clone so that walking through the grid does not move the shared cursor.
        calendar.set(Calendar.DATE, 1);
        // 月第一天的星期值
        int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //向前退到所在周的第一天
        calendar.add(Calendar.DATE, -first);
        // Rows = ceil((leading blanks + days) / 7). Example: a 31-day month starting on a
        // Wednesday gives first = 3, so 34 / 7 = 4 remainder 6, which makes 5 rows or 35 cells.
        int moreThan = (first + getDaysOfMonth()) / 7;
        moreThan = (first + getDaysOfMonth()) % 7 == 0 ? moreThan : moreThan + 1;
        int finalSize = 7 * moreThan;

        while (cellList.size() < finalSize) {
            //添加数据
            CalendarEntity calendarEntity = new CalendarEntity();
            calendarEntity.setDate(calendar.getTime());
            switch (type) {
                case DEFAULT_TYPE:
                    if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                        calendarEntity.setCurrentMonth(true);
                        calendarEntity.setSelect(true);
                        title = TimeUtil.getStringTime(calendar.getTime(), "yyyy年MM月");
                    }
                    break;
                case START_TYPE:
                    if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                        calendarEntity.setCurrentMonth(true);
                        // Cells keep the cursor's time of day, which is taken from the start date,
                        // so the start day compares equal to mStartDate and is selected along with
                        // every later day of the month.
                        if (compareTime(calendar.getTime(), mStartDate)) {
                            calendarEntity.setSelect(true);
                        }
                        title = TimeUtil.getStringTime(calendar.getTime(), "yyyy年MM月");
                    }
                    break;
                case END_TYPE:
                    if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                        calendarEntity.setCurrentMonth(true);
                        // Here the cursor has been moved to the end date itself, so only in-month
                        // days up to the end date are selected. The title is set only from those
                        // selected days.
                        if (compareTime(getCurrentDate(), calendar.getTime())) {
                            calendarEntity.setSelect(true);
                            title = TimeUtil.getStringTime(calendar.getTime(), "yyyy年MM月");
                        }
                    }
                    break;
            }

            cellList.add(calendarEntity);
            calendar.add(Calendar.DATE, 1);
        }
        CalendarEntity calendarEntity = new CalendarEntity();
        calendarEntity.setTitle(title);
        // The title cell goes first so it sits above its month; for DEFAULT_TYPE it holds the
        // label of any in-month day.
        cellList.add(0, calendarEntity);
        return cellList;
    }


    /**
     * 当前月份天数
     */
    private static int getDaysOfMonth() {
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    protected static List<CalendarEntity> getCellsList(Date startData, Date endData, boolean isRange) {
        List<CalendarEntity> cellList = new ArrayList();
        initStartDate(startData);
        if (isRange) {
            // Renders every month before the end month with START_TYPE; the cursor keeps the start
            // date's time of day as it advances.
            while (getCurrentYear() < endData.getYear() || getCurrentMonth() < endData.getMonth()) {
                cellList.addAll(getCells(START_TYPE));
                setNextMonth();
            }
            // Jumps to the end date and renders its month with END_TYPE. Advancing a month then
            // changes getMonth, so this normally runs once.
            while (getCurrentMonth() == endData.getMonth()) {
                mCalendar.setTimeInMillis(endData.getTime());
                cellList.addAll(getCells(END_TYPE));
                setNextMonth();
            }
        } else {
            // Includes the end month.
            while (getCurrentYear() < endData.getYear()
                    || (getCurrentYear() == endData.getYear() && getCurrentMonth() <= endData.getMonth())) {
                cellList.addAll(getCells(DEFAULT_TYPE));
                setNextMonth();
            }
        }
        return cellList;
    }

    public interface OnLoadCalendar {
        void onLoading(List<List<CalendarEntity>> array);
    }
}
