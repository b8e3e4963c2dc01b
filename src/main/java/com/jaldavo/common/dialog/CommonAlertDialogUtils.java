/*
 * Builds and shows QMUI message dialogs with a title, a message and up to two action buttons.
 * Every show method funnels its arguments into getCommonAlertDialog, which fills the builder,
 * wraps each button's listener and applies the cancelable flag. The show methods then call show()
 * on the returned dialog; the dismiss-listener overload attaches its listener first. The
 * one-action variants pass a null left name, so only the right button appears. A theme of 0 stands
 * for the builder's default theme.
 */
package com.jaldavo.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cn.jaldavo.android.base.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * =========================================
 * 通用的提示框工具类
 * <p>
 * ==========================================
 */
public class CommonAlertDialogUtils {

    /**
     * 显示只有一个Action的提示框
     *
     * @param context
     * @param msg
     */
    public static void showOneActionCommonAlertDialog(Context context, String msg) {
        // Default one-button form: the left name is null, so no left button is added, and the
        // right "确定" button has no listener, so tapping it just dismisses.
        getCommonAlertDialog(context,
                0,
                "提示",
                msg,
                true,
                null,
                null,
                "确定",
                null)
                .show();
    }

    /**
     * 显示只有一个Action的提示框，并可设置按钮名字
     *
     * @param context
     * @param msg
     * @param actionName
     */
    public static void showOneActionCommonAlertDialog(Context context, String msg, String actionName) {
        // Same as above but with caller-chosen button text; a null actionName leaves the dialog
        // with no buttons at all, because a null name skips that button.
        getCommonAlertDialog(context,
                0,
                "提示",
                msg,
                true,
                null,
                null,
                actionName,
                null)
                .show();
    }

    /**
     * 显示只有一个Action的提示框，全新的字段私定义
     *
     * @param context
     * @param title
     * @param msg
     * @param canceledOnTouchOutside
     * @param actionName
     * @param rightActionListener
     */
    public static void showOneActionCommonAlertDialog(Context context, String title, String msg, boolean canceledOnTouchOutside,
                                                      String actionName, QMUIDialogAction.ActionListener rightActionListener) {
        // Here the caller's listener receives the click instead of the default dismiss, so it has
        // to close the dialog itself if that is wanted.
        getCommonAlertDialog(context,
                0,
                title,
                msg,
                canceledOnTouchOutside,
                null,
                null,
                actionName,
                rightActionListener)
                .show();
    }


    /**
     * 显示基本的Alert提示框
     *
     * @param context              上下文
     * @param msg                  内容
     * @param rightActionListener action监听
     */
    public static void showCommonAlertDialog(Context context, String msg, final QMUIDialogAction.ActionListener rightActionListener) {
        // Two-button form: "取消" gets no listener and so dismisses, while "确定" forwards to
        // rightActionListener; a null rightActionListener makes both buttons simply dismiss.
        getCommonAlertDialog(context,
                0,
                "提示",
                msg,
                true,
                "取消",
                null,
                "确定",
                rightActionListener)
                .show();
    }

    /**
     * 显示基本的Alert提示框
     *
     * @param context              上下文
     * @param title                标题
     * @param msg                  内容
     * @param rightActionListener action监听
     */
    public static void showCommonAlertDialog(Context context, String title, String msg, final QMUIDialogAction.ActionListener rightActionListener) {
        getCommonAlertDialog(context,
                0,
                title,
                msg,
                true,
                "取消",
                null,
                "确定",
                rightActionListener)
                .show();
    }

    /**
     * 显示基本的Alert提示框
     *
     * @param context             上下文
     * @param title               标题
     * @param msg                 内容
     * @param leftActionName      左边的选项名字设置
     * @param leftActionListener  左边的监听
     * @param rightActionName     右边选项的名字
     * @param rightActionListener right监听
     */
    public static void showCommonAlertDialog(Context context, String title, String msg, String leftActionName, final QMUIDialogAction.ActionListener leftActionListener, String rightActionName, final QMUIDialogAction.ActionListener
            rightActionListener) {
        // Passing null for either name drops that button; passing null for either listener makes
        // that button dismiss on tap.
        getCommonAlertDialog(context,
                0,
                title,
                msg,
                true,
                leftActionName,
                leftActionListener,
                rightActionName,
                rightActionListener)
                .show();
    }

    /**
     * 显示基本的Alert提示框
     *
     * @param context              上下文
     * @param title                标题
     * @param msg                  内容
     * @param canceledOnTouchOutside
     * @param leftActionName       左边的选项名字设置
     * @param leftActionListener  左边的监听
     * @param rightActionName      右边选项的名字
     * @param rightActionListener right监听
     */
    public static void showCommonAlertDialog(Context context, String title, String msg, boolean canceledOnTouchOutside,String leftActionName, final QMUIDialogAction.ActionListener leftActionListener, String rightActionName,
                                             final QMUIDialogAction.ActionListener rightActionListener) {
        getCommonAlertDialog(context,
                0,
                title,
                msg,
                canceledOnTouchOutside,
                leftActionName,
                leftActionListener,
                rightActionName,
                rightActionListener)
                .show();
    }
    /**
     * 显示基本的Alert提示框
     *
     * @param context              上下文
     * @param title                标题
     * @param msg                  内容
     * @param canceledOnTouchOutside
     * @param leftActionName       左边的选项名字设置
     * @param leftActionListener  左边的监听
     * @param rightActionName      右边选项的名字
     * @param rightActionListener right监听
     */
    public static void showCommonAlertDialog(Context context, String title, String msg, boolean canceledOnTouchOutside,String leftActionName, final QMUIDialogAction.ActionListener leftActionListener, String rightActionName,
                                             final QMUIDialogAction.ActionListener rightActionListener, DialogInterface.OnDismissListener onDismissListener) {
        QMUIDialog dialog = getCommonAlertDialog(context,
                0,
                title,
                msg,
                canceledOnTouchOutside,
                leftActionName,
                leftActionListener,
                rightActionName,
                rightActionListener);
        // The dismiss listener is attached before show(), so it also sees dismissals made by
        // either button's default handler.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }


    /**
     * 显示基本的Alert提示框，可指定theme
     *
     * @param context             上下文
     * @param title               标题
     * @param msg                 内容
     * @param leftActionName      左边的选项名字设置
     * @param leftActionListener  左边的监听
     * @param rightActionName     右边选项的名字
     * @param rightActionListener right监听
     */
    public static void showCommonAlertDialog(Context context, int theme, String title, String msg, boolean canceledOnTouchOutside, String leftActionName, final QMUIDialogAction.ActionListener leftActionListener, String rightActionName,
                                             final QMUIDialogAction.ActionListener rightActionListener) {
        // A theme of 0 selects builder.create() with no theme argument; any other value goes to
        // create(theme) as a style resource.
        getCommonAlertDialog(context,
                theme,
                title,
                msg,
                canceledOnTouchOutside,
                leftActionName,
                leftActionListener,
                rightActionName,
                rightActionListener)
                .show();
    }


    /**
     * 获取Alert提示框的实例
     *
     * @param context     上下文
     * @param title       标题
     * @param msg         内容
     * @param leftAction  左边的选项设置
     * @param leftActionListener  左边的监听
     * @param rightAction 右边的选项设置
     * @param rightActionListener  右边的监听
     * @return
     */
    public static QMUIDialog getCommonAlertDialog(Context context,
                                                   int theme,
                                                   String title,
                                                   String msg,
                                                   boolean canceledOnTouchOutside,
                                                   final String leftAction,
                                                   final QMUIDialogAction.ActionListener leftActionListener,
                                                   final String rightAction,
                                                   final QMUIDialogAction.ActionListener rightActionListener) {
        // The dialog is returned unshown so callers can attach listeners before showing it.
        // Buttons are added left first, then right, so the negative action comes before the
        // positive one in the builder's action list.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Divider between the action buttons: thickness 1 in the line_default color, with zero
        // insets at both ends.
        builder.setActionDivider(1,R.color.line_default,0,0);
        builder.setActionDivider(1,R.color.line_default,0,0);
        // A null name means this button is not created at all.
        if (leftAction != null) {
            builder.addAction(0, leftAction, QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // When the caller supplies a listener, the wrapper does not dismiss, so that
                    // listener decides whether the dialog closes; without one, a tap just
                    // dismisses.
                    if (leftActionListener != null) {
                        leftActionListener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Added after the left action, so it takes the later position, and it is marked positive.
        if (rightAction != null) {
            builder.addAction(0, rightAction, QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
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
        QMUIDialog dialog = (theme == 0) ? builder.create() : builder.create(theme); // 创建Dialog
        // The flag passed in as canceledOnTouchOutside is applied through setCancelable, so it
        // governs cancellation as that method defines it.
        dialog.setCancelable(canceledOnTouchOutside);
        return dialog;
    }
}
