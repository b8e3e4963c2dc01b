/*
 * Unlock screen built on the lock-car base flow; it changes only the title and returns op code
 * "513".
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import pda.cn.sto.sxz.R;

@Route(path = "/scan/car/unlock")
public class UnlockCarActivity extends BaseLockCarActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_unlock_car_scan));
    }

    @Override
    public String getOpCode() {
        return "513";
    }

}
