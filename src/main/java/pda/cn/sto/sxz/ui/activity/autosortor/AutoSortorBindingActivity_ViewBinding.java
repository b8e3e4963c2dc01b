/*
 * Binds rvOrderList from the layout into AutoSortorBindingActivity, whose init sets the list up
 * through that field. unbind clears it and throws if it is called a second time.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AutoSortorBindingActivity_ViewBinding implements Unbinder {
    private AutoSortorBindingActivity target;

    public AutoSortorBindingActivity_ViewBinding(AutoSortorBindingActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AutoSortorBindingActivity_ViewBinding(AutoSortorBindingActivity target, View source) {
        this.target = target;

        // Throws if no view with this id and type is found, naming the field in the message.
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AutoSortorBindingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
