/*
 * Builds QMUI message dialogs with a title, a message and up to two buttons. Every show* overload
 * forwards to getCommonAlertDialog with fixed defaults (theme 0, title "提示", labels "取消" and "确定")
 * and then calls show() on the result. getCommonAlertDialog adds the negative button only when
 * leftText is non-null and the positive button only when rightText is non-null. Each button wraps
 * the caller's listener, so a null listener makes that button simply dismiss. Callers that need
 * the dialog before it appears, for example to attach more listeners, call getCommonAlertDialog
 * directly and show it themselves.
 */
package cn.jaldavo.android.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cn.jaldavo.android.base.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 封装一些常用的AlertDialog
 */

public class CommonAlertDialogUtils {

    /**
     * 1、单个按钮，默认标题
     *
     * @param context
     * @param content
     */
    public static void showOneActionCommonAlertDialog(final Context context, final String content) {
        // leftText is null, so no negative button is added. The right listener is null, so "确定"
        // only dismisses the dialog.
        getCommonAlertDialog(context, 0, "提示", content, true, null, null, "确定", null).show();
    }

    /**
     * * 1、单个按钮，默认标题
     *
     * @param context
     * @param content
     * @param btnLabel 按钮描述
     */
    public static void showOneActionCommonAlertDialog(final Context context, final String content, final String btnLabel) {
        // Same single dismiss-only button as above, but with the caller's label.
        getCommonAlertDialog(context, 0, "提示", content, true, null, null, btnLabel, null).show();
    }

    /**
     * 1、单个按钮
     *
     * @param context
     * @param title
     * @param content
     * @param btnLabel 按钮描述
     */
    public static void showOneActionCommonAlertDialog(final Context context, final String title, final String content, final boolean cancel,
                                                      final String btnLabel, final QMUIDialogAction.ActionListener rightActionListener) {
        // A non-null rightActionListener replaces the default dismiss, so it must call
        // dialog.dismiss() itself if the dialog should close. A null listener falls back to
        // dismissing.
        getCommonAlertDialog(context, 0, title, content, cancel, null, null, btnLabel, rightActionListener).show();
    }

    /**
     * 2、两个按钮，默认标题
     *
     * @param context
     * @param content
     * @param rightActionListener
     */
    public static void showCommonAlertDialog(final Context context, final String content, final QMUIDialogAction.ActionListener rightActionListener) {
        // "取消" gets a null listener and therefore just dismisses. "确定" runs rightActionListener,
        // which is then responsible for closing the dialog.
        getCommonAlertDialog(context, 0, "提示", content, true, "取消", null, "确定", rightActionListener).show();
    }

    /**
     * 2、两个按钮，自定义标题
     *
     * @param context
     * @param content
     * @param rightActionListener
     */
    public static void showCommonAlertDialog(final Context context, final String title, final String content, final QMUIDialogAction.ActionListener rightActionListener) {
        // Same two-button layout as the default-title overload, with the caller's title.
        getCommonAlertDialog(context, 0, title, content, true, "取消", null, "确定", rightActionListener).show();
    }

    /**
     * 2、两个按钮，纯自定义
     *
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param leftActionListener
     * @param rightText
     * @param rightActionListener
     */
    public static void showCommonAlertDialog(final Context context, final String title, final String content, final String leftText,
                                             final QMUIDialogAction.ActionListener leftActionListener, final String rightText, final QMUIDialogAction.ActionListener rightActionListener) {
        // Cancelable is fixed to true here. Passing null for either text drops that button
        // entirely.
        getCommonAlertDialog(context, 0, title, content, true, leftText, leftActionListener, rightText, rightActionListener).show();
    }

    /**
     * 2、两个按钮，纯自定义
     *
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param leftActionListener
     * @param rightText
     * @param rightActionListener
     */
    public static void showCommonAlertDialog(final Context context, final String title, final String content, final boolean cancel, final String leftText,
                                             final QMUIDialogAction.ActionListener leftActionListener, final String rightText, final QMUIDialogAction.ActionListener rightActionListener) {
        // The cancel flag reaches setCancelable after the dialog is created.
        getCommonAlertDialog(context, 0, title, content, cancel, leftText, leftActionListener, rightText, rightActionListener).show();
    }

    /**
     * @param context
     * @param title
     * @param content
     * @param cancle                      点击对话框外监听
     * @param leftText
     * @param leftActionListener
     * @param rightText
     * @param rightActionListener
     * @param resultOnDismissListener 对话框销毁监听
     */
    public static void showCommonAlertDialog(final Context context, final String title, final String content, final boolean cancle, final String leftText,
                                             final QMUIDialogAction.ActionListener leftActionListener, final String rightText, final QMUIDialogAction.ActionListener rightActionListener,
                                             DialogInterface.OnDismissListener resultOnDismissListener) {
        // The dialog is built without being shown so the dismiss listener can be attached before
        // show().
        QMUIDialog mDialog = getCommonAlertDialog(context, 0, title, content, cancle, leftText, leftActionListener, rightText, rightActionListener);
        // Dialog.setOnDismissListener keeps a single listener, so this replaces any earlier one on
        // this dialog.
        mDialog.setOnDismissListener(resultOnDismissListener);
        mDialog.show();
    }

    /**
     * 2、两个按钮，纯自定义
     *
     * @param context
     * @param themeResId 样式
     * @param title
     * @param content
     * @param leftText
     * @param leftActionListener
     * @param rightText
     * @param rightActionListener
     */
    public static void showCommonAlertDialog(final Context context, final int themeResId, final String title, final String content, final boolean cancle, final String leftText,
                                             final QMUIDialogAction.ActionListener leftActionListener, final String rightText, final QMUIDialogAction.ActionListener rightActionListener) {
        // A themeResId of 0 selects the builder's default create() instead of a themed one.
        getCommonAlertDialog(context, themeResId, title, content, cancle, leftText, leftActionListener, rightText, rightActionListener).show();
    }

    /**
     * @param context
     * @param themeResId 样式
     * @param title
     * @param content
     * @param cancle
     * @param leftText
     * @param leftActionListener
     * @param rightText
     * @param rightActionListener
     * @return
     */
    public static QMUIDialog getCommonAlertDialog(final Context context, final int themeResId, final String title, final String content, final boolean cancle, final String leftText,
                                                  final QMUIDialogAction.ActionListener leftActionListener, final String rightText, final QMUIDialogAction.ActionListener rightActionListener) {
        QMUIDialog mDialog;
        // A new builder is made on every call and nothing is cached, so each call yields an
        // independent dialog.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        //设置按钮分割线
        builder.setActionDivider(1, R.color.line_default, 0, 0);
        builder.setActionDivider(1, R.color.line_default, 0, 0);
        // The caller's listener, when given, takes over the click completely. Otherwise the
        // wrapper dismisses.
        if (leftText != null) {
            builder.addAction(0, leftText, QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (leftActionListener != null) {
                        leftActionListener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Added after the left action, so when both texts are set the positive button follows the
        // negative one.
        if (rightText != null) {
            builder.addAction(0, rightText, QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    if (rightActionListener != null) {
                        rightActionListener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        // 0 serves as the "no custom theme" value; any other value is passed to
        // create(themeResId).
        if (themeResId == 0) {
            mDialog = builder.create();
        } else {
            mDialog = builder.create(themeResId);
        }
        // Applied after create() so the caller's flag overrides whatever the builder set. With
        // false, the back key and outside taps do not cancel the dialog.
        mDialog.setCancelable(cancle);
        // Returned unshown; the caller must call show().
        return mDialog;
    }
}
