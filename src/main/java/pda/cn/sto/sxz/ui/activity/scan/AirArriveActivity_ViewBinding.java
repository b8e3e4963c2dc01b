/*
 * Binds only rvOrderList; the activity looks up its header widgets itself.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AirArriveActivity_ViewBinding implements Unbinder {
    private AirArriveActivity target;

    public AirArriveActivity_ViewBinding(AirArriveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirArriveActivity_ViewBinding(AirArriveActivity target, View source) {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AirArriveActivity target = this.target;
        // The target is cleared before the field is reset, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
