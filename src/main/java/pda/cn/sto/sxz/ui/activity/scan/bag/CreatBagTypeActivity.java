/*
 * Lets the user choose between building a bag normally and building a bag with RFID. Both buttons
 * log the same analytics event and open the same bag-building route, and they differ only in the
 * boolean "pda_isrfid" extra, false for normal and true for RFID.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/scan/bag/load/selecttype")
public class CreatBagTypeActivity extends BasePdaActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_creatbagtype;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.pda_load_bag_selecttype));

    }

    /**
     * Reached through the click listeners set in the binding class; rapid repeat clicks return
     * early so the screen is not opened twice.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_creatbag_normal:
                MobclickAgent.onEvent(getContext(),"w1_ho_005");
                ARouter.getInstance().build("/scan/bag/load/byDestination")
                        .withBoolean("pda_isrfid", false)
                        .navigation();
                break;
            case R.id.btn_creatbag_rfid:
                MobclickAgent.onEvent(getContext(),"w1_ho_005");
                ARouter.getInstance().build("/scan/bag/load/byDestination")
                        .withBoolean("pda_isrfid", true)
                        .navigation();
                break;
            default:
                break;
        }
    }
}
