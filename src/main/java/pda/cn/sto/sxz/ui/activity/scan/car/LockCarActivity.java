/*
 * A lock-car scan screen that takes its behaviour from BaseLockCarActivity and only sets its own
 * title and the op code it reports.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import pda.cn.sto.sxz.R;

/**
 * 锁车扫描
 */
@Route(path = "/scan/car/lock")
public class LockCarActivity extends BaseLockCarActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_lock_car_scan));
    }

    @Override
    public String getOpCode() {
        return "512";
    }

}
