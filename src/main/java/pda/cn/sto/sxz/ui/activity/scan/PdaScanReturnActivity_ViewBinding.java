/*
 * Binds and releases PdaScanReturnActivity's rvOrderList; etWayBillNum is not bound here because
 * the activity finds it in its inflated header.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PdaScanReturnActivity_ViewBinding implements Unbinder {
  private PdaScanReturnActivity target;

  public PdaScanReturnActivity_ViewBinding(PdaScanReturnActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PdaScanReturnActivity_ViewBinding(PdaScanReturnActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PdaScanReturnActivity target = this.target;
    // A repeated unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
