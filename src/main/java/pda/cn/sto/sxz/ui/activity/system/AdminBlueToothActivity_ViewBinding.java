/*
 * Binds four Button fields of AdminBlueToothActivity and wires five other buttons to the
 * activity's onViewClicked handler. The constructor finds each view under the source root and
 * keeps the five clickable ones in private fields. It gives each of those a debouncing listener.
 * unbind uses those fields to detach the listeners, then clears the activity's fields, so it may
 * run only once after construction.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AdminBlueToothActivity_ViewBinding implements Unbinder {
  private AdminBlueToothActivity target;

  /**
   * Held only so that unbind can remove this button's listener later; the activity has no field
   * for it.
   */
  private View viewBlueToothPair;

  private View viewBlueToothScaleSelect;

  private View viewBluetoothScaleModel;

  private View viewScanPair;

  private View viewMaximumWeighingSettings;

  public AdminBlueToothActivity_ViewBinding(AdminBlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminBlueToothActivity_ViewBinding(final AdminBlueToothActivity target, View source) {
    this.target = target;

    View view;
    // These four are assigned as fields only, and no listener is attached to them here.
    target.tvScanPair = Utils.findRequiredViewAsType(source, R.id.tvScanPair, "field 'tvScanPair'", Button.class);
    target.tvWeighingTest = Utils.findRequiredViewAsType(source, R.id.tvWeighingTest, "field 'tvWeighingTest'", Button.class);
    target.tvBluetoothScaleModel = Utils.findRequiredViewAsType(source, R.id.tvBluetoothScaleModel, "field 'tvBluetoothScaleModel'", Button.class);
    target.tvMaximumWeighingSettings = Utils.findRequiredViewAsType(source, R.id.tvMaximumWeighingSettings, "field 'tvMaximumWeighingSettings'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnBlueToothPair, "method 'onViewClicked'");
    viewBlueToothPair = view;
    // All five clickable buttons forward the pressed view to the same onViewClicked, so the
    // activity has to tell the buttons apart from that argument. The debouncing base drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBlueToothScaleSelect, "method 'onViewClicked'");
    viewBlueToothScaleSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanPair, "method 'onViewClicked'");
    viewScanPair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBluetoothScaleModel, "method 'onViewClicked'");
    viewBluetoothScaleModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMaximumWeighingSettings, "method 'onViewClicked'");
    viewMaximumWeighingSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminBlueToothActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvScanPair = null;
    target.tvWeighingTest = null;
    target.tvBluetoothScaleModel = null;
    target.tvMaximumWeighingSettings = null;

    // Detaching each listener before dropping the view breaks the chain from the view through the
    // anonymous listener to the activity.
    viewBlueToothPair.setOnClickListener(null);
    viewBlueToothPair = null;
    viewBlueToothScaleSelect.setOnClickListener(null);
    viewBlueToothScaleSelect = null;
    viewScanPair.setOnClickListener(null);
    viewScanPair = null;
    viewBluetoothScaleModel.setOnClickListener(null);
    viewBluetoothScaleModel = null;
    viewMaximumWeighingSettings.setOnClickListener(null);
    viewMaximumWeighingSettings = null;
  }
}
