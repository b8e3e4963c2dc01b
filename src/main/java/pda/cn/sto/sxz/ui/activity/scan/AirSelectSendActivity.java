/*
 * Lets the user choose between two send screens and remembers the choice. The choice is stored
 * under "air_default_send_page" in the "SP_PdaUtil" preferences: 0 for the route button and 1 for
 * the destination button. The stored value decides which button gets focus the next time the
 * screen opens.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/scan/air/send/select")
public class AirSelectSendActivity extends BasePdaActivity {
    AppCompatButton btnRouterSend;
    AppCompatButton btnDestinationSend;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_air_select_send;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择发件方式");
        // An unset preference reads as 0, so the route button is focused by default.
        int air_default_send_page = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("air_default_send_page", 0);
        if (air_default_send_page == 0) {
            btnRouterSend.requestFocus();
        } else {
            btnDestinationSend.requestFocus();
        }
    }

    @Override
    public String getRouterUrl() {
        return "/scan/air/send/select";
    }

    public void onViewClicked(View view) {
        // Repeated fast clicks are ignored before any preference is written.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btnRouterSend:
                // The choice is saved before navigating so that the next visit focuses the same
                // button.
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_send_page", 0);
                ARouter.getInstance().build("/scan/air/send")
                        .navigation();
                break;
            case R.id.btnDestinationSend:
                SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_send_page", 1);
                ARouter.getInstance().build("/scan/center/send")
                        .navigation();
                break;
        }
    }
}
