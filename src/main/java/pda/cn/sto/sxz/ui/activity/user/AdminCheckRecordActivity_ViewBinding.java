/*
 * Connects the three buttons of AdminCheckRecordActivity to its onViewClicked method. It keeps
 * each view so that unbind can detach the listeners later. The one-argument constructor searches
 * the activity's decor view, so the whole window is the lookup root.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AdminCheckRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind nulls it and then uses that null to reject a
     * second call.
     */
    private AdminCheckRecordActivity target;

    private View btnScannerView;
    private View btnSalesmanView;
    private View btnCenterView;

    public AdminCheckRecordActivity_ViewBinding(AdminCheckRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdminCheckRecordActivity_ViewBinding(final AdminCheckRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, so the layout must
        // contain all three buttons. The text only names the target in that error.
        view = Utils.findRequiredView(source, R.id.btnScanner, "method 'onViewClicked'");
        btnScannerView = view;
        // The debouncing listener drops quick repeated clicks before forwarding the clicked view.
        // onViewClicked then applies its own isFastClick check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSalesman, "method 'onViewClicked'");
        btnSalesmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCenter, "method 'onViewClicked'");
        btnCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops the buttons from calling into the released activity.
        // Nulling the field then drops the view reference.
        btnScannerView.setOnClickListener(null);
        btnScannerView = null;
        btnSalesmanView.setOnClickListener(null);
        btnSalesmanView = null;
        btnCenterView.setOnClickListener(null);
        btnCenterView = null;

    }
}
