/*
 * A centered PDA dialog shows either an input box or a scrolling message, with a cancel and a
 * confirm button, and is set up by chained calls that each return the dialog. builder() must run
 * first, because it inflates the layout and assigns every view field that the other setters use.
 * The button setters pass the typed text, an empty string or null to a GetContentClickListener,
 * which must then dismiss the dialog itself. Without a listener, a button just dismisses. After
 * openScanKeyListener(true), mapped key 110 closes the dialog.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;

/**
 * * PDA 专用弹窗
 */
public class EditTextDialog extends Dialog {
    private Context context;
    private TextView tvTitle, tvCancel;
    private EditText etContent;
    /**
     * Read only in onKeyDown; false by default, so key 110 leaves the dialog open until
     * openScanKeyListener(true) is called.
     */
    private boolean isOpenKeyListener = false;
    private TextView tvMsg;
    private TextView tvSure;
    /**
     * Taken from the window service at construction; builder() reads the screen size from it to
     * set the window width.
     */
    private Display display;
    /**
     * Divider between the two buttons; setLeftBtnGone hides it together with the cancel button.
     */
    private View viewLine;

    public EditTextDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager != null ? windowManager.getDefaultDisplay() : null;
    }

    /**
     * Call this once, before show() and before any other setter, since it fills the view fields
     * those setters use.
     */
    public EditTextDialog builder() {
        //requesWindow 的方法一定要放在setContentView() 方法之前不然会抛异常;
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_edittext, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvSure = (TextView) view.findViewById(R.id.tvSure);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        etContent = (EditText) view.findViewById(R.id.etContent);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        viewLine = view.findViewById(R.id.viewLine);

        // Lets a long message scroll inside tvMsg instead of growing the dialog.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        //将布局设置给Dialog
        setContentView(view);
        //获取Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog居中显示，宽度为屏幕的80%
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Point point = new Point();
            display.getSize(point);
            // For example, a 720 px wide display gives lp.width = 576; the height stays as the
            // layout asks.
            lp.width = (int) (point.x * 0.8);
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    /**
     * Only stores the flag; onKeyDown checks it on each key press.
     */
    public EditTextDialog openScanKeyListener(boolean isOpenKeyListener) {
        this.isOpenKeyListener = isOpenKeyListener;
        return this;

    }

    /**
     * 设置标题
     */
    public EditTextDialog setTitle(String title) {
        // A null or empty title keeps the layout's default text; the button, hint and content
        // setters below skip empty strings the same way.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    // 设置文本提示
    public EditTextDialog setMsg(String msg) {
        // Switches to message mode: with the input hidden, the confirm button reports an empty
        // string, and focus moves to the confirm button instead of the hidden field.
        etContent.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        tvSure.requestFocus();
        return this;
    }

    //隐藏输入框
    public EditTextDialog hideEditText() {
        etContent.setVisibility(View.GONE);
        return this;
    }

    //显示输入框
    public EditTextDialog showEditText() {
        etContent.setVisibility(View.VISIBLE);
        return this;
    }

    //设置输入类型
    public EditTextDialog setInPutType(int inputType) {
        etContent.setInputType(inputType);
        return this;
    }

    //数字键盘；设置允许输入的字符
    public EditTextDialog setDigits(String chars) {
        // Replaces the field's key listener, so key input is limited to the characters in chars.
        etContent.setKeyListener(DigitsKeyListener.getInstance(chars));
        return this;
    }

    //输入字符长度；汉字占1个
    public EditTextDialog setMaxLength(int maxLength) {
        // Zero or a negative value changes nothing; otherwise this filter replaces all existing
        // ones, including one set by setMaxLengthChinaIs2.
        if (maxLength > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            etContent.setFilters(filters);
        }

        return this;
    }

    //输入字符长度；汉字占2个
    public EditTextDialog setMaxLengthChinaIs2(int maxLength) {

        // As with setMaxLength, this filter replaces every filter already on the field.
        if (maxLength > 0) {
            // ASCII characters (below 128) count 1 and all others count 2. The current text, less
            // the part being replaced, is counted first, then as much of the new input as still
            // fits is kept.
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                int count = 0, index = 0;
                // Counts the part of the current text that is kept, and stops early once the limit
                // is passed.
                while (count <= maxLength && index < dest.length()) {
                    char c = dest.charAt(index++);
                    // index has already moved on, so this skips the characters at dstart to
                    // dend-1, the ones the edit replaces.
                    if (index > dstart && index <= dend) {
                        continue;
                    }
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                // If the kept text alone is already over the limit, the whole insertion is
                // rejected.
                if (count > maxLength)
                    return "";
                // 继续累加新输入内容的长度
                index = 0;
                while (count <= maxLength && index < source.length()) {
                    char c = source.charAt(index++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > maxLength) {
                    // The last character counted pushed the total over the limit, so it is
                    // dropped. Example: maxLength 4, current text "ab" (2), input "中c": 中 brings
                    // the count to 4, c to 5, so only "中" is kept.
                    return source.subSequence(0, index - 1);
                }

                // All of the input fit, so it is returned whole.
                return source.subSequence(0, index);
            };
            etContent.setFilters(new InputFilter[]{filter});
        }

        return this;
    }

    /**
     * 设置取消按钮
     */
    public EditTextDialog setCancelBtn(String btnText, final GetContentClickListener listener) {
        if (!TextUtils.isEmpty(btnText)) {
            tvCancel.setText(btnText);
        }
        if (listener != null) {
            // Cancel passes null as the content, so the listener can tell it from a confirm; the
            // listener must dismiss the dialog itself.
            tvCancel.setOnClickListener(view -> listener.getContent(null, EditTextDialog.this));
        } else {
            tvCancel.setOnClickListener(view -> EditTextDialog.this.dismiss());
        }

        return this;
    }

    /**
     * 隐藏左边按钮
     */
    public EditTextDialog setLeftBtnGone() {
        // With the cancel button gone, the confirm button gets a background meant for a lone
        // button.
        tvCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvSure.setBackgroundResource(R.drawable.pda_dialog_only_one_btn_select);
        return this;
    }

    /**
     * 设置确认按钮
     */
    public EditTextDialog setSureBtn(String btnText, final GetContentClickListener listener) {
        if (!TextUtils.isEmpty(btnText)) {
            tvSure.setText(btnText);
        }

        tvSure.setOnClickListener(view -> {
            // The input box's visibility is checked at click time, not when this setter ran, so
            // setMsg or hideEditText called later still applies.
            if (etContent.getVisibility() == View.VISIBLE) {
                String inputText = etContent.getText().toString();
                if (listener != null) {
                    listener.getContent(inputText, EditTextDialog.this);
                } else {
                    EditTextDialog.this.dismiss();
                }
            } else {
                if (listener != null) {
                    // In message mode the listener gets an empty string, not null.
                    listener.getContent("", EditTextDialog.this);
                } else {
                    EditTextDialog.this.dismiss();
                }
            }
        });

        return this;
    }

    //设置输入框hint
    public EditTextDialog setEditTextHint(String editTextHint) {
        if (!TextUtils.isEmpty(editTextHint)) {
            etContent.setHint(editTextHint);
        }

        return this;
    }

    //设置默认输入内容
    public EditTextDialog setEditTextContent(String editTextContent) {
        if (!TextUtils.isEmpty(editTextContent)) {
            etContent.setText(editTextContent);
        }

        return this;
    }

    //开启挂载事件方法
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // The raw key code is first mapped through the app's native helper; super.onKeyDown also
        // receives the mapped code, not the raw one.
        int keycode = SxzPdaApp.getStoJni().getEventFuction(KeyCode);
        if (isOpenKeyListener) {
            try {
                //扫描 110
                if (event.getAction() == KeyEvent.ACTION_DOWN && keycode == 110) {
                    // Closes only on the key-down of mapped code 110, and only while
                    // isOpenKeyListener is true.
                    EditTextDialog.this.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return super.onKeyDown(keycode, event);
    }

    public EditTextDialog setIsCancel(boolean isCancel) {
        // false also stops the back key from closing the dialog.
        this.setCancelable(isCancel);
        return this;
    }

    /**
     * 链接事件回调接口
     */
    public interface GetContentClickListener {
        /**
         * content is the typed text, an empty string in message mode, or null from the cancel
         * button; dialog is passed so the callback can dismiss it.
         */
        void getContent(String content, EditTextDialog dialog);
    }
}
