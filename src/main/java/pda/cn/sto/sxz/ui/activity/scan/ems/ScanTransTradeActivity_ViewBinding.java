/*
 * Binds the order-list RecyclerView for the carrier-forwarding screen and nulls it on unbind;
 * without a source view the decor view of the activity's window is searched.
 */
package pda.cn.sto.sxz.ui.activity.scan.ems;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ScanTransTradeActivity_ViewBinding implements Unbinder {
    private ScanTransTradeActivity target;

    public ScanTransTradeActivity_ViewBinding(ScanTransTradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanTransTradeActivity_ViewBinding(ScanTransTradeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or names a view of another type.
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanTransTradeActivity target = this.target;
        // Unbinding twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
