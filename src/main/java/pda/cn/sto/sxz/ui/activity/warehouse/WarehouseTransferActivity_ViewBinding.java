/*
 * Connects WarehouseTransferActivity's rvOrderList field to the rvOrderList view and clears it
 * again on unbind. The one-argument constructor searches the whole window.
 */
package pda.cn.sto.sxz.ui.activity.warehouse;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class WarehouseTransferActivity_ViewBinding implements Unbinder {
  private WarehouseTransferActivity target;

  @UiThread
  public WarehouseTransferActivity_ViewBinding(WarehouseTransferActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseTransferActivity_ViewBinding(WarehouseTransferActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarehouseTransferActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
