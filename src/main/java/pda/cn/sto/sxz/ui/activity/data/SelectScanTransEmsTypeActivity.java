/*
 * Offers two transfer scan modes that both open the same ARouter path. They differ only in the
 * "arriveTransMode" boolean and the "title" string passed as extras.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/scan/transEms/selectType")
public class SelectScanTransEmsTypeActivity extends BasePdaActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_trans_ems_type;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择转邮扫描类型");
    }

    public void onViewClicked(View view) {
        // Fast repeat clicks are dropped before the id switch.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnTrans:
                // False selects the plain transfer mode; the other button at the next case passes
                // true.
                ARouter.getInstance().build("/scan/transEms/normal").withBoolean("arriveTransMode", false).withString("title", "转邮扫描").navigation();
                break;
            case R.id.btnTransArrive:
                ARouter.getInstance().build("/scan/transEms/normal").withBoolean("arriveTransMode", true).withString("title", "到件转邮一体化").navigation();
                break;
        }
    }
}
