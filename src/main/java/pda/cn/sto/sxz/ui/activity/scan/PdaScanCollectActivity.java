/*
 * Registers the /scan/receive route as a collect-scan screen built on BaseScanCollectActivity,
 * adding only the collect title before the base init runs.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import pda.cn.sto.sxz.R;

@Route(path = "/scan/receive")
public class PdaScanCollectActivity extends BaseScanCollectActivity {


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_collect));
        super.init(savedInstanceState);
    }


}
