/*
 * Connects the four reset buttons of AdminRevertActivity to its single onViewClicked method. That
 * method tells the buttons apart by view id. The views are kept so unbind can remove their
 * listeners, and the one-argument constructor uses the activity's decor view as the search root.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AdminRevertActivity_ViewBinding implements Unbinder {
    /**
     * Set while bindings are live. unbind clears it and treats null as already unbound.
     */
    private AdminRevertActivity target;

    private View btnRevertFactoryPresetView;
    private View btnRevertBusinessView;
    private View btnEraseContentSettingsView;
    private View btnClearScanDataView;

    public AdminRevertActivity_ViewBinding(AdminRevertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdminRevertActivity_ViewBinding(final AdminRevertActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so all four buttons must
        // exist in activity_pda_admin_revert.
        view = Utils.findRequiredView(source, R.id.btnRevertFactoryPreset, "method 'onViewClicked'");
        btnRevertFactoryPresetView = view;
        // Quick repeat clicks are dropped here before onViewClicked applies its own fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRevertBusiness, "method 'onViewClicked'");
        btnRevertBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEraseContentSettings, "method 'onViewClicked'");
        btnEraseContentSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClearScanData, "method 'onViewClicked'");
        btnClearScanDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed so that a click after unbind cannot reach the released
        // activity. The view reference is then dropped.
        btnRevertFactoryPresetView.setOnClickListener(null);
        btnRevertFactoryPresetView = null;
        btnRevertBusinessView.setOnClickListener(null);
        btnRevertBusinessView = null;
        btnEraseContentSettingsView.setOnClickListener(null);
        btnEraseContentSettingsView = null;
        btnClearScanDataView.setOnClickListener(null);
        btnClearScanDataView = null;

    }
}
