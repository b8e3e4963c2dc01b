/*
 * Compound view that pairs a PdaSwitchButton with a label; both come from an inflated layout and
 * are set up from XML attributes for checked state, text, text color and text size. The
 * three-argument constructor inflates first so that initProps has views to write to, then reads
 * the attributes and applies them. The setters update both the stored field and the view.
 * isChecked reads the button itself, so it reflects user toggles that the field does not.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import pda.cn.sto.sxz.R;

public class PdaSwitchLayout extends LinearLayout {

    /**
     * pda 适配 自定义开关
     */
    private PdaSwitchButton btnSwitch;
    /**
     * 开关 后面的文本
     */
    private TextView tvSwitch;

    private boolean switchChecked;
    private String switchText;
    private float switchTextSize;
    private int switchColor;

    public PdaSwitchLayout(Context context) {
        this(context, null);
    }

    public PdaSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdaSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // With null attrs, as passed by the one-argument constructor, each value falls back to its
        // default here.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PdaSwitchLayout);
        switchChecked = ta.getBoolean(R.styleable.PdaSwitchLayout_sw_checked, false);
        switchText = ta.getString(R.styleable.PdaSwitchLayout_sw_text);
        switchColor = ta.getColor(R.styleable.PdaSwitchLayout_sw_textColor, ContextCompat.getColor(context, R.color.color_333333));
        // getDimension returns pixels; setTextSize takes sp, so the size is turned back into sp.
        // The fallback is 16.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        switchTextSize = ta.getDimension(R.styleable.PdaSwitchLayout_sw_textSize, 16 * scaledDensity) / scaledDensity;
        ta.recycle();

        initProps();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views directly as children of this
        // LinearLayout.
        View rootView = View.inflate(getContext(), R.layout.pda_coustom_switch_layout, this);
        tvSwitch = rootView.findViewById(R.id.tvSwitch);

        btnSwitch = rootView.findViewById(R.id.btnSwitch);
    }

    private void initProps() {
        btnSwitch.setChecked(switchChecked);
        tvSwitch.setText(switchText);
        tvSwitch.setTextSize(switchTextSize);
        tvSwitch.setTextColor(switchColor);
    }

    public void setSwitchChecked(boolean checked) {
        this.switchChecked = checked;
        btnSwitch.setChecked(switchChecked);
    }

    public boolean isChecked() {
        return btnSwitch.isChecked();
    }

    public void setSwitchText(String text) {
        this.switchText = text;
        tvSwitch.setText(switchText);
    }

    /**
     * The size is in sp, the same unit as the value computed in the constructor.
     */
    public void setSwitchTextSize(float textSize) {
        this.switchTextSize = textSize;
        tvSwitch.setTextSize(switchTextSize);
    }

    public void setSwitchColor(int color) {
        this.switchColor = color;
        tvSwitch.setTextColor(switchColor);
    }

    /**
     * Despite its name, this registers a checked-change listener, so it also fires when
     * setSwitchChecked changes the state.
     */
    public void setSwitchOnClickListener(CompoundButton.OnCheckedChangeListener listener) {
        btnSwitch.setOnCheckedChangeListener(listener);
    }
}
