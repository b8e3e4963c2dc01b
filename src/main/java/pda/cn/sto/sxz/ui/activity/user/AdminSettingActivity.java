/*
 * Administrator settings screen. init marks admin mode in SP_PdaUtil and shows the app version,
 * and onResume reloads the stored site number. onViewClicked dispatches button clicks to routed
 * screens, the location settings, the site-number dialog or the switch-user dialog. The back key,
 * BtnGoBack and BtnGoHome all open a switch-user confirmation; on confirm, it finishes all
 * activities and opens /user/login. Views and click listeners are bound by
 * AdminSettingActivity_ViewBinding.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

@Route(path = "/user/admin/setting")
public class AdminSettingActivity extends BasePdaActivity {


    AppCompatButton btnRecording;
    AppCompatButton btnSysSetting;
    AppCompatButton btnNetNum;
    Button tvNetNum;
    AppCompatButton btnGps;
    AppCompatButton btnRevert;
    Button tvVersion;
    AppCompatButton btnChangeUser;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_admin));
        // 管理员模式：记录页不按登录用户过滤（BaseScanActivity、上传记录页读取）
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_Admin", true);
        // The version text comes from Helper.getPdaVersion and is set once per creation, unlike
        // the site number.
        String versionName = Helper.getPdaVersion(getContext());
        tvVersion.setText(versionName);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than init, so a number changed on another screen is shown on
        // return; "000000" appears when none is stored.
        String netNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000");
        tvNetNum.setText(netNum);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_admin_setting;
    }

    @Override
    public String getRouterUrl() {
        return "/user/admin/setting";
    }

    public void onViewClicked(View view) {
        // Clicks that come too close to the previous one are ignored.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnRecording:
                MobclickAgent.onEvent(getContext(), "w1_pu_005");
                ARouter.getInstance().build("/user/admin/record").navigation();
                break;
            case R.id.btnSysSetting:
                MobclickAgent.onEvent(getContext(), "w1_pu_006");
                ARouter.getInstance().build("/user/setting").navigation();
                break;
            case R.id.btnNetNum:
                MobclickAgent.onEvent(getContext(), "w1_pu_007");
                setNetNum();
                break;
            case R.id.btnGps:
                MobclickAgent.onEvent(getContext(), "w1_pu_008");
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.id.btnRevert:
                // Reset opens a separate routed screen here rather than a confirmation dialog.
                ARouter.getInstance().build("/user/admin/setting/rest").navigation();
                break;
            case R.id.btnChangeUser:
                PdaDialogHelper.changeUserDialog(getContext());
                break;
            case R.id.btnBagScanCount:
                ARouter.getInstance().build("/system/setting/bagScanCount").navigation();
                break;
            default:
                break;
        }
    }


    private void setNetNum() {
        PdaDialogHelper.showSetNetNumDialog(getContext(), (msg, dialog) -> {
            // Same six-character rule as the login settings screen: "1234567" is rejected with a
            // warning, while "654321" is shown and saved. Unlike that screen, no EventBus event is
            // posted.
            if (!TextUtils.isEmpty(msg) && msg.length() == 6) {
                tvNetNum.setText(msg);
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_custom_type", "");
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_netNum", msg);
                dialog.dismiss();
            } else {
                MyToastUtils.showWarnToast(getString(R.string.pda_please_input_six_net_num));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        try {
            // 将设备按键映射为标准键值
            keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            // Only the first ACTION_DOWN of a press (repeat count 0) of the mapped back key opens
            // the dialog, so holding the key does not stack dialogs.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getRepeatCount() == 0)
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                BtnGoBack();
            }
        } catch (Exception e) {
            // If the mapping throws, the error is printed and keyCode keeps its raw value.
            e.printStackTrace();
        }

        // The event is still passed to the superclass, with the mapped key code when mapping
        // succeeded.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void BtnGoBack() {
        // Nothing happens until the user confirms; then all activities are finished and
        // /user/login is opened.
        PdaDialogHelper.showTitleNoMsgDialog(getContext(), "确定切换用户吗?", (msg, dialog) -> {
            HttpManager.getInstance().finishAllActivity();
            ARouter.getInstance().build("/user/login").navigation();
            dialog.dismiss();
        });
    }

    @Override
    public void BtnGoHome() {
        // The home button has the same effect as back: it opens the switch-user confirmation.
        BtnGoBack();
    }

}
