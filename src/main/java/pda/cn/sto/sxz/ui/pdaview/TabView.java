/*
 * A tab header that reads `tab_checked` and `tab_title` from XML. It shows the title with a count
 * in full-width parentheses, coloured orange with an underline when checked and grey without one
 * when unchecked.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import pda.cn.sto.sxz.R;

/**
 * 自定义tab view
 */

public class TabView extends LinearLayout {

    private TextView tvTabTitle;
    private View viewLine;
    private String title;
    private boolean checked;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must be inflated first because `setChecked` and `updateCount` write to them.
        // With no `tab_title` attribute the title is null and displays as "null（0）".
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        checked = typedArray.getBoolean(R.styleable.TabView_tab_checked, false);
        title = typedArray.getString(R.styleable.TabView_tab_title);
        typedArray.recycle();
        setChecked(checked);
        updateCount(0);
    }

    private void init() {
        View rootView = View.inflate(getContext(), R.layout.view_custom_tab, this);
        tvTabTitle = rootView.findViewById(R.id.tvTabTitle);
        viewLine = rootView.findViewById(R.id.viewLine);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            checked();
        } else {
            unChecked();
        }
    }

    private void checked() {
        tvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FE7621));
        viewLine.setVisibility(VISIBLE);
    }

    private void unChecked() {
        tvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        viewLine.setVisibility(GONE);
    }

    /**
     * Rebuilds the whole label from the stored title. For example, title "Send" with count 3 gives
     * "Send（3）".
     */
    public void updateCount(int count) {
        tvTabTitle.setText(String.format(Locale.getDefault(), "%s（%d）", title, count));
    }

    /**
     * Changing the title also resets the shown count to 0.
     */
    public void setTitle(String title) {
        this.title = title;
        updateCount(0);
    }
}
