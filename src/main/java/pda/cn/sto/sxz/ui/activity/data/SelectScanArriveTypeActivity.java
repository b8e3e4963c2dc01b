/*
 * Menu for arrival scanning that sends the user, through ARouter, to one of several arrival scan
 * screens. The screen is chosen by the logged-in user's scan role or, for bag arrival, by a
 * Helper.isBitTrue check. init must run first to fill scanRole and the dialog that onViewClicked
 * uses. With no logged-in user, init opens the login screen and closes this one.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

@Route(path = "/select/arrive")
public class SelectScanArriveTypeActivity extends BasePdaActivity {

    /**
     * Scan role of the logged-in user, read once in init.
     */
    private String scanRole;

    /**
     * Shown instead of opening bag arrival when the check in the bag case fails.
     */
    private EditTextDialog dialog;

    @Override
    public void init(Bundle bundle) {
        setTitle("选择到件扫描类型");
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        scanRole = user.getScanRole();
        dialog = PdaDialogHelper.getOneActionDialog(getContext(), getString(R.string.pda_scan_control_dialog_hint), "确定");
    }

    /**
     * Rapid repeated taps are ignored before any branch runs, and ids other than the two buttons
     * do nothing.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnArrive:
                MobclickAgent.onEvent(getContext(), "w1_ho_003");
                //根据扫描角色跳转到不同的到件扫描
                if (TextUtils.equals(scanRole, "0") || TextUtils.equals(scanRole, "1")) {
                    ARouter.getInstance().build("/scan/arrive").navigation();
                } else if (TextUtils.equals(scanRole, "2")) {
                    ARouter.getInstance().build("/scan/center/arrive").navigation();
                } else {
                    // Any other role, including null or an unrecognised value, lands here.
                    // Example: role "3" opens "/scan/air/arrive".
                    ARouter.getInstance().build("/scan/air/arrive").navigation();
                }
                break;
            case R.id.btnBagArrive:
                // Bag arrival opens only when Helper.isBitTrue(7) is true. Otherwise the prepared
                // dialog is shown and no screen opens.
                if (Helper.isBitTrue(7)) {
                    MobclickAgent.onEvent(getContext(), "bag_arrive");
                    ARouter.getInstance().build("/scan/bagToArrive").navigation();
                } else {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_arrive_type;
    }

}
