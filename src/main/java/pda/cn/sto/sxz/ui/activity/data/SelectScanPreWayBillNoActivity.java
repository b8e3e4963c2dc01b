/*
 * Menu for presale waybill scanning that opens the in-scan or the out-scan screen through ARouter.
 * Each tap must pass the fast-click check and then a network check. With no network, a toast with
 * sound is shown and nothing opens.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/select/preWayBillNo")
public class SelectScanPreWayBillNoActivity extends BasePdaActivity {

    @Override
    public void init(Bundle bundle) {
        setTitle("选择预售扫描类型");
    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        // The network check comes before the switch, so it blocks both buttons alike.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("网络异常，禁止扫描", false);
            return;
        }
        switch (view.getId()) {
            case R.id.btnInScan:
                MobclickAgent.onEvent(getContext(), "scanPreIn");
                ARouter.getInstance().build("/scan/preBillIn").navigation();
                break;
            case R.id.btnOutScan:
                MobclickAgent.onEvent(getContext(), "scanPreOut");
                ARouter.getInstance().build("/scan/preBillOut").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_pre_waybillno_type;
    }

}
