/*
 * Menu screen that opens AutoSortorBindingActivity in one of its two modes: the binding button
 * passes TYPE_BINDING and the error-scan button passes TYPE_SCAN under the AUTOSORTOR_TYPE extra.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/autosortor/type")
public class AutoSortorTypeActivity extends BasePdaActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_autosortor));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_sortor_type;
    }

    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped so the binding screen does not open twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        // The mode reaches the target only through this extra, and it decides the target's title,
        // visible rows and checks.
        if (viewId == R.id.btn_binding) {
            ARouter.getInstance().build("/autosortor/binding").withInt(AutoSortorBindingActivity.AUTOSORTOR_TYPE, AutoSortorBindingActivity.TYPE_BINDING).navigation();
        } else if (viewId == R.id.btn_errorscan) {
            ARouter.getInstance().build("/autosortor/binding").withInt(AutoSortorBindingActivity.AUTOSORTOR_TYPE, AutoSortorBindingActivity.TYPE_SCAN).navigation();
        }
    }
}
