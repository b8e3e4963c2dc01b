/*
 * Registers the /scan/send route as a scan screen that reuses BaseScanNetSendActivity, only
 * setting its title before the base init and returning no unify flag.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import pda.cn.sto.sxz.R;

/**
 * func: 网络发件
 */
@Route(path = "/scan/send")
public class NetSendActivity extends BaseScanNetSendActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_destination_send));
        super.init(savedInstanceState);
    }

    @Override
    public String getOpUnifyFlag() {
        return null;
    }
}
