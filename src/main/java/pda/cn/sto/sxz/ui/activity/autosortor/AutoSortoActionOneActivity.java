/*
 * Entry screen for the sorter feature. It sets the title and shows the second button only when
 * Helper.isBitTrue(35) returns true, and onViewClicked routes clicks by view id to the sorter type
 * screen or to the company selection screen.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/autosortor/action_one")
public class AutoSortoActionOneActivity extends BasePdaActivity {
    AppCompatButton btnJxdBagGekou;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_autosortor));

        btnJxdBagGekou.setVisibility(Helper.isBitTrue(35) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_sortor_actionone;
    }

    public void onViewClicked(View view) {
        // Drops a click that follows the previous one too quickly, so a double tap cannot open the
        // next screen twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.btn_actionone) {
            ARouter.getInstance().build("/autosortor/type").navigation();
        } else if (viewId == R.id.btnJxdBagGekou) {
            ARouter.getInstance().build("/scan/jxdcompany/select").navigation();
        }
    }
}
