/*
 * Binds the two grids of the function-edit screen into the activity and connects the title bar's
 * right click button to saveOnclick. The root is the decor view when no source is given, so the
 * content view must be set first. unbind clears the grids, removes the button's listener and
 * throws if called again.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PdaSelectScanActivity_ViewBinding implements Unbinder {
  private PdaSelectScanActivity target;

  /**
   * The save button has no activity field, so this reference is what unbind uses to remove its
   * listener.
   */
  private View view2131297223;

  public PdaSelectScanActivity_ViewBinding(PdaSelectScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaSelectScanActivity_ViewBinding(final PdaSelectScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if either grid id is missing or the view is
    // not a RecyclerView.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.rvUnCommon = Utils.findRequiredViewAsType(source, R.id.rvUnCommon, "field 'rvUnCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'saveOnclick'");
    view2131297223 = view;
    // The debouncing listener drops a tap that arrives right after another, so one quick double
    // tap cannot run saveOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    PdaSelectScanActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.rvUnCommon = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
