/*
 * Binds the controls of BagScanCountSettingActivity. Both radio buttons and the save button become
 * activity fields and also forward clicks to onViewClicked, while the two count inputs are only
 * fields. The listener-bearing views are kept so unbind can detach them after clearing the
 * activity's fields.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;

public class BagScanCountSettingActivity_ViewBinding implements Unbinder {
    private BagScanCountSettingActivity target;

    private View rbOpenView;
    private View rbCloseView;
    private View btnSaveView;

    public BagScanCountSettingActivity_ViewBinding(BagScanCountSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BagScanCountSettingActivity_ViewBinding(final BagScanCountSettingActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves as a field and as a click source. castView throws if the view is
        // not a StoRadioButton, and findRequiredView throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.rbOpen, "field 'rbOpen' and method 'onViewClicked'");
        target.rbOpen = Utils.castView(view, R.id.rbOpen, "field 'rbOpen'", StoRadioButton.class);
        rbOpenView = view;
        // Debounced so that rapid repeat taps on a radio button are dropped before onViewClicked
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbClose, "field 'rbClose' and method 'onViewClicked'");
        target.rbClose = Utils.castView(view, R.id.rbClose, "field 'rbClose'", StoRadioButton.class);
        rbCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The count inputs get no listener. Their text is read only when save runs.
        target.etCargo = Utils.findRequiredViewAsType(source, R.id.etCargo, "field 'etCargo'", EditText.class);
        target.etUnCargo = Utils.findRequiredViewAsType(source, R.id.etUnCargo, "field 'etUnCargo'", EditText.class);
        // The save button is also a field because changeSetMode enables and disables it.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled. A repeated unbind
        // finds null and throws.
        BagScanCountSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbOpen = null;
        target.rbClose = null;
        target.etCargo = null;
        target.etUnCargo = null;
        target.btnSave = null;

        // Removing the three listeners stops clicks from reaching the activity after its fields
        // have been cleared.
        rbOpenView.setOnClickListener(null);
        rbOpenView = null;
        rbCloseView.setOnClickListener(null);
        rbCloseView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

    }
}
