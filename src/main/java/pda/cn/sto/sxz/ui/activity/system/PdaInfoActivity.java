/*
 * Shows a read-only device info screen. init fills five labelled rows from the app's PDA code, a
 * fixed version string and the platform's build model, brand and OS release. Row taps go through a
 * fast-click guard, and a tap on the device-info row opens the system's device information
 * settings screen.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.ViewClickUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/system/setting/info")
public class PdaInfoActivity extends BasePdaActivity {

    @BindView(R.id.commonVersion)
    HCommonLinearLayout commonVersion;
    @BindView(R.id.commonSerial)
    HCommonLinearLayout commonSerial;
    @BindView(R.id.common_model)
    HCommonLinearLayout commonmodel;
    @BindView(R.id.common_brand)
    HCommonLinearLayout commonmbrand;
    @BindView(R.id.common_version)
    HCommonLinearLayout commonversion;

    @Override
    public String getRouterUrl() {
        // The same path as the @Route annotation above, so routing and this method refer to one
        // screen.
        return "/system/setting/info";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_info;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Uses the bound row fields, so it relies on the views being bound before init is called.
        setTitle(getString(R.string.pda_info));
         String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();

        // The PDA code is read from the app instance each time the screen opens and is shown as
        // is.
        commonSerial.setContentText(pdaCode);
        // The version row shows this literal text; it is not read from the installed package.
        commonVersion.setContentText("V1.13.8.2170");
        // These three values come from the platform's Build class for the device the app runs on.
        commonmodel.setContentText(Build.MODEL);
        commonmbrand.setContentText(Build.BRAND);
        commonversion.setContentText(Build.VERSION.RELEASE);

    }

    @OnClick({R.id.commonVersion, R.id.commonSerial,R.id.commonDeviceInfo})
    public void onViewClicked(View view) {
        // A tap that the utility counts as too fast is ignored, so a quick double tap cannot open
        // the settings screen twice.
        if(ViewClickUtils.isFastClick()){return;}
        switch (view.getId()){
            case R.id.commonDeviceInfo:
                try
                {
                    Intent t_intent = new Intent();
                    t_intent.setAction(Settings.ACTION_DEVICE_INFO_SETTINGS);
                    // NEW_TASK starts the settings screen in a task of its own.
                    t_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(t_intent);
                }
                catch(ActivityNotFoundException exception)
                {
                    // A device with no screen for this action only prints the stack trace, so the
                    // tap does nothing visible.
                    exception.printStackTrace();
                }
                break;
        }
    }


}
