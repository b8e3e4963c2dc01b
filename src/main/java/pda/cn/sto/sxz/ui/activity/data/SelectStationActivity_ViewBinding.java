/*
 * Binds the station screen's list and search box into the activity's fields and routes the
 * right-icon tap to onCLick. The one-argument constructor searches the window's decor view. unbind
 * nulls those fields and removes the icon listener, and it may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SelectStationActivity_ViewBinding implements Unbinder {
    private SelectStationActivity target;

    private View ivRightIconView;

    public SelectStationActivity_ViewBinding(SelectStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectStationActivity_ViewBinding(final SelectStationActivity target, View source) {
        this.target = target;

        View view;
        // Both fields must exist with the stated types, or binding fails at once; the activity
        // then uses them without null checks in setListener.
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
        // The refresh icon is bound by the id iv_rightIcon and forwards through a debouncing
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'onCLick'");
        ivRightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the activity's fields can still be nulled after this.target is
        // cleared.
        SelectStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHistory = null;
        // Clearing etSearch is what the delayed focus call in the activity guards against.
        target.etSearch = null;

        ivRightIconView.setOnClickListener(null);
        ivRightIconView = null;
    }
}
