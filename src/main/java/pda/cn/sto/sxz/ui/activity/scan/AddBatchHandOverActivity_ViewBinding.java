/*
 * Attaches the activity's rvOrderList field to the RecyclerView with id rvOrderList, searching the
 * window's decor view when no source view is given. unbind clears both the field and the stored
 * target.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AddBatchHandOverActivity_ViewBinding implements Unbinder {
    private AddBatchHandOverActivity target;

    public AddBatchHandOverActivity_ViewBinding(AddBatchHandOverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBatchHandOverActivity_ViewBinding(AddBatchHandOverActivity target, View source) {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddBatchHandOverActivity target = this.target;
        // Calling unbind a second time throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
