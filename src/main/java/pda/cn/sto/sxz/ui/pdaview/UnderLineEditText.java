/*
 * A composite input field that inflates a layout holding an edit text, a clear button and a
 * password eye toggle, reads its XML attributes once, and drives everything through the inner edit
 * text. The underline background switches between a grey separator while unfocused and an orange
 * gradient while focused. Text, focus and clear events from the inner views are passed on to the
 * optional listeners that callers set. The setters update the inner views and also keep the
 * matching fields, which the watchers and click handlers read later.
 */
package pda.cn.sto.sxz.ui.pdaview;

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
    LinearLayout llView;
    LinearLayout llClear;
    LayerDrawable focusBg;
    LayerDrawable normalBg;
    AppCompatEditText appEt;
    boolean showDelete;
    private ImageView ivEye;
    private int textColor;
    private int hintColor;
    private boolean showEyePw;
    /**
     * The last input type applied to the edit text; the eye toggle compares against it, so it must
     * match what was actually set.
     */
    private int inputTypeValue = InputType.TYPE_CLASS_TEXT;
    private String hintText;
    private String inputType;
    private OnTextWatcher onTextWatcher;
    private ClearListener clearListener;
    private LinearLayout llEye;
    OnFocusChange onFocusChange;


    public UnderLineEditText(Context context) {
        this(context, null);
    }

    public UnderLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built before init because initLayout applies it at once as the unfocused background.
        normalBg = QMUIDrawableHelper.createItemSeparatorBg(Color.parseColor("#A1A1A1"), SxzPdaApp.getAppInstance().getResources().getColor(R.color.white), 1, false);
        init(context, attrs);
    }


    /**
     * Attributes are first read into fields and applied by initLayout only after the child views
     * are found, since every setter touches those views. Defaults are: delete button shown, eye
     * hidden, grey hint, black text.
     */
    private void init(Context context, AttributeSet attrs) {
        View rootView = View.inflate(context, R.layout.view_underline_edittext, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnderLineEditText);
        showDelete = array.getBoolean(R.styleable.UnderLineEditText_showDelete, true);
        hintText = array.getString(R.styleable.UnderLineEditText_hint);
        hintColor = array.getColor(R.styleable.UnderLineEditText_hintColor, Color.parseColor("#666666"));
        textColor = array.getColor(R.styleable.UnderLineEditText_textColor, Color.parseColor("#000000"));
        showEyePw = array.getBoolean(R.styleable.UnderLineEditText_showEyePw, false);
        inputType = array.getString(R.styleable.UnderLineEditText_inputType);

        array.recycle();
        llView = rootView.findViewById(R.id.llView);
        llClear = rootView.findViewById(R.id.llClear);
        llEye = rootView.findViewById(R.id.llEye);
        ivEye = rootView.findViewById(R.id.ivEye);
        appEt = rootView.findViewById(R.id.appEt);
        initLayout();

        // The container itself never takes focus; taps on it are handed to the inner edit text by
        // the click listener set in initLayout.
        setFocusable(false);
    }


    private void initLayout() {
        setHintText(hintText);
        setShowDelete(showDelete);
        setHintColor(hintColor);
        setTextColor(textColor);
        setInputType(inputType);
        setShowEyePw(showEyePw);
        focusBg = createItemSeparatorBg(Color.parseColor("#FE7621"), Color.parseColor("#FFAE45"), SxzPdaApp.getAppInstance().getResources().getColor(R.color.white), QMUIDisplayHelper.dpToPx(4), false);
        llView.setBackgroundDrawable(normalBg);


        // Focusing selects the whole text, so typing replaces it.
        appEt.setSelectAllOnFocus(true);
        setOnClickListener(v -> {
            appEt.requestFocus();

        });

        appEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) onTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcher != null) onTextWatcher.onTextChanged(s, start, before, count);
                // The clear button follows the text: it shows when the text is non-empty and
                // deletion is enabled, and hides when the text becomes empty.
                if (showDelete) {
                    llClear.setVisibility(appEt.getText().toString().length() > 0 ? VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatcher != null) onTextWatcher.afterTextChanged(s);
            }
        });

        appEt.setOnFocusChangeListener((v, hasFocus) -> {

            // The update runs on a later pass of the view's message queue, using the hasFocus
            // value captured here. Losing focus always hides the clear button and restores the
            // grey underline; gaining focus shows the button only for non-empty text.
            v.post(new Runnable() {

                @Override
                public void run() {
                    if (!hasFocus) {
                        llClear.setVisibility(View.GONE);
                        llView.setBackgroundDrawable(normalBg);
                    } else {
                        if (showDelete)
                            llClear.setVisibility(appEt.getText().toString().length() > 0 ? VISIBLE : View.GONE);
                        llView.setBackgroundDrawable(focusBg);
                    }
                    if (onFocusChange != null) onFocusChange.onChange(v, hasFocus);
                }
            });

        });

        llClear.setOnClickListener(v -> {
            // Clearing goes through setText, so the text watcher above also fires and hides the
            // clear button.
            appEt.setText("");
            if (clearListener != null)
                clearListener.clear();
        });

        llEye.setOnClickListener(v -> {
            // Toggles between visible and hidden password text by comparing against
            // inputTypeValue. Any other current type, such as number, switches to visible password
            // first.
            if (inputTypeValue != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivEye.setBackgroundResource(R.drawable.open_eye);
            } else {
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivEye.setBackgroundResource(R.drawable.close_eye);
            }
            // Puts the cursor after the last character once the input type has changed.
            appEt.setSelection(appEt.getText().length());
        });


    }


    private void setTextSize(int textSize) {
        appEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setTextColor(int textColor) {
        appEt.setTextColor(textColor);
        this.textColor = textColor;
    }

    /**
     * Uses TextView's default unit, scaled pixels, while the private int overload takes raw
     * pixels.
     */
    public void setTextSize(float textSize) {
        appEt.setTextSize(textSize);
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
     * Disabling hides the clear button at once, but enabling does not show it until the next text
     * or focus change.
     */
    public void setShowDelete(boolean showDelete) {
        if (!showDelete)
            llClear.setVisibility(View.GONE);
        this.showDelete = showDelete;

    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        appEt.setOnKeyListener(onKeyListener);
    }

    public void setShowEyePw(boolean showEyePw) {
        if (showEyePw)
            llEye.setVisibility(View.VISIBLE);
        else llEye.setVisibility(View.GONE);
        this.showEyePw = showEyePw;
    }

    /**
     * Maps the XML string to an input type. A null or unknown value leaves inputTypeValue
     * unchanged, so the default TYPE_CLASS_TEXT or the last type set is applied again.
     */
    public void setInputType(String inputType) {
        if ("number".equals(inputType)) {
            inputTypeValue = InputType.TYPE_CLASS_NUMBER;
        } else if ("phone".equals(inputType)) {
            inputTypeValue = InputType.TYPE_CLASS_PHONE;
        } else if ("password".equals(inputType)) {
            inputTypeValue = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        appEt.setInputType(inputTypeValue);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing filter on the edit text with this single length limit.
        appEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setDigits(String mDigits) {
        // Limits typing to the characters in mDigits; for example "0123456789X" accepts only those
        // eleven characters.
        this.appEt.setKeyListener(DigitsKeyListener.getInstance(mDigits));
    }

    public CharSequence getText() {
        return appEt.getText();
    }

    public void setText(CharSequence text) {
        appEt.setText(text);
    }

    public void setSelection(int index) {
        // EditText throws IndexOutOfBoundsException when the index lies outside the text. The
        // error is logged and the selection stays as it was.
        try {
            appEt.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInputType(int inputType) {
        // Stored so the eye toggle sees the new type.
        this.inputTypeValue = inputType;
        appEt.setInputType(inputTypeValue);
    }

    public void setTextChangedListener(OnTextWatcher onTextWatcher) {
        this.onTextWatcher = onTextWatcher;

    }

    public void setOnFocusChange(OnFocusChange onFocusChange) {
        this.onFocusChange = onFocusChange;

    }

    public void setOnClearListener(ClearListener listener) {
        this.clearListener = listener;
    }


    /**
     * Builds a two-layer drawable in which the gradient fills the whole bounds. The background
     * layer is inset by separatorHeight from the bottom, or from the top when hasTop is true, so
     * only that strip of gradient shows. For a view 40 pixels tall with separatorHeight 4, rows 36
     * to 39 show the gradient.
     */
    public LayerDrawable createItemSeparatorBg(int separatorStartColor, int separatorEndColor, int bgColor, int separatorHeight, boolean hasTop) {
        // 渐变分割线
        ShapeDrawable separatorDrawable = new ShapeDrawable();
        separatorDrawable.getPaint().setStyle(Paint.Style.FILL);
        // The gradient spans x = 0 to the drawable's width, rebuilt whenever its bounds change.
        separatorDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, width, 0, separatorStartColor, separatorEndColor, Shader.TileMode.CLAMP);
            }
        });

        // 背景
        ShapeDrawable bgDrawable = new ShapeDrawable();
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        bgDrawable.getPaint().setColor(bgColor);


        Drawable[] drawables = new Drawable[2];
        drawables[0] = separatorDrawable;
        drawables[1] = bgDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(1, 0, hasTop ? separatorHeight : 0, 0, hasTop ? 0 : separatorHeight);
        return layerDrawable;
    }


    /**
     * Mirrors TextWatcher; each call is forwarded from the inner edit text's watcher.
     */
    public interface OnTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * Called after the clear button has emptied the text.
     */
    public interface ClearListener {

        void clear();
    }

    /**
     * Called from the posted focus update, after the clear button and underline have changed.
     */
    public interface OnFocusChange {
        void onChange(View view, boolean hasFocus);
    }
}
