/*
 * Attaches a BagSealActivity's rvOrderList from a view tree, by default the window's decor view;
 * the header fields are found by initHeaderViewId instead.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BagSealActivity_ViewBinding implements Unbinder {
  private BagSealActivity target;

  public BagSealActivity_ViewBinding(BagSealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BagSealActivity_ViewBinding(BagSealActivity target, View source) {
    this.target = target;
    // Throws if source has no RecyclerView with this id.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BagSealActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
