/*
 * Offers device and app settings from one screen. Each button click reaches onViewClicked, which
 * drops rapid repeats and then dispatches by view id. A click can open a system settings screen,
 * show a confirmation or input dialog, start a time sync, or switch the HTTP environment. The
 * button fields and click listeners are set by LoginSettingActivity_ViewBinding, and tvNetNum must
 * already be bound when setListener runs. The site number shown and saved lives under key
 * pda_netNum in the SP_PdaUtil preferences, which AdminSettingActivity also reads and writes.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

import sto.android.app.StoTongJNI;

@Route(path = "/system/setting")
public class LoginSettingActivity extends BasePdaActivity {

    AppCompatButton btnWLAN;
    AppCompatButton btnBlueTooth;
    AppCompatButton btnRevert;
    AppCompatButton btnNetNum;
    AppCompatButton btnChangeApp;
    Button tvNetNum;
    /**
     * Holds the check_env value read at the start of changeHttpEnv; only that method reads or
     * writes it.
     */
    private boolean check_env = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_setting));
    }

    @Override
    public void setListener() {
        // Shows "000000" when no number has been stored yet.
        String netNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000");
        tvNetNum.setText(netNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_login_setting;
    }

    @Override
    public String getRouterUrl() {
        return "/system/setting";
    }

    public void onViewClicked(View view) {
        // Returns without action for a click that ViewClickUtils reports as too soon after the
        // previous one, so a double tap cannot open two dialogs or start two syncs.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnWLAN:
                // The Wi-Fi intent is wrapped in try/catch, so a failure to open the Wi-Fi
                // settings screen is only logged.
                try {
                    startActivity(new Intent(
                            android.provider.Settings.ACTION_WIFI_SETTINGS));
                } catch (Exception e) {
                    LogUtils.print("跳转wifi设置捕获下异常" + e.getMessage());
                }
                break;
            case R.id.btnBlueTooth:
                MobclickAgent.onEvent(getContext(), "w1_pu_002");
                // Only the exact brand string "xiaomiPDA" takes the NFC branch; on that brand
                // below API 16 (JELLY_BEAN) the button does nothing.
                if (TextUtils.equals(StoTongJNI.getPdaBrand(), "xiaomiPDA")) {//是小米手机 跳转NFC设置
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
                        startActivity(setNfc);
                    }
                } else {
                    Intent lanya = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(lanya);
                }
                break;
            case R.id.btnRevert:
                MobclickAgent.onEvent(getContext(), "w1_pu_004");
                revert();
                break;
            case R.id.btnNetNum:
                MobclickAgent.onEvent(getContext(), "w1_pu_007");
                setNetNum();
                break;
            case R.id.btnLoginGoHome:
            // The home and back buttons both just close this screen.
            case R.id.btnGoBack:
                finish();
                break;
            case R.id.btnSynTime:
                // A network status of 0 means no connection here: the error toast is shown and no
                // sync is started.
                if (DeviceUtils.getNetStatus(getContext()) == 0) {
                    MyToastUtils.showErrorToast("没有网络,无法进行时间同步");
                    return;
                }
                TimeSyncManager.getInstance(getApplicationContext())
                        .timeSync(msg -> {
                            MyToastUtils.showInfoToast((String) msg.obj);
                            return false;
                        });
                break;
            case R.id.btnChangeApp:
                changeHttpEnv();
                break;
            default:
                break;
        }
    }

    private void changeHttpEnv() {
        // Reads the flag from the default preferences and stores its negation, so each call
        // toggles it: false becomes true, and true becomes false.
        check_env = SPUtils.getInstance(getApplicationContext()).getBoolean("check_env", false);
        SPUtils.getInstance(getApplicationContext()).put("check_env", !check_env);

        //重置桌面按钮
        SxzPdaApp.getStoJni().Enable_home_touch_screen();
        SxzPdaApp.getStoJni().Enable_menu_touch_screen();
        SxzPdaApp.getStoJni().TurnOnStatusBarExpand();

        // All activities are finished and the InterveneBloomClient data is cleared before exit, so
        // no screen or cached state from before the switch survives.
        HttpManager.getInstance().finishAllActivity();
        InterveneBloomClient.getInstance(getApplicationContext()).clear();
        // Exit is delayed by 500 ms, which gives the finish calls and the clear time to run before
        // System.exit ends the process.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }


    /**
     * 清除已保存的登录用户和签收列表缓存
     */
    private void revert(){
        // The clearing runs only if the user confirms, and the dialog is dismissed afterwards.
        PdaDialogHelper.showCommonDialog(getContext(), getText(R.string.pda_delete_login_info).toString(), (msg, dialog) -> {
            LoginUserManager.getInstance().deleteAll();
            SearchCacheUtils.reset("pda_sign_list_data3");
            dialog.dismiss();
        });
    }

    private void setNetNum() {
        PdaDialogHelper.showSetNetNumDialog(getContext(), (msg, dialog) -> {
            // Only a non-empty value of exactly six characters is accepted. For example, "12345"
            // shows the six-digit warning and keeps the dialog open, while "123456" is displayed,
            // saved and broadcast.
            if (!TextUtils.isEmpty(msg) && msg.length() == 6) {
                tvNetNum.setText(msg);
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_custom_type", "");
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_netNum", msg);
                // Posts event code 4 with the new number on the default EventBus so subscribers
                // elsewhere can react; AdminSettingActivity's version of this dialog saves without
                // posting.
                EventBus.getDefault().post(new MessageEvent<>(4, msg));
                dialog.dismiss();
            } else {
                MyToastUtils.showWarnToast(getString(R.string.pda_please_input_six_net_num));
            }
        });
    }

}
