/*
 * Provides a radio button that reports releases of the delete key to a KeyUpListener. init runs
 * from every constructor after the superclass has applied the XML attributes. It sets a fixed
 * background drawable, which replaces any XML background, and installs a KeyListener whose input
 * type is TYPE_NULL. Every method of that KeyListener returns false, so no key event is consumed
 * and default handling still runs after the callback. clearMetaKeyState does nothing.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import pda.cn.sto.sxz.R;

public class StoRadioButton extends AppCompatRadioButton {

    private KeyUpListener keyUpBack;

    public StoRadioButton(Context context) {
        super(context);
        init();
    }

    public StoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.pda_dialog_btn_bg_select);
        setKeyListener(new KeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_NULL;
            }

            @Override
            public boolean onKeyDown(View view, Editable text, int keyCode,
                                     KeyEvent event) {
                return false;
            }

            @Override
            public boolean onKeyUp(View view, Editable text, int keyCode,
                                   KeyEvent event) {
                // Only the key-up of KEYCODE_DEL fires the callback, once for each release, and it
                // is skipped when no listener is set.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (keyUpBack != null) {
                        keyUpBack.onKeyUpBack();
                    }
                }
                return false;
            }

            @Override
            public boolean onKeyOther(View view, Editable text, KeyEvent event) {
                return false;
            }

            @Override
            public void clearMetaKeyState(View view, Editable content,
                                          int states) {

            }
        });
    }

    public void setKeyUpBack(KeyUpListener keyUpBack) {
        this.keyUpBack = keyUpBack;
    }

    public interface KeyUpListener {
        void onKeyUpBack();
    }

}
