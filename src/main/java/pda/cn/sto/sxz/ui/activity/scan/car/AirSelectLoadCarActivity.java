/*
 * Menu for choosing how to load a car for sending: by destination or by route, each in task mode
 * or car mode. The last choice is saved as an index from 0 to 3 under "air_default_car_page" in
 * "SP_PdaUtil". On the next visit, init gives focus to the matching button. Each choice opens the
 * destination or route screen, passing the button's text as the title and an IsTaskMode flag. The
 * binding class wires the four buttons and forwards their clicks to onViewClicked.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

/**
 * 航空装车发件选择
 **/
@Route(path = "/scan/car/load/select")
public class AirSelectLoadCarActivity extends BasePdaActivity {

  AppCompatButton btnTaskSendDes;
  AppCompatButton btnCarSendDes;
  AppCompatButton btnTaskSendRouter;
  AppCompatButton btnCarSendRouter;

  public AirSelectLoadCarActivity() {
  }

  @Override public int getLayoutId() {
    return R.layout.acitvity_pda_air_select_load_car;
  }

  @Override public void init(Bundle savedInstanceState) {
    setTitle("选择装车发件方式");
    // The default of 0 focuses the task-by-destination button on first use; a stored value outside
    // 0 to 3 focuses no button.
    int type =
        SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("air_default_car_page",
            0);
    if (type == 0) {
      btnTaskSendDes.requestFocus();
    } else if (type == 1) {
      btnCarSendDes.requestFocus();
    } else if (type == 2) {
      btnTaskSendRouter.requestFocus();
    } else if (type == 3) {
      btnCarSendRouter.requestFocus();
    }
  }

  public void onViewClicked(View view) {
    // Drops repeated quick taps, on top of the debouncing that the binding's listeners already
    // apply.
    if (ViewClickUtils.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      // Each case saves its index before navigating: 0 is task and destination, 1 is car and
      // destination, 2 is task and route, and 3 is car and route.
      case R.id.btnTaskSendDes:
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_car_page", 0);
        ARouter.getInstance()
            .build("/scan/car/load/byDestination")
            .withString("LoadCarTitle", btnTaskSendDes.getText().toString())
            .withBoolean("IsTaskMode", true)
            .navigation();
        break;
      case R.id.btnCarSendDes:
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_car_page", 1);
        ARouter.getInstance()
            .build("/scan/car/load/byDestination")
            .withString("LoadCarTitle", btnCarSendDes.getText().toString())
            .withBoolean("IsTaskMode", false)
            .navigation();
        break;
      case R.id.btnTaskSendRouter:
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_car_page", 2);
        ARouter.getInstance()
            .build("/scan/car/load/byRouter")
            .withString("LoadCarTitle", btnTaskSendRouter.getText().toString())
            .withBoolean("IsTaskMode", true)
            .navigation();
        break;
      case R.id.btnCarSendRouter:
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("air_default_car_page", 3);
        ARouter.getInstance()
            .build("/scan/car/load/byRouter")
            .withString("LoadCarTitle", btnCarSendRouter.getText().toString())
            .withBoolean("IsTaskMode", false)
            .navigation();
        break;
      default:
        break;
    }
  }

  @Override public String getRouterUrl() {
    return "/scan/car/load/select";
  }
}
