/*
 * Finds the info screen's five rows under a root view, stores them in the activity, and sends taps
 * on the version, serial and device-info rows to onViewClicked. The device-info row gets a
 * listener but no field. With the one-argument constructor the root is the window's decor view, so
 * the content view must already be set. unbind clears the fields and listeners and throws if
 * called twice.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;

public class PdaInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null marks the bindings as cleared.
   */
  private PdaInfoActivity target;

  /**
   * Each clickable row is kept here so its listener can be removed in unbind.
   */
  private View view2131296478;

  private View view2131296477;

  private View view2131296476;

  public PdaInfoActivity_ViewBinding(PdaInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaInfoActivity_ViewBinding(final PdaInfoActivity target, View source) {
    this.target = target;

    View view;
    // The version row is found once and then used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.commonVersion, "field 'commonVersion' and method 'onViewClicked'");
    target.commonVersion = Utils.castView(view, R.id.commonVersion, "field 'commonVersion'", HCommonLinearLayout.class);
    view2131296478 = view;
    // The debouncing listener drops a click that arrives right after another bound click, until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonSerial, "field 'commonSerial' and method 'onViewClicked'");
    target.commonSerial = Utils.castView(view, R.id.commonSerial, "field 'commonSerial'", HCommonLinearLayout.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows are bound as fields only and get no click listener.
    target.commonmodel = Utils.findRequiredViewAsType(source, R.id.common_model, "field 'commonmodel'", HCommonLinearLayout.class);
    target.commonmbrand = Utils.findRequiredViewAsType(source, R.id.common_brand, "field 'commonmbrand'", HCommonLinearLayout.class);
    target.commonversion = Utils.findRequiredViewAsType(source, R.id.common_version, "field 'commonversion'", HCommonLinearLayout.class);
    // The device-info row has no activity field, so this listener record is the only reference
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.commonDeviceInfo, "method 'onViewClicked'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdaInfoActivity target = this.target;
    // Stops a second unbind instead of letting it act on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonVersion = null;
    target.commonSerial = null;
    target.commonmodel = null;
    target.commonmbrand = null;
    target.commonversion = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
