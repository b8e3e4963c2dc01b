/*
 * Reuses BatchDetailActivity's loading and list unchanged and changes only the route and the
 * title. setTitle runs after super.init so that it replaces the title set there.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 菜鸟批次详情：记录与eBay批次同表
 */
@Route(path = "/scan/milavanBatchDispatch/detail")
public class MilaVanBatchDetailActivity extends BatchDetailActivity {

    @Override
    public String getRouterUrl() {
        return "/scan/milavanBatchDispatch/detail";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("菜鸟批次详情");
    }
}
