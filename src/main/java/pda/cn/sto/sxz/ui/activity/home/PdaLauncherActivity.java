/*
 * Acts as an entry route that always restarts at the login screen. Any logged-in user is logged
 * out first. The netCode, userCode and userPwd extras from the launching intent are forwarded to
 * /user/login, and then this screen closes without showing its layout. onResume and onPause report
 * the page to Umeng analytics.
 */
package pda.cn.sto.sxz.ui.activity.home;

import android.os.Bundle;

import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.base.StoActivity;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;

@Route(path = "/home/launcher")
public class PdaLauncherActivity extends StoActivity {
    @Override
    public void init(Bundle savedInstanceState) {

        if (LoginUserManager.getInstance().getUser()!= null){
            // Clears the current session so the login screen starts fresh with the forwarded
            // credentials.
            LoginUserManager.getInstance().loginOut();
        }

        ARouter.getInstance()
                .build("/user/login")
                .withString("netCode", getIntent().getStringExtra("netCode"))
                .withString("userCode", getIntent().getStringExtra("userCode"))
                .withString("userPwd", getIntent().getStringExtra("userPwd"))
                .navigation();

        // Closes the launcher so that back navigation from login does not return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_launcher;
    }

    @Override
    public String getRouterUrl() {
        return "/home/launcher";
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
