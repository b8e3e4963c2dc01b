/*
 * Connects SelectLandCarActivity's rvCar field to the view with id rvCar. The single-argument
 * constructor looks the view up in the window's decor view. unbind clears both the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectLandCarActivity_ViewBinding implements Unbinder {
    private SelectLandCarActivity target;

    public SelectLandCarActivity_ViewBinding(SelectLandCarActivity target) {
        // The decor view is used as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectLandCarActivity_ViewBinding(SelectLandCarActivity target, View source) {
        this.target = target;

        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rvCar, "field 'rvCar'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectLandCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCar = null;
    }
}
