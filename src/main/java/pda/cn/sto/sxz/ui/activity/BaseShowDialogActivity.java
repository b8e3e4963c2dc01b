/*
 * Adds the shared reminder dialogs and hardware-key handling to scanning activities, on top of the
 * upload layer. Each dialog is built on first use and kept in a field, so later calls reuse it
 * with new text, and onDestroy dismisses all of them. Scanning resumes through dialogs: the lock
 * dialog's key-down listener and the describe dialog's dismiss listener both call scanOpenRX.
 * onKeyUp first maps raw key codes through the native layer, then routes back, F4, F1 and the mode
 * button to the back, lock, upload and scan actions.
 */
package pda.cn.sto.sxz.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.impl.RemoteControlImpl;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.enums.OrgTypeEnum;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.ui.pdaview.LockDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public abstract class BaseShowDialogActivity extends BaseUpLoadDataActivity {
    //未上传单号退出dialog
    protected EditTextDialog exitDialog;
    //请描述单号搜索结果dialog
    protected EditTextDialog describeDialog;
    //数据修改dialog
    protected EditTextDialog changeDataDialog;

    //运单号校验异常提醒Dialog，有单号提醒Dialog时不弹出
    protected EditTextDialog errorCheckDialog;

    //网络切换提醒Dialog
    protected EditTextDialog netWorkChangeDialog;


    //锁屏dialog
    protected LockDialog lockDialog;

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog stays attached to the closing window;
        // dialogDismiss skips null fields.
        dialogDismiss(exitDialog);
        dialogDismiss(describeDialog);
        dialogDismiss(changeDataDialog);
        dialogDismiss(errorCheckDialog);
        dialogDismiss(netWorkChangeDialog);
        dialogDismiss(lockDialog);
        super.onDestroy();
    }

    private void dialogDismiss(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void IBHome() {
        // Built once; its key-down listener calls scanOpenRX, so a key press on the lock screen
        // reopens scanning.
        if (lockDialog == null) {
            lockDialog = new LockDialog(getContext()).builder().setOnKeyDownListener(this::scanOpenRX);
        }
        lockDialog.show();
    }

    @Override
    public void showBackHint() {
        // Built once. "否" closes the screen without uploading; "上传" calls goUpLoadData(true),
        // which finishes the activity only when there was data to queue.
        if (exitDialog == null) {
            exitDialog = PdaDialogHelper.getCommonDialog(getContext(), "提醒", "是否上传当前界面数据",
                    "否", (content, dialog) -> {
                        dialog.dismiss();
                        finish();
                    }, "上传", (content, dialog) -> {
                        dialog.dismiss();
                        goUpLoadData(true);
                    });
        }
        // Skipped when the activity is finishing or destroyed, as its window can no longer host a
        // dialog.
        if (!isFinishingOrDestroyed()) exitDialog.show();
    }

    //是否没有提醒弹窗在显示
    protected boolean isHintDialogDismiss() {
        // True only when neither the error-check nor the describe dialog is showing, and a null
        // field counts as not showing; the lock and other dialogs are not considered.
        return (errorCheckDialog != null && errorCheckDialog.isShowing()) ||
                (describeDialog != null && describeDialog.isShowing()) ?
                false : true;
    }

    //锁屏dialog是否在展示
    protected boolean isLockDialogShow() {
        return lockDialog != null && lockDialog.isShowing();
    }

    //运单查询结果Dialog
    public void showDescribeDialog(String describe) {
        if (describeDialog == null) {
            describeDialog = PdaDialogHelper.getOneActionDialog(getContext(), "提醒", describe, this.getString(R.string.pda_i_know),
                    (content, dialog) -> {
                        dialog.dismiss();
                    });
            // Set once at creation; each dismissal restarts scanning only if isContinue is true at
            // that moment.
            describeDialog.setOnDismissListener(dialog -> {
                if (isContinue) {
                    scanOpenRX();
                }
            });
        } else {
            // For a reused dialog only the message changes, and the listeners stay.
            describeDialog.setMsg(describe);
        }
        if (!isFinishingOrDestroyed()) describeDialog.show();
    }

    //数据修改dialog
    public void showChangeDataDialog(String describe, EditTextDialog.GetContentClickListener sureListener) {
        // Vibrates on every call, even when the dialog is then not shown.
        SoundManager.getInstance(getApplicationContext()).doVibrator();
        if (changeDataDialog == null) {
            changeDataDialog = new EditTextDialog(getContext()).builder()
                    .setTitle("提醒")
                    .setCancelBtn("否", (content, dialog) -> dialog.dismiss());
        }
        // Message and confirm listener are rebound on every call, so the reused dialog always runs
        // the latest caller's sureListener; the cancel button set at creation only dismisses.
        changeDataDialog.setMsg(describe)
                .setSureBtn("是", sureListener);
        if (!isFinishingOrDestroyed()) changeDataDialog.show();
    }





    /**
     * 网络状态变化时给出不同弹窗提醒
     *
     * @param isNetWorkOk true:网络恢复，false:网络异常
     */
    public void showNetWorkChangeDialog(boolean isNetWorkOk) {
        SPUtils speedSp = SPUtils.getInstance(getApplicationContext());
        // Defaults to true, so reminders show unless automatic switching was turned off.
        boolean autoSwitch = speedSp.getBoolean("auto_switch_offline", true);
        if (!autoSwitch) return;
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        String userOrgType = Helper.getUserOrgType(user.getCompanyCategoryCode());
        // Only area and network organisation types get the reminder; other types return without
        // showing anything.
        if (TextUtils.equals(userOrgType, OrgTypeEnum.TYPE_AREA.getOrgType())
                || TextUtils.equals(userOrgType, OrgTypeEnum.TYPE_NETWORK.getOrgType())) {
            String msg = isNetWorkOk ? "检测到网络恢复，已切换成正常模式" : "检测到网络异常，已切换成离线模式";
            // A reminder still on screen is closed first so two never stack; a new dialog is built
            // each time because the text differs between the two states.
            if (netWorkChangeDialog != null && netWorkChangeDialog.isShowing()) {
                netWorkChangeDialog.dismiss();
                netWorkChangeDialog = null;
            }
            netWorkChangeDialog = PdaDialogHelper.getOneActionDialog(getContext(), msg, "我知道了");
            netWorkChangeDialog.show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.print("onKeyUp keyCode处理前:" + keyCode);
        try {
            // Remapped through the native helper before any check; the remapped code, not the raw
            // one, is also what reaches super below.
            keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            LogUtils.print("onKeyUp keyCode处理后:" + keyCode);
            // Only a fresh release counts; repeated events from a held key fall through to super.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                if (keyCode == KeyEvent.KEYCODE_F1 || keyCode == KeyEvent.KEYCODE_F4 ||
                        keyCode == KeyEvent.KEYCODE_BUTTON_MODE || keyCode == KeyEvent.KEYCODE_BACK) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            IBBack();
                            break;
                        case KeyEvent.KEYCODE_F4:
                            // F4 toggles the lock screen: dismiss it if showing, otherwise show
                            // it.
                            if (lockDialog != null && lockDialog.isShowing()) {
                                lockDialog.dismiss();
                            } else {
                                IBHome();
                            }
                            break;
                        case KeyEvent.KEYCODE_F1:
                            // The upload key does nothing on devices where Helper.isNotK7 returns
                            // false.
                            if (Helper.isNotK7()) {
                                IBUpLoad();
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_MODE://扫描
                            // Remote control can forbid scanning; then a sound toast is shown
                            // instead of scanning.
                            if (RemoteControlImpl.isCanScan()) {
                                keycode_scan();
                            } else {
                                Helper.showSoundToast("当前设备被禁止扫描", false);
                            }
                            break;
                    }
                    // The four handled keys are consumed here and never reach super.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including in the remap call, is logged and the event goes to super with
            // whatever keyCode holds at that point.
            e.printStackTrace();
        }
        return super.onKeyUp(keyCode, event);
    }

    //扫描快捷键
    public abstract void keycode_scan();
}
