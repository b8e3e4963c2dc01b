/*
 * A menu screen with two buttons, each of which opens a different batch dispatch screen by its
 * router path; taps that ViewClickUtils.isFastClick reports as too quick are ignored.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

/**
 * 选择批次派件
 */
public class SelectBatchDispatchActivity extends BasePdaActivity {


    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_select_batch_dispatch;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("批次派件");
    }

    @OnClick({R.id.btnEbayBatch, R.id.btnMilaVanBatch})
    public void onViewClicked(View view) {
        // Dropping a tap that follows too closely on the last one keeps a double tap from opening
        // the target screen twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        // The view id selects the router path, and only the two ids wired to this method by its
        // binding class reach it.
        switch (view.getId()) {
            case R.id.btnEbayBatch:
                ARouter.getInstance().build("/scan/batchDispatch").navigation();
                break;
            case R.id.btnMilaVanBatch:
                ARouter.getInstance().build("/scan/milavanBatchDispatch").navigation();
                break;
        }
    }
}
