/*
 * Menu for problem waybills that opens the domestic or the international problem screen through
 * ARouter. Unlike the other menus here, it logs no analytics event.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/scan/issue")
public class SelectScanQuestionBillTypeActivity extends BasePdaActivity {

    @Override
    public void init(Bundle bundle) {
        setTitle("问题件");
    }

    /**
     * Fast repeated taps are dropped, and any id other than the two buttons does nothing.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnDomesticQuestion:
                ARouter.getInstance().build("/scan/issue/domestic").navigation();
                break;
            case R.id.btnInternationalQuestion:
                ARouter.getInstance().build("/scan/issue/international").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_questionbill_type;
    }

}
