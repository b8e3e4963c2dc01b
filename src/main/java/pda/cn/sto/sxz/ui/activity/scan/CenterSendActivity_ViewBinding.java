/*
 * Binds only the order-list RecyclerView onto CenterSendActivity from its window's decor view and
 * clears it on unbind; the header widgets are found by hand in the activity.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class CenterSendActivity_ViewBinding implements Unbinder {
    private CenterSendActivity target;

    @UiThread
    public CenterSendActivity_ViewBinding(CenterSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterSendActivity_ViewBinding(CenterSendActivity target, View source) {
        this.target = target;


        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        CenterSendActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;

    }
}
