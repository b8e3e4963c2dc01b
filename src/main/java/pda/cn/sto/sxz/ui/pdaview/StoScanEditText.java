/*
 * An edit text that turns IME done/go/next/none actions, and key-down presses of Enter or the
 * device-mapped centre key, into one `OKKeyClick(text)` callback. Empty text is rejected with a
 * sound toast of the hint unless `setCanEmpty(true)` was called. It also tracks delete presses on
 * an empty field so that a repeated delete is swallowed before the IME sees it. It clamps span and
 * cursor positions to the current text length.
 */
package pda.cn.sto.sxz.ui.pdaview;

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

/**
 * Desc:统一处理OK键
 */
public class StoScanEditText extends AppCompatEditText {

    /**
     * Set on focus gain and on the first delete release in an empty field, cleared by any key-down
     * while text is present. While it is true, `onKeyPreIme` consumes delete releases on the empty
     * field.
     */
    private boolean isBackKey = false;           //是否是连续按删除键
    private EditScanListener scanListener;
    //是否允许空白提交
    private boolean canEmpty = false;

    public StoScanEditText(Context context) {
        super(context);
        init();
    }

    public StoScanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoScanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                isBackKey = true;
            }
        });
        setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only runs while focused. When there is no listener it falls through and returns
            // false, so default editor handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_NONE) {
                if (hasFocus()) {
                    String num = getText().toString();
                    if (TextUtils.isEmpty(num) && !canEmpty) {
                        // A null hint becomes an empty toast message instead of calling `toString`
                        // on null.
                        Helper.showSoundToast(TextUtils.equals(getHint(), null) ? "" : getHint().toString(), false);
                        return true;
                    }
                    if (scanListener != null) {
                        scanListener.OKKeyClick(num);
                        return true;
                    }
                }
            }
            return false;
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only on ACTION_DOWN, so one press submits once. The hardware key counts
                // when `getEventFuction` maps its code to `KEYCODE_DPAD_CENTER`.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || SxzPdaApp.getStoJni().getEventFuction(keyCode) == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    if (StoScanEditText.this.hasFocus()) {
                        String num = getText().toString();
                        if (TextUtils.isEmpty(num) && !canEmpty) {
                            Helper.showSoundToast(TextUtils.equals(getHint(), null) ? "" : getHint().toString(), false);
                            return true;
                        }
                        if (scanListener != null) {
                            scanListener.OKKeyClick(num);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Tapping cancels any pending long press.
        setOnClickListener(v -> cancelLongPress());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Any key-down with text present clears `isBackKey` and lets the key through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && getText().toString().length() > 0 && hasFocus()) {
            isBackKey = false;
            return false;
        }
        // Trace: text "A", delete down clears the flag and empties the field. On the release the
        // field is empty and the flag is false, so it is set and the key passes. The next delete
        // release on the empty field is consumed.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL && getText().toString().length() <= 0 && hasFocus()) {
            if (isBackKey) {
                return true;
            } else {
                isBackKey = true;
            }
        }
        return false;
    }

    /**
     * 扫描按钮监听器
     */
    public void setEditScanListener(EditScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * 可以为空
     */
    public void setCanEmpty(boolean can) {
        canEmpty = can;
    }

    @Override
    protected void setSpan_internal(Object what, int start, int end, int flags) {
        Editable textSpan = getText();
        if (textSpan != null) {
            textSpan.setSpan(what, start, Math.min(end, textSpan.length()), flags);
        }
    }

    @Override
    protected void setCursorPosition_internal(int start, int end) {
        Editable span = getText();
        if (span != null) {
            Selection.setSelection(span, Math.min(start, span.length()), Math.min(end, span.length()));
        }
    }

    public interface EditScanListener {
        void OKKeyClick(String key);
    }
}
