/*
 * Binds SelectPeopleActivity's four annotated view fields to views found by id in a root view, and
 * sends btnSure taps through a DebouncingOnClickListener to the activity's onClick. The
 * constructor fills the fields, and unbind clears them and the click listener; unbind may run only
 * once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
    private SelectPeopleActivity target;

    private View btnSureView;

    @UiThread
    public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
        // With no root given, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
        this.target = target;

        target.rcv_choose = Utils.findRequiredViewAsType(source, R.id.rcv_choose, "field 'rcv_choose'", RecyclerView.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        // The button view is also kept in btnSureView so that unbind can detach its listener after
        // the activity field is nulled.
        View view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etUnloaderKey = Utils.findRequiredViewAsType(source, R.id.etUnloaderKey, "field 'etUnloaderKey'", StoScanEditText.class);
    }

    @Override
    public void unbind() {
        SelectPeopleActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcv_choose = null;
        target.rcv = null;
        target.btnSure = null;
        target.etUnloaderKey = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
