/*
 * Checkbox styled as a switch: it uses the app's main color as the highlight and takes its switch
 * drawable from a QMUI theme attribute. Like PdaCheckBox, it also toggles on a hardware Enter key
 * release.
 */
package pda.cn.sto.sxz.ui.pdaview;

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
        setButtonDrawable(QMUIResHelper.getAttrDrawable(getContext(), R.attr.qmui_common_list_item_switch));
        // Layout params from an XML parent replace these when the view is added to it, so these
        // mainly serve views created in code.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnKeyListener((v, keyCode, event) -> {
            // Consuming ACTION_UP keeps the default key-up click from toggling the switch again.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                setChecked(!isChecked());
                return true;
            } else {
                return false;
            }
        });
    }
}
