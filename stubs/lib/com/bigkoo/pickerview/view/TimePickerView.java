// Stands in for Android-PickerView's TimePickerView (not on Maven Central): a bottom dialog with year..second wheels; "确定" hands the chosen date, kept within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Dialog mDialog;
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mFirst = new int[6];
    private View mClickView;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            if (mOptions.timeSelectListener != null) {
                mOptions.timeSelectListener.onTimeSelect(selected().getTime(), mClickView);
            }
            mDialog.dismiss();
        });
        View space = new View(options.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(options.context);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(false);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextSize(options.textSizeContent);
            if (i <= 1) {
                wheel.setOnItemSelectedListener(index -> fillDays());
            }
            mWheels[i] = wheel;
            if (options.type[i]) {
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(wheels);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(mOptions.context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#057dff"));
        int padding = (int) (mOptions.context.getResources().getDisplayMetrics().density * 15);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    private void fill(int column, int first, int last, int value) {
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            items.add(column == 1 ? String.format("%02d", v + 1) : String.format(column == 0 ? "%d" : "%02d", v));
        }
        mFirst[column] = first;
        mWheels[column].setAdapter(new ArrayWheelAdapter<>(items));
        mWheels[column].setCurrentItem(Math.max(0, Math.min(value, last) - first));
    }

    private void fillDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mFirst[0] + mWheels[0].getCurrentItem(), mFirst[1] + mWheels[1].getCurrentItem(), 1);
        fill(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), mFirst[2] + mWheels[2].getCurrentItem());
    }

    public void setDate(Calendar date) {
        // Only the year wheel follows the range here. Months, days and times in the first and last
        // year are not narrowed as the library narrows them, so an out-of-range pick is only moved
        // to the nearest end when confirmed.
        int startYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        fill(0, startYear, endYear, date.get(Calendar.YEAR));
        fill(1, 0, 11, date.get(Calendar.MONTH));
        fill(2, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, date.get(Calendar.MINUTE));
        fill(5, 0, 59, date.get(Calendar.SECOND));
    }

    /** The date on the wheels (hidden columns count as 0), kept within the range. */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < 6; i++) {
            int value = mFirst[i] + mWheels[i].getCurrentItem();
            calendar.set(FIELDS[i], mOptions.type[i] || i < 3 ? value : 0);
        }
        if (mOptions.startDate != null && calendar.before(mOptions.startDate)) {
            calendar.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && calendar.after(mOptions.endDate)) {
            calendar.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        return calendar;
    }

    public void show(View v) {
        mClickView = v;
        if (mWheels[0].getAdapter() == null) {
            setDate(Calendar.getInstance());
        }
        mDialog.show();
    }
}
