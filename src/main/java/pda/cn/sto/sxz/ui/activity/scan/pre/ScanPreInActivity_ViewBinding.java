/*
 * Binds the upload button and the order-list RecyclerView for the stock-in screen, then nulls both
 * on unbind. The single-argument constructor uses the window's decor view as the search root, so
 * it needs the content view set first.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class ScanPreInActivity_ViewBinding implements Unbinder {
    private ScanPreInActivity target;

    public ScanPreInActivity_ViewBinding(ScanPreInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanPreInActivity_ViewBinding(ScanPreInActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so both views must
        // exist in the layout.
        target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanPreInActivity target = this.target;
        // A repeated unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibUpLoad = null;
        target.rvOrderList = null;
    }
}
