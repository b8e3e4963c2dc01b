/*
 * Binds rvOrderList from the activity layout into the activity and clears it on unbind; the
 * one-argument constructor searches from the window's decor view.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ScanCollectSendActivity_ViewBinding implements Unbinder {
    private ScanCollectSendActivity target;

    public ScanCollectSendActivity_ViewBinding(ScanCollectSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanCollectSendActivity_ViewBinding(ScanCollectSendActivity target, View source) {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanCollectSendActivity target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
