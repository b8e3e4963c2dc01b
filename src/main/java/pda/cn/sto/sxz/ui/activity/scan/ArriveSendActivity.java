/*
 * Reuses the whole BaseScanNetSendActivity flow and only changes the page title, the route and the
 * unify flag "arrive_send", which the base presumably attaches to each send record.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * func: 到件发件一体化（发件记录带到件标记）
 */
@Route(path = "/scan/arriveSend")
public class ArriveSendActivity extends BaseScanNetSendActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        // The title is set before super.init runs, so the base class's init sees it already in
        // place.
        setTitle("到件发件");
        super.init(savedInstanceState);
    }

    @Override
    public String getOpUnifyFlag() {
        return "arrive_send";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/arriveSend";
    }
}
