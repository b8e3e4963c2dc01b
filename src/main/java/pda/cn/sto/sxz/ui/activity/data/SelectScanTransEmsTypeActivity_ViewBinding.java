/*
 * Binds btnTrans and btnTransArrive on the transfer-type screen to the activity's single
 * onViewClicked handler, which tells them apart by the clicked view's id. The one-argument
 * constructor uses the window's decor view as the root. Each listener debounces taps before
 * forwarding them. unbind reverses the binding and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanTransEmsTypeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; its null state is the guard against a second unbind.
     */
    private SelectScanTransEmsTypeActivity target;

    private View btnTransView;
    private View btnTransArriveView;

    public SelectScanTransEmsTypeActivity_ViewBinding(SelectScanTransEmsTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectScanTransEmsTypeActivity_ViewBinding(final SelectScanTransEmsTypeActivity target, View source) {
        this.target = target;

        View view;
        btnTransView = Utils.findRequiredView(source, R.id.btnTrans, "method 'onViewClicked'");
        btnTransView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A missing id fails immediately; the quoted text identifies the binding in the error.
        view = Utils.findRequiredView(source, R.id.btnTransArrive, "method 'onViewClicked'");
        btnTransArriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a repeated unbind, so the view fields below are never touched when already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        btnTransView.setOnClickListener(null);
        btnTransView = null;
        btnTransArriveView.setOnClickListener(null);
        btnTransArriveView = null;
    }
}
