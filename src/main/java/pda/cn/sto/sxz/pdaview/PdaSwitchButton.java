/*
 * Checkbox styled as a switch: the setup shared by all constructors sets the app's main colour as
 * highlight, takes the button drawable from the QMUI list-item switch theme attribute, gives it
 * wrap-content size and lets Enter toggle it from a hardware keyboard.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIResHelper;

import pda.cn.sto.sxz.R;

public class PdaSwitchButton extends AppCompatCheckBox {

    public PdaSwitchButton(Context context) {
        super(context);
        init();
    }

    public PdaSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdaSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHighlightColor(ContextCompat.getColor(getContext(), R.color.pda_main_color));
        // The drawable is resolved from the context's current theme, so the switch look follows
        // whatever that theme sets for this attribute.
        setButtonDrawable(QMUIResHelper.getAttrDrawable(getContext(), R.attr.qmui_common_list_item_switch));
        // Default wrap-content size for a switch created in code; a parent that adds the view with
        // its own params replaces these.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // Enter release flips the state and is consumed; the press-down and other keys fall
        // through.
        setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    setChecked(!isChecked());
                    return true;
                }
            }
            return false;
        });
    }

}
