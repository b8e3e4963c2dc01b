/*
 * A compound input field that wraps an AppCompatEditText with an optional clear button, an
 * optional eye toggle that shows a password, and an underline background that changes on focus.
 * Unfocused, the field shows a single-color separator line; focused, it shows a gradient strip.
 * XML attributes are read once in init and pushed through the public setters, and initLayout then
 * wires the listeners. Text changes and focus changes both drive the clear button's visibility,
 * and focus also swaps the background. Callers observe the inner field through the OnTextWatcher,
 * OnFocusChange and ClearListener callbacks, each optional and held in a single slot that a later
 * setter replaces.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;

public class UnderLineEditText extends LinearLayout {
    private ImageView ivEye;
    LinearLayout llClear;
    private LinearLayout llEye;
    LinearLayout llView;
    AppCompatEditText appEt;
    private boolean showEyePw;
    boolean showDelete;
    private String hintText;
    private int hintColor;
    private int textColor;
    private String inputType;

    LayerDrawable normalBg;
    LayerDrawable focusBg;
    /**
     * Tracks the input type last applied. It starts as the plain text class, and the eye toggle
     * compares against it to decide which way to switch.
     */
    private int inputTypeValue = 0x00000001;
    private OnTextWatcher onTextWatcher;
    OnFocusChange onFocusChange;
    private ClearListener clearListener;

    public UnderLineEditText(Context context) {
        this(context,null);
    }

    public UnderLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UnderLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built before init runs because initLayout installs it as the initial background of
        // llView.
        normalBg = QMUIDrawableHelper.createItemSeparatorBg(Color.parseColor("#A1A1A1"), SxzPdaApp.getAppInstance().getResources().getColor(R.color.white), 1, false);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_underline_edittext, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderLineEditText);
        // Attributes are read by index, so these numbers must match the attribute order of the
        // UnderLineEditText styleable; by default the delete button is shown and the eye is
        // hidden.
        showDelete = typedArray.getBoolean(4, true);
        hintText = typedArray.getString(2);
        hintColor = typedArray.getColor(1, Color.parseColor("#666666"));
        textColor = typedArray.getColor(6, Color.parseColor("#000000"));
        showEyePw = typedArray.getBoolean(5, false);
        inputType = typedArray.getString(3);
        typedArray.recycle();

        llView = view.findViewById(R.id.llView);
        llClear = view.findViewById(R.id.llClear);
        llEye = view.findViewById(R.id.llEye);
        ivEye = view.findViewById(R.id.ivEye);
        appEt = view.findViewById(R.id.appEt);

        initLayout();
        // The wrapper itself does not take focus; a click on it is forwarded to the inner field by
        // the listener set in initLayout.
        setFocusable(false);
    }

    private void initLayout() {
        setHintText(hintText);
        setShowDelete(showDelete);
        setHintColor(hintColor);
        setTextColor(textColor);
        // A null or unknown inputType string leaves the field in the plain text class.
        setInputType(inputType);
        setShowEyePw(showEyePw);
        // getWidth() is still 0 here because the view is not laid out yet. The gradient is
        // therefore built from the drawable's bounds whenever they change, so it spans the final width.
        focusBg = createItemSeparatorBg(Color.parseColor("#FE7621"), Color.parseColor("#FFAE45"), SxzPdaApp.getAppInstance().getResources().getColor(R.color.white), QMUIDisplayHelper.dpToPx(4), false);
        llView.setBackgroundDrawable(normalBg);
        // Focusing the field selects its whole contents, so typing replaces the old value.
        appEt.setSelectAllOnFocus(true);
        setOnClickListener(v -> appEt.requestFocus());
        appEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) {
                    onTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcher != null) {
                    onTextWatcher.onTextChanged(s, start, before, count);
                }
                // The clear button shows only while the field holds at least one character; with
                // showDelete false it stays hidden by setShowDelete.
                if (showDelete) {
                    llClear.setVisibility(appEt.getText().toString().length() > 0 ? VISIBLE : GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatcher != null) {
                    onTextWatcher.afterTextChanged(s);
                }
            }
        });
        appEt.setOnFocusChangeListener((v, hasFocus) -> {
            // The state change is posted, so it runs on a later pass of the UI thread's message
            // loop rather than inside the focus callback. Losing focus hides the clear button and
            // restores normalBg; gaining focus shows focusBg and re-evaluates the clear button.
            v.post(new Runnable() {
                @Override
                public void run() {
                    if (!hasFocus) {
                        llClear.setVisibility(GONE);
                        llView.setBackgroundDrawable(normalBg);
                    } else {
                        if (showDelete) {
                            llClear.setVisibility(appEt.getText().toString().length() > 0 ? VISIBLE : GONE);
                        }
                        llView.setBackgroundDrawable(focusBg);
                    }
                    if (onFocusChange != null) {
                        onFocusChange.onChange(v, hasFocus);
                    }
                }
            });
        });
        llClear.setOnClickListener(v -> {
            // Clearing goes through setText, so the watcher above also fires. It hides the clear
            // button and notifies onTextWatcher before clearListener runs.
            appEt.setText("");
            if (clearListener != null) {
                clearListener.clear();
            }
        });
        llEye.setOnClickListener(v -> {
            // Toggles between visible and hidden password text. Any type other than the visible
            // combination, including number or phone, switches to visible with the open eye icon;
            // the visible type switches back to hidden.
            if (inputTypeValue != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivEye.setBackgroundResource(R.drawable.open_eye);
            } else {
                setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivEye.setBackgroundResource(R.drawable.close_eye);
            }
            // Moves the cursor to the end of the current text after the type change.
            appEt.setSelection(appEt.getText().length());
        });
    }

    private void setTextColor(int color) {
        appEt.setTextColor(color);
        textColor = color;
    }

    public void setHintText(String hintText) {
        appEt.setHint(hintText);
        this.hintText = hintText;
    }

    public void setHintColor(int hintColor) {
        appEt.setHintTextColor(hintColor);
        this.hintColor = hintColor;
    }

    /**
     * Passing true does not show the button at once; it appears on the next text or focus change
     * if the field is not empty.
     */
    public void setShowDelete(boolean showDelete) {
        if (!showDelete) {
            llClear.setVisibility(GONE);
        }
        this.showDelete = showDelete;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        appEt.setOnKeyListener(l);
    }

    /**
     * Takes the size in raw pixels, unlike the public float overload, which uses TextView's
     * default unit of scaled pixels.
     */
    private void setTextSize(int size) {
        appEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(float size){
        appEt.setTextSize(size);
    }

    public void setShowEyePw(boolean show) {
        if (show) {
            llEye.setVisibility(VISIBLE);
        } else {
            llEye.setVisibility(GONE);
        }
        this.showEyePw = show;
    }

    /**
     * Maps number, phone and password to input type flags and stores the result in inputTypeValue;
     * any other value, including null, reapplies the previous value.
     */
    public void setInputType(String inputType) {
        if ("number".equals(inputType)) {
            inputTypeValue = InputType.TYPE_CLASS_NUMBER;
        } else if ("phone".equals(inputType)) {
            inputTypeValue = InputType.TYPE_CLASS_PHONE;
        } else if ("password".equals(inputType)) {
            inputTypeValue = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        }
        appEt.setInputType(inputTypeValue);
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with a single length limit.
        appEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setDigits(String digits){
        appEt.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public CharSequence getText() {
        return appEt.getText();
    }

    public void setText(CharSequence text) {
        appEt.setText(text);
    }

    public void setSelection(int index) {
        try {
            // EditText throws when the index falls outside the text; the exception is printed and
            // the selection is left as it was.
            appEt.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInputType(int inputType) {
        // Records the type so the eye toggle sees it, unlike calling setInputType on appEt
        // directly.
        this.inputTypeValue = inputType;
        appEt.setInputType(inputType);
    }

    public void setTextChangedListener(OnTextWatcher onTextWatcher) {
        this.onTextWatcher = onTextWatcher;
    }

    public void setOnFocusChange(OnFocusChange onFocusChange) {
        this.onFocusChange = onFocusChange;
    }

    public void setOnClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Builds a two-layer background: a startColor-to-endColor gradient at the bottom and a solid
     * bgColor layer on top. The top layer is inset by size pixels at the bottom edge, or at the
     * top edge when isTopDivider is true, so only a strip size pixels high of gradient shows. With
     * size 4dp and isTopDivider false, the last 4dp of the height show the gradient.
     */
    public LayerDrawable createItemSeparatorBg(int startColor, final int endColor,  final int bgColor, int size, boolean isTopDivider) {
        ShapeDrawable ls = new ShapeDrawable();
        ls.getPaint().setStyle(Paint.Style.FILL);
        ls.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The factory is called with the drawable's current size, so the horizontal
                // gradient runs across the full width; CLAMP keeps the end colors past the ends.
                return new LinearGradient(0,0, width, 0, startColor,endColor, Shader.TileMode.CLAMP);
            }
        });

        ShapeDrawable gd = new ShapeDrawable();
        gd.getPaint().setStyle(Paint.Style.FILL);
        gd.getPaint().setColor(bgColor);

        final Drawable[] drr = new Drawable[2];
        drr[0] = ls;
        drr[1] = gd;
        LayerDrawable ld = new LayerDrawable(drr);
        ld.setLayerInset(1, 0, isTopDivider ? size : 0, 0, isTopDivider ? 0 : size);
        return ld;
    }

    public interface OnTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnFocusChange {
        void onChange(View v, boolean isFocus);
    }

    public interface ClearListener {
        void clear();
    }
}
