/*
 * Menu for pickup scanning that opens either the normal pickup scan or the real-name pickup scan
 * through ARouter, after logging an analytics event.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/select/receive")
public class SelectScanCollectTypeActivity extends BasePdaActivity {

    @Override
    public void init(Bundle bundle) {
        setTitle("选择收件扫描类型");
    }

    /**
     * Reached from both buttons through the generated binding. Fast repeated taps are dropped, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCollect:
                MobclickAgent.onEvent(getContext(), "w1_ho_001");
                ARouter.getInstance().build("/scan/receive").navigation();
                break;
            case R.id.btnCollectByRealName:
                MobclickAgent.onEvent(getContext(), "bag_arrive");
                ARouter.getInstance().build("/scan/receiveRealName").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_collect_type;
    }

}
