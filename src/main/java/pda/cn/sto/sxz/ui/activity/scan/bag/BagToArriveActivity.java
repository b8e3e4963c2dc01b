/*
 * Inherits ArriveBagActivity's bag-scan handling and changes only the route, the title and the
 * operation code "520" that its records are made with.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 包到件：扫包号做到件
 */
@Route(path = "/scan/bagToArrive")
public class BagToArriveActivity extends ArriveBagActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The title is set after super.init, so it replaces any title the parent set during its
        // own init.
        setTitle("包到件");
    }

    @Override
    public String getRouterUrl() {
        return "/scan/bagToArrive";
    }

    @Override
    public String getOpCode() {
        return "520";
    }
}
