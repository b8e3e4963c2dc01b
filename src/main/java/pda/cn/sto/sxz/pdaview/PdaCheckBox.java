/*
 * Checkbox that can be toggled from a hardware keyboard: every constructor runs the same setup,
 * which makes it focusable and clickable and flips the checked state when the Enter key is
 * released.
 */
package pda.cn.sto.sxz.pdaview;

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

    private void init(){
        setFocusable(true);
        setClickable(true);
        // Acts only on the Enter release and returns true to consume it; the press-down and every
        // other key fall through to the default handling.
        setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP){
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    setChecked(!isChecked());
                    return true;
                }
            }
            return false;
        });
    }

}
