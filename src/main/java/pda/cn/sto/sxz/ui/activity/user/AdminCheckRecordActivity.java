/*
 * Admin page whose three buttons each open the same scan-record screen, passing a different "role"
 * string. The route path is declared twice, once in @Route and once in getRouterUrl, and the two
 * must stay identical.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/user/admin/record")
public class AdminCheckRecordActivity extends BasePdaActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_admin_check_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_check_record));
    }

    @Override
    public void setListener() {

    }

    @Override
    public String getRouterUrl() {
        // Returns the same path as the @Route annotation above, so a change to one must be made to
        // the other.
        return "/user/admin/record";
    }

    /**
     * Called by the view binding for each bound button. isFastClick drops rapid repeat taps. Each
     * case sends the chosen role as a string extra, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSalesman:
                ARouter.getInstance().build("/data/scan/record").withString("role", "0").navigation();
                break;
            case R.id.btnScanner:
                ARouter.getInstance().build("/data/scan/record").withString("role", "1").navigation();
                break;

            case R.id.btnCenter:
                ARouter.getInstance().build("/data/scan/record").withString("role", "3").navigation();
                break;
            default:
                break;
        }
    }
}
