/*
 * Static helpers that build the app's EditTextDialog through its builder chain. Each one sets a
 * title, a message or input limits, and the buttons, then either shows the dialog at once or
 * returns it unshown for the caller to show. Button callbacks get the entered content and the
 * dialog, and the listener must dismiss it unless a default dismiss lambda is supplied. Most
 * confirmations go through showTitleWithMsgDialog, showTitleNoMsgDialog or getCommonDialog, so
 * changing those changes every dialog built on them.
 */
package pda.cn.sto.sxz.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog.GetContentClickListener;

public class PdaDialogHelper {

    /**
     * 切换用户
     */
    public static void changeUserDialog(Context context) {
        // The sure callback logs out first and dismisses afterwards, so the dialog is still open
        // while Helper.loginOut runs; the cancel button has no listener.
        showTitleNoMsgDialog(context, "确定切换用户吗?", (content, dialog) -> {
            Helper.loginOut(context);
            dialog.dismiss();
        });
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(); the left button is
     * hidden, leaving one acknowledge button that only dismisses.
     */
    public static EditTextDialog noNetHint(Context context) {
        return new EditTextDialog(context)
                .builder()
                .setTitle("提醒")
                .setMsg("业务员揽件扫描必须在网络环境下操作")
                .setLeftBtnGone()
                .setSureBtn("我知道了", (content, dialog) -> {
                    dialog.dismiss();
                });
    }

    /**
     * 删除运单号
     */
    public static void showDeleteWayBillNoDialog(Context context, String waybillNo, GetContentClickListener listener) {
        // The message is the fixed prompt followed by the waybill number and '?'; deleting is left
        // entirely to the caller's listener, and cancel has no listener.
        showTitleWithMsgDialog(context, "提醒", "确定删除单号" + waybillNo + "?", listener);
    }

    /**
     * 删除铅封号
     */
    public static void showDeleteBarCodeDialog(Context context, String barcode, GetContentClickListener listener) {
        // Same shape as the waybill prompt, with the seal number placed in the message; the
        // caller's listener does the deletion.
        showTitleWithMsgDialog(context, "提醒", "确定删除铅封号" + barcode + "?", listener);
    }

    /**
     * 删除车牌
     */
    public static void showDeleteCarDialog(Context context, String carNum, GetContentClickListener listener) {
        // The plate number is placed in the message; the caller's listener does the deletion.
        showTitleWithMsgDialog(context, "提醒", "确定删除车牌号" + carNum + "?", listener);
    }


    /**
     * 删除包号
     */
    public static void showDeleteBagDialog(Context context, String bagNo, GetContentClickListener listener) {
        // The prompt names both bag and chute number, but only the one bagNo string is shown after
        // the colon.
        showTitleWithMsgDialog(context, "提醒", "确定删除包号和格口号:" + bagNo + "?", listener);
    }

    /**
     * 新增签名
     */
    public static void showSignAddDialog(Context context, GetContentClickListener listener) {
        // Input is limited through setMaxLengthChinaIs2(50), and whatever is typed reaches the
        // caller's listener unchecked.
        new EditTextDialog(context).builder()
                .setTitle("新增签名")
                .setMaxLengthChinaIs2(50)
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 新增场地编号
     */
    public static void showGroundAddDialog(Context context, GetContentClickListener listener) {
        // Both setMaxLengthChinaIs2(50) and then setMaxLength(15) are applied in that order; the
        // hint tells the user 15 characters.
        new EditTextDialog(context).builder()
                .setTitle("新增场地编号")
                .setMaxLengthChinaIs2(50)
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .setEditTextHint("场地编号不能超出15位")
                .setMaxLength(15)
                .show();
    }
    /**
     * 设置PDA编号
     */
    public static void showSetPdaNumDialog(Context context, GetContentClickListener listener) {
        // No title is set, so the hint alone tells the user what to enter; input uses the number
        // class and is capped at 6 characters.
        new EditTextDialog(context).builder()
                .setInPutType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(6)
                .setEditTextHint(context.getString(R.string.pda_please_input_pda_num))
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 设置网点编号
     */
    public static Dialog showSetNetNumDialog(Context context, GetContentClickListener listener) {
        // Unlike most helpers here, this one shows the dialog and also returns it, so the caller
        // can keep the reference and close it later.
        EditTextDialog editTextDialog = new EditTextDialog(context).builder()
                .setTitle(context.getString(R.string.pda_net_num))
                .setInPutType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(6)
                .setEditTextHint(context.getString(R.string.pda_please_input_six_net_num))
                .setCancelBtn("", null)
                .setSureBtn("", listener);
        // show() runs before the return, so the caller gets a dialog that is already visible.
        editTextDialog.show();

        return editTextDialog;
    }

    /**
     * 设置rfid功率
     */
    public static void showSetRFIDPowerDialog(Context context, String power, GetContentClickListener listener) {
        // The current power is formatted into the title resource with String.format, and the
        // resource must contain a matching placeholder; the number is capped at 6 characters, and
        // the value range is left to the listener.
        new EditTextDialog(context).builder()
                .setTitle(String.format(context.getString(R.string.pda_rfidpower), power))
                .setInPutType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(6)
                .setEditTextHint(context.getString(R.string.pda_please_input_rfidpower))
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * Numeric input and explicit cancel and confirm labels; checking the password is left to the
     * listener.
     */
    public static void showSqlPwdDialog(Context context, GetContentClickListener listener) {
        new EditTextDialog(context).builder()
                .setInPutType(InputType.TYPE_CLASS_NUMBER)
                .setTitle("核验密码")
                .setEditTextHint("请输入密码")
                .setCancelBtn("取消", null)
                .setSureBtn("确定", listener)
                .show();
    }

    /**
     * 设置最大重量
     */
    public static void showSetMaxWeightDialog(Context context, GetContentClickListener listener) {
        // Digits and '.' only (the decimal number type comes after setDigits, which would replace
        // it with a plain number type), and at most 5 characters fit, e.g. "100.0".
        // The 0-100 range in the hint is not enforced here, so the listener must check it.
        new EditTextDialog(context).builder()
                .setTitle("最大称重重量(KG)")
                .setEditTextHint("0-100KG")
                .setMaxLength(5)
                .setDigits("1234567890.")
                .setInPutType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 扫描间隔设置
     */
    public static void showScanTimeDialog(Context context, int scantime, GetContentClickListener listener) {
        // setDigits allows only the ten digits and the limit is 4 characters, so up to 9999 can be
        // typed; the 100-1000 range in the hint is not enforced here, and the current value
        // appears only in the title.
        new EditTextDialog(context).builder()
                .setTitle("设置扫描间隔时间,当前为" + scantime)
                .setEditTextHint("请输入100-1000（毫秒）")
                .setMaxLength(4)
                .setInPutType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setDigits("1234567890")
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 设置自动上传时间
     */
    public static void showSetAutoUploadTimeDialog(Context context, String time, GetContentClickListener listener) {
        // The current time goes in as the hint rather than as prefilled text, so an untouched box
        // hands empty content to the listener; two characters allow at most 99.
        new EditTextDialog(context).builder()
                .setTitle(context.getString(R.string.pda_auto_upload_title))
                .setEditTextHint(time)
                .setInPutType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(2)
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 清除内容设置
     */
    public static void showEraseContentSettingsDialog(Context context, GetContentClickListener listener) {
        // The parameter named context is the Context.
        new EditTextDialog(context).builder()
                .setTitle(context.getString(R.string.pda_erase_content_settings))
                .setEditTextHint(context.getString(R.string.pda_please_input_authority_pwd))
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * 单个按钮的提醒
     */
    public static void showOneActionDialog(Context context, String msg) {
        // Single-button notice whose button only dismisses; nothing is reported back to the
        // caller.
        new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn("确定", (content, dialog) -> dialog.dismiss())
                .show();
    }

    /**
     * 单个按钮的提醒
     */
    public static void showOneActionUnCancelDialog(Context context, String msg, GetContentClickListener listener) {
        // The sure listener is the only way out of this dialog, so it must dismiss the dialog
        // itself.
        EditTextDialog editTextDialog = new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn("确定", listener);
        // Both flags are set before show(), which blocks closing by the back key and by a touch
        // outside the dialog.
        editTextDialog.setCancelable(false);
        editTextDialog.setCanceledOnTouchOutside(false);

        editTextDialog.show();
    }

    /**
     * Same as the one-argument notice but with a custom button label.
     */
    public static void showOneActionDialog(Context context, String msg, String sure) {
        new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn(sure, (content, dialog) -> dialog.dismiss())
                .show();
    }

    /**
     * The edit box is hidden and no message is set, so only the title and one dismissing button
     * appear.
     */
    public static void showOneActionNoMsgDialog(Context context, String title, String sure) {
        new EditTextDialog(context).builder()
                .setTitle(title)
                .hideEditText()
                .setLeftBtnGone()
                .setSureBtn(sure, (content, dialog) -> dialog.dismiss())
                .show();
    }

    /**
     * The caller's listener replaces the default dismiss, so it must close the dialog itself.
     */
    public static void showOneActionDialog(Context context, String msg, String sure,
                                           GetContentClickListener listener) {
        new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn(sure, listener)
                .show();
    }

    /**
     * Passes isCancel to setIsCancel before hiding the left button; otherwise the same as the
     * listener overload above.
     */
    public static void showOneActionDialog(Context context, String msg, boolean isCancel, String sure,
                                           GetContentClickListener listener) {
        new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setIsCancel(isCancel)
                .setLeftBtnGone()
                .setSureBtn(sure, listener)
                .show();
    }

    /**
     * 单个按钮的提醒
     */
    public static EditTextDialog getOneActionDialog(Context context, String msg, String sure) {
        // Returns the notice unshown, with a button that only dismisses; the caller decides when
        // to show it.
        return new EditTextDialog(context).builder()
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn(sure, (content, dialog) -> dialog.dismiss());
    }

    /**
     * Unshown single-button dialog with a caller-chosen title and listener.
     */
    public static EditTextDialog getOneActionDialog(Context context, String title, String msg, String sure,
                                                    GetContentClickListener listener) {
        return new EditTextDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setLeftBtnGone()
                .setSureBtn(sure, listener);
    }

    /**
     * 双按钮确认对话框
     */
    public static void showCommonDialog(Context context, String msg, GetContentClickListener sureListener) {
        // Fills in the default title and button labels, with no cancel listener, and delegates to
        // the full overload.
        showCommonDialog(context, "提醒", msg,
                "取消", null,
                "确定", sureListener);
    }

    public static void showCommonDialog(Context context, String title, String msg, String cancel,
                                        GetContentClickListener cancelListener, String sure,
                                        GetContentClickListener sureListener) {
        // Builds through getCommonDialog and shows it at once.
        getCommonDialog(context, title, msg, cancel, cancelListener, sure, sureListener).show();
    }

    public static void showCommonDialog(Context context, String title, String msg, boolean isCancel, String cancel,
                                        GetContentClickListener cancelListener, String sure,
                                        GetContentClickListener sureListener) {
        // Same as the overload above but also forwards isCancel.
        getCommonDialog(context, title, msg, isCancel, cancel, cancelListener, sure, sureListener).show();
    }

    /**
     * Two-button builder that also applies setIsCancel; the dialog is returned unshown.
     */
    public static EditTextDialog getCommonDialog(Context context, String title, String msg, boolean isCancel,
                                                 String cancel, GetContentClickListener cancelListener, String sure,
                                                 GetContentClickListener sureListener) {
        return new EditTextDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setIsCancel(isCancel)
                .setCancelBtn(cancel, cancelListener)
                .setSureBtn(sure, sureListener);
    }

    /**
     * Same as the isCancel variant but without the setIsCancel call, so cancel behaviour stays at
     * EditTextDialog's default.
     */
    public static EditTextDialog getCommonDialog(Context context, String title, String msg,
                                                 String cancel, GetContentClickListener cancelListener, String sure,
                                                 GetContentClickListener sureListener) {
        return new EditTextDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setCancelBtn(cancel, cancelListener)
                .setSureBtn(sure, sureListener);
    }

    /**
     * 只有标题的提醒
     */
    public static void showTitleNoMsgDialog(Context context, String title, GetContentClickListener listener) {
        // Title-only confirmation with the edit box hidden; changeUserDialog relies on it.
        new EditTextDialog(context).builder()
                .setTitle(title)
                .hideEditText()
                .setCancelBtn("", null)
                .setSureBtn("", listener)
                .show();
    }

    /**
     * Fixed cancel and confirm labels; every delete prompt in this class goes through here.
     */
    public static void showTitleWithMsgDialog(Context context, String title, String msg, GetContentClickListener sureListener) {
        new EditTextDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setCancelBtn("取消", null)
                .setSureBtn("确定", sureListener)
                .show();
    }

    /**
     * The cancel-side button reads "上传" and runs cancellistener, while the sure-side button reads
     * "忽略" and runs surelistener, so wire callbacks by position, not by label meaning.
     */
    public static void showCheckErrorDialog(Context context, String msg, GetContentClickListener surelistener, GetContentClickListener cancellistener) {
        EditTextDialog editTextDialog = new EditTextDialog(context).builder();
        // This is set on the builder result before the rest of the chain, so a touch outside
        // cannot close the dialog, though the back key is not blocked here.
        editTextDialog.setCanceledOnTouchOutside(false);
        editTextDialog
                .setTitle("集包错误")
                .setMsg(msg)
                .hideEditText()
                .setCancelBtn("上传", cancellistener)
                .setSureBtn("忽略", surelistener)
                .show();
    }
}
