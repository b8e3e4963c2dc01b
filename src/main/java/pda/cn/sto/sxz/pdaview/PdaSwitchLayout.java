/*
 * Compound row made of a text label and a PdaSwitchButton inflated from one layout. The
 * three-argument constructor inflates the children first, then reads checked state, text, colour
 * and text size from XML into fields, and only then pushes them onto the children, so the views
 * must exist before initProps runs. Each setter updates both its field and the matching child,
 * while isChecked reads the live button instead of the stored field.
 */
package pda.cn.sto.sxz.pdaview;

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

    private PdaSwitchButton btnSwitch;
    private TextView tvSwitch;
    private boolean switchChecked;
    private String switchText;
    private float switchTextSize;
    private int switchColor;

    public PdaSwitchLayout(Context context) {
        this(context,null);
    }

    public PdaSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PdaSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init();
        // Indices 0 to 3 are read as checked state, text, colour and text size, and the array is
        // recycled once the four values are copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PdaSwitchLayout);
        switchChecked = typedArray.getBoolean(0, false);
        switchText = typedArray.getString(1);
        switchColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.color_333333));
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, so dividing by scaledDensity gives sp for setTextSize; with
        // scaledDensity 2 a 32 px value becomes 16, and a missing attribute always yields 16.
        switchTextSize = typedArray.getDimension(3, 16f * scaledDensity) / scaledDensity;
        typedArray.recycle();
        initProps();
    }

    private void init(){
        View view = View.inflate(getContext(), R.layout.pda_coustom_switch_layout, this);
        tvSwitch = view.findViewById(R.id.tvSwitch);
        btnSwitch = view.findViewById(R.id.btnSwitch);
    }

    private void initProps() {
        btnSwitch.setChecked(switchChecked);
        tvSwitch.setText(switchText);
        tvSwitch.setTextSize(switchTextSize);
        tvSwitch.setTextColor(switchColor);
    }

    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
        btnSwitch.setChecked(switchChecked);
    }

    /**
     * Reads the button itself, so a toggle by the user is seen even though switchChecked changes
     * only through setSwitchChecked.
     */
    public boolean isChecked(){
        return btnSwitch.isChecked();
    }

    public void setSwitchText(String switchText) {
        this.switchText = switchText;
        tvSwitch.setText(switchText);
    }

    public void setSwitchTextSize(float switchTextSize) {
        this.switchTextSize = switchTextSize;
        tvSwitch.setTextSize(switchTextSize);
    }

    public void setSwitchColor(int switchColor) {
        this.switchColor = switchColor;
        tvSwitch.setTextColor(switchColor);
    }
    
    /**
     * Registers the checked-change listener on the switch, replacing any earlier one; it fires for
     * setSwitchChecked calls that change the state as well as for user toggles.
     */
    public void setSwitchOnClickListener(CompoundButton.OnCheckedChangeListener listener){
        btnSwitch.setOnCheckedChangeListener(listener);
    }

}
