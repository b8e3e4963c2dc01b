/*
 * Checkbox that can be toggled from a hardware Enter key: every constructor runs init, which makes
 * the view focusable and clickable and installs a key listener.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class PdaCheckBox extends AppCompatCheckBox {
    public PdaCheckBox(Context context) {
        super(context);
        init();
    }

    public PdaCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        setOnKeyListener((v, keyCode, event) -> {
            // Toggling on ACTION_UP and consuming it keeps the default key-up click from toggling
            // a second time; other keys and ACTION_DOWN are passed on.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                setChecked(!isChecked());
                return true;
            } else {
                return false;
            }
        });
    }
}
