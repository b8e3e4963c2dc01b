/*
 * Lets the user pick one of three send-scan types and routes to the matching scan screen by
 * ARouter path. onViewClicked first ignores fast repeat clicks. The collect-send and arrive-send
 * buttons are then gated by Helper.isBitTrue with a bit index, and the hint dialog built in init
 * is shown when the gate is closed. Collect-send also passes an account check through
 * AccountManager. After that check, afterCheckToScan shows a notice at most once per calendar day
 * for each user code before it opens the scan screen.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 发货
 */
@Route(path = "/select/send")
public class SelectScanSendTypeActivity extends BasePdaActivity {
    /**
     * One-button hint dialog, built once in init and reused by both gated buttons; a click before
     * init runs would find it null.
     */
    private EditTextDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_send_type;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择发件扫描类型");
        dialog = PdaDialogHelper.getOneActionDialog(getContext(), getString(R.string.pda_scan_control_dialog_hint), "确定");
    }

    public void onViewClicked(View view) {
        // This guard runs on top of the debouncing listener set by the view binding.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSend:
                MobclickAgent.onEvent(getContext(), "w1_ho_002");
                ARouter.getInstance().build("/scan/send").navigation();
                break;
            case R.id.btnCollectSend:
                // Bit index 4 gates collect-send; when it is set, the account check runs before
                // any navigation.
                if (Helper.isBitTrue(4)) {
                    checkUserAccount();
                } else {
                    dialog.show();
                }
                break;
            case R.id.btnArriveSend:
                // Bit index 5 gates arrive-send, which navigates right away with no account check.
                if (Helper.isBitTrue(5)) {
                    MobclickAgent.onEvent(getContext(), "w1_ho_002_003");
                    ARouter.getInstance().build("/scan/arriveSend").navigation();
                } else {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * 检查用户账户，通过后进入收发合一扫描
     */
    public void checkUserAccount() {
        // With no logged-in user the method returns quietly, so the click has no visible effect.
        User loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            return;
        }
        // The user's code is what gets passed as the department argument, next to the company
        // code.
        String deptName = loginUser.getCode();
        AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(), deptName, new AccountManager.CheckAccountCallback() {
            @Override
            public void onSuccess(String msg) {
                // An empty message opens the scan straight away. A non-empty one is shown first,
                // and the scan opens only when that dialog's button dismisses it. onErrorShow
                // shows the message and stops there.
                if (TextUtils.isEmpty(msg)) {
                    afterCheckToScan();
                } else {
                    showErrorMsg(msg, (content, dialog) -> {
                        dialog.dismiss();
                        afterCheckToScan();
                    });
                }
            }

            @Override
            public void onErrorShow(String msg) {
                showErrorMsg(msg);
            }
        });
    }

    /**
     * Reads the time of the last notice from a per-user SPUtils store named by the user's code.
     * With no user, lastTime stays 0, which DateUtils.isToday rejects, so the notice shows but
     * nothing is saved. For example, a time stored yesterday shows the notice; a second tap the
     * same day navigates directly.
     */
    private void afterCheckToScan() {
        MobclickAgent.onEvent(getContext(), "w1_ho_002_002");
        //每天第一次提醒
        User loginUser = LoginUserManager.getInstance().getUser();
        long lastTime = 0;
        if (loginUser != null) {
            SPUtils spUtils = SPUtils.getInstance(SxzPdaApp.getAppInstance(), loginUser.getCode());
            lastTime = spUtils.getLong("sp_collect_send_remind");
        }
        if (!DateUtils.isToday(lastTime)) {
            PdaDialogHelper.showOneActionDialog(SelectScanSendTypeActivity.this, "收发合一扫描的单号，无法发起遗失工单，产生的揽收后遗失、网点发中心遗失由网点承担。", "我知道了", (content, dialog) -> {
                dialog.dismiss();
                ARouter.getInstance().build("/scan/collectSend").navigation();
            });
            if (loginUser != null) {
                SPUtils spUtils = SPUtils.getInstance(SxzPdaApp.getAppInstance(), loginUser.getCode());
                // The time is saved as soon as the dialog is shown, not when it is dismissed, so
                // leaving without tapping still counts as today's notice.
                spUtils.put("sp_collect_send_remind", System.currentTimeMillis());
            }
        } else {
            ARouter.getInstance().build("/scan/collectSend").navigation();
        }
    }
}
