/*
 * Connects the exit-scan-page settings layout to its activity. The constructor finds each required
 * view in the source tree, checks its type and stores it in the activity's field. For the two
 * radio buttons and the save button, it also forwards debounced clicks to the activity's single
 * onViewClicked handler, which tells them apart by view id. unbind reverses this exactly once,
 * clearing the fields and the listeners.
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

public class ExitScanPageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ExitScanPageSettingActivity target;

  /**
   * Kept here so unbind can remove the click listeners after the activity's own fields have been
   * nulled.
   */
  private View viewRbOpen;
  private View viewRbClose;
  private View viewBtnSave;

  public ExitScanPageSettingActivity_ViewBinding(ExitScanPageSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public ExitScanPageSettingActivity_ViewBinding(final ExitScanPageSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rbOpen, "field 'rbOpen' and method 'onViewClicked'");
    target.rbOpen = Utils.castView(view, R.id.rbOpen, "field 'rbOpen'", StoRadioButton.class);
    viewRbOpen = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbClose, "field 'rbClose' and method 'onViewClicked'");
    target.rbClose = Utils.castView(view, R.id.rbClose, "field 'rbClose'", StoRadioButton.class);
    viewRbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etTime is only assigned; no click listener is attached to it.
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExitScanPageSettingActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOpen = null;
    target.rbClose = null;
    target.etTime = null;
    target.btnSave = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it alive.
    viewRbOpen.setOnClickListener(null);
    viewRbOpen = null;
    viewRbClose.setOnClickListener(null);
    viewRbClose = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
