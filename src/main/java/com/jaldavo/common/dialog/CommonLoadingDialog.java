/*
 * Loading dialog that implements ILoadingView around a QMUI tip dialog with the spinner icon and a
 * message. The constructors default the message to "正在加载" and cancelable to true, and that one
 * flag sets both outside-touch and back cancellation. When the dialog's context is an Activity,
 * show() skips the call if the activity is destroyed, finishing or has no window; dismiss() skips
 * it only when there is no window.
 */
package com.jaldavo.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.jaldavo.common.http.ILoadingView;

/**
 * =========================================
 * 带菊花的进度框
 * <p>
 * ==========================================
 */
public class CommonLoadingDialog implements ILoadingView {

    private QMUITipDialog dialog;

    public CommonLoadingDialog(Context context) {
        this(context, "正在加载", true);
    }

    public CommonLoadingDialog(Context context, boolean cancelable) {
        this(context, "正在加载", cancelable);
    }

    public CommonLoadingDialog(Context context, String msg) {
        this(context, msg, true);
    }


    /**
     * 带菊花和提示文字的进度框
     *
     * @param context
     * @param justMsg
     * @param cancelAble
     */
    public CommonLoadingDialog(Context context, String justMsg, boolean cancelAble) {
        this.dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(justMsg)
                .create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
    }


    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void show() {
        Context context = dialog.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing and
            // window checks below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isDestroyed = activity.isDestroyed();
                if (isDestroyed) {
                    return;
                }
            }
            if (activity.isFinishing() || activity.getWindow() == null) {
                return;
            }
        }
        this.dialog.show();
    }

    @Override
    public void dismiss() {
        Context context = dialog.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only the window check applies here; a finishing activity still dismisses the dialog.
            if (activity.getWindow() == null) {
                return;
            }
        }
        this.dialog.dismiss();
    }


    /**
     * Exposes the wrapped dialog for settings this class does not cover.
     */
    public QMUITipDialog getDialog() {
        return this.dialog;
    }
}
