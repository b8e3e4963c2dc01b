/*
 * Provides a text field for scanned or typed codes that hands its text to an EditScanListener when
 * the user confirms, either through an editor action or through a key press. Both paths apply the
 * same rule while the field has focus: an empty text is refused with a toast of the hint unless
 * setCanEmpty(true) was called, and otherwise the listener gets the text and the event is
 * consumed. onKeyPreIme uses the isBackKey flag, which is set whenever the field gains focus, to
 * swallow the delete key once the field is empty. Two internal overrides keep span and selection
 * ends within the text length.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.utils.Helper;

public class StoScanEditText extends AppCompatEditText {

    private EditScanListener scanListener;
    /**
     * True when a delete key-up on the empty field should be swallowed. Any key-down while the
     * field holds text sets it back to false.
     */
    private boolean isBackKey = false;
    private boolean canEmpty = false;

    public StoScanEditText(Context context) {
        super(context);
        init();
    }

    public StoScanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoScanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isBackKey = true;
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_NONE)
                    && hasFocus()) {
                String text = getText().toString();
                if (TextUtils.isEmpty(text) && !canEmpty) {
                    // getHint() is null when no hint is set, and then an empty message is shown.
                    Helper.showSoundToast(TextUtils.equals(getHint(), null) ? "" : getHint().toString(), false);
                    return true;
                }
                if (scanListener != null) {
                    scanListener.OKKeyClick(text);
                    // Without a listener, a non-empty submit is not consumed and falls through to
                    // return false.
                    return true;
                }
            }
            return false;
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down counts, so one press submits once. Besides Enter, this accepts any
                // key that SxzPdaApp.getStoJni().getEventFuction maps to KEYCODE_DPAD_CENTER.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER
                        || SxzPdaApp.getStoJni().getEventFuction(keyCode) == KeyEvent.KEYCODE_DPAD_CENTER) && hasFocus()) {
                    String text = getText().toString();
                    if (TextUtils.isEmpty(text) && !canEmpty) {
                        Helper.showSoundToast(TextUtils.equals(getHint(), null) ? "" : getHint().toString(), false);
                        return true;
                    }
                    if (scanListener != null) {
                        scanListener.OKKeyClick(text);
                        return true;
                    }
                }
                return false;
            }
        });
        setOnClickListener(v -> cancelLongPress());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Trace with "a" in the field: DEL down clears isBackKey and passes through. Its key-up
        // finds the field empty, sets isBackKey and also passes. The next DEL key-up finds the
        // flag set and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (getText().toString()).length() > 0 && hasFocus()) {
            isBackKey = false;
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL &&
                (getText().toString()).length() <= 0 && hasFocus()) {
            if (isBackKey) {
                return true;
            } else {
                isBackKey = true;
            }
        }
        return false;
    }

    public void setEditScanListener(EditScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setCanEmpty(boolean canEmpty) {
        this.canEmpty = canEmpty;
    }

    @Override
    protected void setSpan_internal(Object span, int start, int end, int flags) {
        Editable text = getText();
        if (text != null) {
            // The end is clamped to the text length. For example, with 5 characters and end 8 the
            // span ends at 5 instead of going out of range.
            text.setSpan(span, start, Math.min(end, text.length()), flags);
        }
    }

    @Override
    protected void setCursorPosition_internal(int start, int end) {
        Editable text = getText();
        if (text != null) {
            // Both ends are clamped the same way, so a stale start or end beyond the text lands on
            // its last position.
            Selection.setSelection(text, Math.min(start, text.length()), Math.min(end, text.length()));
        }
    }

    public interface EditScanListener {
        void OKKeyClick(String text);
    }
}
