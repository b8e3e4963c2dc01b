/*
 * Menu for delivery scanning. init shows or hides the area-dispatch button with its companion
 * view, and the station-dispatch button, according to two Helper.isBitTrue checks; the plain
 * dispatch button is not touched. A click opens the dispatch scan, the same screen in area mode
 * through the areaDispatchMode extra, or the batch hand-over screen, each after logging an
 * analytics event.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/select/dispatch")
public class SelectScanDispatchTypeActivity extends BasePdaActivity {

    /**
     * Assigned by SelectScanDispatchTypeActivity_ViewBinding, and read by init to set visibility.
     */
    Button btnAreaDispatch;
    View viewAreaDispatch;
    Button btnStationDispatch;

    @Override
    public void init(Bundle bundle) {
        setTitle("选择派件扫描类型");

        // Hidden views use GONE, so the button and its companion view take no layout space.
        boolean isAreaDispatch = Helper.isBitTrue(33);
        btnAreaDispatch.setVisibility(isAreaDispatch ? View.VISIBLE : View.GONE);
        viewAreaDispatch.setVisibility(isAreaDispatch ? View.VISIBLE : View.GONE);

        boolean isStationDispatch =  Helper.isBitTrue(66);
        btnStationDispatch.setVisibility(isStationDispatch ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnDispatch:
                MobclickAgent.onEvent(getContext(), "w1_ho_004");
                ARouter.getInstance().build("/scan/dispatch").navigation();
                break;
            case R.id.btnAreaDispatch:
                MobclickAgent.onEvent(getContext(), "w1_ho_004_area");
                // Same route as the plain dispatch button; the only difference is the
                // areaDispatchMode flag set to true.
                ARouter.getInstance().build("/scan/dispatch").withBoolean("areaDispatchMode", true).navigation();
                break;
            case R.id.btnStationDispatch:
                MobclickAgent.onEvent(getContext(), "w1_ho_004_004");
                ARouter.getInstance().build("/scan/batchHandOver/add").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan_dispatch_type;
    }

}
