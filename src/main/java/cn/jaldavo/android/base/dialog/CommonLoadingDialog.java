/*
 * Implements ILoadingView with a QMUI tip dialog that shows a loading spinner and a line of tip
 * text. show() does nothing when the dialog's context is an Activity that is finishing or has no
 * window. dismiss() only checks for the window. The cancelable flag controls dismissal by touching
 * outside the dialog.
 */
package cn.jaldavo.android.base.dialog;

import android.app.Activity;
import android.content.Context;

import cn.jaldavo.android.base.http.ILoadingView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CommonLoadingDialog implements ILoadingView {
    /**
     * 默认提示文字
     */
    protected static final String DEFAULT_TEXT = "正在加载";
    private QMUITipDialog dialog;

    public CommonLoadingDialog(Context context) {
        this(context, DEFAULT_TEXT, true);
    }

    public CommonLoadingDialog(Context context, boolean cancelable) {
        this(context, DEFAULT_TEXT, cancelable);
    }

    public CommonLoadingDialog(Context context, String tipContent) {
        this(context, tipContent, true);
    }

    /**
     * All other constructors land here, defaulting the tip text to DEFAULT_TEXT and cancelable to
     * true.
     */
    public CommonLoadingDialog(Context context, String tipContent, boolean cancelable) {
        dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tipContent)
                .create();
        // This covers only touches outside the dialog; back-key handling is left unchanged.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void show() {
        Context context = dialog.getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            // A finishing Activity or one without a window has nothing to attach the dialog to, so
            // the call returns quietly.
            if (activity.isFinishing() || activity.getWindow() == null) {
                return;
            }
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        Context context = dialog.getContext();
        // Only the window check from show() applies; a finishing Activity still dismisses the dialog.
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.getWindow() == null) {
                return;
            }
        }
        dialog.dismiss();
    }

    /**
     * Exposes the underlying dialog for settings this wrapper does not offer.
     */
    public QMUITipDialog getDialog() {
        return dialog;
    }
}
