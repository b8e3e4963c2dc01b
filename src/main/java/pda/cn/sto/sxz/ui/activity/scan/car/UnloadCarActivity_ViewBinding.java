/*
 * Binds rvOrderList from the given root view, which is the window's decor view by default, onto
 * the activity. unbind clears that field and its target reference, so a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class UnloadCarActivity_ViewBinding implements Unbinder {

    private UnloadCarActivity target;

    public UnloadCarActivity_ViewBinding(UnloadCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnloadCarActivity_ViewBinding(UnloadCarActivity target, View source) {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnloadCarActivity target = this.target;
        // The cleared target marks an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;

    }
}
