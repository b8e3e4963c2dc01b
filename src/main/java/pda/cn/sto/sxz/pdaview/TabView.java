/*
 * A LinearLayout tab that shows a title with a count and, when checked, an accent text color and a
 * visible underline. The constructor inflates the layout, reads the checked flag and title from
 * XML attributes, applies the checked state and shows a count of zero. After that, setChecked and
 * updateCount can be called in any order, and setTitle resets the shown count to zero.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import pda.cn.sto.sxz.R;

public class TabView extends LinearLayout {

    private TextView tvTabTitle;
    private View viewLine;
    private boolean checked;
    private String title;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because setChecked and updateCount below dereference the views
        // it looks up.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        checked = typedArray.getBoolean(0, false);
        title = typedArray.getString(1);
        typedArray.recycle();
        setChecked(checked);
        updateCount(0);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_custom_tab, this);
        tvTabTitle = view.findViewById(R.id.tvTabTitle);
        viewLine = view.findViewById(R.id.viewLine);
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

    public void updateCount(int count) {
        // Renders the title followed by the count in full-width parentheses, so title A with count
        // 3 shows A（3）; a null title prints as null.
        tvTabTitle.setText(String.format(Locale.getDefault(),"%s\uff08%d\uff09", title, count));
    }

    public void setTitle(String title) {
        this.title = title;
        updateCount(0);
    }
}
