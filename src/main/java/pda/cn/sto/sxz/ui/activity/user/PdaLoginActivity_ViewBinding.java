/*
 * Wires PdaLoginActivity's view fields and click handling to views found in a root view. The login
 * button, the three radio buttons and the settings button get listeners that pass the clicked view
 * to the activity's onViewClicked. One handler therefore serves all five and must tell them apart
 * itself. The settings button is bound for clicking only and has no field. unbind reverses both
 * halves: it nulls every field, then detaches each listener through the view references kept in
 * the view-prefixed fields.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.UnderLineEditText;

public class PdaLoginActivity_ViewBinding implements Unbinder {
    private PdaLoginActivity target;

    /**
     * Kept only so unbind can remove the listeners. The activity fields alone would not reach the
     * settings button, which has no field.
     */
    private View view2131296382;
    private View view2131296834;
    private View view2131296838;
    private View view2131296837;
    private View view2131296415;

    public PdaLoginActivity_ViewBinding(PdaLoginActivity target) {
        // Uses the window's decor view, so call this after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public PdaLoginActivity_ViewBinding(final PdaLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view fails with a
        // message saying what needed it.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        view2131296382 = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one has been
        // handled, guarding the login from fast repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", UnderLineEditText.class);
        target.editUserPwd = Utils.findRequiredViewAsType(source, R.id.editUserPwd, "field 'editUserPwd'", UnderLineEditText.class);
        view = Utils.findRequiredView(source, R.id.rbRegularEmployee, "field 'rbRegularEmployee' and method 'onViewClicked'");
        target.rbRegularEmployee = Utils.castView(view, R.id.rbRegularEmployee, "field 'rbRegularEmployee'", StoRadioButton.class);
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbTemporaryEmployee, "field 'rbTemporaryEmployee' and method 'onViewClicked'");
        target.rbTemporaryEmployee = Utils.castView(view, R.id.rbTemporaryEmployee, "field 'rbTemporaryEmployee'", StoRadioButton.class);
        view2131296838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbScanUserLogin, "field 'rbScanUserLogin' and method 'onViewClicked'");
        target.rbScanUserLogin = Utils.castView(view, R.id.rbScanUserLogin, "field 'rbScanUserLogin'", StoRadioButton.class);
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPdaSerial = Utils.findRequiredViewAsType(source, R.id.tvPdaSerial, "field 'tvPdaSerial'", TextView.class);
        target.tvPdaVersion = Utils.findRequiredViewAsType(source, R.id.tvPdaVersion, "field 'tvPdaVersion'", TextView.class);
        target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tvNetNum, "field 'tvNetNum'", TextView.class);
        target.tvUserScan = Utils.findRequiredViewAsType(source, R.id.tvUserScan, "field 'tvUserScan'", TextView.class);
        // No castView here: the settings button is needed only as a click source.
        view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PdaLoginActivity target = this.target;
        // Refuses a second unbind, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.editUserName = null;
        target.editUserPwd = null;
        target.rbRegularEmployee = null;
        target.rbTemporaryEmployee = null;
        target.rbScanUserLogin = null;
        target.tvPdaSerial = null;
        target.tvPdaVersion = null;
        target.tvNetNum = null;
        target.tvUserScan = null;

        // Listeners are removed explicitly because each anonymous listener holds the activity, and
        // the views could otherwise keep it reachable after unbinding.
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
    }
}
