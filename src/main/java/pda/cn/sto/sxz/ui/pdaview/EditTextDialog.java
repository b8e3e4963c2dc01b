/*
 * A builder-style dialog with a title, either a text field or a scrollable message, and cancel and
 * confirm buttons. The constructor only captures the context and the default display. builder()
 * must run before any setter, because it inflates the layout, fills every view field and sizes the
 * window, and each setter dereferences those fields. The setters return this for chaining. Confirm
 * passes the field's text, or an empty string when the field is hidden, to its listener, and
 * cancel passes null. With no listener, either button simply dismisses. Hardware keys are
 * translated through the app's JNI helper.
 */
package pda.cn.sto.sxz.ui.pdaview;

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

public class EditTextDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;
    private EditText etContent;
    private TextView tvMsg;
    private View viewLine;

    private Context context;
    private Display display;
    /**
     * Read only in onKeyDown; while false, translated function codes are passed straight to the
     * default handling.
     */
    private boolean isOpenKeyListener = false;

    public EditTextDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager != null ? windowManager.getDefaultDisplay() : null;
    }

    /**
     * Must be the first call after construction. For example, on a 720-pixel-wide screen the
     * window becomes 576 pixels wide and is centred.
     */
    public EditTextDialog builder() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_edittext, null);

        // 设置标题
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // 设置确定按钮
        tvSure = (TextView) view.findViewById(R.id.tvSure);
        // 设置取消按钮
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // 设置编辑框
        etContent = (EditText) view.findViewById(R.id.etContent);
        // 设置提示信息
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        // 分隔
        viewLine = view.findViewById(R.id.viewLine);
        // 滚动条
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 定义Dialog布局和参数
        setContentView(view);

        // 设置Dialog宽度为屏幕的4/5
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            Point point = new Point();
            display.getSize(point);
            lp.width = (int) (point.x * 0.8);
            lp.x = 0;// 设置x坐标
            lp.y = 0;// 设置y坐标
            window.setAttributes(lp);
        }
        return this;
    }

    // 设置是否需要扫描处理
    public EditTextDialog openScanKeyListener(boolean openScanKeyListener) {
        this.isOpenKeyListener = openScanKeyListener;
        return this;
    }

    public EditTextDialog setTitle(String title) {
        // A null or empty title leaves whatever text the layout already supplies.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 只显示提示信息，不显示输入框
     */
    public EditTextDialog setMsg(String msg) {
        // Turns the dialog into a message box. Focus moves to the confirm button, and its listener
        // then receives "" because the field is hidden.
        etContent.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        tvSure.requestFocus();
        return this;
    }

    /**
     * 隐藏编辑框
     */
    public EditTextDialog hideEditText() {
        etContent.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示编辑框
     */
    public EditTextDialog showEditText() {
        etContent.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置输入类型 InputType.TYPE_NUMBER_FLAG_DECIMAL (浮点型,包含小数点)
     * InputType.TYPE_CLASS_NUMBER (数字) InputType.TYPE_CLASS_PHONE (手机号码)
     * InputType.TYPE_TEXT_VARIATION_PASSWORD(密码) <br />
     * 密码：InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
     *
     * @param inPutType
     * @return
     */
    public EditTextDialog setInPutType(int inPutType) {
        etContent.setInputType(inPutType);
        return this;
    }

    /**
     * 设置edittext可输入的字符
     *
     * @param mDigits
     * @return
     */
    public EditTextDialog setDigits(String mDigits) {
        // TextView.setKeyListener also sets the input type from the listener, and setInputType
        // installs its own key listener. Whichever of setDigits and setInPutType is called last
        // therefore decides what can be typed.
        etContent.setKeyListener(DigitsKeyListener.getInstance(mDigits));
        return this;
    }

    /**
     * 设置最大可输入的字数
     *
     * @param maxLength
     * @return
     */
    public EditTextDialog setMaxLength(int maxLength) {
        // A non-positive length leaves the filters untouched. setFilters replaces every existing
        // filter, so this method and setMaxLengthChinaIs2 overwrite each other.
        if (maxLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        return this;
    }

    /**
     * 设置最大可输入的字数，英文是1,中文是2
     *
     * @param maxLength 最大长度
     * @return
     */
    public EditTextDialog setMaxLengthChinaIs2(int maxLength) {
        // The filter weighs characters below 128 as 1 and all others as 2. It first totals the
        // existing text, skipping the range being replaced, and rejects the insertion if that
        // total is already over the limit. It then admits source characters until the limit is
        // passed, dropping the one that crossed it. Example: with max 4 and "ab" present,
        // inserting "中文" gives 2, then 4, then 6. 6 is over 4, so sindex falls from 2 to 1 and
        // only "中" is kept.
        if (maxLength > 0) {
            //限制输入长度
            InputFilter lengthfilter = (src, start, end, dest, dstart, dend) -> {
                // 源字符串长度加上目标字符串长度
                // dest为输入框中原有字符串
                // src为输入框中输入的字符串
                int dindex = 0;    // 目标字符串长度
                int count = 0;

                while (count <= maxLength && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    // dindex has already been advanced, so this skips characters at indices dstart
                    // to dend-1, which are the ones the edit replaces.
                    if (dindex > dstart && dindex <= dend) {
                        continue;
                    }
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                // 如果大于最大字符数
                if (count > maxLength) {
                    // Returning an empty sequence cancels the whole insertion.
                    return "";
                }

                int sindex = 0;
                while (count <= maxLength && sindex < src.length()) {
                    char c = src.charAt(sindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                // 如果大于最大字符数
                if (count > maxLength) {
                    // The loop stops right after the character that pushed the count over, so
                    // backing up one position excludes exactly that character. If the existing
                    // text already sat at the limit, this yields an empty result.
                    sindex--;
                }

                // 返回要截取的字符串
                return src.subSequence(0, sindex);
            };
            etContent.setFilters(new InputFilter[]{lengthfilter});
        }
        return this;
    }

    /**
     * 设置取消按钮名称和点击事件
     */
    public EditTextDialog setCancelBtn(String leftBtnText, final GetContentClickListener listener) {
        if (!TextUtils.isEmpty(leftBtnText)) {
            tvCancel.setText(leftBtnText);
        }
        if (listener != null) {
            // The cancel listener receives null content and does not dismiss the dialog itself;
            // closing it is up to the listener.
            tvCancel.setOnClickListener(v -> listener.getContent(null, EditTextDialog.this));
        } else {
            tvCancel.setOnClickListener(view -> dismiss());
        }
        return this;
    }

    /**
     * 隐藏取消按钮（只有确定按钮）
     */
    public EditTextDialog setLeftBtnGone() {
        tvCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvSure.setBackgroundResource(R.drawable.pda_dialog_only_one_btn_select);
        return this;
    }

    /**
     * 设置确定按钮名称和点击事件
     */
    public EditTextDialog setSureBtn(String rightBtnText, final GetContentClickListener listener) {
        if (!TextUtils.isEmpty(rightBtnText)) {
            tvSure.setText(rightBtnText);
        }
        // Field visibility is checked at click time, so hideEditText or setMsg calls made after
        // this still change what the listener receives.
        tvSure.setOnClickListener(view -> {
            if (etContent.getVisibility() == View.VISIBLE) { // 说明这时有显示编辑框
                String content = etContent.getText().toString();
                if (listener != null) {
                    // With a listener present, the dialog stays open unless the listener dismisses
                    // it.
                    listener.getContent(content, EditTextDialog.this);
                } else {
                    dismiss();
                }
            } else if (listener != null) {
                listener.getContent("", EditTextDialog.this);
            } else {
                dismiss();
            }
        });
        return this;
    }

    /**
     * 输入框中提示的内容
     *
     * @param hintContent
     * @return
     */
    public EditTextDialog setEditTextHint(String hintContent) {
        if (!TextUtils.isEmpty(hintContent)) {
            etContent.setHint(hintContent);
        }
        return this;
    }

    /**
     * 输入框中的内容
     *
     * @param textContent
     * @return
     */
    public EditTextDialog setEditTextContent(String textContent) {
        // Empty input is ignored, so this cannot clear text already in the field.
        if (!TextUtils.isEmpty(textContent)) {
            etContent.setText(textContent);
        }
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The raw key code is translated into a function code. That translated code, not keyCode,
        // is what the default Dialog handling receives at the end.
        int eventFuction = SxzPdaApp.getStoJni().getEventFuction(keyCode);
        if (isOpenKeyListener) {
            // Any exception from the key handling is printed and swallowed, so default handling
            // still runs.
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (eventFuction) {
                        case 110:
                            EditTextDialog.this.dismiss();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onKeyDown(eventFuction, event);
    }

    /**
     * 点击空白出是否可以消失
     */
    public EditTextDialog setIsCancel(boolean isCanCancel) {
        // Passing false blocks cancelling both by the back key and by touches outside the window.
        setCancelable(isCanCancel);
        return this;
    }

    /**
     * 点击按钮的监听
     */
    public interface GetContentClickListener {
        /**
         * content is null from the cancel button, "" from confirm when the field is hidden, and
         * otherwise the field's current text.
         */
        void getContent(String content, EditTextDialog editTextDialog);
    }
}
